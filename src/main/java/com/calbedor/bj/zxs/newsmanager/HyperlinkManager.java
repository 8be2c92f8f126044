/*
 * Turns a tapped link URL into the matching screen. It reads the "classify" and "id" query values
 * and, when both are present, opens a detail activity chosen by classify. For most classify values
 * it first registers the comment topic with the URL up to '?', and after any launch it records the
 * click with the user and device ids. A link without both values opens the generic page activity
 * with the full URL, with a night-mode flag added when needed. Rapid repeat taps are dropped, and
 * any exception is caught and ignored, so a bad link opens nothing.
 */
package com.calbedor.bj.zxs.newsmanager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calbedor.bj.zxs.activity.CJXinWenDetailsActivity;
import com.calbedor.bj.zxs.activity.KanTuPhotoViewActivity;
import com.calbedor.bj.zxs.activity.SurfaceViewTestActivity;
import com.calbedor.bj.zxs.activity.VideoXinWenDetailsActivity;
import com.calbedor.bj.zxs.activity.XinWenDetailsActivity;
import com.calbedor.bj.zxs.activity.ZTCqyDetailsActivity;
import com.calbedor.bj.zxs.activity.ZTDetailActivityNew2;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.buben.BuBenUtils;
import com.calbedor.bj.zxs.utils.ClickUtils;
import com.calbedor.bj.zxs.utils.CySDKUtil;
import com.calbedor.bj.zxs.utils.SharePreferences;

public class HyperlinkManager {

    public void newsIntent(Context context, String url) {
        try {
            // A tap counted as fast by ClickUtils skips everything below.
            if (!ClickUtils.isFastClick()) {
                String classify = getValueByName(url, "classify");
                String newsId = getValueByName(url, "id");
                if (!TextUtils.isEmpty(classify) && !TextUtils.isEmpty(newsId)) {
                    // Keeps the text up to and including the first '?', e.g.
                    // "h/a.html?classify=zw&id=5" gives "h/a.html?"; without a '?' the index
                    // becomes 0 and the result is "".
                    String rawUrl = getRawUrl(url);
                    if ("zw".equals(classify)) {
                        CySDKUtil.getTopic_id(context, newsId, rawUrl);
                        Intent intent = new Intent(context, XinWenDetailsActivity.class);
                        intent.putExtra("id", newsId);
                        intent.putExtra("classify", classify);
                        context.startActivity(intent);
                    } else if ("pic".equals(classify)) {
                        CySDKUtil.getTopic_id(context, newsId, rawUrl);

                        Intent intent = new Intent(context, KanTuPhotoViewActivity.class);
                        intent.putExtra("id", newsId);
                        intent.putExtra("classify", classify);
                        context.startActivity(intent);
                    } else if ("sp".equals(classify)) {
                        CySDKUtil.getTopic_id(context, newsId, rawUrl);

                        Intent intent = new Intent(context, VideoXinWenDetailsActivity.class);
                        intent.putExtra("id", newsId);
                        intent.putExtra("classify", classify);
                        context.startActivity(intent);
                    } else if ("zb".equals(classify)) {
                        // Live items register their topic under an id prefixed with "zb-", e.g. id
                        // 42 becomes "zb-42", while the activity still receives the bare id.
                        CySDKUtil.getTopic_id(context, "zb-" + newsId, rawUrl);

                        Intent intent = new Intent(context, SurfaceViewTestActivity.class);
                        intent.putExtra("id", newsId);
                        intent.putExtra("classify", classify);
                        context.startActivity(intent);
                    } else if ("zt".equals(classify)) {
                        CySDKUtil.getTopic_id(context, newsId, rawUrl);
                        Intent intent = new Intent(context, ZTDetailActivityNew2.class);
                        intent.putExtra("id", newsId);
                        intent.putExtra("classify", classify);
                        context.startActivity(intent);
                    } else if ("zwsp".equals(classify)) {
                        CySDKUtil.getTopic_id(context, newsId, rawUrl);

                        Intent intent = new Intent(context, VideoXinWenDetailsActivity.class);
                        intent.putExtra("id", newsId);

                        intent.putExtra("classify", classify);

                        context.startActivity(intent);
                    } else if ("cjzh".equals(classify) || "cjxwc".equals(classify) || "cjwbc".equals(classify)) {
                        Intent intent = new Intent(context, CJXinWenDetailsActivity.class);
                        intent.putExtra("id", newsId);

                        intent.putExtra("classify", classify);
                        context.startActivity(intent);
                    }
                    else {
                        CySDKUtil.getTopic_id(context, newsId, rawUrl);
                        Intent intent = new Intent(context, XinWenDetailsActivity.class);
                        intent.putExtra("id", newsId);
                        intent.putExtra("classify", classify);
                        context.startActivity(intent);
                    }
                    // Runs after whichever screen was started above, so every link that carries
                    // both values is counted.
                    BuBenUtils.click(SharePreferences.getUserIdNoDefault(context),AppApplication.deviceId,newsId);
                } else {
                    // Reached when either value is missing, so newsId may be the empty string
                    // here.
                    Intent intent = new Intent(context, ZTCqyDetailsActivity.class);
                    intent.putExtra("id", newsId);
                    if (AppApplication.getApp().isNightMode()) {
                        // Appends to the query string, e.g. "p?x=1" becomes "p?x=1&mode=night"
                        // and "p" becomes "p?mode=night".
                        intent.putExtra("url", url + (url.contains("?") ? "&" : "?") + "mode=night");
                    } else {
                        intent.putExtra("url", url);
                    }
                    // The page screen gets empty share fields; only the id and url carry data.
                    intent.putExtra("name", "");
                    intent.putExtra("picUrl", "");
                    intent.putExtra("content", "");
                    context.startActivity(intent);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Scans the pairs after the first '?' and takes the first one whose text contains name
     * anywhere, then removes every "name=" from it. For "a?classify=zw&id=5" with name "id",
     * "classify=zw" does not contain "id", so "id=5" gives "5". A key that merely contains the
     * name, such as "uid=7" seen before "id", would match first. Without a '?' the whole URL is
     * scanned, and "" is returned when nothing matches.
     */
    private String getValueByName(String url, String name) {
        String value = "";
        String[] strings = url.substring(url.indexOf("?") + 1).split("&");
        for (String str : strings) {
            if (str.contains(name)) {
                value = str.replace(name + "=", "");
                break;
            }
        }
        return value;
    }

    private String getRawUrl(String url) {
        return url.substring(0, url.indexOf("?") + 1);
    }

}
