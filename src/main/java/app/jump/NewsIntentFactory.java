/*
 * Picks a detail screen for a news item from its classify string, fills an Intent with that item's
 * fields, and reports the view through BehaviorUrls.reportUp with the user id, device guid and
 * item id. The three public methods repeat one dispatch. buildIntent only returns the Intent,
 * openDetail starts it from loose arguments, and openFromBean reads everything from a
 * XinWenListViewBean. Most branches first call CyanSdkUtil.loadTopic2 with a topic key and the
 * share URL before building the Intent, but zt, ad and the cjzh/cjxwc/cjwbc/qt group skip it. The
 * two opening methods do nothing when ClickUtils.isFastClick() returns true.
 */
package app.jump;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import app.behavior.BehaviorUrls;
import com.calbedor.bj.zxs.activity.CJXinWenDetailsActivity;
import com.calbedor.bj.zxs.activity.KanTuPhotoViewActivity;
import com.calbedor.bj.zxs.activity.KuaiBaoPingLunActivity;
import com.calbedor.bj.zxs.activity.SurfaceViewTestActivity;
import com.calbedor.bj.zxs.activity.VideoXinWenDetailsActivity;
import com.calbedor.bj.zxs.activity.XinWenDetailsActivity;
import com.calbedor.bj.zxs.activity.XinWenSearchActivity;
import com.calbedor.bj.zxs.activity.ZTCqyDetailsActivity;
import com.calbedor.bj.zxs.activity.ZTDetailActivityNew2;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.utils.CyanSdkUtil;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.ClickUtils;

/**
 * @Description 跳转逻辑，打开对应详情页并上报用户行为
 */
public class NewsIntentFactory {
    /**
     * Builds the Intent without starting it, and the report at the top still goes out even if the
     * caller never starts it. Unlike openDetail there is no fast-click guard and no portrait
     * parameter, so the zb Intent here carries no "mPortrait" extra.
     */
    public Intent buildIntent(Context context, String classify, String id, String shareUrl, String picture, String video, String title,
                              String isLink, String content, String source, String pubtime) {
        // Every branch below assigns this, including the final else, so the returned Intent is
        // never null.
        Intent result = null;
        Log.e("test", "classify=" + classify);
        Log.e("test", "SOURCE=" + source);
        Log.e("test", "pubtime=" + pubtime);
        // Reported before any branching, whereas openDetail and openFromBean report only after
        // their dispatch.
        BehaviorUrls.reportUp(SharedPrefsUtils.getUserIdOrEmpty(context), AppApplication.deviceGuid, id);
        // Comparisons are written as literal.equals(classify), so a null classify matches none of
        // them and falls into the final else instead of throwing.
        if ("zw".equals(classify)) {
            // Comment topics for most types are keyed by zwTopicPrefix plus the id.
            CyanSdkUtil.loadTopic2(context, AppApplication.zwTopicPrefix + id, shareUrl);
            result = new Intent(context, XinWenDetailsActivity.class);

            // Every branch except ad puts both "id" and "classify"; the ad branch puts "id" but no
            // "classify".
            result.putExtra("id", id);
            result.putExtra("classify", classify);

            result.putExtra("content", content);
            result.putExtra("source", source);
            result.putExtra("pubtime", pubtime);
            result.putExtra("title", title);
        } else if ("pic".equals(classify)) {
            Log.e("test", "intent id=" + id);
            Log.e("test", "intent url=" + shareUrl);
            CyanSdkUtil.loadTopic2(context, AppApplication.zwTopicPrefix + id, shareUrl);
            result = new Intent(context, KanTuPhotoViewActivity.class);

            result.putExtra("id", id);
            // The picture argument travels under "shareImg" for this screen, and under "top_img"
            // for zb and "picture" for sp.
            result.putExtra("shareImg", picture);
            result.putExtra("classify", classify);
            result.putExtra("title", title);

        } else if ("sp".equals(classify)) {
            CyanSdkUtil.loadTopic2(context, AppApplication.zwTopicPrefix + id, shareUrl);
            result = new Intent(context, VideoXinWenDetailsActivity.class);

            result.putExtra("id", id);
            result.putExtra("classify", classify);

            result.putExtra("content", content);
            result.putExtra("source", source);
            result.putExtra("video", video);
            result.putExtra("pubtime", pubtime);
            result.putExtra("title", title);
            result.putExtra("picture", picture);
        } else if ("zb".equals(classify)) {
            // Live streams key their comment topic with a literal "zb-" prefix, e.g. id 123 gives
            // "zb-123", so they never share a key with the zwTopicPrefix types.
            CyanSdkUtil.loadTopic2(context, "zb-" + id, shareUrl);
            result = new Intent(context, SurfaceViewTestActivity.class);

            result.putExtra("id", id);
            result.putExtra("top_img", picture);
            result.putExtra("video", video);
            result.putExtra("title", title);
            result.putExtra("classify", classify);
        } else if ("zt".equals(classify)) {
            // Special topics load no comment topic; isLink is passed through unchanged and "type"
            // is always the literal "zt".
            result = new Intent(context, ZTDetailActivityNew2.class);
            result.putExtra("id", id);
            result.putExtra("isLink", isLink);
            result.putExtra("classify", classify);
            result.putExtra("type", "zt");
        } else if ("zwsp".equals(classify)) {
            CyanSdkUtil.loadTopic2(context, AppApplication.zwTopicPrefix + id, shareUrl);
            result = new Intent(context, VideoXinWenDetailsActivity.class);

            result.putExtra("id", id);
            result.putExtra("classify", classify);
        } else if ("ad".equals(classify)) {
            // Ads reuse the isLink argument as the "url" extra and title as "name".
            result = new Intent(context, ZTCqyDetailsActivity.class);
            result.putExtra("id", id);
            result.putExtra("url", isLink);
            result.putExtra("name", title);
            result.putExtra("picUrl", picture);
            result.putExtra("content", content);
        } else if ("cjzh".equals(classify) || "cjxwc".equals(classify) || "cjwbc".equals(classify) || "qt".equals(classify)) {
            result = new Intent(context, CJXinWenDetailsActivity.class);

            result.putExtra("id", id);
            result.putExtra("classify", classify);
        } else {
            // Any other classify, including null or empty, ends up here and opens
            // XinWenDetailsActivity with id and classify only.
            CyanSdkUtil.loadTopic2(context, AppApplication.zwTopicPrefix + id, shareUrl);
            result = new Intent(context, XinWenDetailsActivity.class);

            result.putExtra("id", id);
            result.putExtra("classify", classify);
        }
        return result;
    }

