/*
 * Takes the device's last known location and asks the Baidu reverse-geocoding web service for its
 * address, storing the result in static strings. The request is asynchronous, so mLocation and
 * simpleLocation change some time after getNetworkLocation returns. getCity returns the short form
 * once a lookup has succeeded, and an empty string before that.
 */
package com.calbedor.bj.zxs.utils;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.explore.http.HttpClient;

/**
 * 地址工具_定位工具 //经纬度
 */
public class GetLocationUtil {

    /**
     * Latitude and longitude joined by a comma. It is set before the request and sent as its
     * location parameter.
     */
    public static String lotation = "";
    public static String simpleLocation = "";

    /**
     * Full address in the form country|province|city|district,street.
     */
    public static String mLocation = "";


    public static String getCity() {
        if (!TextUtils.isEmpty(simpleLocation)) {
            return simpleLocation;
        }
        return "";
    }


    /**
     * 通过 网络  获取参数
     *
     * @param mContext context
     */

    public static void getNetworkLocation(Context mContext) {
        Location location = LocationUtil.getLastLocation(mContext);

        // When there is no last known location, only a toast is shown, and every stored field
        // keeps its previous value.
        if (location == null) {
            Toast.makeText(mContext, "net location is null", Toast.LENGTH_SHORT).show();
        } else {
            lotation = location.getLatitude() + "," + location.getLongitude();
            Log.i("lotation", "lotation=" + lotation);
            HttpClient.get("http://api.map.baidu.com/geocoder/v2/?callback=&location=" + lotation + "&mcode=YOUR_MCODE;com.brivetix.jingwei&output=json&ak=YOUR_BAIDU_AK", new HttpClient.ResponseCallback() {
                @Override
                public void onSuccess(JSONObject result) {
                    String province = "";
                    String city = "";
                    String district = "";
                    String street = "";
                    String country = "";
                    try {
                        // Status 0 marks success. Any other status, or an exception while reading
                        // the nested objects, leaves mLocation and simpleLocation unchanged,
                        // because the catch swallows it.
                        if (result.getString("status").equals("0")) {      //OK

                            JSONObject sortStr_bounds = result.getJSONObject("result").getJSONObject("addressComponent");
                            province = sortStr_bounds.getString("province");
                            city = sortStr_bounds.getString("city");
                            district = sortStr_bounds.getString("district");
                            street = sortStr_bounds.getString("street");
                            country = sortStr_bounds.getString("country");
                            // fastjson's getString returns null for an absent key, so a missing
                            // component shows up as the text null in these strings.
                            mLocation = country + "|" + province + "|" + city + "|" + district + "," + street;
                            // Country and province are joined with no separator; this is the value
                            // getCity returns.
                            simpleLocation = country + province;
                            Log.i("url_str=", "url_str=" + mLocation);
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailure(String error) {

                }

                @Override
                public void onFinish() {

                }
            });

        }
    }


}
