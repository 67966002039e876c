/*
 * Handles the server reply for the current user's law-enforcement certificate. When the HTTP code
 * and the JSON statusCode are both 200, it reads the data object, rewrites the employee_card table
 * with those fields and starts a thread to cache the user photo. It then fills the card views and
 * decides, region by region, whether to show the interregional badge or set up a geofence. The
 * activity passed in owns every view, picker and database helper touched here, and
 * CertificateCityTextFitter reaches it back through this callback's activity field. Every return
 * path ends by hiding the loading dialog.
 */
package com.evranix.lawenforcement.UI.Activity.MainActivity;

import android.content.IntentFilter;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.util.DateUtil;
import com.evranix.lawenforcement.util.PrefsUtil;
import com.evranix.lawenforcement.util.StoragePathUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the certificate response. Every failure path (error, non-200 HTTP, non-200 statusCode,
 * JSON error) hides the loading dialog. It then opens the city picker in mode 4 if no address is
 * set, or calls showLawCard if one is.
 */
final class CertificateCallback extends StringCallback
{
  /**
   * Also read by CertificateCityTextFitter to reach cityText and cityTextSize.
   */
  final LawEnforcementCertificatesActivity activity;
  /**
   * Written as the userId column of the inserted employee_card row; the display name comes from
   * prefs instead.
   */
  final String userId;

  CertificateCallback(LawEnforcementCertificatesActivity activity, String userId)
  {
    this.activity = activity;
    this.userId = userId;
  }

  @Override
  public final void onError(Response<String> response)
  {
    // Lets the base StringCallback run its own error handling before the activity falls back to
    // the address check.
    super.onError(response);
    activity.hideLoadingDialog();
    if (activity.addressText.getText().toString().equals(""))
    {
      activity.showCityPicker(4);
      activity.cityPicker.show();
      return;
    }
    activity.showLawCard();
  }

