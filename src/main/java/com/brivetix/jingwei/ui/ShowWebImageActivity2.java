/*
 * Shows one web image full screen with pinch zoom and lets the user save it. onCreate reads the
 * URL from the "images" extra, and init picks placeholder drawables by night mode, attaches
 * PhotoView zoom and binds the URL through xUtils. The download button runs the same preference,
 * network and existing-file checks as the gallery viewer, then downloadImage saves the file and
 * triggers a media scan.
 */
package com.brivetix.jingwei.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.brivetix.jingwei.util.ApiUrls;
import com.calbedor.bj.zxs.utils.NetworkUtils;
import com.brivetix.jingwei.util.PreferenceUtil;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ShowWebImageActivity2 extends BaseActivity implements View.OnClickListener {

	String imageUrl;// 查看大图的链接
	ImageView imageView,backButton;
	private ImageView downloadButton;
	ImageOptions displayOptions;
	PhotoViewAttacher photoViewAttacher;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_web_image);
		imageUrl = this.getIntent().getStringExtra("images");

		init();
	}

	private void init() {
		// Loading and failure show the same placeholder, dark in night mode and light otherwise.
		if (AppApplication.getInstance().isNightMode()) {
			displayOptions = new ImageOptions.Builder()
					.setImageScaleType(ImageView.ScaleType.FIT_CENTER)
					.setLoadingDrawableId(R.drawable.default_big_dark)
					.setFailureDrawableId(R.drawable.default_big_dark)
					.build();
		} else {
			displayOptions = new ImageOptions.Builder()
					.setImageScaleType(ImageView.ScaleType.FIT_CENTER)
					.setLoadingDrawableId(R.drawable.default_big_light)
					.setFailureDrawableId(R.drawable.default_big_light)
					.build();
		}
		
		imageView = (ImageView) findViewById(R.id.imageview);
		// 图片手势缩放
		photoViewAttacher = new PhotoViewAttacher(imageView);
		photoViewAttacher.update();
		
		backButton = (ImageView) findViewById(R.id.backButton);
		downloadButton = (ImageView) findViewById(R.id.downLoadBtn);
		downloadButton.setOnClickListener(this);
		backButton.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// With a null or empty URL nothing is loaded, and onClick makes the same check so the
		// download button then does nothing.
		if (!TextUtils.isEmpty(imageUrl)) {
			x.image().bind(imageView, imageUrl, displayOptions);
		}
	}

	public void scanMedia(Context context, String fileName) {
		Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri fileUri = Uri.fromFile(new File(fileName));
		mediaScanIntent.setData(fileUri);
		context.sendBroadcast(mediaScanIntent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.downLoadBtn:
			// Guards the split below, which needs a URL to derive the file name.
			if (TextUtils.isEmpty(imageUrl)) {
				break;
			}
			// With the Wi-Fi-only preference on, saving happens only when getNetworkType returns
			// 1; with it off, control falls through to the save path below.
			if (PreferenceUtil.getBoolean(this, "JINGWEICONFIG", "IS_WIFI_DOWNLOAD")) {
				if (NetworkUtils.getNetworkType(this)==1) {
					String[] imageName = imageUrl.split("/");
					String imgName = imageName[imageName.length - 1];
					File file  = new File(ApiUrls.IMAGE_SAVE_DIR+imgName);
					if(file.exists()){
						Toast.makeText(this, "图片已下载", Toast.LENGTH_SHORT).show();
					}else{
						downloadImage(imageUrl, ApiUrls.IMAGE_SAVE_DIR, imgName);
					}
					break;
				}else {
					Toast.makeText(this, "已设置为仅在WIFI网络下下载图片", Toast.LENGTH_SHORT).show();
					break;
				}
			}
			// Saved under the URL's last "/" segment; a file of that name already present counts
			// as downloaded.
			String[] imageName = imageUrl.split("/");
			String imgName = imageName[imageName.length - 1];
			File file  = new File(ApiUrls.IMAGE_SAVE_DIR+imgName);
			if(file.exists()){
				Toast.makeText(this, "图片已下载", Toast.LENGTH_SHORT).show();
			}else{
				downloadImage(imageUrl, ApiUrls.IMAGE_SAVE_DIR, imgName);
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * Writes the GET response straight to dir + name, joined with no separator, and resumes a
	 * partial file; on success it toasts and broadcasts a media scan so gallery apps list the
	 * image.
	 */
	public void downloadImage(String url, final String dir, final String name) {
		RequestParams requestParams = new RequestParams(url);
		requestParams.setAutoResume(true);// 支持断点下载
		requestParams.setSaveFilePath(dir + name);
		x.http().get(requestParams, new Callback.CommonCallback<File>() {
			@Override
			public void onSuccess(File file) {
				Toast.makeText(ShowWebImageActivity2.this, "保存成功", Toast.LENGTH_SHORT).show();
				scanMedia(ShowWebImageActivity2.this, dir + name);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}

			@Override
			public void onFinished() {
			}
		});
	}
}
