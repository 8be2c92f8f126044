/*
 * Builds a bottom popup that shows a preview image scaled to the width of an ImageView, above a
 * horizontal row of share targets. Tapping a target shares the prepared web link through Umeng's
 * ShareAction, or copies the URL to the clipboard. Before calling initView, callers fill the
 * shared fields through one of the setShareContent variants, setSourceBitmap and setColumnCount,
 * and optionally setListener and setShareListener. initView reads sourceBitmap at once and again
 * in a posted task, so it must already be set. A list tap goes through onShareItemSelected, then
 * dismisses the popup, then records a tracking entry when statId is not empty.
 */
package com.brivetix.jingwei.explore;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.jump.OperationsTracker;

import com.brivetix.jingwei.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.calbedor.bj.zxs.adapter.CJNewsUmengShareAdapter;
import com.calbedor.bj.zxs.adapter.UmengShareAdapter;
import com.calbedor.bj.zxs.utils.ClipboardUtils;
import com.calbedor.bj.zxs.utils.DensityUtils2;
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
 * @类说明 UMShare Popup window
 */
public class CJNewsUmengSharePopupwindow extends PopupWindow implements View.OnClickListener {

	/**
	 * Every share method casts this to Activity, so a non-Activity context throws
	 * ClassCastException when a share runs.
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
	
	ImageView singleImageView;
	ImageView singleImageView2;
	ImageView shadowView;
	ImageView cardMaskView;
	ImageView cardMaskView2;
	
	TextView title1View;
	TextView title2View;
	Bitmap sourceBitmap;
	/**
	 * These hold the preview ImageView's laid-out size; they stay 0 until the task posted in
	 * initView runs.
	 */
	int rawWidth=0;
	int rawHeight=0;
	
	/**
	 * Passed to the adapter once, inside initView, so it must be set before that call.
	 */
	int columnCount = 0;
	
	SingleItemCallback listener;
	
	private UMShareListener shareListener;

	public CJNewsUmengSharePopupwindow(Context mContext) {

		this.context = mContext;
		inflater = LayoutInflater.from(context);

	}

	
	/**
	 * A network type of 0 counts as no connection: a toast is shown and nothing is shared.
	 * Otherwise QQ must be installed, or the no_install toast is shown instead; text goes out with
	 * the web link built by a setShareContent variant.
	 */
	public void shareToQQ() {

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

	/**
	 * QZone uses the same QQ install check as shareToQQ.
	 */
	public void shareToQZone() {
		
		if (NetworkUtils.getNetworkType(context) == 0)
		{
			ToastUtil.showToast("当前无网络连接，分享失败");
			return;
		}
		if(ShareInstallUtils.isQQInstalled((Activity) context))
		{
		new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QZONE)
				.setCallback(shareListener).withText(text).withMedia(webContent).share();
	}
		else{
			ToastUtil.showToast(context.getString(R.string.no_install));
		}
	}