  @Override
  public final void onSuccess(Response<String> response)
  {
    Log.e("onSuccess:", "LawEnforcementCertificatesActivity: 获取执法证信息++请求成功");
    Log.e("请求成功后返回的信息: ", "" + (String)response.body());
    // The HTTP status is checked first; any other code skips straight to the fallback at the end
    // of the method.
    if (response.code() == 200)
    {
      try
      {
        JSONObject result = new JSONObject((String)response.body());
        // statusCode inside the JSON body is a separate success flag; any value other than 200
        // jumps to the fallback just below this block.
        if (result.getInt("statusCode") == 200)
        {
          // An empty address opens the picker in mode 3, and otherwise the show record is saved at
          // once; either way the card below is filled without waiting for the picker.
          if (activity.addressText.getText().toString().equals(""))
          {
            activity.showCityPicker(3);
            activity.cityPicker.show();
          }
          else
          {
            activity.saveShowRecord();
          }
          JSONObject data = result.getJSONObject("data");
          // getString throws JSONException when its key is absent, so each of these reads requires
          // its key even when the value is discarded; a missing key sends control to the catch
          // below.
          data.getString("id");
          data.getString("createTime");
          data.getString("updateTime");
          String certificateNumber = data.getString("certificateNumber");
          String realName = data.getString("realname");
          data.getString("certificateType");
          data.getString("startTime");
          String endTime = data.getString("endTime");
          String issuingDepart = data.getString("issuingDepart");
          data.getString("certificateStatus");
          data.getString("userId");
          data.getString("fileUrl");
          String deptName = data.getString("deptName");
          String unitName = data.getString("unitName");
          String userArea = data.getString("userArea");
          String userPic = data.getString("userPic");
          // The shown name comes from prefs under nickname, not from realname, which only feeds
          // adjustNameLayout.
          String nickname = PrefsUtil.getString2(activity, "nickname");
          activity.qrPicUrl = data.getString("qrUrl");
          String isCrossRegion = data.getString("isCrossRegion");
          String crossRegionId = data.getString("crossRegionId");
          String crossRegionPid = data.getString("crossRegionPid");
          // Stored in the row as the QR image location inside the card picture directory.
          String qrPicPath = StoragePathUtil.getCardPicDir(activity) + "lawEnforcementQRpic.png";
          // Both branches leave employee_card holding only this new row: when the isCrossRegion
          // column exists the rows are cleared, otherwise the table is rebuilt through
          // recreateEmployeeTable before the insert.
          if (activity.dbHelper.hasColumn("employee_card", "isCrossRegion"))
          {
            activity.dbHelper.clearTable("employee_card");
            activity.dbHelper.insertEmployeeCard(userId, nickname, certificateNumber, issuingDepart, deptName, unitName, userArea, qrPicPath, endTime, endTime, isCrossRegion, crossRegionId, crossRegionPid);
          }
          else
          {
            activity.dbHelper.recreateEmployeeTable("employee_card");
            activity.dbHelper.insertEmployeeCard(userId, nickname, certificateNumber, issuingDepart, deptName, unitName, userArea, qrPicPath, endTime, endTime, isCrossRegion, crossRegionId, crossRegionPid);
          }
          // The photo is saved and its path written to the table on a separate thread, so this
          // method continues without waiting for the download.
          if ((userPic != null) && (!userPic.equals("")))
            new Thread(new UserPicDownloader(activity, userPic)).start();
          RequestOptions options = new RequestOptions().placeholder(R.mipmap.icon_default_pic).centerCrop();
          RequestOptions qrOptions = new RequestOptions().placeholder(R.mipmap.icon_pic).centerCrop();
          // An IllegalArgumentException from Glide is swallowed so that the text fields below are
          // still filled.
          try
          {
            Glide.with(activity).load(userPic).apply(options).into(activity.userPicView);
            Glide.with(activity).load(activity.qrPicUrl).apply(qrOptions).into(activity.qrImage);
          }
          catch (IllegalArgumentException ignored)
          {
          }
          // Android's org.json getString turns a JSON null into the text "null", so these checks
          // compare against that literal.
          if (!userArea.equals("null"))
          {
            // One specific department name replaces whatever area the server sent.
            if (deptName.equals("哈尔滨经济技术开发区市场监督管理局"))
              userArea = "哈尔滨市";
            activity.areaText.setText(userArea);
          }
          if (!nickname.equals("null"))
          {
            // All spaces are removed from the nickname before it is displayed.
            String trimmedName = nickname.replaceAll(" ", "");
            activity.nameText.setText(trimmedName);
          }
          if (!certificateNumber.equals("null"))
            activity.certNumberText.setText(certificateNumber);
          if ((!endTime.equals("")) && (!endTime.equals("null")) && (endTime != null))
          {
            // 0 and 8 are View.VISIBLE and View.GONE.
            activity.ghTimeText.setVisibility(0);
            // endTime is converted to a millisecond string, formatted as a date, and appended to
            // the will_be_valid_until text.
            String validUntil = DateUtil.formatChineseDate(DateUtil.toMillisString(endTime));
            activity.ghTimeText.setText(MyApplication.context.getResources().getString(R.string.will_be_valid_until) + validUntil);
          }
          else
          {
            activity.ghTimeText.setVisibility(8);
          }
          if (!deptName.equals("null"))
          {
            activity.cityText.setText(deptName);
            // Posted so that the line count is checked only after cityText has been laid out with
            // the new text.
            activity.cityText.post(new CertificateCityTextFitter(this));
          }
          if (!realName.equals("null"))
            activity.adjustNameLayout(realName);
          // cardType 0 runs the region checks; any other value shows interregionalLayout but hides
          // the divider and the start button.
          if (activity.cardType == 0)
          {
            if (isCrossRegion.equals("1"))
            {
              ArrayList<String> regions = new ArrayList<>();
              // Ids and parent ids pair up by index: pids "A,B" with ids "x,y" give "Ax" and "By".
              // If the counts differ, no pairs are added and only userArea is checked.
              String[] regionIds = crossRegionId.split(",");
              String[] regionPids = crossRegionPid.split(",");
              if (regionIds.length == regionPids.length)
                for (int i = 0; i < regionIds.length; i++)
                  regions.add(regionPids[i] + regionIds[i]);
              regions.add(userArea);
              // Each region is tested on its own, so one region can show the badge while a later
              // non-matching region still sets up a geofence.
              for (String region : regions)
              {
                if ((region.contains("大兴安岭")) && (activity.addressText.getText().toString().contains("加格达奇")))
                {
                  activity.interregionalLayout.setVisibility(0);
                  activity.interregionalDivider.setVisibility(0);
                  activity.interregionalImage.setImageResource(R.mipmap.icon_effective_law_enforcement);
                }
                else if ((region.contains("大庆市高新区")) && ((activity.addressText.getText().toString().contains("大庆市龙凤区")) || (activity.addressText.getText().toString().contains("大庆市萨尔图区"))))
                {
                  activity.interregionalLayout.setVisibility(0);
                  activity.interregionalDivider.setVisibility(0);
                  activity.interregionalImage.setImageResource(R.mipmap.icon_effective_law_enforcement);
                }
                else
                {
                  // The geofence is set up for each region that reaches this branch; the receiver
                  // keeps a single registration.
                  activity.setupGeoFence(region, certificateNumber);
                  IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                  filter.addAction("com.location.apis.geofencedemo.broadcast22");
                  try { activity.unregisterReceiver(activity.geoFenceReceiver); } catch (IllegalArgumentException ignored) { }
                  activity.registerReceiver(activity.geoFenceReceiver, filter);
                }
              }
            }
            else if ((userArea.contains("大兴安岭")) && (activity.addressText.getText().toString().contains("加格达奇")))
            {
              activity.interregionalLayout.setVisibility(0);
              activity.interregionalDivider.setVisibility(0);
              activity.interregionalImage.setImageResource(R.mipmap.icon_effective_law_enforcement);
            }
            else if ((userArea.contains("大庆市高新区")) && ((activity.addressText.getText().toString().contains("大庆市龙凤区")) || (activity.addressText.getText().toString().contains("大庆市萨尔图区"))))
            {
              activity.interregionalLayout.setVisibility(0);
              activity.interregionalDivider.setVisibility(0);
              activity.interregionalImage.setImageResource(R.mipmap.icon_effective_law_enforcement);
            }
            else if ((deptName.contains("绥化经济技术开发区管理委员会")) && (activity.addressText.getText().toString().contains("绥化市北林区")))
            {
              activity.interregionalLayout.setVisibility(0);
              activity.interregionalDivider.setVisibility(0);
              activity.interregionalImage.setImageResource(R.mipmap.icon_effective_law_enforcement);
            }
            else if ((deptName.contains("丰林县应急管理局")) && (activity.addressText.getText().toString().contains("伊春市汤旺县高峰林场")))
            {
              activity.interregionalLayout.setVisibility(0);
              activity.interregionalDivider.setVisibility(0);
              activity.interregionalImage.setImageResource(R.mipmap.icon_effective_law_enforcement);
            }
            else
            {
              // No listed pair matched, so the geofence is set up for userArea alone.
              activity.setupGeoFence(userArea, certificateNumber);
              IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
              filter.addAction("com.location.apis.geofencedemo.broadcast22");
              // unregisterReceiver throws IllegalArgumentException when the receiver is not yet
              // registered; that case is ignored so the first registration still goes through.
              try { activity.unregisterReceiver(activity.geoFenceReceiver); } catch (IllegalArgumentException ignored) { }
              activity.registerReceiver(activity.geoFenceReceiver, filter);
            }
          }
          else
          {
            activity.interregionalLayout.setVisibility(0);
            activity.interregionalDivider.setVisibility(8);
            activity.startButton.setVisibility(8);
          }
          // The container is shown on every statusCode-200 path, after whichever badge or geofence
          // branch ran.
          activity.interregionalContainer.setVisibility(0);
          activity.hideLoadingDialog();
          return;
        }
        activity.hideLoadingDialog();
        if (activity.addressText.getText().toString().equals(""))
        {
          activity.showCityPicker(4);
          activity.cityPicker.show();
          return;
        }
        activity.showLawCard();
        return;
      }
      catch (JSONException e)
      {
        // All JSON reads happen before the table write, so a missing key lands here after the
        // picker or saveShowRecord above has already run but before employee_card is changed.
        e.printStackTrace();
        activity.hideLoadingDialog();
        if (activity.addressText.getText().toString().equals(""))
        {
          activity.showCityPicker(4);
          activity.cityPicker.show();
          return;
        }
        activity.showLawCard();
        return;
      }
    }
    // Reached for any HTTP code other than 200.
    activity.hideLoadingDialog();
    if (activity.addressText.getText().toString().equals(""))
    {
      activity.showCityPicker(4);
      activity.cityPicker.show();
      return;
    }
    activity.showLawCard();
  }
}
