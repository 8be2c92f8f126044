/*
 * Routes a content URL to the matching in-app screen. openUrl ignores rapid repeat taps, reads
 * classify and id from the query string, and sends a URL missing either one to a web-style detail
 * screen with the whole URL. Otherwise classify picks the detail activity. Most branches first
 * register a comment topic keyed by id with the URL cut after its '?', and then a behavior record
 * with user id, device id and content id is sent. Any exception thrown along the way is caught, so
 * openUrl never throws to its caller.
 */
package app.jump;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.behavior.BehaviorUrls;
import com.calbedor.bj.zxs.activity.CJXinWenDetailsActivity;
import com.calbedor.bj.zxs.activity.KanTuPhotoViewActivity;
import com.calbedor.bj.zxs.activity.SurfaceViewTestActivity;
import com.calbedor.bj.zxs.activity.VideoXinWenDetailsActivity;
import com.calbedor.bj.zxs.activity.XinWenDetailsActivity;
import com.calbedor.bj.zxs.activity.ZTCqyDetailsActivity;
import com.calbedor.bj.zxs.activity.ZTDetailActivityNew2;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.utils.CyanSdkUtil;
import com.calbedor.bj.zxs.utils.ClickUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;

public class UrlRouter {

    private String stripQuery(String url) {
        return url.substring(0, url.indexOf("?") + 1);
    }

    /**
     * Splits everything after the first '?' on '&' and returns the first segment containing the
     * name anywhere, with "name=" removed. With "classify=zw&id=7", asking for id returns "7".
     * Returns "" when no segment matches; without a '?' the whole URL is split.
     */
    private String getQueryParam(String url, String param) {
        var querys = url.substring(url.indexOf("?") + 1).split("&");

        for (String query : querys) {
            if (query.contains(param)) {
                return query.replace(param + "=", "");
            }
        }

        return "";
    }

    public void openUrl(Context context, String url) {
        try {
            // While isFastClick reports a fast click, the call does nothing.
            if (!ClickUtils.isFastClick()) {

                String classify = getQueryParam(url, "classify");
                String id = getQueryParam(url, "id");

                // Runs when either value is missing; an empty id is passed on as is.
                if (TextUtils.isEmpty(classify) || TextUtils.isEmpty(id)) {
                    Intent muIntent = new Intent(context, ZTCqyDetailsActivity.class);
                    muIntent.putExtra("id", id); //数据ID
                    if (AppApplication.getInstance().isLoggedIn()) {
                        // The suffix joins the query string, or starts one when the URL has none.
                        muIntent.putExtra("url", url + (url.contains("?") ? "&" : "?") + "mode=night");
                    } else {
                        muIntent.putExtra("url", url);
                    }

                    // The detail screen gets blank name, picUrl and content extras on this path.
                    muIntent.putExtra("name", "");
                    muIntent.putExtra("picUrl", "");
                    muIntent.putExtra("content", "");
                    context.startActivity(muIntent);
                } else {
                    // Computed once and used as the topic URL by the branches that register a
                    // comment topic.
                    String strippedUrl = stripQuery(url);
                    if ("zw".equals(classify)) {
                        CyanSdkUtil.loadTopic2(context, AppApplication.zwTopicPrefix + id, strippedUrl);
                        Intent intent = new Intent(context, XinWenDetailsActivity.class);
                        intent.putExtra("id", id); //数据ID
                        intent.putExtra("classify", classify); //数据类型
                        context.startActivity(intent);
                    } else if ("pic".equals(classify)) {
                        CyanSdkUtil.loadTopic2(context, AppApplication.zwTopicPrefix + id, strippedUrl);
                        Intent intent = new Intent(context, KanTuPhotoViewActivity.class);
                        intent.putExtra("id", id); //数据ID
                        intent.putExtra("classify", classify); //数据类型
                        context.startActivity(intent);
                    } else if ("sp".equals(classify)) {
                        //视频
                        CyanSdkUtil.loadTopic2(context, AppApplication.zwTopicPrefix + id, strippedUrl);
                        Intent intent = new Intent(context, VideoXinWenDetailsActivity.class);
                        intent.putExtra("id", id); //数据ID
                        intent.putExtra("classify", classify); //数据类型
                        context.startActivity(intent);
                    } else if ("zb".equals(classify)) {
                        //直播
                        CyanSdkUtil.loadTopic2(context, "zb-" + id, strippedUrl);
                        Intent intent = new Intent(context, SurfaceViewTestActivity.class);
                        intent.putExtra("id", id); //数据ID
                        intent.putExtra("classify", classify); //数据类型
                        context.startActivity(intent);

                    } else if ("zt".equals(classify)) {
                        //专题
                        Intent intent = new Intent(context, ZTDetailActivityNew2.class);
                        intent.putExtra("id", id); //数据ID
                        intent.putExtra("classify", classify); //数据类型
                        context.startActivity(intent);

                    } else if ("zwsp".equals(classify)) {
                        //视频
                        CyanSdkUtil.loadTopic2(context, AppApplication.zwTopicPrefix + id, strippedUrl);
                        Intent intent = new Intent(context, VideoXinWenDetailsActivity.class);
                        intent.putExtra("id", id); //数据ID
                        intent.putExtra("classify", classify); //数据类型
                        context.startActivity(intent);
                    } else if ("cjzh".equals(classify) ||
                            "cjxwc".equals(classify) ||
                            "cjwbc".equals(classify)) {
                        //文章
                        Intent intent = new Intent(context, CJXinWenDetailsActivity.class);
                        intent.putExtra("id", id); //数据ID
                        intent.putExtra("classify", classify); //数据类型
                        context.startActivity(intent);
                    } else {
                        // Any classify not listed above opens the plain article screen, the same
                        // way as zw.
                        CyanSdkUtil.loadTopic2(context, AppApplication.zwTopicPrefix + id, strippedUrl);
                        //文章
                        Intent intent = new Intent(context, XinWenDetailsActivity.class);
                        intent.putExtra("id", id); //数据ID
                        intent.putExtra("classify", classify); //数据类型
                        context.startActivity(intent);
                    }

                    //行为数据积累
                    BehaviorUrls.reportUp(SharedPrefsUtils.getUserIdOrEmpty(context), AppApplication.deviceGuid, id);
                }
            }
        } catch (Exception e) {
        }
    }
}
