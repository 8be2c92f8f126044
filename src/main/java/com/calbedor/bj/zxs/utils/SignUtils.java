/*
 * Signs outgoing requests of two xUtils RequestParams types by gathering their parameters into a
 * map, adding version, appKey, appSecret and timestamp, and passing the joined values to
 * AppUtils.encrypt through buildSignature. signRequest reads query pairs from a GET URI or body
 * parameters for a POST, and for the lidroid type reads query-string parameters. The result goes
 * into an accessToken header next to timestamp and appKey; appSecret only feeds the signature and
 * is put in no header. Objects of any other type pass through unchanged.
 */
package com.calbedor.bj.zxs.utils;

import android.util.Log;

import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.retrofit.utils.Utils;

import org.xutils.http.RequestParams;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignUtils {

    /**
     * 签名组装算法
     *
     * @param params 所有参数+appKey+appSecret
     * @return 签名
     */
    public static String buildSignature(Map<String, String> params) {
        // Values are joined in ascending key order and keys are not included; e.g. {b=2, a=1, c="
        // "} yields "12" before encryption.
        String[] array = params.keySet().toArray(new String[0]);
        Arrays.sort(array);
        StringBuilder sb = new StringBuilder();
        for (String key : array) {
            String value = params.get(key);
            // Blank values are dropped, so a parameter set to an empty string, spaces or the text
            // null signs the same as an absent one.
            if (!isBlank(value)) {
                sb.append(value);
            }
        }
        return AppUtils.encrypt(sb.toString());
    }

    /**
     * Blank means null, empty, the literal text null, or whitespace only.
     */
    public static boolean isBlank(String params) {
        if (null == params) {
            return true;
        }
        int len = params.length();
        if (len == 0 || "null".equals(params)) {
            return true;
        }
        for (int i = 0; i < len; i++) {
            if (!Character.isWhitespace(params.charAt(i))) {
                return false;
            }
        }
        return true;

    }

    /**
     * 请求前调用的方法，统一加签
     *
     * @param cls    目标类型
     * @param object 请求参数
     */
    @SuppressWarnings("unchecked")
    public static <T> T signRequest(Class<T> cls, T object) {
        Map<String, String> signParams = new HashMap<>();
        T o = null;
        if (object instanceof RequestParams) {
            RequestParams requestParams = (RequestParams) object;
            String uri = requestParams.getUri();


            // A '?' in the URI marks a GET whose parameters sit in the query string; any other URI
            // is handled as a POST body.
            if (uri.contains("?")) { // GET
                // This is a plain substring test, so any occurrence of version in the URI skips
                // the append.
                if (!uri.contains("version")) {
                    uri = uri + "&version=" + AppUtils.getVersionName(Utils.getContext());
                    requestParams.setUri(uri);
                }
                Log.i("test", "uri=" + uri);
                String[] uriSplit = uri.split("\\?");
                if (uriSplit.length > 0) {
                    String entity = uriSplit[1]; // 获取所有参数
                    String[] params = entity.split("&"); // 解析每一个参数
                    for (int i = 0; i < params.length; i++) {
                        // Limit 2 keeps later '=' signs in the value; e.g. a=b=c gives key a and
                        // value b=c.
                        String[] keyAndValue = params[i].split("=", 2); // 解析key = value
                        // A repeated key overwrites the earlier value in the map.
                        signParams.put(keyAndValue[0], keyAndValue[1]);
                    }
                }
            } else {
                // post
                requestParams.addBodyParameter("version", AppUtils.getVersionName(Utils.getContext()));
                // version was added to the body just before this read, so it is both sent and
                // signed.
                List<org.xutils.common.util.KeyValue> params = requestParams.getBodyParams();
                for (int i = 0; i < params.size(); i++) {
                    org.xutils.common.util.KeyValue p = params.get(i);
                    signParams.put(p.key, p.getValueStrOrEmpty());
                }
            }
            // The same timestamp string goes into the signature and the header, so both must come
            // from this one value.
            String timestamp = String.valueOf(System.currentTimeMillis());
            // These puts follow the request's own parameters, so they replace any request
            // parameter with the same key.
            signParams.put("appKey", AppConstant.APPKEY);
            signParams.put("appSecret", AppConstant.APPSECRET);
            signParams.put("timestamp", timestamp);

            String accessToken = buildSignature(signParams);

            requestParams.addHeader("timestamp", timestamp);
            requestParams.addHeader("appKey", AppConstant.APPKEY);
            requestParams.addHeader("accessToken", accessToken);

            o = cls.cast(object);
        } else if (object instanceof com.lidroid.xutils.http.RequestParams){
            com.lidroid.xutils.http.RequestParams requestParams = (com.lidroid.xutils.http.RequestParams) object;
            requestParams.addQueryStringParameter("version", AppUtils.getVersionName(Utils.getContext()));
            List params = requestParams.getQueryStringParams();
            for (int i = 0; i < params.size(); i++) {
                // Each entry's toString is split on the first '='; entries without '=' are
                // skipped.
                String pair = params.get(i).toString();
                if (!pair.contains("=")) {
                    continue;
                }
                String[] p = pair.split("=", 2);
                signParams.put(p[0], p[1]);
            }
            String timestamp = String.valueOf(System.currentTimeMillis());
            signParams.put("appKey", AppConstant.APPKEY);
            signParams.put("appSecret", AppConstant.APPSECRET);
            signParams.put("timestamp", timestamp);

            String accessToken = buildSignature(signParams);

            requestParams.addHeader("timestamp", timestamp);
            requestParams.addHeader("appKey", AppConstant.APPKEY);
            requestParams.addHeader("accessToken", accessToken);

            o = cls.cast(object);

        }

        // o is set only for the two handled types, so any other object comes back as passed,
        // unsigned.
        return o != null ? o : object;
    }
}
