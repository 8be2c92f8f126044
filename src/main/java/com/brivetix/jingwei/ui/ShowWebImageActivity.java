/*
 * Shows a swipeable gallery of web images from the starting intent and lets the user save the
 * visible one. onCreate copies the leading entries of the "images" extra into imageUrls, which is
 * the only list the pager and the download button read. The page listener keeps currentIndex and
 * the indicator text in step with the visible page, so a tap on the download button saves the
 * image on screen. downloadImage writes the file with xUtils and then asks the media scanner to
 * index it.
 */
package com.brivetix.jingwei.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import androidx.viewpager.widget.ViewPager;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivetix.jingwei.R;
import com.brivetix.jingwei.util.ApiUrls;
import com.calbedor.bj.zxs.utils.NetworkUtils;
import com.brivetix.jingwei.util.PreferenceUtil;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ShowWebImageActivity extends BaseActivity implements View.OnClickListener {

	private ImageView thumbView;

	private static final String TAG = "ShowWebImageActivity";
	private static final String SAVE_DIR = Environment
			.getExternalStorageDirectory().getPath() + "/jingwei/";
	private String[] imageUrls;// 查看大图的链接（不含末尾3个分享图的路径）
	private String imageDir;
	private String imageName;
	private boolean sdCardMounted = Environment.getExternalStorageState().equals(
			Environment.MEDIA_MOUNTED);

	private TextView indicatorText;
	private ViewPager viewPager;
	/**
	 * Set by the page listener and read by onClick to pick which URL to save; starts at 0 because
	 * the pager opens on its first page.
	 */
	private int currentIndex = 0;
	private String[] images;
	private Bitmap bitmap;
	ImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_web_image);
		images = this.getIntent().getStringArrayExtra("images");
		// The extra must hold at least three entries, since the array is sized at its length minus
		// three; with five entries, pages 0 and 1 are shown and the last three are dropped.
		imageUrls = new String[images.length - 3];
		for (int i = 0; i < images.length - 3; i++) {
			imageUrls[i] = images[i];
		}

		init();

		// Runs after init because updateIndicator reads the page count from the adapter that init
		// installs.
		updateIndicator(0);
	}

	
	private void init() {
		indicatorText = (TextView) findViewById(R.id.image_indicator);
		viewPager = (ViewPager) findViewById(R.id.image_pager);
		viewPager.setAdapter(new androidx.viewpager.widget.PagerAdapter() {
			@Override
			public int getCount() {
				return imageUrls.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(android.view.ViewGroup container, int position) {
				// Each page gets a new ImageView that xUtils fills asynchronously; the view itself
				// is the page key, so isViewFromObject compares by identity and destroyItem
				// removes it directly.
				ImageView page = new ImageView(ShowWebImageActivity.this);
				page.setScaleType(ImageView.ScaleType.FIT_CENTER);
				x.image().bind(page, imageUrls[position]);
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(android.view.ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				currentIndex = position;
				updateIndicator(position);
			}
		});
		findViewById(R.id.downLoadBtn).setOnClickListener(this);
		findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void updateIndicator(int pageIndex) {

		// The formatted text must contain a "/", because the span below runs from index 0 up to
		// it; for page index 2 the first argument is 3.
		CharSequence indictor = getString(R.string.viewpager_indicator, pageIndex + 1,
				viewPager.getAdapter().getCount());
		SpannableString spannableString = new SpannableString(indictor);
		int indexOfStartFlag = indictor.toString().indexOf("/");
		spannableString.setSpan(new RelativeSizeSpan(1.0f), 0, indexOfStartFlag,
				16711680);
		indicatorText.setText(spannableString);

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
			// With the Wi-Fi-only preference on, saving happens only when getNetworkType returns
			// 1, and any other value shows a toast; with the preference off, control falls through
			// to the same save steps below.
			if (PreferenceUtil.getBoolean(this, "JINGWEICONFIG", "IS_WIFI_DOWNLOAD")) {
				if (NetworkUtils.getNetworkType(this)==1) {
					// The file name is the last "/" segment of the URL, so ".../img/a.jpg" becomes
					// "a.jpg"; a file of that name already in the save directory counts as
					// downloaded and is not fetched again.
					String[] imageName = imageUrls[currentIndex].split("/");
					String imgName = imageName[imageName.length - 1];
					File file  = new File(ApiUrls.IMAGE_SAVE_DIR+imgName);
					if(file.exists()){
						Toast.makeText(this, "图片已下载", Toast.LENGTH_SHORT).show();
					}else{
						downloadImage(imageUrls[currentIndex], ApiUrls.IMAGE_SAVE_DIR, imgName);
					}
					break;
				}else {
					Toast.makeText(this, "已设置为仅在WIFI网络下下载图片", Toast.LENGTH_SHORT).show();
					break;
				}
			}
			String[] imageName = imageUrls[currentIndex].split("/");
			String imgName = imageName[imageName.length - 1];
			File file  = new File(ApiUrls.IMAGE_SAVE_DIR+imgName);
			if(file.exists()){
				Toast.makeText(this, "图片已下载", Toast.LENGTH_SHORT).show();
			}else{
				downloadImage(imageUrls[currentIndex], ApiUrls.IMAGE_SAVE_DIR, imgName);
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * dir and name are joined with no separator, so dir must end with one; they are final because
	 * the callback runs later and rebuilds the same path for the media scan.
	 */
	public void downloadImage(String url, final String dir, final String name) {
		RequestParams requestParams = new RequestParams(url);
		requestParams.setAutoResume(true);// 支持断点下载
		requestParams.setSaveFilePath(dir + name);
		x.http().get(requestParams, new Callback.CommonCallback<File>() {
			@Override
			public void onSuccess(File file) {
				Toast.makeText(ShowWebImageActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
				scanMedia(ShowWebImageActivity.this, dir + name);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}

			// xUtils calls onFinished after success, error and cancellation alike, so the toast
			// and the media scan sit in onSuccess.
			@Override
			public void onFinished() {
			}
		});
	}
}
