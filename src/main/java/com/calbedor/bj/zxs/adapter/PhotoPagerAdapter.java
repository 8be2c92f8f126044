/*
 * Pages full-screen zoomable photos and lets the user save one with a long press. Each page loads
 * its picture URL through Glide into a PhotoView. A tap flips the shared controlsVisible flag and
 * posts it on EventBus. A long press records the position, builds the save popup and shows it at
 * the bottom. Saving first requests storage permissions; once they are granted, the image from the
 * last long press is downloaded, and the download callback toasts the result and dismisses the
 * popup.
 */
package com.calbedor.bj.zxs.adapter;

import com.bumptech.glide.Glide;
import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.calbedor.bj.zxs.bean.PicBean;
import com.calbedor.bj.zxs.event.PicNewsEvent;
import com.calbedor.bj.zxs.utils.PermissionUtils;
import com.calbedor.bj.zxs.utils.XUtilsHelper;
import com.calbedor.bj.zxs.wigdet.PushSettingDialog;

import app.permission2.PermissionManager;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 通过制定一个字符串类型地url地址为数据源进行图片加载显示的适配器
 */
public class PhotoPagerAdapter extends PagerAdapter {
	private ArrayList<PicBean> pics;
	private Activity activity;
	private PopupWindow popupWindow;
	public boolean controlsVisible = true;//是否显示控制栏
	private LayoutInflater inflater;
	/**
	 * Stays -1 until the first long press, and the permission callback saves nothing while it is
	 * -1.
	 */
	private int longPressPosition = -1;
	public PhotoPagerAdapter(ArrayList<PicBean> pics, final Activity activity) {
		this.pics = pics;
		this.activity = activity;
		// 对象主要用于解析、填充布局文件。
		inflater = LayoutInflater.from(activity);
	}


	@Override
	public int getCount() {
		return pics.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Page objects are the views themselves, because instantiateItem returns the inflated
		// view.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View view = inflater.inflate(R.layout.kantu_viewpager_item, null);
		PhotoView photoView = (PhotoView) view.findViewById(R.id.photoview);
		// DiskCacheStrategy.RESULT keeps the transformed image in Glide's disk cache, not the
		// source.
		Glide.with(activity).load(pics.get(position).getPic())
				.diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().into(photoView);
		photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
			@Override
			public void onPhotoTap(View view, float x, float y) {
			    //切换控制栏显示
				controlsVisible = !controlsVisible;
				EventBus.getDefault().post(new PicNewsEvent(controlsVisible));
			}
		});
		photoView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// The position is stored for the permission callback, which runs later.
				// showSaveDialog must run before showAtLocation because it creates the popupWindow
				// that is shown.
				longPressPosition = position;
				showSaveDialog(position);
				popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0 , 0);
				// Returning false leaves the long press unconsumed.
				return false;
			}
		});
		container.addView(view);

		return view;
	}

	PermissionManager.PermissionCallback permissionCallback = new PermissionManager.PermissionCallback() {
		@Override
		public void onGranted() {
			if (longPressPosition != -1)
				saveImage(longPressPosition);
		}

		@Override
		public void onDenied() {
			// Explains the denial. Either button dismisses the dialog, and OK also opens the app's
			// system settings.
			new PushSettingDialog(activity)
					.setContent(activity.getString(R.string.ask_pic_permission))
					.setListener(new PushSettingDialog.ButtonClickListener() {
						@Override
						public void onButtonClick(AlertDialog dialog, boolean isOk) {
							dialog.dismiss();
							if (isOk)
								PermissionUtils.openAppSettings(activity);
						}
					}).show();
		}
	};

	public void saveImage(int position){
		// The file name is the current time in milliseconds, so each save gets a new name unless
		// two saves start in the same millisecond.
		XUtilsHelper.createRequestParams().download(pics.get(position).getPic(),
				"/sdcard/zxs/pic/" + System.currentTimeMillis()+".jpg",downloadCallback);
	}

	RequestCallBack<File> downloadCallback = new RequestCallBack<File>() {
		@Override
		public void onFailure(HttpException e, String s) {
			Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
			popupWindow.dismiss();
		}

		@Override
		public void onSuccess(ResponseInfo<File> fileResponseInfo) {
			// Asks the media scanner to index the new file so it appears in gallery apps.
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			Uri uri = Uri.fromFile(fileResponseInfo.result);
			intent.setData(uri);
			activity.sendBroadcast(intent);

			Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
			popupWindow.dismiss();
		}
	};


	public void showSaveDialog(final int position){
		View view = activity.getLayoutInflater().inflate(R.layout.dialog_save_img,null);
		// The popup spans the full display width and wraps its content height.
		popupWindow = new PopupWindow(view,
				activity.getWindowManager().getDefaultDisplay().getWidth(),
				ViewGroup.LayoutParams.WRAP_CONTENT);
		TextView saveImg = (TextView) view.findViewById(R.id.saveImg);
		TextView cancle = (TextView) view.findViewById(R.id.cancle);
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popupWindow.dismiss();
			}
		});
		saveImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The result goes to permissionCallback, which saves the last long-pressed image
				// only when access is granted.
				PermissionManager.getInstance().requestPermissions(activity, new String[]{
						Manifest.permission.WRITE_EXTERNAL_STORAGE,
						Manifest.permission.READ_EXTERNAL_STORAGE},permissionCallback);


			}
		});
		popupWindow.setFocusable(true);
		// Focusable, outside-touchable and a background drawable together let an outside touch or
		// the back key dismiss the popup.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources()));
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Every dismissal, whether by cancel, outside touch or after a save, sets the
				// window back to fully opaque.
				setWindowAlpha(1.0f);
			}
		});
	}

	public void setWindowAlpha(float alpha){
		WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
		layoutParams.alpha = alpha;
		activity.getWindow().setAttributes(layoutParams);
	}

}
