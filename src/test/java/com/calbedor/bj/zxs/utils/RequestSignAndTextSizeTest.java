/*
 * Checks request signing and the saved text size against fixed values. The signature must be the
 * MD5 hex of the values that are neither empty nor the text "null", joined in key order.
 * SignUtils.signRequest must add the app version to the URL and a 32-character accessToken header,
 * and the saved "wordSize" picks the size step.
 */
package com.calbedor.bj.zxs.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

/** Rules the requests and the article screens rest on: the request signature and the saved text size. */
@RunWith(RobolectricTestRunner.class)
public class RequestSignAndTextSizeTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void signatureHashesTheNonEmptyValuesInKeyOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("b", "2");
        params.put("a", "1");
        params.put("c", "");
        // With the empty c and the literal "null" d left out, a then b gives "12". HashMap
        // iteration order is unordered, so the result depends on the signing code sorting the
        // keys.
        params.put("d", "null");
        // md5("12")
        assertEquals("c20ad4d76fe97759aa27a0c99bff6710", RequestSort.getAPIRequestSign(params));

        params.put("a", "3");
        // A changed value must change the signature, and both entry points must agree on the same
        // map.
        assertNotEquals("c20ad4d76fe97759aa27a0c99bff6710", RequestSort.getAPIRequestSign(params));
        assertEquals(RequestSort.getAPIRequestSign(params), SignUtils.buildSignature(params));
    }

    @Test
    public void aLoggedOutUsersGetRequestWithAnEmptyUserIsSignedAndCarriesItsVersion() {
        // A logged-out reader has no user id, and the company lists ask with an empty user (AttentCompanyFragment).
        RequestParams request = new RequestParams("https://news.example/app/getAttentList?user=&pageSize=20");
        request = SignUtils.signRequest(RequestParams.class, request);

        assertTrue(request.getUri(), request.getUri().contains("&version=" + AppUtils.getVersionName(context)));
        String accessToken = "";
        for (KeyValue header : request.getHeaders()) {
            if ("accessToken".equals(header.key)) accessToken = header.getValueStrOrEmpty();
        }
        // Only the length is checked; 32 characters is the length of an MD5 hex string.
        assertEquals(32, accessToken.length());
    }

    @Test
    public void savedWordSizeChoosesTheStep() {
        TextSizeHelper helper = new TextSizeHelper();
        assertEquals(18f, helper.getTextSize18(context), 0f);

        SharedPrefsUtils.putUserInfoValue(context, "wordSize", "LARGEST");
        assertEquals(22f, helper.getTextSize18(context), 0f);
        SharedPrefsUtils.putUserInfoValue(context, "wordSize", "SMALLER");
        assertEquals(9f, helper.getTextSize11(context), 0f);

        // An unknown size name falls back to the default of 18.
        SharedPrefsUtils.putUserInfoValue(context, "wordSize", "huge");
        assertEquals(18f, helper.getTextSize18(context), 0f);
    }
}
