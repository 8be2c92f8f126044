/*
 * Builds a bottom popup with a horizontal row of share targets and no preview image. The first
 * item goes to a caller-supplied FirstItemCallback; the other items share a prepared web link
 * through Umeng's ShareAction, or copy the URL. Callers call setShareContent and setColumnCount,
 * and optionally setListener and setShareListener, then call initView before showing the popup. A
 * list tap runs onShareItemSelected, dismisses the popup and writes a tracking record when statId
 * is not empty.
 */
package com.brivetix.jingwei.explore;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.jump.OperationsTracker;

import com.brivetix.jingwei.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.calbedor.bj.zxs.adapter.UmengShareAdapter;
import com.calbedor.bj.zxs.utils.ClipboardUtils;
import com.calbedor.bj.zxs.utils.NetworkUtils;
import com.calbedor.bj.zxs.utils.ShareInstallUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 
 * @类说明  UMShare Popup window
 */
public class KBDetailSharePopupwindow extends PopupWindow {

	/**
	 * Cast to Activity in each share method, so a non-Activity context throws ClassCastException
	 * when a share runs.
	 */
	Context context;
	private Gson gson;
	private View bgView;
	private ImageView cancelView;
	RecyclerView recyclerView;
	private String title;
	private String text;
	private Bitmap bitmap;
	private String url;
	private String thumbUrl;
	private String statId;
	private String statType;
	
	private UMImage image;
	private UMWeb webContent;
	
	LayoutInflater inflater;
	

	int columnCount = 0;
	
	FirstItemCallback listener;
	
	private UMShareListener shareListener;