	/**
	 * Unlike the other targets, Sina gets the title rather than text as its message.
	 */
	public void shareToSina() {

		if (NetworkUtils.getNetworkType(context) == 0)
		{
			ToastUtil.showToast("当前无网络连接，分享失败");
			return;
		}
		if(ShareInstallUtils.isSinaInstalled((Activity)context))
		{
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
	 * The web link gets only a title, with no thumbnail or description; the bitmap is wrapped into
	 * image.
	 */
	public void setShareContent(String shareTitle, String shareText,Bitmap shareImage,String shareUrl) {
		title = shareTitle;
		text = shareText;
		
		bitmap = shareImage;
		url = shareUrl;
		image = new UMImage(context,bitmap);//bitmap文件
		
		webContent = new UMWeb(shareUrl);
		
		webContent.setTitle(title);//标题
	
	}
	
	/**
	 * Sets the web link's title, description and a thumbnail loaded from shareThumbUrl. statId and
	 * statType later decide whether a list tap is tracked.
	 */
	public void setShareContentWithThumb(String statType,String statId,String shareTitle, String shareText,String shareThumbUrl,String shareUrl) {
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
	
	/**
	 * statId and statType are not touched here, so values from an earlier setShareContentWithThumb
	 * call still drive tracking.
	 */
	public void setShareContentWithImage(String shareTitle, String shareText,String shareThumbUrl,String shareUrl) {
		title = shareTitle;
		text = shareText;
		thumbUrl = shareThumbUrl;
		url = shareUrl;
		image = new UMImage(context,thumbUrl);
		
		webContent = new UMWeb(shareUrl);

		webContent.setTitle(title);

		webContent.setThumb(image);  //缩略图
		webContent.setDescription(shareText);//描述
	}

	
	/**
	 * Must be set before initView, which reads this bitmap's width and height.
	 */
	public void setSourceBitmap(Bitmap sbitmap){
		sourceBitmap = sbitmap;
	}
	
	/**
	 * initView reassigns cardMaskView from the layout, so only a call made after initView keeps
	 * the view passed here.
	 */
	public void setCardMask(ImageView maskView){
		cardMaskView = maskView;
	}
	
	public void setListener(SingleItemCallback sListener){
		listener = sListener;
	}
	
	public void setColumnCount(int count){
		columnCount = count;
	}

	@Override
	public void onClick(View v) {
		// Only the preview image is registered with this listener; tapping it notifies the
		// callback, if any, and closes the popup.
		if(v.getId() == R.id.singleiv)
		{
			if (listener != null) {
				listener.onSingleClick();
			}
			dismiss();
		}
	}

	public void release() {
	}
	
	public void setShareListener(UMShareListener shareListener) {
		this.shareListener = shareListener;
	}
	


    /**
     * Positions map to 0 WeChat, 1 WeChat Moments, 2 Sina, 3 QQ and 4 copy link; the copy is
     * skipped for a null or empty url, and any other position does nothing.
     */
    public void onShareItemSelected(int position) {
        if (position == 0) {
            shareToWeixin();
        } else if (position == 1) {
            shareToWeixinCircle();
        } else if (position == 2) {
            shareToSina();
        } else if (position == 3) {
            shareToQQ();
        }
        else if (position == 4) {
        	if(!TextUtils.isEmpty(url))
				ClipboardUtils.copyToClipboard(context,url);
        }
    }


    public void initView() {

		gson = new GsonBuilder().setDateFormat(
				"yyyy-MM-dd hh:mm:ss").create();
		View view = inflater.inflate(R.layout.layout_umeng_share_layout,
				null);
		
		// Both divider lines and the second preview image are hidden, leaving a single preview
		// card.
		ImageView divideview = (ImageView) view.findViewById(R.id.divideline);
		ImageView divideview2 = (ImageView) view.findViewById(R.id.divideline2);
		divideview.setVisibility(View.GONE);
		divideview2.setVisibility(View.GONE);
		
		singleImageView = (ImageView) view.findViewById(R.id.singleiv);
		singleImageView2 = (ImageView) view.findViewById(R.id.singleiv2);
		singleImageView.setOnClickListener(this);
		singleImageView2.setVisibility(View.GONE);
		
		shadowView = (ImageView) view.findViewById(R.id.shadow1);
		shadowView.setVisibility(View.VISIBLE);
		
		cardMaskView = (ImageView) view.findViewById(R.id.cardmask);
		cardMaskView2 = (ImageView) view.findViewById(R.id.cardmask2);
		
		recyclerView = (RecyclerView) view
				.findViewById(R.id.share_recyclerview);
		LinearLayoutManager linearlayoutManager = new LinearLayoutManager(
				context); // 直线横向排列
		linearlayoutManager
				.setOrientation(OrientationHelper.HORIZONTAL);
		recyclerView.setLayoutManager(linearlayoutManager);
		
		title1View = (TextView)view.findViewById(R.id.title1);
		title2View = (TextView)view.findViewById(R.id.title2);
		TextPaint tp1 = title1View.getPaint(); 
		tp1.setFakeBoldText(true);
		TextPaint tp2 = title2View.getPaint(); 
		tp2.setFakeBoldText(true);
	
		
		// sourceBitmap is dereferenced here, so a null bitmap throws before the popup is built.
		Log.i("test", "bitmap.getWidth()="+sourceBitmap.getWidth());
		Log.i("test", "bitmap.getHeight()="+sourceBitmap.getHeight());
		
		// Posting defers the work until after layout, so getWidth and getHeight return measured
		// sizes rather than 0.
		singleImageView.post(new Runnable() {
			
			@Override
			public void run() {
				rawWidth = singleImageView.getWidth();
				rawHeight = singleImageView.getHeight();
				
				Log.i("test", "rawW.getWidth()="+rawWidth);
				Log.i("test", "rawH.getHeight()="+rawHeight);
				
				// Height the image would need at full view width: with rawWidth 600 and a
				// 1000x1500 bitmap, picheight is 900, which exceeds a rawHeight of 500, so the
				// mask is shown over the cropped card.
				int picheight = rawWidth * sourceBitmap.getHeight() / sourceBitmap.getWidth();
				Log.i("test", "picheight=" + picheight);
				if(picheight > rawHeight)
				{
					//裁剪
					
					if(cardMaskView != null)
					{
						cardMaskView.setVisibility(View.VISIBLE);
						Log.i("test", "View.VISIBLE");
					}
				}
				
				Matrix matrixs = new Matrix();
				// Scaling by view width over bitmap width (600/1000 = 0.6) turns 1000x1500 into
				// 600x900, keeping the aspect ratio.
				float scales = (float) rawWidth / (float) sourceBitmap.getWidth();//得到一个比例因子
				matrixs.postScale(scales, scales);// 得到想要的合适的图片大小
				Bitmap scaleBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0,
						sourceBitmap.getWidth(), sourceBitmap.getHeight() ,matrixs, false);
				
				Log.i("test", "scaleBitmap.getWidth()="+scaleBitmap.getWidth());
				Log.i("test", "scaleBitmap.getHeight()="+scaleBitmap.getHeight());
				
				// Keeps at most the top rawHeight rows. For example, it keeps 600x500 out of 600x900.
				Bitmap scaleBitmap2 = Bitmap.createBitmap(scaleBitmap, 0, 0,
						scaleBitmap.getWidth(), Math.min(rawHeight, scaleBitmap.getHeight()) ,null, false);
				
				Log.i("test", "scaleBitmap2.getWidth()="+scaleBitmap2.getWidth());
				Log.i("test", "scaleBitmap2.getHeight()="+scaleBitmap2.getHeight());
				
				// The view is pinned to the scaled width and the originally measured height, 16dp
				// from the left and 1dp from the top.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(scaleBitmap.getWidth(),rawHeight);
				params.setMargins(DensityUtils2.dip2px(context, 16), DensityUtils2.dip2px(context, 1), 0, 0);
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				singleImageView.setLayoutParams(params);
				singleImageView.setImageBitmap(scaleBitmap2);
				
				// The shadow starts 1dp further left and is 2dp wider, so it shows 1dp past each
				// side of the image; with no top margin and 1dp more height, it also shows 1dp
				// above it.
				RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(scaleBitmap.getWidth() + DensityUtils2.dip2px(context, 2),rawHeight + DensityUtils2.dip2px(context, 1));
				params2.setMargins(DensityUtils2.dip2px(context, 15), 0, 0, 0);
				params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				shadowView.setLayoutParams(params2);
			}
		});


		// Tapping the background area outside the panel closes the popup.
		bgView = view.findViewById(R.id.view_bg);
		bgView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		CJNewsUmengShareAdapter adapter = new CJNewsUmengShareAdapter(context);
		adapter.setColumnCount(columnCount);
		recyclerView.setAdapter(adapter);

		cancelView = (ImageView) view.findViewById(R.id.btn_cancel);
		cancelView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// Full width, content height and focusable; a drawable of color 0 gives a fully
		// transparent background.
		this.setContentView(view);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		this.setBackgroundDrawable(new ColorDrawable(0));

		// Runs the chosen action before dismissing; the record with code "7" is written only when
		// statId is not empty, which only setShareContentWithThumb sets.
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
	 * Notified when the preview image is tapped, just before the popup closes.
	 */
	public interface SingleItemCallback {
		void onSingleClick();
	}
}
