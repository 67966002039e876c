/*
 * Handles the map screen's search button. It reads the city and district boxes, builds an area
 * name, stores it in the screen's areaId and starts a district search through the screen's
 * districtSearch. An empty city stops with a prompt before any dialog opens. A district is
 * accepted only when it appears in the helper's set for the city the text names. The loading
 * dialog is closed here only when the input is rejected; on success it is still showing when
 * onClick returns.
 */
package com.evranix.lawenforcement.UI.Activity.JointLawActivity;

import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.search.district.DistrictSearchOption;
import com.evranix.lawenforcement.CustomView.NonDismissibleLoadingDialog;
import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.BaseActivity;
import com.evranix.lawenforcement.util.RegionData;

final class MapActivity$1 implements View.OnClickListener {
    /**
     * The map screen whose fields this listener reads and writes.
     */
    final MapActivity this$0;

    MapActivity$1(MapActivity mapActivity) {
        this.this$0 = mapActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both inputs are trimmed, so text made only of spaces counts as empty.
        String city = this.this$0.cityEditText.getText().toString().trim();
        String district = this.this$0.districtEditText.getText().toString().trim();
        if (city.equals("")) {
            Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.please_import_city_name), 0).show();
            return;
        }
        BaseActivity activity = this.this$0;
        // A dialog that is already showing is reused rather than stacked under a second one.
        if (activity.popupDialog == null || !activity.popupDialog.isShowing()) {
            activity.popupDialog = new NonDismissibleLoadingDialog(activity);
            activity.popupDialog.show();
        }
        RegionData regionData = this.this$0.helper;
        String areaName;
        // With no district, the city text as typed becomes the area name without any check against
        // the helper's lists.
        if (district.equals("")) {
            areaName = city;
        } else {
            // 区县属于所填城市时拼成"城市-区县",否则为空
            String prefix = null;
            // Cities are tested by substring in this fixed order, and the first name found in the
            // text picks the district set. A district outside that set, or a city text matching
            // none of the names, leaves prefix null.
            if (city.contains("哈尔滨")) {
                if (regionData.harbinDistricts.contains(district)) {
                    prefix = "哈尔滨市-";
                }
            } else if (city.contains("齐齐哈尔")) {
                if (regionData.qiqiharDistricts.contains(district)) {
                    prefix = "齐齐哈尔市-";
                }
            } else if (city.contains("牡丹江")) {
                if (regionData.mudanjiangDistricts.contains(district)) {
                    prefix = "牡丹江市-";
                }
            } else if (city.contains("佳木斯")) {
                if (regionData.jiamusiDistricts.contains(district)) {
                    prefix = "佳木斯市-";
                }
            } else if (city.contains("大庆")) {
                if (regionData.daqingDistricts.contains(district)) {
                    prefix = "大庆市-";
                }
            } else if (city.contains("鸡西")) {
                if (regionData.jixiDistricts.contains(district)) {
                    prefix = "鸡西市-";
                }
            } else if (city.contains("双鸭山")) {
                if (regionData.shuangyashanDistricts.contains(district)) {
                    prefix = "双鸭山市-";
                }
            } else if (city.contains("伊春")) {
                if (regionData.yichunDistricts.contains(district)) {
                    prefix = "伊春市-";
                }
            } else if (city.contains("七台河")) {
                if (regionData.qitaiheDistricts.contains(district)) {
                    prefix = "七台河市-";
                }
            } else if (city.contains("鹤岗")) {
                if (regionData.hegangDistricts.contains(district)) {
                    prefix = "鹤岗市-";
                }
            } else if (city.contains("黑河")) {
                if (regionData.heiheDistricts.contains(district)) {
                    prefix = "黑河市-";
                }
            } else if (city.contains("绥化")) {
                if (regionData.suihuaDistricts.contains(district)) {
                    prefix = "绥化市-";
                }
            } else if (city.contains("大兴安岭") && regionData.daxinganlingDistricts.contains(district)) {
                prefix = "大兴安岭地区行署-";
            }
            // A district found in the matched set gives the prefix plus the district. A null
            // prefix gives an empty name, and the check below rejects it.
            areaName = prefix == null ? "" : prefix.concat(String.valueOf(district));
        }
        this.this$0.areaId = areaName;
        // A non-empty area name starts the search with the raw city and district text, not with
        // the combined name stored in areaId.
        if (!this.this$0.areaId.equals("")) {
            this.this$0.districtSearch.searchDistrict(new DistrictSearchOption().cityName(city).districtName(district));
            return;
        }
        // Rejected input: show a toast and close the dialog opened above.
        Toast.makeText(MyApplication.context, "输入有误", 1).show();
        this.this$0.dismissPopupDialog();
    }
}