	public KBDetailSharePopupwindow(Context mContext) {

		this.context = mContext;
		inflater = LayoutInflater.from(context);

	}

	
	public void shareToQQ() {

		// A network type of 0 counts as offline: a toast is shown and the share is skipped.
		// Otherwise QQ must be installed, or the no_install toast appears.
		if (NetworkUtils.getNetworkType(context) == 0)
		{
			ToastUtil.showToast("当前无网络连接，分享失败");
			return;
		}
		if(ShareInstallUtils.isQQInstalled((Activity) context))
		{
			new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QQ)
					.setCallback(shareListener).withText(text).withMedia(webContent).share();

	}
	else{
		ToastUtil.showToast(context.getString(R.string.no_install));
	}
	}

	public void shareToQZone() {
		
		if (NetworkUtils.getNetworkType(context) == 0)
		{
			ToastUtil.showToast("当前无网络连接，分享失败");
			return;
		}
		// QZone relies on the QQ install check.
		if(ShareInstallUtils.isQQInstalled((Activity) context))
		{
		new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QZONE)
				.setCallback(shareListener).withText(text).withMedia(webContent).share();
	}
		else{
			ToastUtil.showToast(context.getString(R.string.no_install));
		}
	}

	public void shareToSina() {

		if (NetworkUtils.getNetworkType(context) == 0)
		{
			ToastUtil.showToast("当前无网络连接，分享失败");
			return;
		}
		if(ShareInstallUtils.isSinaInstalled((Activity)context))
		{
		// Sina receives the title as its text, where the other targets get text.
		new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener)
				.withText(title).withMedia(webContent).share();
	}
		
		else{
			ToastUtil.showToast(context.getString(R.string.no_install));
		}
		
	}

	public void shareToWeixinCircle() {

		if (NetworkUtils.getNetworkType(context) == 0)
		{
			ToastUtil.showToast("当前无网络连接，分享失败");
			return;
		}
		if(ShareInstallUtils.isWeixinInstalled((Activity)context))
		{
		new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
				.setCallback(shareListener).withText(text).withMedia(webContent).share();
	}
		else{
			ToastUtil.showToast(context.getString(R.string.no_install));
		}
	}

	public void shareToWeixin() {

		if (NetworkUtils.getNetworkType(context) == 0)
		{
			ToastUtil.showToast("当前无网络连接，分享失败");
			return;
		}
		
		if(ShareInstallUtils.isWeixinInstalled((Activity)context))
		{
		new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN)
				.setCallback(shareListener).withText(text).withMedia(webContent).share();
	}
		
		else{
			ToastUtil.showToast(context.getString(R.string.no_install));
		}
	}

	/**
	 * Builds the web link with a title, a description and a thumbnail loaded from shareThumbUrl; a
	 * non-empty statId turns on tracking for list taps.
	 */
	public void setShareContent(String statType,String statId,String shareTitle, String shareText,String shareThumbUrl,String shareUrl) {
		title = shareTitle;
		text = shareText;
		thumbUrl = shareThumbUrl;
		url = shareUrl;
		this.statId = statId;
		this.statType = statType;
		image = new UMImage(context,thumbUrl);
		
		webContent = new UMWeb(shareUrl);

		webContent.setTitle(title);

		webContent.setThumb(image);  //缩略图
		webContent.setDescription(shareText);//描述

	}

	public void setListener(FirstItemCallback sListener){
		listener = sListener;
	}
	
	public void setColumnCount(int count){
		columnCount = count;
	}
	
	public void setShareListener(UMShareListener shareListener) {
		this.shareListener = shareListener;
	}
	


    /**
     * Position 0 is handed to the callback and does nothing without one; 1 to 4 are WeChat,
     * Moments, Sina and QQ, and 5 copies a non-empty url; any other value is ignored.
     */
    public void onShareItemSelected(int position) {
        if (position == 0) {
            if(listener!=null)
            {
            	listener.onFirstItemClick();
            }
        } else if (position == 1) {
            shareToWeixin();
        }else if (position == 2) {
            shareToWeixinCircle();
        }else if (position == 3) {
            shareToSina();
        }else if (position == 4) {
            shareToQQ();
        } else if (position == 5) {
        	if(!TextUtils.isEmpty(url))
				ClipboardUtils.copyToClipboard(context,url);
        }
    }


    /**
     * This layout has no preview image, so no source bitmap is needed. setColumnCount and
     * setShareContent should still come first.
     */
    public void initView() {


		gson = new GsonBuilder().setDateFormat(
				"yyyy-MM-dd hh:mm:ss").create();
		View view = inflater.inflate(R.layout.layout_umeng_share_layout_bak,
				null);
		

		recyclerView = (RecyclerView) view
				.findViewById(R.id.share_recyclerview);
		LinearLayoutManager linearlayoutManager = new LinearLayoutManager(
				context); // 直线横向排列
		linearlayoutManager
				.setOrientation(OrientationHelper.HORIZONTAL);
		recyclerView.setLayoutManager(linearlayoutManager);
		

	
		// Tapping the dimmed background closes the popup.
		bgView = view.findViewById(R.id.view_bg);
		bgView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		UmengShareAdapter adapter = new UmengShareAdapter(context);
		// columnCount is read only here, so setColumnCount called after initView has no
		// effect.
		adapter.setColumnCount(columnCount);
		adapter.initItems();
		recyclerView.setAdapter(adapter);

		cancelView = (ImageView) view.findViewById(R.id.btn_cancel);
		cancelView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// The popup fills the screen width, wraps its content height, takes focus and has a
		// transparent background.
		this.setContentView(view);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		this.setBackgroundDrawable(new ColorDrawable(0));

		// The chosen action runs first, then the popup closes; the "7" record needs a non-empty
		// statId from setShareContent.
		adapter.setOnShareItemClickListener(new UmengShareAdapter.OnShareItemClickListener() {
			@Override
			public void onItemClick(int position) {

				onShareItemSelected(position);
				dismiss();

				if (!TextUtils.isEmpty(statId)) {
					OperationsTracker.addRecord(
							context,
							"7",
							statId,
							statType,null);
				}
			}
		});

	}
	
	/**
	 * Receives taps on list position 0, which this class handles no other way.
	 */
	public interface FirstItemCallback {
		void onFirstItemClick();
	}
	
	public void release() {
	}
	
}
