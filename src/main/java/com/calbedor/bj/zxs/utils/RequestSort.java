/*
 * Signs an outgoing request of either xUtils RequestParams type. packageParams adds a version
 * parameter and gathers the request's parameters into a map. It then adds appKey, appSecret and a
 * millisecond timestamp to the map and passes the map to getAPIRequestSign. The request then gets
 * timestamp, appKey and accessToken (the signature) headers; appSecret takes part in the signature
 * but is never sent. Any other object is returned unchanged.
 */
package com.calbedor.bj.zxs.utils;

import com.calbedor.bj.zxs.app.AppConstant;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;

public class RequestSort {

    /**
     * Returns the same object it was given, cast to requestClazz; the headers and parameters are
     * added to it in place.
     */
    public static <T> T packageParams(Class<T> requestClazz, T t) {
        /*参数拆分，一个key-value的map对象进行排序。*/
        String[] arr;
        String[] datas;
        HashMap<String, String> map = new HashMap<>();
        T requestObject = null;
        if(t instanceof RequestParams){
            RequestParams request = (RequestParams)t;
            String uri = request.getUri();
            // With a query string, the parameters to sign come from the URI; without one, they
            // come from the body parameters.
            if (uri.contains("?")) {
               // This is a substring test, so any "version" in the URI, even inside a longer name
               // or a value, skips adding it.
               if (!uri.contains("version")) {
                   String versionName = AppUtils.getVersionName(com.calbedor.bj.zxs.retrofit.utils.Utils.getContext());
                   // The local uri copy gets the version too, so the split below includes it in
                   // the signature.
                   uri += "&version=" + versionName;
                   request.addQueryStringParameter("version", versionName);
               }
                // A query pair without "=" or with an empty value is signed with an empty value. A value
                // containing "=" is kept whole.
                datas = uri.split("\\?");
                if (datas.length > 1) {
                    arr = datas[1].split("&");
                    for (int i = 0; i < arr.length; i++) {
                        String[] arg = arr[i].split("=", 2);
                        map.put(arg[0], arg.length > 1 ? arg[1] : "");
                    }
                }
             } else {
             // The version is added before the body parameters are read, so it is part of the
             // signature.
             request.addBodyParameter("version", AppUtils.getVersionName(com.calbedor.bj.zxs.retrofit.utils.Utils.getContext()));
                    List<KeyValue> params = request.getBodyParams();
                    for (int index = 0; index < params.size(); index++) {
                        KeyValue keyValue = params.get(index);
                        map.put(keyValue.key, keyValue.getValueStrOrEmpty());
                    }
            }
            // The same timestamp string goes into both the signature and the header.
            String timestamp = String.valueOf(System.currentTimeMillis());
            map.put("appKey", AppConstant.APPKEY);
            map.put("appSecret", AppConstant.APPSECRET);
            map.put("timestamp", timestamp);
            String sign = getAPIRequestSign(map);
            request.addHeader("timestamp", timestamp);
            request.addHeader("appKey", AppConstant.APPKEY);
            request.addHeader("accessToken", sign);
            requestObject = requestClazz.cast(t);

        }else if(t instanceof com.lidroid.xutils.http.RequestParams){
            com.lidroid.xutils.http.RequestParams request = (com.lidroid.xutils.http.RequestParams)t;
           request.addQueryStringParameter("version", AppUtils.getVersionName(com.calbedor.bj.zxs.retrofit.utils.Utils.getContext()));
                // Only entries whose string form contains "=" are signed, each split at its first
                // "=".
                List args = request.getQueryStringParams();
                for (int i = 0; i < args.size(); i++) {
                    String s = args.get(i).toString();
                    if(s.contains("=")) {
                        arr = s.split("=", 2);
                        map.put(arr[0], arr.length > 1 ? arr[1] : "");
                    }
                }
                String timestamp = String.valueOf(System.currentTimeMillis());
                map.put("appKey", AppConstant.APPKEY);
                map.put("appSecret", AppConstant.APPSECRET);
                map.put("timestamp", timestamp);
                String sign = getAPIRequestSign(map);
                request.addHeader("timestamp", timestamp);
                request.addHeader("appKey",AppConstant.APPKEY);
                request.addHeader("accessToken",sign);
            requestObject = requestClazz.cast(t);

        }

        if (requestObject != null) {
            return requestObject;
        } else {
            return t;
        }
    }
    /**
     * 获取签名
     *
     * @return
     */
    public static String getAPIRequestSign(Map<String,String> requestParams) {
        //数组
        String[] mKeys = requestParams.keySet().toArray(new String[0]);
        // Values are joined in ascending key order, with no keys or separators, then hashed with
        // AppUtils.encrypt (MD5). Empty values are skipped. For example, {b:"2", a:"1", c:""} signs "12".
        Arrays.sort(mKeys);

        StringBuilder sb = new StringBuilder();
        for (String key : mKeys) {
            String value = requestParams.get(key);
            // isEmpty also drops whitespace-only values and the literal "null", so such values
            // never change the signature.
            if (!isEmpty(value)){
                sb.append(value);
            }
        }
        String signString = sb.toString();
        String mysign = AppUtils.encrypt(signString);
        return mysign;
    }

    /**
     * True for null, "", "null" and whitespace-only strings such as "  "; "a" and " a" give false.
     */
    public static boolean isEmpty(String str) {
        if (null == str || str.length() == 0 || "null".equals(str)) {
            return true;
        } else {
            for (int i = 0; i < str.length(); i++) {
                if (!Character.isWhitespace(str.charAt(i))) {
                    return false;
                }
            }
            return true;
        }
    }


}
