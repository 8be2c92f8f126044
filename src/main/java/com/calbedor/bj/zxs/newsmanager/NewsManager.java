/*
 * Turns a tapped news item into navigation: each entry point picks a detail screen from the
 * classify code, copies the fields that screen reads into Intent extras and, for most codes, first
 * calls CySDKUtil.getTopic_id with the id and share url. newsIntent and newsIntentFromBean start
 * the activity themselves and then report the click through BuBenUtils with the stored user id and
 * AppApplication.deviceId, while getNewsIntent reports first and hands back an Intent it never
 * starts. Codes are matched by exact string, and a null or unknown code falls through to
 * XinWenDetailsActivity with only id and classify. The three if-chains are separate copies, so a
 * code added to one is not seen by the others.
 */
package com.calbedor.bj.zxs.newsmanager;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.calbedor.bj.zxs.activity.CJXinWenDetailsActivity;
import com.calbedor.bj.zxs.activity.KanTuPhotoViewActivity;
import com.calbedor.bj.zxs.activity.SurfaceViewTestActivity;
import com.calbedor.bj.zxs.activity.VideoXinWenDetailsActivity;
import com.calbedor.bj.zxs.activity.XinWenDetailsActivity;
import com.calbedor.bj.zxs.activity.XinWenSearchActivity;
import com.calbedor.bj.zxs.activity.ZTCqyDetailsActivity;
import com.calbedor.bj.zxs.activity.ZTDetailActivityNew2;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.buben.BuBenUtils;
import com.calbedor.bj.zxs.utils.ClickUtils;
import com.calbedor.bj.zxs.utils.CySDKUtil;
import com.calbedor.bj.zxs.utils.SharePreferences;

/**
 * Holds no fields, so one instance can serve any number of calls from any screen.
 */
public class NewsManager {
	public NewsManager() {
		super();
	}

	/**
	 * 跳转详情页（不带视频方向的调用，按横屏视频处理）
	 */
	public void newsIntent(Context context, String classify, String id,
			String url, String tuPian, String shipin,
			String title, String link, String content, String source, String pubtime) {
		// Passes an empty string for mPortrait, so the live branch receives "" for that extra;
		// every other branch ignores the argument.
		newsIntent(context, classify, id, url, tuPian, shipin, title, link, content, source, pubtime, "");
	}

