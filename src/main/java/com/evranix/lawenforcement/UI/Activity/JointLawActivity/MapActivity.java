/*
 * Displays a Baidu map on which the user picks an enforcement area by city and district text,
 * outlines that area and returns a snapshot image of it to the calling activity. Outlines come
 * from the district search set up in onCreate, whose answer arrives in onGetDistrictResult; when
 * that search reports an error, getRegionBoundary supplies a built-in point list matched on the
 * two EditText values and drawRegion draws it. Both paths add a dotted polyline and a filled
 * polygon, fit the camera to the points, and post a task on snapshotHandler. Three seconds later
 * that task captures the map, saves it as a PNG under picDir, appends "areaId,path" to mapPaths
 * and finishes with result code 623. The return button and the back key finish with the same code
 * but a null "mapList" extra. The map view must receive the activity's pause, resume and destroy
 * calls, and onDestroy drops any pending snapshot task before tearing the map down.
 */
package com.evranix.lawenforcement.UI.Activity.JointLawActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.DistrictSearch;
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener;
import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.BaseActivity;
import com.evranix.lawenforcement.util.GeoUtil;
import com.evranix.lawenforcement.util.ImageSaver;
import com.evranix.lawenforcement.util.RegionData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Activity that is its own click listener, for the title-bar return control, and its own
 * district-search listener, so onClick and onGetDistrictResult both work on the fields filled in
 * by onCreate. It extends BaseActivity, which is where the dismissPopupDialog method it calls must
 * come from, since the class does not define it.
 */
