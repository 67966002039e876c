// Plain stand-in for the Baidu map SDK's MapView, written from this app's calls: a FrameLayout with no map tiles
// that draws its BaiduMap's polygons and polylines, fitted to the map status's bounds (or to the overlays' own box).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * Unlike the SDK's MapView, onResume and onPause do nothing here, where the SDK resumes and pauses
 * its map rendering, and onDestroy only empties the overlay list.
 */
public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public final BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.overlays.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LatLngBounds bounds = map.mapStatus.bound;
        if (bounds == null) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            boolean any = false;
            for (OverlayOptions overlay : map.overlays) {
                if (overlay.points == null) continue;
                for (LatLng point : overlay.points) {
                    builder.include(point);
                    any = true;
                }
            }
            if (!any) return;
            bounds = builder.build();
        }
        for (OverlayOptions overlay : map.overlays) {
            if (overlay.points == null || overlay.points.isEmpty()) continue;
            Path path = toPath(overlay, bounds);
            if (overlay instanceof PolygonOptions) {
                PolygonOptions polygon = (PolygonOptions) overlay;
                path.close();
                paint.setPathEffect(null);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(polygon.fillColor);
                canvas.drawPath(path, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(polygon.stroke.strokeWidth);
                paint.setColor(polygon.stroke.color);
                canvas.drawPath(path, paint);
            } else if (overlay instanceof PolylineOptions) {
                PolylineOptions line = (PolylineOptions) overlay;
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(line.width);
                paint.setColor(line.color);
                paint.setPathEffect(line.dottedLine ? new DashPathEffect(new float[]{line.width * 2f, line.width * 2f}, 0) : null);
                canvas.drawPath(path, paint);
            }
        }
        paint.setPathEffect(null);
    }

    private Path toPath(OverlayOptions overlay, LatLngBounds bounds) {
        double latSpan = Math.max(1e-9, bounds.northeast.latitude - bounds.southwest.latitude);
        double lngSpan = Math.max(1e-9, bounds.northeast.longitude - bounds.southwest.longitude);
        Path path = new Path();
        boolean first = true;
        for (LatLng point : overlay.points) {
            // Longitude and latitude are each stretched linearly to fill the view's width and
            // height, so the fitted box's aspect ratio is not kept; the SDK's map keeps one scale
            // in both directions and uses a Mercator projection.
            float x = (float) ((point.longitude - bounds.southwest.longitude) / lngSpan * getWidth());
            float y = (float) ((bounds.northeast.latitude - point.latitude) / latSpan * getHeight());
            if (first) {
                path.moveTo(x, y);
                first = false;
            } else {
                path.lineTo(x, y);
            }
        }
        return path;
    }
}