    /**
     * 根据数据以及上下文，找到对应页面打开
     */
    public void openDetail(Context context, String classify, String id, String shareUrl, String picture, String video, String title,
                           String isLink, String content, String source, String pubtime, String portrait) {


        // The whole body, including the report at the end, is skipped for a fast repeat tap, so a
        // suppressed tap is neither opened nor reported.
        if (!ClickUtils.isFastClick()) {
            if ("zw".equals(classify)) {
                CyanSdkUtil.loadTopic2(context, AppApplication.zwTopicPrefix + id, shareUrl);
                Intent result = new Intent(context, XinWenDetailsActivity.class);

                result.putExtra("id", id);
                result.putExtra("classify", classify);

                result.putExtra("content", content);
                result.putExtra("source", source);
                result.putExtra("pubtime", pubtime);
                result.putExtra("title", title);
                // Each branch starts its own Intent; no flags are added, so the activity is
                // launched as the passed Context allows.
                context.startActivity(result);
            } else if ("pic".equals(classify)) {
                Log.e("test", "intent id=" + id);
                Log.e("test", "intent url=" + shareUrl);
                CyanSdkUtil.loadTopic2(context, AppApplication.zwTopicPrefix + id, shareUrl);
                Intent result = new Intent(context, KanTuPhotoViewActivity.class);

                result.putExtra("id", id);
                result.putExtra("shareImg", picture);
                result.putExtra("classify", classify);
                result.putExtra("title", title);
                context.startActivity(result);
            } else if ("sp".equals(classify)) {
                CyanSdkUtil.loadTopic2(context, AppApplication.zwTopicPrefix + id, shareUrl);
                Intent result = new Intent(context, VideoXinWenDetailsActivity.class);

                result.putExtra("id", id);
                result.putExtra("classify", classify);

                result.putExtra("content", content);
                result.putExtra("source", source);
                result.putExtra("pubtime", pubtime);
                result.putExtra("video", video);
                result.putExtra("title", title);
                result.putExtra("picture", picture);

                context.startActivity(result);
            } else if ("zb".equals(classify)) {
                // Same "zb-" key scheme as buildIntent, so both paths load the same topic for a
                // given live id.
                CyanSdkUtil.loadTopic2(context, "zb-" + id, shareUrl);
                Intent result =new Intent(context, SurfaceViewTestActivity.class);

                result.putExtra("id", id);
                result.putExtra("top_img", picture);
                result.putExtra("video", video);
                result.putExtra("title", title);
                result.putExtra("classify", classify);
                // The portrait argument is read only here; every other branch ignores it.
                result.putExtra("mPortrait", portrait);
                context.startActivity(result);
            } else if ("zt".equals(classify)) {
                Intent result = new Intent(context, ZTDetailActivityNew2.class);

                result.putExtra("id", id);
                result.putExtra("isLink", isLink);
                result.putExtra("classify", classify);
                result.putExtra("type", "zt");
                context.startActivity(result);
            } else if ("zwsp".equals(classify)) {
                CyanSdkUtil.loadTopic2(context, AppApplication.zwTopicPrefix + id, shareUrl);
                Intent result = new Intent(context, VideoXinWenDetailsActivity.class);

                result.putExtra("id", id);
                result.putExtra("classify", classify);
                context.startActivity(result);
            } else if ("ad".equals(classify)) {
                Intent result = new Intent(context, ZTCqyDetailsActivity.class);
                result.putExtra("id", id);
                result.putExtra("url", isLink);
                result.putExtra("name", title);
                result.putExtra("picUrl", picture);
                result.putExtra("content", content);
                context.startActivity(result);
            } else if ("cjzh".equals(classify) || "cjxwc".equals(classify) || "cjwbc".equals(classify) || "qt".equals(classify)) {
                Intent result = new Intent(context, CJXinWenDetailsActivity.class);

                result.putExtra("id", id);
                result.putExtra("classify", classify);
                context.startActivity(result);
            } else {
                CyanSdkUtil.loadTopic2(context, AppApplication.zwTopicPrefix + id, shareUrl);
                Intent result = new Intent(context, XinWenDetailsActivity.class);

                result.putExtra("id", id);
                result.putExtra("classify", classify);
                context.startActivity(result);
            }
            // Runs after whichever branch started its activity, still inside the fast-click guard.
            BehaviorUrls.reportUp(SharedPrefsUtils.getUserIdOrEmpty(context), AppApplication.deviceGuid, id);
        }
    }