	/**
	 * 跳转详情页
	 * 
	 * @param context
	 * @param classify
	 * @param id
	 * @param url
	 */
	public void newsIntent(Context context, String classify, String id,
			String url, String tuPian, String shipin,
			String title,String link  , String content, String source, String pubtime,
			String mPortrait) {
		// A call that ClickUtils.isFastClick() flags returns here, so no screen opens, no topic
		// lookup runs and no click is reported.
		if (ClickUtils.isFastClick()) {
			return;
		}
		Intent intent = null;
		// equals is called on the literal, so a null classify matches no branch and lands in the
		// final else instead of throwing.
		if ("zw".equals(classify)) {// 正文
			// The topic lookup runs before the Intent is built, keyed by the raw id and the url
			// argument.
			CySDKUtil.getTopic_id(context, id, url);
			intent = new Intent(context, XinWenDetailsActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("classify", classify);
			intent.putExtra("content", content);
			intent.putExtra("source", source);
			intent.putExtra("pubtime", pubtime);
			intent.putExtra("title", title);
			context.startActivity(intent);
		} else if ("pic".equals(classify)) {// 组图
			Log.e("test", "intent id=" + id);
			Log.e("test", "intent url=" + url);
			CySDKUtil.getTopic_id(context, id, url);
			intent = new Intent(context, KanTuPhotoViewActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("shareImg", tuPian);
			intent.putExtra("classify", classify);
			intent.putExtra("title",title);
			context.startActivity(intent);
		} else if ("sp".equals(classify)) {// 视频
			CySDKUtil.getTopic_id(context, id, url);
			intent = new Intent(context, VideoXinWenDetailsActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("classify", classify);
			intent.putExtra("content", content);
			intent.putExtra("source", source);
			intent.putExtra("pubtime", pubtime);
			intent.putExtra("video", shipin);
			intent.putExtra("title", title);
			intent.putExtra("picture", tuPian);
			context.startActivity(intent);
		} else if ("zb".equals(classify)) {// 直播
			// Live items register their topic under a prefixed key, e.g. id "123" is looked up as
			// "zb-123", while the activity still receives the plain id.
			CySDKUtil.getTopic_id(context, "zb-" + id, url);
			intent = new Intent(context, SurfaceViewTestActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("top_img", tuPian);
			intent.putExtra("video", shipin);
			intent.putExtra("title", title);
			intent.putExtra("classify", classify);
			// This is the only branch that forwards mPortrait.
			intent.putExtra("mPortrait", mPortrait);
			context.startActivity(intent);
		} else if ("zt".equals(classify)) {// 专题
			CySDKUtil.getTopic_id(context, id, url);
			intent = new Intent(context, ZTDetailActivityNew2.class);
			intent.putExtra("id", id);
			// The link argument travels under the key "isLink", and type is always the fixed value
			// "zt".
			intent.putExtra("isLink", link);
			intent.putExtra("classify", classify);
			intent.putExtra("type", "zt");
			context.startActivity(intent);
		} else if ("zwsp".equals(classify)) {// 正文视频
			CySDKUtil.getTopic_id(context, id, url);
			intent = new Intent(context, VideoXinWenDetailsActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("classify", classify);
			context.startActivity(intent);
		} else if ("ad".equals(classify)) {// 广告
			// The ad branch skips getTopic_id and maps link to "url", title to "name" and tuPian
			// to "picUrl".
			intent = new Intent(context, ZTCqyDetailsActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("url", link);
			intent.putExtra("name", title);
			intent.putExtra("picUrl", tuPian);
			intent.putExtra("content", content);
			context.startActivity(intent);
		} else if ("cjzh".equals(classify) || "cjxwc".equals(classify) || "cjwbc".equals(classify) || "qt".equals(classify)) {// 采集
			intent = new Intent(context, CJXinWenDetailsActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("classify", classify);
			context.startActivity(intent);
		} else {
			// Any other code, including null, opens the article screen with just id and classify.
			CySDKUtil.getTopic_id(context, id, url);
			intent = new Intent(context, XinWenDetailsActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("classify", classify);
			context.startActivity(intent);
		}

		// 上报点击
		String userId = SharePreferences.getUserIdNoDefault(context);
		// Reached only after one of the branches has started its activity, so every non-filtered
		// call reports exactly one click for the item id.
		String deviceId = AppApplication.deviceId;
		BuBenUtils.click(userId, deviceId, id);
	}

	/**
	 * 获取详情页意图
	 * @param context
	 * @param classify
	 * @param id
	 * @param url
	 * @param tuPian
	 * @param shipin
	 * @param title
	 * @param link
	 * @param content
	 * @param source
	 * @param pubtime
	 * @return
	 */
	public Intent getNewsIntent(Context context, String classify, String id,
			String url, String tuPian, String shipin,
			String title, String link, String content, String source,
			String pubtime) {
		Log.e("test", "classify="+classify);
		Log.e("test", "SOURCE="+source);
		Log.e("test", "pubtime="+pubtime);
		Intent intent = null;
		// 上报点击
		String userId = SharePreferences.getUserIdNoDefault(context);
		String deviceId = AppApplication.deviceId;
		// The click is reported before any Intent is built, so it counts even if the caller never
		// starts the returned Intent.
		BuBenUtils.click(userId, deviceId, id);
		// Branches mirror newsIntent, but none call startActivity and the live branch carries no
		// mPortrait extra.
		if ("zw".equals(classify)) {// 正文
			CySDKUtil.getTopic_id(context, id, url);
			intent = new Intent(context, XinWenDetailsActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("classify", classify);
			intent.putExtra("content", content);
			intent.putExtra("source", source);
			intent.putExtra("pubtime", pubtime);
			intent.putExtra("title", title);
		} else if ("pic".equals(classify)) {// 组图
			Log.e("test", "intent id=" + id);
			Log.e("test", "intent url=" + url);
			CySDKUtil.getTopic_id(context, id, url);
			intent = new Intent(context, KanTuPhotoViewActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("shareImg", tuPian);
			intent.putExtra("classify", classify);
			intent.putExtra("title",title);
		} else if ("sp".equals(classify)) {// 视频
			CySDKUtil.getTopic_id(context, id, url);
			intent = new Intent(context, VideoXinWenDetailsActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("classify", classify);
			intent.putExtra("content", content);
			intent.putExtra("source", source);
			intent.putExtra("video", shipin);
			intent.putExtra("pubtime", pubtime);
			intent.putExtra("title", title);
			intent.putExtra("picture", tuPian);
		} else if ("zb".equals(classify)) {// 直播
			CySDKUtil.getTopic_id(context, "zb-" + id, url);
			intent = new Intent(context, SurfaceViewTestActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("top_img", tuPian);
			intent.putExtra("video", shipin);
			intent.putExtra("title", title);
			intent.putExtra("classify", classify);
		} else if ("zt".equals(classify)) {// 专题
			CySDKUtil.getTopic_id(context, id, url);
			intent = new Intent(context, ZTDetailActivityNew2.class);
			intent.putExtra("id", id);
			intent.putExtra("isLink", link);
			intent.putExtra("classify", classify);
			intent.putExtra("type", "zt");
		} else if ("zwsp".equals(classify)) {// 正文视频
			CySDKUtil.getTopic_id(context, id, url);
			intent = new Intent(context, VideoXinWenDetailsActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("classify", classify);
		} else if ("ad".equals(classify)) {// 广告
			intent = new Intent(context, ZTCqyDetailsActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("url", link);
			intent.putExtra("name", title);
			intent.putExtra("picUrl", tuPian);
			intent.putExtra("content", content);
		} else if ("cjzh".equals(classify) || "cjxwc".equals(classify)
				|| "cjwbc".equals(classify) || "qt".equals(classify)) {// 采集
			intent = new Intent(context, CJXinWenDetailsActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("classify", classify);
		} else {
			CySDKUtil.getTopic_id(context, id, url);
			intent = new Intent(context, XinWenDetailsActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("classify", classify);
		}
		// Every branch assigns intent, so the result is never null, and starting it is left to the
		// caller.
		return intent;
	}

	/**
	 * Same dispatch as newsIntent with fields read from the bean; bean must be non-null, since the
	 * log line below reads it before any branch runs.
	 */
	public void newsIntentFromBean(Context context, XinWenListViewBean bean) {
		if (ClickUtils.isFastClick()) {
			return;
		}
		Intent intent = null;
		Log.i("test",
				"newsIntentFromBean==" + bean.getVideoShowType());

		if ("zw".equals(bean.getClassify())) {// 正文
			CySDKUtil.getTopic_id(context, bean.getId(), bean.getShareUrl());
			intent = new Intent(context, XinWenDetailsActivity.class);
			// Only this branch passes the whole bean as one extra instead of separate fields,
			// which this putExtra overload allows only for a Serializable or Parcelable type.
			intent.putExtra("bean", bean);
			context.startActivity(intent);
		} else if ("pic".equals(bean.getClassify())) {// 组图
			CySDKUtil.getTopic_id(context, bean.getId(), bean.getShareUrl());
			intent = new Intent(context, KanTuPhotoViewActivity.class);
			intent.putExtra("id", bean.getId());
			intent.putExtra("shareImg", bean.getPicture());
			intent.putExtra("classify", bean.getClassify());
			// Titles on this path come from getLong_title, not getTitle.
			intent.putExtra("title",bean.getLong_title());
			context.startActivity(intent);
		} else if ("sp".equals(bean.getClassify())) {// 视频
			CySDKUtil.getTopic_id(context, bean.getId(), bean.getShareUrl());
			intent = new Intent(context, VideoXinWenDetailsActivity.class);
			intent.putExtra("id", bean.getId());
			intent.putExtra("classify", bean.getClassify());
			intent.putExtra("content", bean.getContent());
			intent.putExtra("source", bean.getSource());
			intent.putExtra("pubtime", bean.getPubtime());
			intent.putExtra("video", bean.getVideo());
			intent.putExtra("title", bean.getLong_title());
			intent.putExtra("picture", bean.getPicture());
			// getVideoShowType fills both "mPortrait" and "videoShowType", and the reporter fields
			// are sent only on this video path.
			intent.putExtra("mPortrait", bean.getVideoShowType());
			intent.putExtra("reporterId", bean.getReporterId());
			intent.putExtra("reporterName", bean.getReporterName());
			intent.putExtra("reporterImg", bean.getReporterImg());
			intent.putExtra("reporterType", bean.getReporterType());
			intent.putExtra("reporterSummary", bean.getReporterSummary());
			intent.putExtra("videoShowType", bean.getVideoShowType());

			context.startActivity(intent);
		} else if ("zb".equals(bean.getClassify())) {// 直播
			CySDKUtil.getTopic_id(context, "zb-" + bean.getId(),
					bean.getShareUrl());
			intent = new Intent(context, SurfaceViewTestActivity.class);
			intent.putExtra("id", bean.getId());
			intent.putExtra("top_img", bean.getPicture());
			intent.putExtra("video", bean.getVideo());
			intent.putExtra("title", bean.getLong_title());
			intent.putExtra("classify", bean.getClassify());
			intent.putExtra("mPortrait", bean.getVideoShowType());
			context.startActivity(intent);
		} else if ("zt".equals(bean.getClassify())) {// 专题
			CySDKUtil.getTopic_id(context, bean.getId(), bean.getShareUrl());
			intent = new Intent(context, ZTDetailActivityNew2.class);
			intent.putExtra("id", bean.getId());
			intent.putExtra("isLink", bean.getLink());
			intent.putExtra("classify", bean.getClassify());
			intent.putExtra("type", "zt");
			context.startActivity(intent);
		} else if ("zwsp".equals(bean.getClassify())) {// 正文视频
			CySDKUtil.getTopic_id(context, bean.getId(), bean.getShareUrl());
			intent = new Intent(context, VideoXinWenDetailsActivity.class);
			intent.putExtra("id", bean.getId());
			intent.putExtra("classify", bean.getClassify());
			context.startActivity(intent);
		} else if ("ad".equals(bean.getClassify())) {// 广告
			intent = new Intent(context, ZTCqyDetailsActivity.class);
			intent.putExtra("id", bean.getId());
			intent.putExtra("url", bean.getLink());
			// Unlike the other branches, the ad page gets the short title and the share picture
			// rather than the long title and picture.
			intent.putExtra("name", bean.getTitle());
			intent.putExtra("picUrl", bean.getSharePic());
			intent.putExtra("content", bean.getContent());
			context.startActivity(intent);
		} else if ("qt".equals(bean.getClassify()) || "cjzh".equals(bean.getClassify())
				|| "cjxwc".equals(bean.getClassify())
				|| "cjwbc".equals(bean.getClassify())) {// 采集
			intent = new Intent(context, CJXinWenDetailsActivity.class);
			intent.putExtra("id", bean.getId());
			intent.putExtra("classify", bean.getClassify());
			// other_classify is forwarded only from the bean path, and the other two methods never
			// send it.
			intent.putExtra("other_classify", bean.getOther_classify());
			context.startActivity(intent);
		} else if ("kszt".equals(bean.getClassify())) {
			intent = new Intent(context, XinWenSearchActivity.class);
			intent.putExtra("url", "https://api.example/app/getNewsList?pageSize=20");
			intent.putExtra("searchType", "news");
			intent.putExtra("id", bean.getId());
			intent.putExtra("keyword", bean.getZtKeyword());
			context.startActivity(intent);
			
		} else {
			CySDKUtil.getTopic_id(context, bean.getId(), bean.getShareUrl());
			intent = new Intent(context, XinWenDetailsActivity.class);
			intent.putExtra("id", bean.getId());
			intent.putExtra("classify", bean.getClassify());
			context.startActivity(intent);
		}

		// 上报点击
		String userId = SharePreferences.getUserIdNoDefault(context);
		// The click is reported for bean.getId() once the chosen activity has been started.
		String deviceId = AppApplication.deviceId;
		BuBenUtils.click(userId, deviceId, bean.getId());
	}
}
