package com.calbedor.bj.zxs.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        params.put("d", "null");
        // md5("12")
        assertEquals("c20ad4d76fe97759aa27a0c99bff6710", RequestSort.getAPIRequestSign(params));

        params.put("a", "3");
        assertNotEquals("c20ad4d76fe97759aa27a0c99bff6710", RequestSort.getAPIRequestSign(params));
        assertEquals(RequestSort.getAPIRequestSign(params), SignUtils.buildSignature(params));
    }

    @Test
    public void savedWordSizeChoosesTheStep() {
        TextSizeHelper helper = new TextSizeHelper();
        assertEquals(18f, helper.getTextSize18(context), 0f);

        SharedPrefsUtils.putUserInfoValue(context, "wordSize", "LARGEST");
        assertEquals(22f, helper.getTextSize18(context), 0f);
        SharedPrefsUtils.putUserInfoValue(context, "wordSize", "SMALLER");
        assertEquals(9f, helper.getTextSize11(context), 0f);

        SharedPrefsUtils.putUserInfoValue(context, "wordSize", "huge");
        assertEquals(18f, helper.getTextSize18(context), 0f);
    }
}