    /**
     * Same dispatch as openDetail but driven by bean getters, with extra branches for kszt and kb
     * and an H5 variant for zt. Items whose ad_type is "staticAdvertisingImage" open nothing.
     */
    public void openFromBean(Context context, XinWenListViewBean xinWenListViewBean) {
        // Stays null only when the ad-type check below skips dispatch, and in that case
        // startActivity is never reached.
        Intent result = null;
        // A fast repeat tap skips both opening and the report that follows the inner block.
        if (!ClickUtils.isFastClick()) {
            // Null or empty ad_type, or any value other than "staticAdvertisingImage", goes
            // through to dispatch. A static ad image skips the screen but still reaches the report
            // after this block.
            if (TextUtils.isEmpty(xinWenListViewBean.getAd_type()) || !xinWenListViewBean.getAd_type().equals("staticAdvertisingImage")) {


                if ("zw".equals(xinWenListViewBean.getClassify())) {

                    // Logs the whole bean via toString before opening.
                    Log.i("docurl","xinWenListViewBean.getShareUrl()=="+xinWenListViewBean.toString());
                    CyanSdkUtil.loadTopic2(context, AppApplication.zwTopicPrefix + xinWenListViewBean.getId(), xinWenListViewBean.getShareUrl());
                     result = new Intent(context, XinWenDetailsActivity.class);
                    // The zw screen receives the entire bean as one "bean" extra rather than
                    // separate fields; putExtra accepts it only as a Serializable or Parcelable,
                    // so the receiver must read it back as that object.
                    result.putExtra("bean", xinWenListViewBean);
                } else if ("pic".equals(xinWenListViewBean.getClassify())) {


                    CyanSdkUtil.loadTopic2(context, AppApplication.zwTopicPrefix + xinWenListViewBean.getId(), xinWenListViewBean.getShareUrl());
                 result = new Intent(context, KanTuPhotoViewActivity.class);

                    result.putExtra("id", xinWenListViewBean.getId());
                    result.putExtra("shareImg", xinWenListViewBean.getPicture());
                    result.putExtra("classify", xinWenListViewBean.getClassify());
                    // The title extra comes from getLong_title here and in sp and zb, while ad and
                    // kb use getTitle.
                    result.putExtra("title", xinWenListViewBean.getLong_title());

                } else if ("sp".equals(xinWenListViewBean.getClassify())) {


                    CyanSdkUtil.loadTopic2(context, AppApplication.zwTopicPrefix + xinWenListViewBean.getId(), xinWenListViewBean.getShareUrl());
                    result = new Intent(context, VideoXinWenDetailsActivity.class);

                    result.putExtra("id", xinWenListViewBean.getId());
                    result.putExtra("classify", xinWenListViewBean.getClassify());

                    result.putExtra("content", xinWenListViewBean.getContent());
                    result.putExtra("source", xinWenListViewBean.getSource());
                    result.putExtra("pubtime", xinWenListViewBean.getPubtime());
                    result.putExtra("video", xinWenListViewBean.getVideo());
                    result.putExtra("title", xinWenListViewBean.getLong_title());
                    result.putExtra("picture", xinWenListViewBean.getPicture());
                    // The video show type is sent twice, as "mPortrait" and as "videoShowType", so
                    // a screen may read either key.
                    result.putExtra("mPortrait", xinWenListViewBean.getVideoShowType());
                    result.putExtra("reporterId", xinWenListViewBean.getReporterId());//记者ID
                    result.putExtra("reporterName", xinWenListViewBean.getReporterName());//记者姓名
                    result.putExtra("reporterImg", xinWenListViewBean.getReporterImg());//记者头像

                    result.putExtra("reporterType", xinWenListViewBean.getReporterType());//记者类型
                    result.putExtra("reporterSummary", xinWenListViewBean.getReporterSummary());//记者简介
                    result.putExtra("videoShowType", xinWenListViewBean.getVideoShowType());//视频样式
                    result.putExtra("isImportantNews", xinWenListViewBean.getIsImportantNews());

                    result.putExtra("ztId", xinWenListViewBean.getZtId());

                } else if ("zb".equals(xinWenListViewBean.getClassify())) {


                    CyanSdkUtil.loadTopic2(context, "zb-" + xinWenListViewBean.getId(), xinWenListViewBean.getShareUrl());
                   result = new Intent(context, SurfaceViewTestActivity.class);

                    result.putExtra("id", xinWenListViewBean.getId());
                    result.putExtra("top_img", xinWenListViewBean.getPicture());
                    result.putExtra("video", xinWenListViewBean.getVideo());
                    result.putExtra("title", xinWenListViewBean.getLong_title());
                    result.putExtra("classify", xinWenListViewBean.getClassify());
                    result.putExtra("mPortrait", xinWenListViewBean.getVideoShowType());
                } else if ("zt".equals(xinWenListViewBean.getClassify())) {

                    // Only a non-empty zt_detail_type equal to exactly "H5" (case-sensitive) takes
                    // the web-page path; anything else opens the native special-topic screen.
                    if (!TextUtils.isEmpty(xinWenListViewBean.getZt_detail_type()) && xinWenListViewBean.getZt_detail_type().equals("H5")) {
                         result = new Intent(context, ZTCqyDetailsActivity.class);
                        // The page URL is the fixed address plus the id, e.g. id 42 gives
                        // "...SpecialTopic.jsp?id=42"; a null id is concatenated as the text
                        // "null".
                        String str = "https://portal.example/app/SpecialTopic.jsp?id=" + xinWenListViewBean.getId();
                        result.putExtra("id", xinWenListViewBean.getId());
                        result.putExtra("url", str);
                        result.putExtra("name", "");
                        // name and content are sent as empty strings, and the picture comes from
                        // getSharePic rather than getPicture.
                        result.putExtra("picUrl", xinWenListViewBean.getSharePic());

                        result.putExtra("content", "");
                    } else {
                      result = new Intent(context, ZTDetailActivityNew2.class);
                        result.putExtra("id", xinWenListViewBean.getId());
                        result.putExtra("isLink", xinWenListViewBean.getLink());
                        result.putExtra("classify", xinWenListViewBean.getClassify());
                        result.putExtra("type", "zt");
                    }

                } else if ("zwsp".equals(xinWenListViewBean.getClassify())) {



                    CyanSdkUtil.loadTopic2(context, AppApplication.zwTopicPrefix + xinWenListViewBean.getId(), xinWenListViewBean.getShareUrl());
                    result = new Intent(context, VideoXinWenDetailsActivity.class);

                    result.putExtra("id", xinWenListViewBean.getId());
                    result.putExtra("classify", xinWenListViewBean.getClassify());
                } else if ("ad".equals(xinWenListViewBean.getClassify())) {

                    result = new Intent(context, ZTCqyDetailsActivity.class);
                    result.putExtra("id", xinWenListViewBean.getId());
                    // The ad target URL comes from the bean's link field, matching how buildIntent
                    // feeds isLink into "url".
                    result.putExtra("url", xinWenListViewBean.getLink());
                    result.putExtra("name", xinWenListViewBean.getTitle());

                    result.putExtra("picUrl", xinWenListViewBean.getSharePic());

                    result.putExtra("content", xinWenListViewBean.getContent());


                    // Logs id, link, title and share picture separately under the same message
                    // prefix.
                    Log.i("test", "newsIntentFromBean==" + xinWenListViewBean.getId());

                    Log.i("test", "newsIntentFromBean==" + xinWenListViewBean.getLink());

                    Log.i("test", "newsIntentFromBean==" + xinWenListViewBean.getTitle());

                    Log.i("test", "newsIntentFromBean==" + xinWenListViewBean.getSharePic());
                } else if ("qt".equals(xinWenListViewBean.getClassify()) || "cjzh".equals(xinWenListViewBean.getClassify()) || "cjxwc".equals(xinWenListViewBean.getClassify()) || "cjwbc".equals(xinWenListViewBean.getClassify())) {

                    // Besides id and classify, this group passes other_classify, which openDetail
                    // and buildIntent never send.
                    result = new Intent(context, CJXinWenDetailsActivity.class);

                    result.putExtra("id", xinWenListViewBean.getId());
                    result.putExtra("classify", xinWenListViewBean.getClassify());
                    result.putExtra("other_classify", xinWenListViewBean.getOther_classify());
                } else if ("kszt".equals(xinWenListViewBean.getClassify())) {




                    // A keyword topic opens the search screen with a fixed list URL, searchType
                    // "news" and the bean's ztKeyword, and loads no comment topic.
                    result = new Intent(context, XinWenSearchActivity.class);
                    result.putExtra("url", "https://portal.example/app/getNewsList");
                    result.putExtra("searchType", "news");
                    result.putExtra("id", xinWenListViewBean.getId());
                    result.putExtra("keyword", xinWenListViewBean.getZtKeyword());
                    Log.i("test", "xinWenListViewBean.getZtKeyword()=" + xinWenListViewBean.getZtKeyword());
                } else if ("kb".equals(xinWenListViewBean.getClassify())) {



                    // Flash items key their comment topic with kbCachePrefix, not zwTopicPrefix.
                    CyanSdkUtil.loadTopic2(context, AppApplication.kbCachePrefix + xinWenListViewBean.getId(), xinWenListViewBean.getShareUrl());

                    // Flash items use their own screen and key names: picture goes under "pic" and
                    // pubtime under "time", and "classify" is always the literal "kb".
                    result = new Intent(context, KuaiBaoPingLunActivity.class);
                    result.putExtra("id", xinWenListViewBean.getId());
                    result.putExtra("title", xinWenListViewBean.getTitle());
                    result.putExtra("content", xinWenListViewBean.getContent());
                    result.putExtra("pic", xinWenListViewBean.getPicture());
                    result.putExtra("time", xinWenListViewBean.getPubtime());
                    result.putExtra("classify", "kb");
                    result.putExtra("isGrey", xinWenListViewBean.getIsGrey());
                    result.putExtra("isImportantNews", xinWenListViewBean.getIsImportantNews());
                } else {

                    // Unlisted classify values, including null, open XinWenDetailsActivity with id
                    // and classify, like the fallback in the other two methods.
                    CyanSdkUtil.loadTopic2(context, AppApplication.zwTopicPrefix + xinWenListViewBean.getId(), xinWenListViewBean.getShareUrl());
                    result = new Intent(context, XinWenDetailsActivity.class);

                    result.putExtra("id", xinWenListViewBean.getId());
                    result.putExtra("classify", xinWenListViewBean.getClassify());
                }

                // One start call serves every branch; result is non-null here because each branch
                // in this block assigns it.
                context.startActivity(result);
            }
            //记录上报
            BehaviorUrls.reportUp(SharedPrefsUtils.getUserIdOrEmpty(context), AppApplication.deviceGuid, xinWenListViewBean.getId());

        }
    }




}