public class MapActivity extends BaseActivity implements
		View.OnClickListener,OnGetDistricSearchResultListener{
	/**
	 * Map widget found in onCreate. Its onPause, onResume and onDestroy must be called from the
	 * matching activity callbacks. It is set to null in onDestroy, so nothing may use it after
	 * that point.
	 */
	private MapView mapView;
	/**
	 * Map controller taken from mapView in onCreate. Every overlay, camera change and snapshot in
	 * this class goes through this one instance.
	 */
	private BaiduMap baiduMap;
    //地图行政区域检索
    DistrictSearch districtSearch;
	/**
	 * City text field. Its trimmed text becomes the city argument of getRegionBoundary, which
	 * every branch other than 松岭 tests with contains.
	 */
	EditText cityEditText;
	/**
	 * District text field. Its trimmed text selects the branch of getRegionBoundary, and it must
	 * contain one of the keywords tested in onGetDistrictResult before the built-in outline is
	 * drawn.
	 */
	EditText districtEditText;
	/**
	 * Search control. Its click listener is attached in onCreate and is separate from this
	 * activity's onClick.
	 */
	private TextView searchButton;
	/**
	 * Result intent created in onCreate. It is passed to setResult on every path that finishes the
	 * activity, and its "mapList" extra holds either the accumulated snapshot entries or null.
	 */
	private Intent resultIntent;
	private LinearLayout rootLayout;
	RegionData helper;
	/**
	 * Identifier written in front of every snapshot entry in mapPaths and joined to the file path
	 * with a comma.
	 */
	String areaId;
	/**
	 * One entry of the form "areaId,fullPath" per saved snapshot. The same list object is placed
	 * in resultIntent, so if more than one snapshot were saved before the activity finished, all
	 * entries would be returned together.
	 */
	private ArrayList<String> mapPaths = new ArrayList<String>();
	/**
	 * Folder for saved snapshots under the external storage root. The trailing slash is required
	 * because the file path is built by plain string concatenation: picDir + "<millis>.png" must
	 * yield a path inside this folder rather than a sibling name.
	 */
	String picDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/pic/";
	/**
	 * Created with the no-argument constructor, so it posts to the looper of the thread that
	 * builds the activity, the main thread, where the map calls in the posted tasks run. onDestroy
	 * removes its pending callbacks so a delayed snapshot cannot fire after the map is gone.
	 */
	private final Handler snapshotHandler = new Handler();

//根据两点之间的距离设置地图的缩放等级
    private void setZoomForDistance(double distance) {
        // Ascending thresholds compared against distance * 1000. Table index i maps to zoom level
        // 24 - i, so the 18 entries cover zoom 24 for the smallest spans down to zoom 7 for the
        // largest. Smaller spans stop at lower indexes and so get closer zoom.
        int[] distances = new int[]{
                10, 20, 50, 100, 200, 500, 1_000, 2_000, 5_000, 10_000, 20_000, 25_000,
                50_000, 100_000, 200_000, 500_000, 1_000_000, 2_000_000
        };
        // The loop bound of 18 equals the table length, and the first threshold larger than the
        // scaled distance decides the zoom.
        for (int i = 0; i < 18; i++) {
            // Worked example: a distance of 0.3 scales to 300; thresholds 10 through 200 are not
            // larger, 500 at index 5 is, so zoom becomes 24 - 5 = 19. A distance of 0 picks index
            // 0 and zoom 24. A scaled distance of 2,000,000 or more matches no entry, and the
            // method returns without touching the zoom.
            if (distances[i] - distance * 1000 > 0.0) {
                // Only the zoom level is put on this MapStatus, and setMapStatus applies it
                // immediately, without animation, before the caller goes on to centre the map.
                final MapStatus mapStatus = new MapStatus.Builder().zoom(24 - i).build();
                baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
                return;
            }
        }
    }

    /**
     * Draws a built-in outline chosen by the city and district text, then schedules the same
     * snapshot-and-finish step that onGetDistrictResult uses. It is called only from the error
     * branch of onGetDistrictResult, after that branch has confirmed getRegionBoundary returns a
     * non-empty list for the same arguments. With an empty list, Collections.max in centerOnPoints
     * would throw NoSuchElementException before anything else ran.
     */
    private void drawRegion(String cityName, String name){
        // getRegionBoundary builds a new list on every call, so this is a separate copy of the
        // outline the caller checked, with the same points in the same order.
        List<LatLng> region = getRegionBoundary(cityName, name);

        // Collects every boundary point so the camera can afterwards be fitted to the whole
        // outline.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // The single outline is wrapped in a one-element list so the drawing loop has the same
        // shape as the multi-ring loop in onGetDistrictResult.
        List<List<LatLng>> polylines = new ArrayList<List<LatLng>>();
        polylines.add(region);
        for (List<LatLng> polyline : polylines) {
            // Dotted border of width 10. The polygon built next uses the same points as a second,
            // separate overlay with a thinner stroke of width 3 and a fill.
            OverlayOptions ooPolyline = new PolylineOptions().width(10)
                    .points(polyline).dottedLine(true)
                    .color(0xAA00FF00);
            // Added before the polygon, so each ring yields two overlays on the map, which
            // onDestroy removes with baiduMap.clear.
            baiduMap.addOverlay(ooPolyline);
            //构建用户绘制多边形的Option对象
            OverlayOptions polygonOption = new PolygonOptions()
                    .points(polyline)
                    .stroke(new Stroke(3, 0xAA00FF88))
                    .fillColor(0xAAFFFF00);
            //在地图上添加多边形Option，用于显示
            baiduMap.addOverlay(polygonOption);
            // Each point widens the bounds. With the single-ring list used here, the bounds are
            // exactly the box around the region's points.
            for (LatLng latLng : polyline) {
                builder.include(latLng);
            }
        }
        // Sets the zoom from the region's diagonal and starts a 500 ms animation towards the
        // middle of its bounding box.
        centerOnPoints(region);
        // The bounds are built after the loop has fed them every point of every ring.
        final LatLngBounds bounds = builder.build();
        // This fit-to-bounds update is issued right after the centring animation has started, so
        // both camera changes are requested before the snapshot task is posted.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
        // The three-second wait separates the overlays and camera changes above from the snapshot.
        // If the activity is destroyed within those three seconds, onDestroy removes this task and
        // no image is taken.
        snapshotHandler.postDelayed(() -> {
                //截图，在SnapshotReadyCallback中保存图片到 sd 卡
                baiduMap.snapshot(bitmap -> {
                        // The file name is the current time in milliseconds, so two snapshots
                        // saved within the same millisecond would share a name.
                        String picName = System.currentTimeMillis() + ".png";
                        // A non-null return from ImageSaver.saveBitmap is treated as success. On
                        // null the callback does nothing more: no result is set, the popup dialog
                        // stays and the activity remains open.
                        if (ImageSaver.saveBitmap(bitmap, picDir, picName) != null) {
                            // Example entry: with areaId "7" the entry is "7," followed by picDir
                            // and "<millis>.png", one string holding both the id and the full
                            // path.
                            mapPaths.add(areaId + "," + picDir + picName);
                            // The whole list is attached, so entries from any earlier snapshot are
                            // returned along with this one.
                            resultIntent.putStringArrayListExtra("mapList", mapPaths);
                            // Result code 623 is set before finish, so the caller receives this
                            // intent together with the code.
                            setResult(623, resultIntent);
							// The popup dialog is closed only after a successful save.
							dismissPopupDialog();
                            finish();
                        }
                });
        }, 3000); // 3秒
        // This toast appears at once, three seconds before the snapshot is taken, so it is shown
        // before the image exists or its save has been tried.
        Toast.makeText(MapActivity.this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
    }

	/**
	 * Zooms and centres the map on the axis-aligned bounding box of the given points. It takes the
	 * maximum and minimum latitude and longitude with Collections.max and Collections.min, so the
	 * list needs at least one point; a single point gives a box of zero size and the closest zoom.
	 */
	private void centerOnPoints(List<LatLng> dots) {
		List<Double> listLat = new ArrayList<Double>();
		List<Double> listLon = new ArrayList<Double>();
		// Splits the points into parallel latitude and longitude lists so each axis's extremes are
		// found independently; the maximum latitude and the maximum longitude may come from
		// different points.
		for (int i = 0; i < dots.size(); i++) {
			double lat = dots.get(i).latitude;
			double lon = dots.get(i).longitude;
			listLat.add(lat);
			listLon.add(lon);
		}
		// The distance is taken between the box's opposite corners, (max lat, max lon) and (min
		// lat, min lon), that is its diagonal. setZoomForDistance multiplies the value by 1000
		// before comparing it with its table, so the zoom is chosen before the map is moved.
		setZoomForDistance(GeoUtil.haversineDistance(Collections.max(listLat), Collections.max(listLon), Collections.min(listLat), Collections.min(listLon)));
		//获取地图中心点的纬度、经度
		double centerLat = (Collections.max(listLat) + Collections.min(listLat)) / 2;
		// Likewise longitudes from 123.8 to 124.4 give (124.4 + 123.8) / 2 = 124.1, so the map is
		// moved to (50.3, 124.1).
		double centerLon = (Collections.max(listLon) + Collections.min(listLon)) / 2;
		LatLng fencePoint = new LatLng(centerLat, centerLon);
		MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(fencePoint);
		// The move is animated over 500 ms after the zoom has already been set without animation
		// by setZoomForDistance.
		baiduMap.animateMapStatus(update, 500);
	}

	// 动态返回行政区域的边界经纬度
	private static List<LatLng> getRegionBoundary(String city, String regionName) {
		// Returns the built-in boundary for a district. A branch is chosen by substring match on
		// regionName and, in every branch except 松岭, on city as well. Because matching uses
		// String.contains, inputs with extra text around a keyword, such as a suffix, still match;
		// both arguments must be non-null. When nothing matches, the returned list is empty, which
		// callers must check before drawing. The method is static and reads no activity state.
		List<LatLng> latLngs = new ArrayList<LatLng>();
		// The 松岭 block is a plain if, outside the else-if chain below, and tests no city. Its
		// points stay in latLngs and then pass through the chain: with no other keyword present
		// the final else returns them unchanged, so this outline gets no separate closing point.
		// If regionName also matched a later branch together with that branch's city, that
		// branch's points would be appended after these.
		if (regionName.contains("松岭")){
			latLngs.add(new LatLng(51.329535, 123.669597));
			latLngs.add(new LatLng(51.349701, 123.674196));
			latLngs.add(new LatLng(51.378494, 123.697192));
			latLngs.add(new LatLng(51.401515, 123.729388));
			latLngs.add(new LatLng(51.351372, 123.756984));
			latLngs.add(new LatLng(51.366979, 123.798378));
			latLngs.add(new LatLng(51.378494, 123.835172));
			latLngs.add(new LatLng(51.364099, 123.853570));
			latLngs.add(new LatLng(51.355461, 123.867367));
			latLngs.add(new LatLng(51.346820, 123.862768));
			latLngs.add(new LatLng(51.309360, 123.929458));
			latLngs.add(new LatLng(51.320889, 123.947856));
			latLngs.add(new LatLng(51.329535, 123.984650));
			latLngs.add(new LatLng(51.326653, 123.982351));
			latLngs.add(new LatLng(51.346820, 124.099633));
			latLngs.add(new LatLng(51.349701, 124.122630));
			latLngs.add(new LatLng(51.343940, 124.145627));
			latLngs.add(new LatLng(51.352581, 124.168623));
			latLngs.add(new LatLng(51.318007, 124.274408));
			latLngs.add(new LatLng(51.312242, 124.283606));
			latLngs.add(new LatLng(51.294944, 124.311202));
			latLngs.add(new LatLng(51.300711, 124.338798));
			latLngs.add(new LatLng(51.277638, 124.352596));
			latLngs.add(new LatLng(51.280523, 124.412387));
			latLngs.add(new LatLng(51.315125, 124.439983));
			latLngs.add(new LatLng(51.326653, 124.435384));
			latLngs.add(new LatLng(51.355461, 124.435384));
			latLngs.add(new LatLng(51.366979, 124.481377));
			latLngs.add(new LatLng(51.381372, 124.490576));
			latLngs.add(new LatLng(51.387128, 124.508973));
			latLngs.add(new LatLng(51.378494, 124.536569));
			latLngs.add(new LatLng(51.384250, 124.573364));
			latLngs.add(new LatLng(51.329535, 124.642354));
			latLngs.add(new LatLng(51.346820, 124.660751));
			latLngs.add(new LatLng(51.364099, 124.761936));
			latLngs.add(new LatLng(51.384250, 124.7619369));
			latLngs.add(new LatLng(51.401515, 124.794131));
			latLngs.add(new LatLng(51.390006, 124.876919));
			latLngs.add(new LatLng(51.395761, 124.890717));
			latLngs.add(new LatLng(51.407268, 124.886118));
			latLngs.add(new LatLng(51.436025, 124.918313));
			latLngs.add(new LatLng(51.450397, 124.950508));
			latLngs.add(new LatLng(51.484870, 124.927512));
			latLngs.add(new LatLng(51.507837, 124.941310));
			latLngs.add(new LatLng(51.507837, 124.987303));
			latLngs.add(new LatLng(51.530793, 125.001101));
			latLngs.add(new LatLng(51.536530, 125.065491));
			latLngs.add(new LatLng(51.562338, 125.083889));
			latLngs.add(new LatLng(51.613911, 125.070091));
			latLngs.add(new LatLng(51.636812, 125.083889));
			latLngs.add(new LatLng(51.668284, 125.125283));
			latLngs.add(new LatLng(51.639675, 125.139081));
			latLngs.add(new LatLng(51.631088, 125.217269));
			latLngs.add(new LatLng(51.642537, 125.290858));
			latLngs.add(new LatLng(51.616774, 125.323054));
			latLngs.add(new LatLng(51.625363, 125.369047));
			latLngs.add(new LatLng(51.266098, 125.764589));
			latLngs.add(new LatLng(51.211240, 125.861175));
			latLngs.add(new LatLng(51.118701, 125.948562));
			latLngs.add(new LatLng(50.973733, 126.077343));
			latLngs.add(new LatLng(50.764178, 125.764589));
			latLngs.add(new LatLng(50.568324, 125.838178));
			latLngs.add(new LatLng(50.421628, 125.530023));
			latLngs.add(new LatLng(50.456434, 125.456434));
			latLngs.add(new LatLng(50.171194, 125.346050));
			latLngs.add(new LatLng(50.150511, 125.387444));
			latLngs.add(new LatLng(50.140166, 125.336852));
			latLngs.add(new LatLng(50.125384, 125.334552));
			latLngs.add(new LatLng(50.144600, 125.311555));
			latLngs.add(new LatLng(50.131298, 125.281660));
			latLngs.add(new LatLng(50.222863, 125.028697));
			latLngs.add(new LatLng(50.278896, 124.962007));
			latLngs.add(new LatLng(50.370177, 124.773434));
			latLngs.add(new LatLng(50.409873, 124.407788));
			latLngs.add(new LatLng(50.489165, 124.393990));
			latLngs.add(new LatLng(50.524363, 124.354896));
			latLngs.add(new LatLng(50.539021, 124.164024));
			latLngs.add(new LatLng(50.582968, 124.051340));
			latLngs.add(new LatLng(50.720401, 123.931758));
			latLngs.add(new LatLng(50.898170, 123.733987));
			latLngs.add(new LatLng(51.095536, 123.632802));
			latLngs.add(new LatLng(51.121595, 123.563812));
		}
		// 以下区域各自追加最后一个点；未匹配时直接返回已有的点
		LatLng lastPoint;
		// First branch of the else-if chain; only the first branch whose district and city
		// keywords both match runs. Every branch assigns lastPoint as its final statement. The
		// compiler needs this before the shared add further down, and the final else, the only
		// path that leaves lastPoint unassigned, returns before reaching that add.
		if(regionName.contains("西安") && city.contains("牡丹江")){
            latLngs.add(new LatLng(44.460412, 129.403086));
            latLngs.add(new LatLng(44.46177001, 129.399788));
            latLngs.add(new LatLng(44.46565301, 129.400572));
            latLngs.add(new LatLng(44.47412699, 129.394551));
            latLngs.add(new LatLng(44.48376299, 129.395588));
            latLngs.add(new LatLng(44.486748, 129.401539));
            latLngs.add(new LatLng(44.48907799, 129.401665));
            latLngs.add(new LatLng(44.49189599, 129.408322));
            latLngs.add(new LatLng(44.498875, 129.407899));
            latLngs.add(new LatLng(44.50043999, 129.414273));
            latLngs.add(new LatLng(44.52175301, 129.39981));
            latLngs.add(new LatLng(44.53214699, 129.398115));
            latLngs.add(new LatLng(44.547773, 129.403625));
            latLngs.add(new LatLng(44.564251, 129.422818));
            latLngs.add(new LatLng(44.57698799, 129.445876));
            latLngs.add(new LatLng(44.59515001, 129.456898));
            latLngs.add(new LatLng(44.61862399, 129.458309));
            latLngs.add(new LatLng(44.639957, 129.456036));
            latLngs.add(new LatLng(44.653229, 129.449));
            latLngs.add(new LatLng(44.66378201, 129.461172));
            latLngs.add(new LatLng(44.66249891, 129.4717949));
            latLngs.add(new LatLng(44.65821999, 129.476177));
            latLngs.add(new LatLng(44.65321901, 129.486829));
            latLngs.add(new LatLng(44.65108899, 129.488319));
            latLngs.add(new LatLng(44.64794799, 129.501132));
            latLngs.add(new LatLng(44.644486, 129.492769));
            latLngs.add(new LatLng(44.639397, 129.498255));
            latLngs.add(new LatLng(44.637215, 129.49546));
            latLngs.add(new LatLng(44.626057, 129.495828));
            latLngs.add(new LatLng(44.621961, 129.503418));
            latLngs.add(new LatLng(44.62104799, 129.511642));
            latLngs.add(new LatLng(44.607547, 129.505165));
            latLngs.add(new LatLng(44.60135599, 129.505214));
            latLngs.add(new LatLng(44.59682, 129.50117));
            latLngs.add(new LatLng(44.582774, 129.499243));
            latLngs.add(new LatLng(44.57506999, 129.504827));
            latLngs.add(new LatLng(44.57295201, 129.515882));
            latLngs.add(new LatLng(44.56745799, 129.514492));
            latLngs.add(new LatLng(44.56425801, 129.523089));
            latLngs.add(new LatLng(44.55954301, 129.52534));
            latLngs.add(new LatLng(44.55472599, 129.524772));
            latLngs.add(new LatLng(44.552847, 129.533803));
            latLngs.add(new LatLng(44.55346401, 129.538867));
            latLngs.add(new LatLng(44.56072899, 129.554367));
            latLngs.add(new LatLng(44.56872801, 129.579659));
            latLngs.add(new LatLng(44.574991, 129.585421));
            latLngs.add(new LatLng(44.58691799, 129.601814));
            latLngs.add(new LatLng(44.591045, 129.612272));
            latLngs.add(new LatLng(44.56927301, 129.626088));
            latLngs.add(new LatLng(44.56200701, 129.626488));
            latLngs.add(new LatLng(44.556898, 129.623593));
            latLngs.add(new LatLng(44.550151, 129.615645));
            latLngs.add(new LatLng(44.54754599, 129.604951));
            latLngs.add(new LatLng(44.54755199, 129.59026));
            latLngs.add(new LatLng(44.54382401, 129.590921));
            latLngs.add(new LatLng(44.543103, 129.599699));
            latLngs.add(new LatLng(44.54061401, 129.601186));
            latLngs.add(new LatLng(44.53416499, 129.597076));
            latLngs.add(new LatLng(44.513925, 129.576334));
            latLngs.add(new LatLng(44.48490299, 129.579795));
            latLngs.add(new LatLng(44.4807599, 129.584615));
            latLngs.add(new LatLng(44.48132499, 129.590904));
            latLngs.add(new LatLng(44.47913399, 129.592492));
            latLngs.add(new LatLng(44.47724, 129.5894319));
            latLngs.add(new LatLng(44.47572789, 129.590135));
            latLngs.add(new LatLng(44.470566, 129.601169));
            latLngs.add(new LatLng(44.458621, 129.597773));
            latLngs.add(new LatLng(44.45425299, 129.600487));
            latLngs.add(new LatLng(44.454169, 129.612266));
            latLngs.add(new LatLng(44.449295, 129.621064));
            latLngs.add(new LatLng(44.44930099, 129.629116));
            latLngs.add(new LatLng(44.44773299, 129.633783));
            latLngs.add(new LatLng(44.4495859, 129.652267));
            latLngs.add(new LatLng(44.452746, 129.660048));
            latLngs.add(new LatLng(44.44982899, 129.664367));
            latLngs.add(new LatLng(44.44465101, 129.6651));
            latLngs.add(new LatLng(44.43930401, 129.676385));
            latLngs.add(new LatLng(44.43327001, 129.681443));
            latLngs.add(new LatLng(44.42438399, 129.704627));
            latLngs.add(new LatLng(44.42034801, 129.706725));
            latLngs.add(new LatLng(44.41440501, 129.705824));
            latLngs.add(new LatLng(44.40707899, 129.714583));
            latLngs.add(new LatLng(44.40303, 129.722738));
            latLngs.add(new LatLng(44.38819201, 129.735975));
            latLngs.add(new LatLng(44.38245699, 129.749107));
            latLngs.add(new LatLng(44.38050599, 129.738763));
            latLngs.add(new LatLng(44.38074199, 129.727918));
            latLngs.add(new LatLng(44.387724, 129.712885));
            latLngs.add(new LatLng(44.387802, 129.702281));
            latLngs.add(new LatLng(44.383988, 129.68747));
            latLngs.add(new LatLng(44.38571699, 129.669995));
            latLngs.add(new LatLng(44.38343499, 129.655797));
            latLngs.add(new LatLng(44.385424, 129.644799));
            latLngs.add(new LatLng(44.386328, 129.607822));
            latLngs.add(new LatLng(44.38318501, 129.584343));
            latLngs.add(new LatLng(44.383505, 129.576797));
            latLngs.add(new LatLng(44.38042501, 129.573258));
            latLngs.add(new LatLng(44.38004599, 129.5484339));
            latLngs.add(new LatLng(44.37560399, 129.538953));
            latLngs.add(new LatLng(44.380104, 129.53787));
            latLngs.add(new LatLng(44.38266499, 129.532141));
            latLngs.add(new LatLng(44.387347, 129.52768));
            latLngs.add(new LatLng(44.39032401, 129.527487));
            latLngs.add(new LatLng(44.39124599, 129.517786));
            latLngs.add(new LatLng(44.39801699, 129.506668));
            latLngs.add(new LatLng(44.401874, 129.506989));
            latLngs.add(new LatLng(44.40361901, 129.517283));
            latLngs.add(new LatLng(44.40649199, 129.5202789));
            latLngs.add(new LatLng(44.41555501, 129.520948));
            latLngs.add(new LatLng(44.415793, 129.504672));
            latLngs.add(new LatLng(44.42345301, 129.45275));
            latLngs.add(new LatLng(44.42584399, 129.445883));
            latLngs.add(new LatLng(44.426947, 129.430434));
            latLngs.add(new LatLng(44.432157, 129.430434));
            latLngs.add(new LatLng(44.436754, 129.439103));
            latLngs.add(new LatLng(44.436814, 129.465365));
            latLngs.add(new LatLng(44.43940299, 129.475451));
            latLngs.add(new LatLng(44.448381, 129.469703));
            latLngs.add(new LatLng(44.453315, 129.454489));
            latLngs.add(new LatLng(44.45238899, 129.449165));
            latLngs.add(new LatLng(44.45637, 129.444623));
            latLngs.add(new LatLng(44.45983199, 129.435606));
            latLngs.add(new LatLng(44.46070601, 129.429416));
            latLngs.add(new LatLng(44.45850501, 129.423227));
            latLngs.add(new LatLng(44.46077901, 129.412855));
            latLngs.add(new LatLng(44.46248001, 129.410637));
            // The closing point is kept apart from the list and appended after the chain, by the
            // shared add below the final else.
            lastPoint = new LatLng(44.45973801, 129.406277);
        }else if(regionName.contains("加格达奇") && city.contains("大兴安岭")){
            latLngs.add(new LatLng(50.522086, 124.024631));
            latLngs.add(new LatLng(50.53643501, 124.02364));
            latLngs.add(new LatLng(50.538423, 124.026374));
            latLngs.add(new LatLng(50.539969, 124.087));
            latLngs.add(new LatLng(50.541579, 124.089601));
            latLngs.add(new LatLng(50.544302, 124.090469));
            latLngs.add(new LatLng(50.54949599, 124.087373));
            latLngs.add(new LatLng(50.55987801, 124.076595));
            latLngs.add(new LatLng(50.56631099, 124.076773));
            latLngs.add(new LatLng(50.56863899, 124.084054));
            latLngs.add(new LatLng(50.56926699, 124.095202));
            latLngs.add(new LatLng(50.569733, 124.110051));
            latLngs.add(new LatLng(50.56802099, 124.129519));
            latLngs.add(new LatLng(50.564899, 124.151896));
            latLngs.add(new LatLng(50.557652, 124.183122));
            latLngs.add(new LatLng(50.555297, 124.202707));
            latLngs.add(new LatLng(50.554646, 124.22539));
            latLngs.add(new LatLng(50.55687099, 124.259));
            latLngs.add(new LatLng(50.55317899, 124.288878));
            latLngs.add(new LatLng(50.549791, 124.3005));
            latLngs.add(new LatLng(50.54446799, 124.308484));
            latLngs.add(new LatLng(50.53457799, 124.313599));
            latLngs.add(new LatLng(50.53242199, 124.318407));
            latLngs.add(new LatLng(50.53788001, 124.342142));
            latLngs.add(new LatLng(50.537578, 124.346331));
            latLngs.add(new LatLng(50.534958, 124.351139));
            latLngs.add(new LatLng(50.535281, 124.359204));
            latLngs.add(new LatLng(50.543966, 124.374246));
            latLngs.add(new LatLng(50.547466, 124.393226));
            latLngs.add(new LatLng(50.54808401, 124.426792));
            latLngs.add(new LatLng(50.54498201, 124.436831));
            latLngs.add(new LatLng(50.540029, 124.439764));
            latLngs.add(new LatLng(50.51590901, 124.434045));
            latLngs.add(new LatLng(50.49332799, 124.435276));
            latLngs.add(new LatLng(50.48241499, 124.44307));
            latLngs.add(new LatLng(50.476226, 124.444766));
            latLngs.add(new LatLng(50.46726499, 124.439053));
            latLngs.add(new LatLng(50.458301, 124.439665));
            latLngs.add(new LatLng(50.456306, 124.422983));
            latLngs.add(new LatLng(50.45383399, 124.417418));
            latLngs.add(new LatLng(50.45182399, 124.41618));
            latLngs.add(new LatLng(50.41732801, 124.433635));
            latLngs.add(new LatLng(50.40511491, 124.4296148));
            latLngs.add(new LatLng(50.399701, 124.431777));
            latLngs.add(new LatLng(50.39142, 124.438801));
            latLngs.add(new LatLng(50.38554299, 124.43988));
            latLngs.add(new LatLng(50.375351, 124.426751));
            latLngs.add(new LatLng(50.374274, 124.416858));
            latLngs.add(new LatLng(50.371491, 124.40928));
            latLngs.add(new LatLng(50.36592401, 124.407422));
            latLngs.add(new LatLng(50.36252199, 124.403708));
            latLngs.add(new LatLng(50.35957499, 124.388844));
            latLngs.add(new LatLng(50.36156699, 124.372729));
            latLngs.add(new LatLng(50.36085799, 124.364125));
            latLngs.add(new LatLng(50.35559199, 124.359006));
            latLngs.add(new LatLng(50.34553899, 124.357453));
            latLngs.add(new LatLng(50.33949801, 124.351248));
            latLngs.add(new LatLng(50.334393, 124.350006));
            latLngs.add(new LatLng(50.33191, 124.345196));
            latLngs.add(new LatLng(50.31398299, 124.349691));
            latLngs.add(new LatLng(50.31183199, 124.357756));
            latLngs.add(new LatLng(50.31093, 124.374036));
            latLngs.add(new LatLng(50.30830399, 124.375896));
            latLngs.add(new LatLng(50.30536301, 124.373415));
            latLngs.add(new LatLng(50.295976, 124.353177));
            latLngs.add(new LatLng(50.28916199, 124.346971));
            latLngs.add(new LatLng(50.280817, 124.349141));
            latLngs.add(new LatLng(50.25951499, 124.369297));
            latLngs.add(new LatLng(50.258122, 124.368677));
            latLngs.add(new LatLng(50.253462, 124.355184));
            latLngs.add(new LatLng(50.250365, 124.352547));
            latLngs.add(new LatLng(50.235292, 124.352932));
            latLngs.add(new LatLng(50.22306199, 124.344553));
            latLngs.add(new LatLng(50.219042, 124.344242));
            latLngs.add(new LatLng(50.21456399, 124.347033));
            latLngs.add(new LatLng(50.20438001, 124.358043));
            latLngs.add(new LatLng(50.199126, 124.359748));
            latLngs.add(new LatLng(50.19292999, 124.352767));
            latLngs.add(new LatLng(50.18742001, 124.34121));
            latLngs.add(new LatLng(50.179361, 124.330659));
            latLngs.add(new LatLng(50.17842201, 124.324764));
            latLngs.add(new LatLng(50.181489, 124.310961));
            latLngs.add(new LatLng(50.18518699, 124.303055));
            latLngs.add(new LatLng(50.18957099, 124.28655));
            latLngs.add(new LatLng(50.19760501, 124.280511));
            latLngs.add(new LatLng(50.20904499, 124.280514));
            latLngs.add(new LatLng(50.21491601, 124.275714));
            latLngs.add(new LatLng(50.221874, 124.27649));
            latLngs.add(new LatLng(50.226748, 124.281989));
            latLngs.add(new LatLng(50.23076899, 124.282919));
            latLngs.add(new LatLng(50.23138299, 124.278428));
            latLngs.add(new LatLng(50.22905701, 124.264341));
            latLngs.add(new LatLng(50.22922001, 124.233733));
            latLngs.add(new LatLng(50.215368, 124.249924));
            latLngs.add(new LatLng(50.204382, 124.245461));
            latLngs.add(new LatLng(50.191415, 124.247864));
            latLngs.add(new LatLng(50.18987601, 124.255418));
            latLngs.add(new LatLng(50.18020399, 124.253701));
            latLngs.add(new LatLng(50.16547099, 124.242371));
            latLngs.add(new LatLng(50.17354376, 124.2127457));
            latLngs.add(new LatLng(50.17860088, 124.2134323));
            latLngs.add(new LatLng(50.18444462, 124.2101177));
            latLngs.add(new LatLng(50.18569999, 124.205292));
            latLngs.add(new LatLng(50.19794487, 124.2060509));
            latLngs.add(new LatLng(50.21431519, 124.1897431));
            latLngs.add(new LatLng(50.22550601, 124.183356));
            latLngs.add(new LatLng(50.233001, 124.185131));
            latLngs.add(new LatLng(50.23735001, 124.174184));
            latLngs.add(new LatLng(50.2362829, 124.1663191));
            latLngs.add(new LatLng(50.2279399, 124.1627709));
            latLngs.add(new LatLng(50.22639989, 124.1596861));
            latLngs.add(new LatLng(50.2289, 124.1424079));
            latLngs.add(new LatLng(50.230295, 124.13963));
            latLngs.add(new LatLng(50.2372569, 124.1354649));
            latLngs.add(new LatLng(50.23880899, 124.129443));
            latLngs.add(new LatLng(50.238743, 124.102785));
            latLngs.add(new LatLng(50.237506, 124.100155));
            latLngs.add(new LatLng(50.23240289, 124.09938));
            latLngs.add(new LatLng(50.22591101, 124.1043289));
            latLngs.add(new LatLng(50.21493224, 124.0982885));
            latLngs.add(new LatLng(50.2133799, 124.0871479));
            latLngs.add(new LatLng(50.20284689, 124.0707229));
            latLngs.add(new LatLng(50.198966, 124.0618838));
            latLngs.add(new LatLng(50.20621589, 124.0539739));
            latLngs.add(new LatLng(50.209583, 124.039694));
            latLngs.add(new LatLng(50.20970389, 124.0272698));
            latLngs.add(new LatLng(50.21810699, 124.0197368));
            latLngs.add(new LatLng(50.21994789, 124.0149211));
            latLngs.add(new LatLng(50.21930791, 124.0076188));
            latLngs.add(new LatLng(50.21124489, 124.0000041));
            latLngs.add(new LatLng(50.20885991, 123.9770138));
            latLngs.add(new LatLng(50.1870079, 123.954039));
            latLngs.add(new LatLng(50.1852979, 123.948766));
            latLngs.add(new LatLng(50.18689599, 123.9307109));
            latLngs.add(new LatLng(50.18843789, 123.9262199));
            latLngs.add(new LatLng(50.19260901, 123.922041));
            latLngs.add(new LatLng(50.20343128, 123.9164695));
            latLngs.add(new LatLng(50.2100749, 123.9092031));
            latLngs.add(new LatLng(50.21270899, 123.8918918));
            latLngs.add(new LatLng(50.20807589, 123.8854039));
            latLngs.add(new LatLng(50.207461, 123.8820058));
            latLngs.add(new LatLng(50.208701, 123.8789188));
            latLngs.add(new LatLng(50.21782489, 123.876914));
            latLngs.add(new LatLng(50.2263479, 123.8627188));
            latLngs.add(new LatLng(50.23454491, 123.8608688));
            latLngs.add(new LatLng(50.25053601, 123.867892));
            latLngs.add(new LatLng(50.262442, 123.866969));
            latLngs.add(new LatLng(50.270477, 123.870674));
            latLngs.add(new LatLng(50.28532799, 123.8646589));
            latLngs.add(new LatLng(50.28718789, 123.8617281));
            latLngs.add(new LatLng(50.28984091, 123.8473839));
            latLngs.add(new LatLng(50.29465101, 123.838287));
            latLngs.add(new LatLng(50.29975989, 123.8347411));
            latLngs.add(new LatLng(50.307107, 123.833277));
            latLngs.add(new LatLng(50.30775991, 123.813999));
            latLngs.add(new LatLng(50.31101091, 123.8115319));
            latLngs.add(new LatLng(50.3210649, 123.8096829));
            latLngs.add(new LatLng(50.32371091, 123.7979559));
            latLngs.add(new LatLng(50.332679, 123.797494));
            latLngs.add(new LatLng(50.3408809, 123.792248));
            latLngs.add(new LatLng(50.34073789, 123.7797388));
            latLngs.add(new LatLng(50.34197693, 123.7777311));
            latLngs.add(new LatLng(50.36446789, 123.7859999));
            latLngs.add(new LatLng(50.37374399, 123.7872369));
            latLngs.add(new LatLng(50.3749829, 123.784921));
            latLngs.add(new LatLng(50.3691129, 123.7779691));
            latLngs.add(new LatLng(50.3697359, 123.7720971));
            latLngs.add(new LatLng(50.37453089, 123.7662241));
            latLngs.add(new LatLng(50.37808791, 123.7657611));
            latLngs.add(new LatLng(50.3884459, 123.7713278));
            latLngs.add(new LatLng(50.40173601, 123.783845));
            latLngs.add(new LatLng(50.4097759, 123.7840019));
            latLngs.add(new LatLng(50.41997699, 123.7890999));
            latLngs.add(new LatLng(50.428869, 123.789179));
            latLngs.add(new LatLng(50.43180991, 123.7863999));
            latLngs.add(new LatLng(50.434135, 123.780686));
            latLngs.add(new LatLng(50.43707299, 123.780532));
            latLngs.add(new LatLng(50.45591701, 123.8004529));
            latLngs.add(new LatLng(50.4569879, 123.8080139));
            latLngs.add(new LatLng(50.45170589, 123.8222041));
            latLngs.add(new LatLng(50.44952739, 123.8257542));
            latLngs.add(new LatLng(50.43606899, 123.8320709));
            latLngs.add(new LatLng(50.43079991, 123.838084));
            latLngs.add(new LatLng(50.41750299, 123.83731));
            latLngs.add(new LatLng(50.41146599, 123.8405468));
            latLngs.add(new LatLng(50.4091089, 123.8618311));
            latLngs.add(new LatLng(50.4040619, 123.8773381));
            latLngs.add(new LatLng(50.40251289, 123.8794988));
            latLngs.add(new LatLng(50.39741191, 123.8778));
            latLngs.add(new LatLng(50.3950899, 123.8798059));
            latLngs.add(new LatLng(50.390906, 123.8887619));
            latLngs.add(new LatLng(50.38394789, 123.8892238));
            latLngs.add(new LatLng(50.37914599, 123.9086959));
            latLngs.add(new LatLng(50.37302089, 123.9203109));
            latLngs.add(new LatLng(50.38069689, 123.9291061));
            latLngs.add(new LatLng(50.39146098, 123.930967));
            latLngs.add(new LatLng(50.3940629, 123.93419));
            latLngs.add(new LatLng(50.39915, 123.945225));
            latLngs.add(new LatLng(50.39978399, 123.9537848));
            latLngs.add(new LatLng(50.39855701, 123.958873));
            latLngs.add(new LatLng(50.40038601, 123.973713));
            latLngs.add(new LatLng(50.41156099, 123.988873));
            latLngs.add(new LatLng(50.424886, 123.997762));
            latLngs.add(new LatLng(50.432083, 124.004973));
            latLngs.add(new LatLng(50.434558, 124.005347));
            latLngs.add(new LatLng(50.43707299, 123.998324));
            latLngs.add(new LatLng(50.44126599, 123.993851));
            latLngs.add(new LatLng(50.44858701, 124.001186));
            latLngs.add(new LatLng(50.454382, 123.994475));
            latLngs.add(new LatLng(50.458474, 123.997832));
            latLngs.add(new LatLng(50.47431689, 123.999948));
            latLngs.add(new LatLng(50.47890489, 124.0034299));
            latLngs.add(new LatLng(50.490161, 124.002562));
            latLngs.add(new LatLng(50.49256899, 124.001257));
            latLngs.add(new LatLng(50.497728, 123.988456));
            latLngs.add(new LatLng(50.51021, 123.983613));
            latLngs.add(new LatLng(50.51246199, 123.992312));
            latLngs.add(new LatLng(50.51376599, 124.014437));
            // Closing point for this branch, added after the chain in the same way as for the
            // other branches.
            lastPoint = new LatLng(50.518494, 124.023387);
        }else if(regionName.contains("向阳") && city.contains("鹤岗")){
            latLngs.add(new LatLng(47.31659999, 130.288207));
            latLngs.add(new LatLng(47.32239299, 130.285603));
            latLngs.add(new LatLng(47.33362601, 130.285851));
            latLngs.add(new LatLng(47.35156199, 130.280979));
            latLngs.add(new LatLng(47.35187999, 130.273113));
            latLngs.add(new LatLng(47.35715499, 130.2684209));
            latLngs.add(new LatLng(47.357144, 130.271162));
            latLngs.add(new LatLng(47.36183991, 130.277717));
            latLngs.add(new LatLng(47.362668, 130.2867449));
            latLngs.add(new LatLng(47.368825, 130.287146));
            latLngs.add(new LatLng(47.364664, 130.295175));
            latLngs.add(new LatLng(47.353974, 130.294317));
            latLngs.add(new LatLng(47.351414, 130.30618));
            latLngs.add(new LatLng(47.3536379, 130.311922));
            latLngs.add(new LatLng(47.343307, 130.310771));
            latLngs.add(new LatLng(47.33925299, 130.304774));
            latLngs.add(new LatLng(47.33613789, 130.3148919));
            latLngs.add(new LatLng(47.329548, 130.3140309));
            latLngs.add(new LatLng(47.326561, 130.319232));
            latLngs.add(new LatLng(47.32445799, 130.319713));
            latLngs.add(new LatLng(47.32117601, 130.318668));
            latLngs.add(new LatLng(47.31820599, 130.314891));
            lastPoint = new LatLng(47.31816437, 130.2970848);
        }else if(regionName.contains("宝山") && city.contains("双鸭山")){
            latLngs.add(new LatLng(46.57681001, 131.295737));
            latLngs.add(new LatLng(46.579717, 131.292932));
            latLngs.add(new LatLng(46.586956, 131.301767));
            latLngs.add(new LatLng(46.585956, 131.294604));
            latLngs.add(new LatLng(46.59275064, 131.2922414));
            latLngs.add(new LatLng(46.597519, 131.300479));
            latLngs.add(new LatLng(46.595828, 131.310826));
            latLngs.add(new LatLng(46.5855109, 131.32022));
            latLngs.add(new LatLng(46.57991499, 131.331209));
            latLngs.add(new LatLng(46.568923, 131.331045));
            latLngs.add(new LatLng(46.56753501, 131.333703));
            latLngs.add(new LatLng(46.56645, 131.346061));
            latLngs.add(new LatLng(46.57023101, 131.345288));
            latLngs.add(new LatLng(46.57497299, 131.354109));
            latLngs.add(new LatLng(46.582522, 131.353485));
            latLngs.add(new LatLng(46.576998, 131.360513));
            latLngs.add(new LatLng(46.57998299, 131.36322));
            latLngs.add(new LatLng(46.583565, 131.362135));
            latLngs.add(new LatLng(46.58342201, 131.374978));
            latLngs.add(new LatLng(46.584732, 131.380738));
            latLngs.add(new LatLng(46.59056299, 131.364145));
            latLngs.add(new LatLng(46.59506201, 131.363038));
            latLngs.add(new LatLng(46.60006401, 131.375395));
            latLngs.add(new LatLng(46.60262599, 131.373189));
            latLngs.add(new LatLng(46.59922099, 131.365442));
            latLngs.add(new LatLng(46.60070299, 131.363329));
            latLngs.add(new LatLng(46.60445101, 131.371633));
            latLngs.add(new LatLng(46.60691399, 131.369797));
            latLngs.add(new LatLng(46.60385302, 131.3793389));
            latLngs.add(new LatLng(46.610854, 131.39496));
            latLngs.add(new LatLng(46.61671699, 131.399657));
            latLngs.add(new LatLng(46.621159, 131.398265));
            latLngs.add(new LatLng(46.61604499, 131.417517));
            latLngs.add(new LatLng(46.61254399, 131.422869));
            latLngs.add(new LatLng(46.61477999, 131.441159));
            latLngs.add(new LatLng(46.599919, 131.462936));
            latLngs.add(new LatLng(46.599914, 131.465125));
            latLngs.add(new LatLng(46.607436, 131.476698));
            latLngs.add(new LatLng(46.60806601, 131.488939));
            latLngs.add(new LatLng(46.59905799, 131.499299));
            latLngs.add(new LatLng(46.59412799, 131.500085));
            latLngs.add(new LatLng(46.59332899, 131.501718));
            latLngs.add(new LatLng(46.595372, 131.511111));
            latLngs.add(new LatLng(46.59444599, 131.51595));
            latLngs.add(new LatLng(46.58902199, 131.5178929));
            latLngs.add(new LatLng(46.58067001, 131.53279));
            latLngs.add(new LatLng(46.57158899, 131.538848));
            latLngs.add(new LatLng(46.55336775, 131.5361731));
            latLngs.add(new LatLng(46.534238, 131.543994));
            latLngs.add(new LatLng(46.521939, 131.562174));
            latLngs.add(new LatLng(46.52204199, 131.573463));
            latLngs.add(new LatLng(46.519589, 131.576863));
            latLngs.add(new LatLng(46.52896301, 131.607051));
            latLngs.add(new LatLng(46.53022099, 131.60414));
            latLngs.add(new LatLng(46.53163579, 131.6072824));
            latLngs.add(new LatLng(46.535881, 131.604566));
            latLngs.add(new LatLng(46.538241, 131.60586));
            latLngs.add(new LatLng(46.535434, 131.597359));
            latLngs.add(new LatLng(46.54286, 131.59356));
            latLngs.add(new LatLng(46.55385199, 131.599582));
            latLngs.add(new LatLng(46.556791, 131.607168));
            latLngs.add(new LatLng(46.55797999, 131.603671));
            latLngs.add(new LatLng(46.55694299, 131.598469));
            latLngs.add(new LatLng(46.56031699, 131.594361));
            latLngs.add(new LatLng(46.56192699, 131.594682));
            latLngs.add(new LatLng(46.56501899, 131.589529));
            latLngs.add(new LatLng(46.56577299, 131.59503));
            latLngs.add(new LatLng(46.56360899, 131.60142));
            latLngs.add(new LatLng(46.56914001, 131.599556));
            latLngs.add(new LatLng(46.574075, 131.603376));
            latLngs.add(new LatLng(46.57963699, 131.60408));
            latLngs.add(new LatLng(46.58486599, 131.601393));
            latLngs.add(new LatLng(46.58342499, 131.611708));
            latLngs.add(new LatLng(46.58399799, 131.616757));
            latLngs.add(new LatLng(46.58570699, 131.61774));
            latLngs.add(new LatLng(46.594886, 131.617021));
            latLngs.add(new LatLng(46.595332, 131.603388));
            latLngs.add(new LatLng(46.597218, 131.60474));
            latLngs.add(new LatLng(46.59812899, 131.61225));
            latLngs.add(new LatLng(46.60479, 131.612772));
            latLngs.add(new LatLng(46.61089401, 131.618066));
            latLngs.add(new LatLng(46.614311, 131.611983));
            latLngs.add(new LatLng(46.62751801, 131.604777));
            latLngs.add(new LatLng(46.630439, 131.605385));
            latLngs.add(new LatLng(46.62576099, 131.626986));
            latLngs.add(new LatLng(46.62827999, 131.66907));
            latLngs.add(new LatLng(46.63346501, 131.697144));
            latLngs.add(new LatLng(46.633317, 131.704302));
            latLngs.add(new LatLng(46.62544401, 131.716812));
            latLngs.add(new LatLng(46.62708399, 131.72626));
            latLngs.add(new LatLng(46.63081001, 131.727697));
            latLngs.add(new LatLng(46.63414999, 131.737867));
            latLngs.add(new LatLng(46.63645999, 131.750724));
            latLngs.add(new LatLng(46.634886, 131.75932));
            latLngs.add(new LatLng(46.63944901, 131.770747));
            latLngs.add(new LatLng(46.60568801, 131.771236));
            latLngs.add(new LatLng(46.60848401, 131.786068));
            latLngs.add(new LatLng(46.607217, 131.799085));
            latLngs.add(new LatLng(46.603352, 131.796545));
            latLngs.add(new LatLng(46.600828, 131.792957));
            latLngs.add(new LatLng(46.59894299, 131.793709));
            latLngs.add(new LatLng(46.596082, 131.774561));
            latLngs.add(new LatLng(46.595981, 131.769395));
            latLngs.add(new LatLng(46.597473, 131.767291));
            latLngs.add(new LatLng(46.59596601, 131.76267));
            latLngs.add(new LatLng(46.594458, 131.76291));
            latLngs.add(new LatLng(46.59524699, 131.757021));
            latLngs.add(new LatLng(46.588853, 131.747345));
            latLngs.add(new LatLng(46.59027299, 131.743422));
            latLngs.add(new LatLng(46.58793999, 131.739138));
            latLngs.add(new LatLng(46.588384, 131.736601));
            latLngs.add(new LatLng(46.584819, 131.736052));
            latLngs.add(new LatLng(46.582914, 131.732606));
            latLngs.add(new LatLng(46.58404401, 131.731612));
            latLngs.add(new LatLng(46.58359501, 131.728046));
            latLngs.add(new LatLng(46.57975201, 131.724135));
            latLngs.add(new LatLng(46.575503, 131.725004));
            latLngs.add(new LatLng(46.572334, 131.728823));
            latLngs.add(new LatLng(46.56864699, 131.726736));
            latLngs.add(new LatLng(46.566359, 131.722556));
            latLngs.add(new LatLng(46.56185399, 131.719559));
            latLngs.add(new LatLng(46.55462399, 131.705361));
            latLngs.add(new LatLng(46.543919, 131.705494));
            latLngs.add(new LatLng(46.53847901, 131.697312));
            latLngs.add(new LatLng(46.534912, 131.69478));
            latLngs.add(new LatLng(46.53121, 131.687942));
            latLngs.add(new LatLng(46.522794, 131.688551));
            latLngs.add(new LatLng(46.52219499, 131.686334));
            latLngs.add(new LatLng(46.520093, 131.688944));
            latLngs.add(new LatLng(46.51728601, 131.687907));
            latLngs.add(new LatLng(46.50771101, 131.658646));
            latLngs.add(new LatLng(46.50465399, 131.656649));
            latLngs.add(new LatLng(46.504047, 131.654074));
            latLngs.add(new LatLng(46.50179501, 131.654793));
            latLngs.add(new LatLng(46.496136, 131.646235));
            latLngs.add(new LatLng(46.495612, 131.639932));
            latLngs.add(new LatLng(46.49344, 131.6396));
            latLngs.add(new LatLng(46.49443, 131.636505));
            latLngs.add(new LatLng(46.492029, 131.629394));
            latLngs.add(new LatLng(46.48974899, 131.631014));
            latLngs.add(new LatLng(46.48762499, 131.626584));
            latLngs.add(new LatLng(46.48223901, 131.626508));
            latLngs.add(new LatLng(46.48097501, 131.629433));
            latLngs.add(new LatLng(46.477089, 131.6268));
            latLngs.add(new LatLng(46.475451, 131.622881));
            latLngs.add(new LatLng(46.472473, 131.621424));
            latLngs.add(new LatLng(46.46880599, 131.615829));
            latLngs.add(new LatLng(46.467535, 131.610565));
            latLngs.add(new LatLng(46.46506399, 131.609124));
            latLngs.add(new LatLng(46.46386501, 131.605498));
            latLngs.add(new LatLng(46.46202701, 131.604581));
            latLngs.add(new LatLng(46.462638, 131.602355));
            latLngs.add(new LatLng(46.461569, 131.602787));
            latLngs.add(new LatLng(46.459537, 131.598647));
            latLngs.add(new LatLng(46.45075499, 131.595453));
            latLngs.add(new LatLng(46.451407, 131.593167));
            latLngs.add(new LatLng(46.44828201, 131.592023));
            latLngs.add(new LatLng(46.44776401, 131.589313));
            latLngs.add(new LatLng(46.441959, 131.587973));
            latLngs.add(new LatLng(46.440008, 131.582506));
            latLngs.add(new LatLng(46.435738, 131.579083));
            latLngs.add(new LatLng(46.43469499, 131.579924));
            latLngs.add(new LatLng(46.43365605, 131.576759));
            latLngs.add(new LatLng(46.43211189, 131.577858));
            latLngs.add(new LatLng(46.431637, 131.575735));
            latLngs.add(new LatLng(46.42635499, 131.571914));
            latLngs.add(new LatLng(46.42694301, 131.570254));
            latLngs.add(new LatLng(46.42445899, 131.569138));
            latLngs.add(new LatLng(46.42550201, 131.567356));
            latLngs.add(new LatLng(46.4186509, 131.564348));
            latLngs.add(new LatLng(46.416305, 131.560311));
            latLngs.add(new LatLng(46.41580599, 131.553772));
            latLngs.add(new LatLng(46.407656, 131.551205));
            latLngs.add(new LatLng(46.39778, 131.544817));
            latLngs.add(new LatLng(46.39363701, 131.546495));
            latLngs.add(new LatLng(46.38823101, 131.544691));
            latLngs.add(new LatLng(46.38725701, 131.541247));
            latLngs.add(new LatLng(46.386196, 131.541486));
            latLngs.add(new LatLng(46.38729401, 131.539502));
            latLngs.add(new LatLng(46.38398699, 131.539664));
            latLngs.add(new LatLng(46.382467, 131.537068));
            latLngs.add(new LatLng(46.38361601, 131.532255));
            latLngs.add(new LatLng(46.38090601, 131.532322));
            latLngs.add(new LatLng(46.38177001, 131.528793));
            latLngs.add(new LatLng(46.380302, 131.5233979));
            latLngs.add(new LatLng(46.38411389, 131.511141));
            latLngs.add(new LatLng(46.375601, 131.502609));
            latLngs.add(new LatLng(46.37313299, 131.496257));
            latLngs.add(new LatLng(46.37181228, 131.4849076));
            latLngs.add(new LatLng(46.37285699, 131.483652));
            latLngs.add(new LatLng(46.372381, 131.4779859));
            latLngs.add(new LatLng(46.38008301, 131.4595));
            latLngs.add(new LatLng(46.38037199, 131.453413));
            latLngs.add(new LatLng(46.38722113, 131.4525387));
            latLngs.add(new LatLng(46.388864, 131.450194));
            latLngs.add(new LatLng(46.39699999, 131.453112));
            latLngs.add(new LatLng(46.398262, 131.450137));
            latLngs.add(new LatLng(46.40322323, 131.4516862));
            latLngs.add(new LatLng(46.4079849, 131.456995));
            latLngs.add(new LatLng(46.41414199, 131.456955));
            latLngs.add(new LatLng(46.418974, 131.463522));
            latLngs.add(new LatLng(46.422871, 131.465919));
            latLngs.add(new LatLng(46.430573, 131.460513));
            latLngs.add(new LatLng(46.436667, 131.464056));
            latLngs.add(new LatLng(46.44021499, 131.457167));
            latLngs.add(new LatLng(46.445742, 131.456453));
            latLngs.add(new LatLng(46.45179099, 131.449614));
            latLngs.add(new LatLng(46.460304, 131.445873));
            latLngs.add(new LatLng(46.48114999, 131.456268));
            latLngs.add(new LatLng(46.484572, 131.455728));
            latLngs.add(new LatLng(46.48821716, 131.4500224));
            latLngs.add(new LatLng(46.48909399, 131.443439));
            latLngs.add(new LatLng(46.487733, 131.43929));
            latLngs.add(new LatLng(46.481795, 131.437045));
            latLngs.add(new LatLng(46.47974201, 131.43415));
            latLngs.add(new LatLng(46.479903, 131.428604));
            latLngs.add(new LatLng(46.475361, 131.404773));
            latLngs.add(new LatLng(46.472396, 131.40024));
            latLngs.add(new LatLng(46.47481589, 131.375456));
            latLngs.add(new LatLng(46.473296, 131.369296));
            latLngs.add(new LatLng(46.47442999, 131.362001));
            latLngs.add(new LatLng(46.47245299, 131.355876));
            latLngs.add(new LatLng(46.47521, 131.342541));
            latLngs.add(new LatLng(46.47975601, 131.342327));
            latLngs.add(new LatLng(46.48601099, 131.329851));
            latLngs.add(new LatLng(46.49189999, 131.329204));
            latLngs.add(new LatLng(46.49133999, 131.311119));
            latLngs.add(new LatLng(46.492752, 131.3057729));
            latLngs.add(new LatLng(46.49753399, 131.299702));
            latLngs.add(new LatLng(46.501937, 131.302996));
            latLngs.add(new LatLng(46.507922, 131.301836));
            latLngs.add(new LatLng(46.51412601, 131.304555));
            latLngs.add(new LatLng(46.51683601, 131.302994));
            latLngs.add(new LatLng(46.52031192, 131.3057249));
            latLngs.add(new LatLng(46.52144499, 131.300971));
            latLngs.add(new LatLng(46.528505, 131.301479));
            latLngs.add(new LatLng(46.53098201, 131.315135));
            latLngs.add(new LatLng(46.53903399, 131.320328));
            latLngs.add(new LatLng(46.54213499, 131.319677));
            latLngs.add(new LatLng(46.54108501, 131.314849));
            latLngs.add(new LatLng(46.541846, 131.306838));
            latLngs.add(new LatLng(46.54471189, 131.30507));
            latLngs.add(new LatLng(46.54298101, 131.29529));
            latLngs.add(new LatLng(46.54590399, 131.293986));
            latLngs.add(new LatLng(46.55009099, 131.303192));
            latLngs.add(new LatLng(46.554909, 131.305572));
            latLngs.add(new LatLng(46.55398299, 131.2995819));
            latLngs.add(new LatLng(46.5584429, 131.288827));
            latLngs.add(new LatLng(46.568537, 131.29364));
            lastPoint = new LatLng(46.569792, 131.297122);
        }else if(regionName.contains("郊区") && city.contains("佳木斯")) {
            latLngs.add(new LatLng(46.629397, 129.921215));
            latLngs.add(new LatLng(46.64934, 129.925206));
            latLngs.add(new LatLng(46.66954501, 129.922421));
            latLngs.add(new LatLng(46.67588801, 129.928192));
            latLngs.add(new LatLng(46.691877, 129.952484));
            latLngs.add(new LatLng(46.70577101, 129.964553));
            latLngs.add(new LatLng(46.72018155, 129.9717161));
            latLngs.add(new LatLng(46.72909099, 129.97318));
            latLngs.add(new LatLng(46.75779201, 129.9681249));
            latLngs.add(new LatLng(46.770471, 129.974982));
            latLngs.add(new LatLng(46.77054899, 129.984576));
            latLngs.add(new LatLng(46.76802701, 129.99832));
            latLngs.add(new LatLng(46.76875986, 130.0096954));
            latLngs.add(new LatLng(46.77047801, 130.019032));
            latLngs.add(new LatLng(46.775244, 130.032097));
            latLngs.add(new LatLng(46.77562799, 130.043981));
            latLngs.add(new LatLng(46.77294499, 130.053568));
            latLngs.add(new LatLng(46.76449799, 130.071015));
            latLngs.add(new LatLng(46.754419, 130.085419));
            latLngs.add(new LatLng(46.751738, 130.096263));
            latLngs.add(new LatLng(46.75286199, 130.115321));
            latLngs.add(new LatLng(46.75700499, 130.12219));
            latLngs.add(new LatLng(46.76342101, 130.124454));
            latLngs.add(new LatLng(46.76918, 130.122574));
            latLngs.add(new LatLng(46.78643699, 130.105079));
            latLngs.add(new LatLng(46.79135599, 130.102608));
            latLngs.add(new LatLng(46.80918099, 130.1043819));
            latLngs.add(new LatLng(46.81184601, 130.100452));
            latLngs.add(new LatLng(46.811629, 130.098018));
            latLngs.add(new LatLng(46.81316399, 130.097531));
            latLngs.add(new LatLng(46.81162199, 130.0956));
            latLngs.add(new LatLng(46.81398199, 130.09382));
            latLngs.add(new LatLng(46.814184, 130.089349));
            latLngs.add(new LatLng(46.815971, 130.088436));
            latLngs.add(new LatLng(46.817708, 130.09077));
            latLngs.add(new LatLng(46.820527, 130.090289));
            latLngs.add(new LatLng(46.824069, 130.094265));
            latLngs.add(new LatLng(46.82514201, 130.092528));
            latLngs.add(new LatLng(46.828748, 130.093219));
            latLngs.add(new LatLng(46.827917, 130.091044));
            latLngs.add(new LatLng(46.82912901, 130.089894));
            latLngs.add(new LatLng(46.830176, 130.091116));
            latLngs.add(new LatLng(46.831899, 130.088416));
            latLngs.add(new LatLng(46.834486, 130.08931));
            latLngs.add(new LatLng(46.83495, 130.086044));
            latLngs.add(new LatLng(46.83811299, 130.087162));
            latLngs.add(new LatLng(46.83979099, 130.083466));
            latLngs.add(new LatLng(46.851465, 130.076277));
            latLngs.add(new LatLng(46.85408099, 130.076583));
            latLngs.add(new LatLng(46.856671, 130.074227));
            latLngs.add(new LatLng(46.857567, 130.077186));
            latLngs.add(new LatLng(46.85939995, 130.0768041));
            latLngs.add(new LatLng(46.857003, 130.061876));
            latLngs.add(new LatLng(46.860163, 130.056081));
            latLngs.add(new LatLng(46.85947101, 130.050902));
            latLngs.add(new LatLng(46.86684899, 130.049697));
            latLngs.add(new LatLng(46.86809999, 130.046729));
            latLngs.add(new LatLng(46.87301601, 130.046283));
            latLngs.add(new LatLng(46.87582099, 130.043308));
            latLngs.add(new LatLng(46.87892301, 130.045553));
            latLngs.add(new LatLng(46.88022599, 130.044791));
            latLngs.add(new LatLng(46.87965501, 130.042842));
            latLngs.add(new LatLng(46.883011, 130.041648));
            latLngs.add(new LatLng(46.89096599, 130.047395));
            latLngs.add(new LatLng(46.901245, 130.041683));
            latLngs.add(new LatLng(46.90864101, 130.049652));
            latLngs.add(new LatLng(46.910479, 130.046786));
            latLngs.add(new LatLng(46.91296899, 130.047919));
            latLngs.add(new LatLng(46.91834901, 130.044958));
            latLngs.add(new LatLng(46.92131, 130.047197));
            latLngs.add(new LatLng(46.922906, 130.043666));
            latLngs.add(new LatLng(46.924685, 130.044754));
            latLngs.add(new LatLng(46.927376, 130.042844));
            latLngs.add(new LatLng(46.929432, 130.0445159));
            latLngs.add(new LatLng(46.937471, 130.04187));
            latLngs.add(new LatLng(46.93998, 130.04438));
            latLngs.add(new LatLng(46.942922, 130.042955));
            latLngs.add(new LatLng(46.94470199, 130.038492));
            latLngs.add(new LatLng(46.94932999, 130.03847));
            latLngs.add(new LatLng(46.95438612, 130.04243));
            latLngs.add(new LatLng(46.959254, 130.037313));
            latLngs.add(new LatLng(46.963248, 130.035931));
            latLngs.add(new LatLng(46.96563599, 130.040982));
            latLngs.add(new LatLng(46.97023401, 130.03303));
            latLngs.add(new LatLng(46.97111999, 130.02587));
            latLngs.add(new LatLng(46.97551095, 130.0256368));
            latLngs.add(new LatLng(46.9750609, 130.022834));
            latLngs.add(new LatLng(46.979157, 130.024491));
            latLngs.add(new LatLng(46.982862, 130.020396));
            latLngs.add(new LatLng(46.98462899, 130.021651));
            latLngs.add(new LatLng(46.98907499, 130.015561));
            latLngs.add(new LatLng(46.99185389, 130.014508));
            latLngs.add(new LatLng(46.992811, 130.016211));
            latLngs.add(new LatLng(46.994266, 130.013682));
            latLngs.add(new LatLng(46.998754, 130.0126359));
            latLngs.add(new LatLng(47.007211, 130.004502));
            latLngs.add(new LatLng(47.007903, 130.00087));
            latLngs.add(new LatLng(47.00686901, 130.000482));
            latLngs.add(new LatLng(47.00911799, 129.997293));
            latLngs.add(new LatLng(47.008157, 129.995842));
            latLngs.add(new LatLng(47.010022, 129.991047));
            latLngs.add(new LatLng(47.01146499, 129.991075));
            latLngs.add(new LatLng(47.015237, 129.9850559));
            latLngs.add(new LatLng(47.0170417, 129.9852179));
            latLngs.add(new LatLng(47.01745699, 129.98251));
            latLngs.add(new LatLng(47.01933701, 129.982387));
            latLngs.add(new LatLng(47.019115, 129.97863));
            latLngs.add(new LatLng(47.020171, 129.978575));
            latLngs.add(new LatLng(47.02226899, 129.9687));
            latLngs.add(new LatLng(47.023713, 129.972986));
            latLngs.add(new LatLng(47.01818601, 129.996714));
            latLngs.add(new LatLng(47.019225, 129.999878));
            latLngs.add(new LatLng(47.01803099, 130.004324));
            latLngs.add(new LatLng(47.01516099, 130.010251));
            latLngs.add(new LatLng(47.01339199, 130.009632));
            latLngs.add(new LatLng(47.008517, 130.017389));
            latLngs.add(new LatLng(47.00775101, 130.0258));
            latLngs.add(new LatLng(46.99151299, 130.064328));
            latLngs.add(new LatLng(46.99487001, 130.067026));
            latLngs.add(new LatLng(46.999282, 130.075065));
            latLngs.add(new LatLng(47.004525, 130.070195));
            latLngs.add(new LatLng(47.01334699, 130.078163));
            latLngs.add(new LatLng(47.00665899, 130.085029));
            latLngs.add(new LatLng(47.003587, 130.094707));
            latLngs.add(new LatLng(46.99428, 130.105809));
            latLngs.add(new LatLng(46.99025699, 130.115205));
            latLngs.add(new LatLng(46.98745654, 130.1175438));
            latLngs.add(new LatLng(46.98673299, 130.1258269));
            latLngs.add(new LatLng(46.98065989, 130.1352597));
            latLngs.add(new LatLng(46.94809399, 130.166058));
            latLngs.add(new LatLng(46.95555186, 130.1692011));
            latLngs.add(new LatLng(46.94890399, 130.171849));
            latLngs.add(new LatLng(46.94676999, 130.175043));
            latLngs.add(new LatLng(46.94463299, 130.192102));
            latLngs.add(new LatLng(46.94145599, 130.198507));
            latLngs.add(new LatLng(46.9434091, 130.2183794));
            latLngs.add(new LatLng(46.937685, 130.226567));
            latLngs.add(new LatLng(46.95216399, 130.252105));
            latLngs.add(new LatLng(46.95849199, 130.246893));
            latLngs.add(new LatLng(46.95776701, 130.238628));
            latLngs.add(new LatLng(46.966366, 130.227716));
            latLngs.add(new LatLng(46.97365, 130.222562));
            latLngs.add(new LatLng(46.97235, 130.227553));
            latLngs.add(new LatLng(46.97304799, 130.233369));
            latLngs.add(new LatLng(46.97845899, 130.239534));
            latLngs.add(new LatLng(46.981913, 130.237323));
            latLngs.add(new LatLng(46.98354, 130.238928));
            latLngs.add(new LatLng(46.99040108, 130.2561492));
            latLngs.add(new LatLng(47.004479, 130.252793));
            latLngs.add(new LatLng(47.01246999, 130.302006));
            latLngs.add(new LatLng(46.980516, 130.310184));
            latLngs.add(new LatLng(46.97680299, 130.278425));
            latLngs.add(new LatLng(46.9628248, 130.280984));
            latLngs.add(new LatLng(46.95881701, 130.281865));
            latLngs.add(new LatLng(46.95842601, 130.298919));
            latLngs.add(new LatLng(46.95458, 130.309333));
            latLngs.add(new LatLng(46.94749299, 130.312584));
            latLngs.add(new LatLng(46.93742199, 130.310663));
            latLngs.add(new LatLng(46.93456401, 130.312094));
            latLngs.add(new LatLng(46.93450282, 130.3168527));
            latLngs.add(new LatLng(46.93453099, 130.318317));
            latLngs.add(new LatLng(46.95104499, 130.317475));
            latLngs.add(new LatLng(46.952807, 130.34561));
            latLngs.add(new LatLng(46.95510899, 130.351432));
            latLngs.add(new LatLng(46.953326, 130.354262));
            latLngs.add(new LatLng(46.956609, 130.357153));
            latLngs.add(new LatLng(46.95543799, 130.360422));
            latLngs.add(new LatLng(46.964293, 130.360905));
            latLngs.add(new LatLng(46.969322, 130.37095));
            latLngs.add(new LatLng(46.973109, 130.373996));
            latLngs.add(new LatLng(46.97331, 130.377131));
            latLngs.add(new LatLng(46.97558974, 130.3778601));
            latLngs.add(new LatLng(46.975079, 130.383323));
            latLngs.add(new LatLng(46.97625001, 130.38689));
            latLngs.add(new LatLng(46.97459001, 130.386955));
            latLngs.add(new LatLng(46.975346, 130.3908889));
            latLngs.add(new LatLng(46.97701199, 130.391051));
            latLngs.add(new LatLng(46.97714899, 130.395242));
            latLngs.add(new LatLng(46.97365699, 130.398853));
            latLngs.add(new LatLng(46.97646699, 130.399971));
            latLngs.add(new LatLng(46.97516701, 130.407477));
            latLngs.add(new LatLng(46.97754601, 130.411229));
            latLngs.add(new LatLng(46.978179, 130.409098));
            latLngs.add(new LatLng(46.979729, 130.409353));
            latLngs.add(new LatLng(46.978893, 130.412978));
            latLngs.add(new LatLng(46.980398, 130.417223));
            latLngs.add(new LatLng(46.978638, 130.424923));
            latLngs.add(new LatLng(46.97657301, 130.426691));
            latLngs.add(new LatLng(46.97473399, 130.425774));
            latLngs.add(new LatLng(46.97499265, 130.4293087));
            latLngs.add(new LatLng(46.976387, 130.429992));
            latLngs.add(new LatLng(46.97457201, 130.434856));
            latLngs.add(new LatLng(46.97068799, 130.434421));
            latLngs.add(new LatLng(46.96897399, 130.439331));
            latLngs.add(new LatLng(46.96677001, 130.440329));
            latLngs.add(new LatLng(46.96969599, 130.442763));
            latLngs.add(new LatLng(46.96775536, 130.4453159));
            latLngs.add(new LatLng(46.96918401, 130.448791));
            latLngs.add(new LatLng(46.96832799, 130.449837));
            latLngs.add(new LatLng(46.97276599, 130.452473));
            latLngs.add(new LatLng(46.97324901, 130.450845));
            latLngs.add(new LatLng(46.97388601, 130.453464));
            latLngs.add(new LatLng(46.97530699, 130.448315));
            latLngs.add(new LatLng(46.97601299, 130.450791));
            latLngs.add(new LatLng(46.97746401, 130.450785));
            latLngs.add(new LatLng(46.97964999, 130.445831));
            latLngs.add(new LatLng(46.98133599, 130.449333));
            latLngs.add(new LatLng(46.98055499, 130.451244));
            latLngs.add(new LatLng(46.98288801, 130.449355));
            latLngs.add(new LatLng(46.98220499, 130.447957));
            latLngs.add(new LatLng(46.98357399, 130.448656));
            latLngs.add(new LatLng(46.985304, 130.452119));
            latLngs.add(new LatLng(46.984435, 130.452865));
            latLngs.add(new LatLng(46.986173, 130.452739));
            latLngs.add(new LatLng(46.9848, 130.455573));
            latLngs.add(new LatLng(46.986241, 130.456048));
            latLngs.add(new LatLng(46.98504401, 130.45687));
            latLngs.add(new LatLng(46.98716999, 130.455766));
            latLngs.add(new LatLng(46.98662999, 130.45861));
            latLngs.add(new LatLng(46.98844299, 130.461764));
            latLngs.add(new LatLng(46.98975401, 130.460401));
            latLngs.add(new LatLng(46.99922101, 130.486184));
            latLngs.add(new LatLng(47.003283, 130.48704));
            latLngs.add(new LatLng(47.01598499, 130.512086));
            latLngs.add(new LatLng(47.010471, 130.517591));
            latLngs.add(new LatLng(47.012354, 130.522631));
            latLngs.add(new LatLng(47.016574, 130.527491));
            latLngs.add(new LatLng(47.01973201, 130.536804));
            latLngs.add(new LatLng(47.023371, 130.540144));
            latLngs.add(new LatLng(47.01842, 130.545272));
            latLngs.add(new LatLng(47.02221899, 130.549418));
            latLngs.add(new LatLng(47.02689401, 130.544893));
            latLngs.add(new LatLng(47.031042, 130.544479));
            latLngs.add(new LatLng(47.03622299, 130.553756));
            latLngs.add(new LatLng(47.03896101, 130.56373));
            latLngs.add(new LatLng(47.039053, 130.5738299));
            latLngs.add(new LatLng(47.029546, 130.59482));
            latLngs.add(new LatLng(47.02914001, 130.599559));
            latLngs.add(new LatLng(47.02103099, 130.592485));
            latLngs.add(new LatLng(47.01625199, 130.611177));
            latLngs.add(new LatLng(47.01157101, 130.6049789));
            latLngs.add(new LatLng(47.01131101, 130.601023));
            latLngs.add(new LatLng(47.00753999, 130.60327));
            latLngs.add(new LatLng(47.00191, 130.59776));
            latLngs.add(new LatLng(46.997967, 130.599779));
            latLngs.add(new LatLng(46.9967759, 130.595577));
            latLngs.add(new LatLng(46.992379, 130.591582));
            latLngs.add(new LatLng(46.99571501, 130.590037));
            latLngs.add(new LatLng(46.99823299, 130.564631));
            latLngs.add(new LatLng(46.991357, 130.551321));
            latLngs.add(new LatLng(46.98193, 130.550033));
            latLngs.add(new LatLng(46.96113499, 130.542964));
            latLngs.add(new LatLng(46.944368, 130.545202));
            latLngs.add(new LatLng(46.92486399, 130.536703));
            latLngs.add(new LatLng(46.884516, 130.507006));
            latLngs.add(new LatLng(46.876596, 130.499194));
            latLngs.add(new LatLng(46.87206101, 130.482927));
            latLngs.add(new LatLng(46.870235, 130.466663));
            latLngs.add(new LatLng(46.86772401, 130.461427));
            latLngs.add(new LatLng(46.86037899, 130.455409));
            latLngs.add(new LatLng(46.85899301, 130.451469));
            latLngs.add(new LatLng(46.85683699, 130.429637));
            latLngs.add(new LatLng(46.85930701, 130.422778));
            latLngs.add(new LatLng(46.86070801, 130.409163));
            latLngs.add(new LatLng(46.85820499, 130.393763));
            latLngs.add(new LatLng(46.860505, 130.386715));
            latLngs.add(new LatLng(46.86046499, 130.37449));
            latLngs.add(new LatLng(46.858121, 130.366373));
            latLngs.add(new LatLng(46.85452801, 130.362457));
            latLngs.add(new LatLng(46.841717, 130.359244));
            latLngs.add(new LatLng(46.83759101, 130.346598));
            latLngs.add(new LatLng(46.834291, 130.342136));
            latLngs.add(new LatLng(46.84327399, 130.319649));
            latLngs.add(new LatLng(46.84433001, 130.31201));
            latLngs.add(new LatLng(46.843039, 130.296303));
            latLngs.add(new LatLng(46.83669799, 130.28566));
            latLngs.add(new LatLng(46.82976899, 130.299135));
            latLngs.add(new LatLng(46.80028, 130.346083));
            latLngs.add(new LatLng(46.79555001, 130.339173));
            latLngs.add(new LatLng(46.795256, 130.330204));
            latLngs.add(new LatLng(46.78635999, 130.329656));
            latLngs.add(new LatLng(46.786584, 130.332328));
            latLngs.add(new LatLng(46.78426699, 130.332861));
            latLngs.add(new LatLng(46.78435499, 130.339148));
            latLngs.add(new LatLng(46.77962599, 130.339174));
            latLngs.add(new LatLng(46.779655, 130.336685));
            latLngs.add(new LatLng(46.77492299, 130.336599));
            latLngs.add(new LatLng(46.77356899, 130.339177));
            latLngs.add(new LatLng(46.76527999, 130.338233));
            latLngs.add(new LatLng(46.76692599, 130.343254));
            latLngs.add(new LatLng(46.764018, 130.354819));
            latLngs.add(new LatLng(46.76877699, 130.354085));
            latLngs.add(new LatLng(46.77214999, 130.356209));
            latLngs.add(new LatLng(46.77234, 130.358271));
            latLngs.add(new LatLng(46.77012199, 130.360908));
            latLngs.add(new LatLng(46.76862199, 130.357197));
            latLngs.add(new LatLng(46.76406701, 130.358635));
            latLngs.add(new LatLng(46.765637, 130.374011));
            latLngs.add(new LatLng(46.77087, 130.372364));
            latLngs.add(new LatLng(46.77140601, 130.374961));
            latLngs.add(new LatLng(46.76595799, 130.378077));
            latLngs.add(new LatLng(46.76599501, 130.381336));
            latLngs.add(new LatLng(46.76458399, 130.382023));
            latLngs.add(new LatLng(46.76411301, 130.378933));
            latLngs.add(new LatLng(46.758234, 130.389233));
            latLngs.add(new LatLng(46.74864801, 130.393439));
            latLngs.add(new LatLng(46.74311901, 130.393353));
            latLngs.add(new LatLng(46.743061, 130.397645));
            latLngs.add(new LatLng(46.74605999, 130.398246));
            latLngs.add(new LatLng(46.74794199, 130.406657));
            latLngs.add(new LatLng(46.74494301, 130.408631));
            latLngs.add(new LatLng(46.74788299, 130.418416));
            latLngs.add(new LatLng(46.74117801, 130.422707));
            latLngs.add(new LatLng(46.73035399, 130.449402));
            latLngs.add(new LatLng(46.73411899, 130.464508));
            latLngs.add(new LatLng(46.749504, 130.444301));
            latLngs.add(new LatLng(46.74574, 130.495113));
            latLngs.add(new LatLng(46.74832799, 130.5061));
            latLngs.add(new LatLng(46.751856, 130.505756));
            latLngs.add(new LatLng(46.76361701, 130.488589));
            latLngs.add(new LatLng(46.78566399, 130.485139));
            latLngs.add(new LatLng(46.78710999, 130.504934));
            latLngs.add(new LatLng(46.78549701, 130.50878));
            latLngs.add(new LatLng(46.75251801, 130.546188));
            latLngs.add(new LatLng(46.72493099, 130.530112));
            latLngs.add(new LatLng(46.7143159, 130.550031));
            latLngs.add(new LatLng(46.689031, 130.555348));
            latLngs.add(new LatLng(46.68776901, 130.544851));
            latLngs.add(new LatLng(46.674944, 130.513572));
            latLngs.add(new LatLng(46.66632201, 130.517642));
            latLngs.add(new LatLng(46.65803099, 130.517044));
            latLngs.add(new LatLng(46.65119199, 130.504232));
            latLngs.add(new LatLng(46.64616001, 130.504413));
            latLngs.add(new LatLng(46.63368599, 130.498549));
            latLngs.add(new LatLng(46.626755, 130.490283));
            latLngs.add(new LatLng(46.62790699, 130.482156));
            latLngs.add(new LatLng(46.62661301, 130.480669));
            latLngs.add(new LatLng(46.62051899, 130.486322));
            latLngs.add(new LatLng(46.614488, 130.485154));
            latLngs.add(new LatLng(46.612924, 130.488465));
            latLngs.add(new LatLng(46.60181699, 130.496606));
            latLngs.add(new LatLng(46.59841999, 130.510341));
            latLngs.add(new LatLng(46.59193401, 130.51461));
            latLngs.add(new LatLng(46.59053699, 130.517273));
            latLngs.add(new LatLng(46.59143301, 130.509355));
            latLngs.add(new LatLng(46.58839201, 130.501583));
            latLngs.add(new LatLng(46.585578, 130.498738));
            latLngs.add(new LatLng(46.584423, 130.491433));
            latLngs.add(new LatLng(46.58190301, 130.490568));
            latLngs.add(new LatLng(46.57675499, 130.494873));
            latLngs.add(new LatLng(46.573316, 130.493748));
            latLngs.add(new LatLng(46.568431, 130.486355));
            latLngs.add(new LatLng(46.56864699, 130.479092));
            latLngs.add(new LatLng(46.558893, 130.477196));
            latLngs.add(new LatLng(46.561903, 130.469498));
            latLngs.add(new LatLng(46.55877301, 130.464081));
            latLngs.add(new LatLng(46.55700401, 130.454283));
            latLngs.add(new LatLng(46.56702101, 130.451281));
            latLngs.add(new LatLng(46.57095299, 130.444007));
            latLngs.add(new LatLng(46.570709, 130.438176));
            latLngs.add(new LatLng(46.574875, 130.430844));
            latLngs.add(new LatLng(46.57555399, 130.42258));
            latLngs.add(new LatLng(46.573838, 130.415362));
            latLngs.add(new LatLng(46.57448099, 130.410423));
            latLngs.add(new LatLng(46.57254899, 130.407289));
            latLngs.add(new LatLng(46.572165, 130.402217));
            latLngs.add(new LatLng(46.56116901, 130.393302));
            latLngs.add(new LatLng(46.561279, 130.385454));
            latLngs.add(new LatLng(46.55838899, 130.375584));
            latLngs.add(new LatLng(46.55954899, 130.37288));
            latLngs.add(new LatLng(46.564339, 130.370576));
            latLngs.add(new LatLng(46.56617501, 130.367688));
            latLngs.add(new LatLng(46.55851401, 130.360352));
            latLngs.add(new LatLng(46.55825299, 130.357298));
            latLngs.add(new LatLng(46.55581701, 130.354504));
            latLngs.add(new LatLng(46.561571, 130.346594));
            latLngs.add(new LatLng(46.566182, 130.344219));
            latLngs.add(new LatLng(46.569169, 130.332939));
            latLngs.add(new LatLng(46.57805099, 130.330947));
            latLngs.add(new LatLng(46.58492099, 130.322881));
            latLngs.add(new LatLng(46.584773, 130.302303));
            latLngs.add(new LatLng(46.58901901, 130.292493));
            latLngs.add(new LatLng(46.592171, 130.289294));
            latLngs.add(new LatLng(46.59371399, 130.290555));
            latLngs.add(new LatLng(46.59523001, 130.288078));
            latLngs.add(new LatLng(46.59387399, 130.276996));
            latLngs.add(new LatLng(46.59559699, 130.267963));
            latLngs.add(new LatLng(46.58601, 130.263732));
            latLngs.add(new LatLng(46.57990599, 130.251675));
            latLngs.add(new LatLng(46.582732, 130.250946));
            latLngs.add(new LatLng(46.586893, 130.245768));
            latLngs.add(new LatLng(46.59076899, 130.24622));
            latLngs.add(new LatLng(46.59671499, 130.240714));
            latLngs.add(new LatLng(46.60257599, 130.240854));
            latLngs.add(new LatLng(46.605176, 130.235774));
            latLngs.add(new LatLng(46.608036, 130.236572));
            latLngs.add(new LatLng(46.613105, 130.233807));
            latLngs.add(new LatLng(46.61695399, 130.235178));
            latLngs.add(new LatLng(46.622959, 130.225957));
            latLngs.add(new LatLng(46.63018201, 130.223065));
            latLngs.add(new LatLng(46.62700789, 130.216835));
            latLngs.add(new LatLng(46.62105499, 130.2107289));
            latLngs.add(new LatLng(46.61482701, 130.215369));
            latLngs.add(new LatLng(46.60698199, 130.212873));
            latLngs.add(new LatLng(46.602325, 130.22098));
            latLngs.add(new LatLng(46.588502, 130.225092));
            latLngs.add(new LatLng(46.58825799, 130.221982));
            latLngs.add(new LatLng(46.57758, 130.2177869));
            latLngs.add(new LatLng(46.57062701, 130.219327));
            latLngs.add(new LatLng(46.56814901, 130.218686));
            latLngs.add(new LatLng(46.56704699, 130.2154119));
            latLngs.add(new LatLng(46.54508599, 130.214359));
            latLngs.add(new LatLng(46.522148, 130.198033));
            latLngs.add(new LatLng(46.512895, 130.19939));
            latLngs.add(new LatLng(46.50663801, 130.198107));
            latLngs.add(new LatLng(46.49716899, 130.201482));
            latLngs.add(new LatLng(46.49638299, 130.204512));
            latLngs.add(new LatLng(46.48992099, 130.203437));
            latLngs.add(new LatLng(46.48189801, 130.209722));
            latLngs.add(new LatLng(46.48284599, 130.195627));
            latLngs.add(new LatLng(46.48427399, 130.193073));
            latLngs.add(new LatLng(46.49281799, 130.188029));
            latLngs.add(new LatLng(46.49071391, 130.180195));
            latLngs.add(new LatLng(46.49373301, 130.164728));
            latLngs.add(new LatLng(46.49128099, 130.154503));
            latLngs.add(new LatLng(46.49238599, 130.1470129));
            latLngs.add(new LatLng(46.50259799, 130.154047));
            latLngs.add(new LatLng(46.511317, 130.152559));
            latLngs.add(new LatLng(46.51458899, 130.155564));
            latLngs.add(new LatLng(46.51964999, 130.155929));
            latLngs.add(new LatLng(46.524049, 130.152172));
            latLngs.add(new LatLng(46.53014399, 130.155057));
            latLngs.add(new LatLng(46.53667699, 130.155041));
            latLngs.add(new LatLng(46.53865999, 130.153067));
            latLngs.add(new LatLng(46.55118299, 130.158697));
            latLngs.add(new LatLng(46.554028, 130.157927));
            latLngs.add(new LatLng(46.557169, 130.161408));
            latLngs.add(new LatLng(46.575957, 130.17141));
            latLngs.add(new LatLng(46.58260699, 130.174172));
            latLngs.add(new LatLng(46.58707701, 130.173065));
            latLngs.add(new LatLng(46.59173, 130.18038));
            latLngs.add(new LatLng(46.60341299, 130.187263));
            latLngs.add(new LatLng(46.61434101, 130.196536));
            latLngs.add(new LatLng(46.61861501, 130.197541));
            latLngs.add(new LatLng(46.62496999, 130.191154));
            latLngs.add(new LatLng(46.62532601, 130.188635));
            latLngs.add(new LatLng(46.62168901, 130.188029));
            latLngs.add(new LatLng(46.61850399, 130.182662));
            latLngs.add(new LatLng(46.61855101, 130.175763));
            latLngs.add(new LatLng(46.61380401, 130.162813));
            latLngs.add(new LatLng(46.60311799, 130.155851));
            latLngs.add(new LatLng(46.59908399, 130.148039));
            latLngs.add(new LatLng(46.596469, 130.140122));
            latLngs.add(new LatLng(46.59895299, 130.131251));
            latLngs.add(new LatLng(46.59817201, 130.126605));
            latLngs.add(new LatLng(46.58698099, 130.1172039));
            latLngs.add(new LatLng(46.57467, 130.114469));
            latLngs.add(new LatLng(46.56372001, 130.1195229));
            latLngs.add(new LatLng(46.55839789, 130.125244));
            latLngs.add(new LatLng(46.55492499, 130.125027));
            latLngs.add(new LatLng(46.54935601, 130.1294289));
            latLngs.add(new LatLng(46.545161, 130.12597));
            latLngs.add(new LatLng(46.5406819, 130.125631));
            latLngs.add(new LatLng(46.53457901, 130.130163));
            latLngs.add(new LatLng(46.52906199, 130.129252));
            latLngs.add(new LatLng(46.52500301, 130.133489));
            latLngs.add(new LatLng(46.516906, 130.135177));
            latLngs.add(new LatLng(46.51015, 130.139455));
            latLngs.add(new LatLng(46.50413499, 130.138882));
            latLngs.add(new LatLng(46.508671, 130.130981));
            latLngs.add(new LatLng(46.508654, 130.124879));
            latLngs.add(new LatLng(46.51212399, 130.123501));
            latLngs.add(new LatLng(46.513495, 130.117431));
            latLngs.add(new LatLng(46.51707301, 130.114899));
            latLngs.add(new LatLng(46.519257, 130.102283));
            latLngs.add(new LatLng(46.518406, 130.099392));
            latLngs.add(new LatLng(46.5240859, 130.094452));
            latLngs.add(new LatLng(46.51665699, 130.07467));
            latLngs.add(new LatLng(46.52138699, 130.071088));
            latLngs.add(new LatLng(46.52587799, 130.072784));
            latLngs.add(new LatLng(46.52583399, 130.042641));
            latLngs.add(new LatLng(46.52935901, 130.042607));
            latLngs.add(new LatLng(46.53139499, 130.036117));
            latLngs.add(new LatLng(46.53569999, 130.037303));
            latLngs.add(new LatLng(46.54044699, 130.034908));
            latLngs.add(new LatLng(46.546029, 130.053923));
            latLngs.add(new LatLng(46.54846399, 130.057658));
            latLngs.add(new LatLng(46.55109099, 130.05583));
            latLngs.add(new LatLng(46.552682, 130.056823));
            latLngs.add(new LatLng(46.55862199, 130.06651));
            latLngs.add(new LatLng(46.571646, 130.069828));
            latLngs.add(new LatLng(46.583524, 130.0699));
            latLngs.add(new LatLng(46.58765399, 130.068004));
            latLngs.add(new LatLng(46.587593, 130.073336));
            latLngs.add(new LatLng(46.59660301, 130.08152));
            latLngs.add(new LatLng(46.600147, 130.082494));
            latLngs.add(new LatLng(46.60362401, 130.08658));
            latLngs.add(new LatLng(46.60989299, 130.086946));
            latLngs.add(new LatLng(46.61229299, 130.074715));
            latLngs.add(new LatLng(46.611424, 130.071228));
            latLngs.add(new LatLng(46.60748799, 130.066747));
            latLngs.add(new LatLng(46.60162099, 130.071391));
            latLngs.add(new LatLng(46.595637, 130.065048));
            latLngs.add(new LatLng(46.58871799, 130.060947));
            latLngs.add(new LatLng(46.586866, 130.0577));
            latLngs.add(new LatLng(46.586415, 130.0536));
            latLngs.add(new LatLng(46.59412799, 130.045712));
            latLngs.add(new LatLng(46.59831, 130.029987));
            latLngs.add(new LatLng(46.589525, 130.032051));
            latLngs.add(new LatLng(46.584251, 130.030621));
            latLngs.add(new LatLng(46.582381, 130.022088));
            latLngs.add(new LatLng(46.579804, 130.019943));
            latLngs.add(new LatLng(46.579703, 130.012029));
            latLngs.add(new LatLng(46.57642799, 130.008742));
            latLngs.add(new LatLng(46.576189, 130.005656));
            latLngs.add(new LatLng(46.56613699, 130.000842));
            latLngs.add(new LatLng(46.568109, 129.992405));
            latLngs.add(new LatLng(46.56510701, 129.988779));
            latLngs.add(new LatLng(46.56977899, 129.981355));
            latLngs.add(new LatLng(46.58110301, 129.975703));
            latLngs.add(new LatLng(46.58856299, 129.965818));
            latLngs.add(new LatLng(46.60144899, 129.958559));
            latLngs.add(new LatLng(46.60655999, 129.958987));
            latLngs.add(new LatLng(46.60694699, 129.954748));
            latLngs.add(new LatLng(46.60464499, 129.952154));
            latLngs.add(new LatLng(46.60879599, 129.945124));
            latLngs.add(new LatLng(46.60899801, 129.940549));
            latLngs.add(new LatLng(46.61533701, 129.937629));
            lastPoint = new LatLng(46.61877199, 129.931144);
        }else if(regionName.contains("新林") && city.contains("大兴安岭")) {
            latLngs.add(new LatLng(52.292623576750806, 124.706595313421));
            latLngs.add(new LatLng(52.23712716167051, 124.50642387895635));
            latLngs.add(new LatLng(52.17062155797878, 124.25287333930135));
            latLngs.add(new LatLng(52.04279652192537, 124.11349472364024));
            latLngs.add(new LatLng(51.896259601082754, 124.10459819185391));
            latLngs.add(new LatLng(51.77776324420295, 124.01118484056087));
            latLngs.add(new LatLng(51.67186258288823, 123.92815077781916));
            latLngs.add(new LatLng(51.53705531687536, 123.88515096336299));
            latLngs.add(new LatLng(51.43151497415275, 123.95039206780446));
            latLngs.add(new LatLng(51.4240994306396, 124.22618383714152));
            latLngs.add(new LatLng(51.45282795598624, 124.33739015222343));
            latLngs.add(new LatLng(51.43522233609902, 124.44711376645992));
            latLngs.add(new LatLng(51.53613058314623, 124.55535466780469));
            latLngs.add(new LatLng(51.666330465129235, 124.8519049670833));
            latLngs.add(new LatLng(51.69029784463865, 125.11880031923086));
            latLngs.add(new LatLng(51.90268047050867, 125.3530749925011));
            latLngs.add(new LatLng(52.047367948462984, 125.48948819332912));
            latLngs.add(new LatLng(52.18338366004459, 125.38569548330919));
            latLngs.add(new LatLng(52.25169016887684, 125.1484553140709));
            lastPoint = new LatLng(52.297169254950056, 124.88749104544166);
        }else if(regionName.contains("呼中") && city.contains("大兴安岭")) {
            latLngs.add(new LatLng(52.24934846484859, 122.86676378342577));
            latLngs.add(new LatLng(52.153726036560805, 122.90692435154891));
            latLngs.add(new LatLng(52.10429141525289, 122.7061218267594));
            latLngs.add(new LatLng(51.95565702299197, 122.77138259040137));
            latLngs.add(new LatLng(51.80341347427582, 122.85170356874353));
            latLngs.add(new LatLng(51.625661414035335, 122.91696449467338));
            latLngs.add(new LatLng(51.45348001114964, 123.0274057401011));
            latLngs.add(new LatLng(51.33413540896617, 123.07760612238026));
            latLngs.add(new LatLng(51.245996999495325, 123.32358912017907));
            latLngs.add(new LatLng(51.24914776965761, 123.58965208841853));
            latLngs.add(new LatLng(51.381282555461624, 123.83563508621734));
            latLngs.add(new LatLng(51.51929921537006, 123.81053460558533));
            latLngs.add(new LatLng(51.61316124461027, 123.9661563503337));
            latLngs.add(new LatLng(51.8531827328166, 123.84065507005555));
            latLngs.add(new LatLng(51.92773285738158, 123.9661563503337));
            latLngs.add(new LatLng(52.079553601693746, 124.13683846767742));
            latLngs.add(new LatLng(52.22160850363505, 124.09165791133233));
            latLngs.add(new LatLng(52.25242961677526, 123.88081557238681));
            latLngs.add(new LatLng(52.28015017674246, 123.6699728825362));
            latLngs.add(new LatLng(52.36013443014278, 123.27338843963553));
            latLngs.add(new LatLng(52.329388570389824, 123.19306757534223));
            latLngs.add(new LatLng(52.28630800741753, 122.97218511958361));
            lastPoint = new LatLng(52.230857079137536, 122.90190412207802);
        }else{
            return latLngs;
        }

		// Reached only from a matched else-if branch, and adds that branch's closing point after
		// its other points.
		latLngs.add(lastPoint);

		// A new ArrayList on each call, so a caller may keep or change the list without affecting
		// later calls.
		return latLngs;

	}

    /**
     * Handles the title-bar return control, the only view that onCreate registers with this
     * activity as its listener.
     */
    @Override
    public void onClick(View v) {
        // Any other view id reaches the default case and is ignored.
        switch (v.getId()){
            case R.id.ll_include_activity_title_return :
                // The extra is still set, with a null value, so a cancel returns the same result
                // code as a successful pick and differs only in this extra.
                resultIntent.putStringArrayListExtra("mapList", null);
                // Code 623 is used on the cancel paths and on the success paths alike.
                setResult(623, resultIntent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the screen and the map state the rest of the class relies on. resultIntent must exist
     * before any click, key or search result can finish the activity, and districtSearch gets this
     * activity as its listener so results arrive in onGetDistrictResult.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        // Created empty; the "mapList" extra is added only when the activity is about to finish.
        resultIntent = new Intent();
        //创建地图检索实例
        districtSearch = DistrictSearch.newInstance();
        //设置行政区域查询监听
        districtSearch.setOnDistrictSearchListener(this);
        rootLayout = (LinearLayout) findViewById(R.id.ll_activity_map);
        // Only this view uses the activity itself as its click listener, which is why onClick
        // tests just this id.
        findViewById(R.id.ll_include_activity_title_return).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_include_activity_title)).setText(getResources().getString(R.string.law_enforcement_area));
        mapView = (MapView) findViewById(R.id.map_activity);
        cityEditText = (EditText) findViewById(R.id.et_activity_map);
        districtEditText = (EditText) findViewById(R.id.et_activity_map1);
        searchButton = (TextView) findViewById(R.id.tv_activity_map);
        // baiduMap can be fetched only after setContentView has inflated the MapView; every later
        // map call uses this instance.
        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // Turns on the location layer; onDestroy turns it off again before destroying the map
        // view.
        baiduMap.setMyLocationEnabled(true);
        searchButton.setOnClickListener(new MapActivity$1(this));
        helper = new RegionData();
    }
	/**
	 * Forwards the pause to the map view, which has to be told about its host activity's
	 * lifecycle.
	 */
	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	/**
	 * Forwards the resume to the map view in the same way.
	 */
	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

	/**
	 * Tears down in this order: drop pending snapshot tasks, turn off the location layer, destroy
	 * the map view, release the district search, clear overlays. Removing the handler callbacks
	 * first means a snapshot posted less than three seconds earlier never runs.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Passing null removes every pending callback and message on this handler, which covers
		// tasks posted by drawRegion and by onGetDistrictResult.
		snapshotHandler.removeCallbacksAndMessages(null);
		// 关闭定位图层
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		// Once nulled, mapView must not be dereferenced again, or a NullPointerException would
		// follow.
		mapView = null;
		// Releases the search instance created in onCreate, whose listener is this activity.
		districtSearch.destroy();
		baiduMap.clear();
	}
    /**
     * 获取检索结果
     * 获取行政区域边界坐标点，用于绘制行政边界
     * @param districtResult 行政区域边界坐标点列表，检索失败、参数错误等原因结果中返回null
     */
    @Override
    public void onGetDistrictResult(DistrictResult districtResult) {
        // A null result ends the method without closing the popup dialog or showing any toast.
        if (districtResult == null) {
            return;
        }
        // Only a NO_ERROR result uses the returned outline; every other error code goes to the
        // built-in table in the else branch.
        if (districtResult.error == SearchResult.ERRORNO.NO_ERROR) {
            // A district may come back as several rings, each a list of points. All rings are
            // drawn and all feed one bounds builder.
            List<List<LatLng>> polyLines = districtResult.getPolylines();
            // A successful result without polylines also returns silently: the dialog stays open
            // and the built-in table is not tried.
            if(polyLines==null){
                return;
            }
            // One builder for all rings, so the camera fits the whole district and not just the
            // last ring.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            // Each ring gets its own dotted polyline and filled polygon, so a district of two
            // rings adds four overlays.
            for (List<LatLng> polyline : polyLines) {
                OverlayOptions ooPolyline = new PolylineOptions().width(10)
                        .points(polyline).dottedLine(true)
                        .color(0xAA00FF00);
                baiduMap.addOverlay(ooPolyline);
                // Same styling as drawRegion except the polygon stroke width, 5 here against 3
                // there.
                OverlayOptions polygonOption = new PolygonOptions()
                        .points(polyline)
                        .stroke(new Stroke(5, 0xAA00FF88))
                        .fillColor(0xAAFFFF00);
                //在地图上添加多边形Option，用于显示
                baiduMap.addOverlay(polygonOption);

                // Every ring point is added to the shared bounds.
                for (LatLng latLng : polyline) {
                    builder.include(latLng);
                }
            }
            // Unlike drawRegion, this path does not call centerOnPoints; the camera is set only by
            // fitting the bounds of every ring point.
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));

			// Same delayed snapshot as in drawRegion: after 3000 ms the map is captured, saved
			// under picDir and, if the save succeeds, recorded in mapPaths and returned with code
			// 623.
			snapshotHandler.postDelayed(() -> {
                    //截图，在SnapshotReadyCallback中保存图片到 sd 卡
					baiduMap.snapshot(bitmap -> {
							// File names are millisecond timestamps, as in drawRegion.
							String picName = System.currentTimeMillis() + ".png";
							if (ImageSaver.saveBitmap(bitmap, picDir, picName) != null) {
								// Entry is areaId, a comma, then the full file path, the same
								// layout as in drawRegion.
								mapPaths.add(areaId + "," + picDir + picName);
								resultIntent.putStringArrayListExtra("mapList", mapPaths);
								setResult(623, resultIntent);
								// The popup dialog is closed only here, after a successful save.
								dismissPopupDialog();
								finish();
							}
					});
            }, 3000); // 3秒
            // Uses the application context and appears at once, before the snapshot has been
            // taken.
            Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
        }else{
            // The fallback reads the current text of both fields, trimmed, and passes it to
            // getRegionBoundary as city and district.
            String adress = cityEditText.getText().toString().trim();
            // Trimming stops surrounding spaces from mattering; the keyword tests still match any
            // text that merely contains a keyword.
            String districtName = districtEditText.getText().toString().trim();
            // This keyword list has to stay in step with the branches of getRegionBoundary. A name
            // that passes here but whose branch also needs a city match (every name except 松岭)
            // still gives an empty list if the city field text doesn't match, so the list is
            // checked first, because drawRegion cannot handle an empty list.
            if ((districtName.contains("呼中") || districtName.contains("新林") || districtName.contains("郊区")
					|| districtName.contains("宝山") || districtName.contains("加格达奇") || districtName.contains("西安")
					|| districtName.contains("松岭") || districtName.contains("向阳"))
					&& !getRegionBoundary(adress, districtName).isEmpty()) {
                // drawRegion calls getRegionBoundary again with the same arguments, so it draws
                // the outline just checked for emptiness. Example: a district text containing 加格达奇
                // with a city text containing 大兴安岭 passes both checks; the same district with a
                // city text lacking 大兴安岭 passes the keyword check, but the empty list stops it
                // here.
                drawRegion(adress, districtName);
            }else {
				// Unlike the null and empty-polyline returns above, this failure closes the popup
				// dialog and shows an error toast; the activity stays open for another attempt.
				dismissPopupDialog();
				Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * 手机返回键按下的事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here; every other key goes straight to the superclass.
        switch (keyCode) {
            case android.view.KeyEvent.KEYCODE_BACK:
                // Same cancel result as the return control: "mapList" set to null and result code
                // 623.
                resultIntent.putStringArrayListExtra("mapList", null);
                setResult(623, resultIntent);
                finish();
                break;
        }
        // Also runs for the back key, after finish has already been requested above.
        return super.onKeyDown(keyCode, event);
    }

}
