/*
 * Shows a launch screen that reports a login statistic, tries to load a remote splash image and
 * then moves on to the guide or main screen. A background thread fetches the image URL and passes
 * it to the main-thread handler, which binds it and, on success, starts a three-second skip
 * countdown. A three-second fallback timer and the countdown share adLoaded: the fallback
 * navigates only if no image has loaded. jumpToMain is the single exit, reached from the fallback,
 * the countdown or the skip label.
 */
package com.brivetix.jingwei.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.ParamsItem;
import com.brivetix.jingwei.entity.SplashImageBean;
import com.calbedor.bj.zxs.utils.AppUtils;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.brivetix.jingwei.util.PreferenceUtil;
import com.calbedor.bj.zxs.utils.RequestParamsBuilder;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SplashActivity extends Activity implements View.OnClickListener {
	ImageView splashImage, bottomImage;
	TextView skipText;
	ParamsItem params;
	RequestParams uploadRequest;
	boolean adLoaded = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash2);
		uploadLoginStat();
		initViews();
		fetchSplashImage();

		// 启动图未加载成功时，3秒后直接跳转
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// If the image loaded first, adLoaded is true by now and the countdown owns
				// navigation instead.
				if (!adLoaded) {
					jumpToMain();
				}
			}
		}, 3000);
	}

	private void initViews() {
		splashImage = (ImageView) findViewById(R.id.bigImage);
		bottomImage = (ImageView) findViewById(R.id.bottomImage);

		skipText = (TextView) findViewById(R.id.jump);
		skipText.setOnClickListener(this);
	}

	public void jumpToMain() {
		// Stops a second navigation: after the first call finishes the activity, later calls from
		// the skip label, countdown or fallback return here.
		if (isFinishing()) {
			return;
		}
		// The first-run flag chooses between the guide and the main screen; finishing removes the
		// splash from the back stack.
		if (PreferenceUtil.getFirstRunFlag(this, "JINGWEICONFIG", "isFirst")) {
			startActivity(new Intent(this, GuideActivity.class));
			finish();
		} else {
			startActivity(new Intent(this, MainActivity.class));
			finish();
		}
	}

	public void uploadLoginStat() {
		// Sends device ID, OS release, model and app version in one request; a failure only shows
		// a network-error toast and does not delay navigation.
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		String device_id = tm.getDeviceId();
		String system_version = Build.VERSION.RELEASE;
		String phoneBrand = Build.MODEL;// 手机型号
		params = new ParamsItem("jwloginstat", AppUtils.getVersionName(this),
				system_version, phoneBrand, "android", device_id);
		uploadRequest = RequestParamsBuilder.buildParams(params, "http://api.newsapp.example/apiv2/jwloginstat");
		HttpClient.send(uploadRequest, new HttpClient.ResponseCallback() {
			@Override
			public void onFinish() {

			}

			@Override
			public void onFailure(String msg) {
				Toast.makeText(SplashActivity.this,
						getString(R.string.net_error), Toast.LENGTH_SHORT)
						.show();
			}

			@Override
			public void onSuccess(JSONObject res) {
				Log.e("upload", "onsuccess object==" + res.toString());
			}
		});
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.jump:
			jumpToMain();
			break;

		}
	}

	public void fetchSplashImage() {
		// Network I/O runs off the main thread, and the result goes back through handler because
		// views are bound on the main thread.
		new Thread() {
			@Override
			public void run() {
				HttpURLConnection con = null;
				try {
					URL url = new URL("http://api.newsapp.example/apiv2/getstartimg");
					con = (HttpURLConnection) url.openConnection();
					con.setConnectTimeout(10000);
					con.connect();
					// Only a 200 response is parsed; any other code or an exception leaves
					// navigation to the fallback timer.
					if (con.getResponseCode() == 200) {
						InputStream is = con.getInputStream();
						String jsonString = readStream(is, "UTF-8");
						SplashImageBean bean = JSON.parseObject(jsonString,
								SplashImageBean.class);
						Message msg = new Message();
						msg.what = 0;
						msg.obj = bean.getPic1();
						handler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally {
					con.disconnect();
				}

			}
		}.start();
	}

	/**
	 * Created during construction on the main thread, so its messages are handled there.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				x.image().bind(splashImage,
						msg.obj.toString(), new org.xutils.common.Callback.CommonCallback<Drawable>() {
							@Override
							public void onSuccess(Drawable drawable){
								// If navigation already happened, the countdown is not started.
								if (isFinishing()) {
									return;
								}
								skipText.setVisibility(View.VISIBLE);
								skipText.setText("3 跳过");
								adLoaded = true;
								Animation anim = AnimationUtils.loadAnimation(
										SplashActivity.this,
										R.anim.splash_anim);
								splashImage.startAnimation(anim);
								handler.postDelayed(countdownTask, 1000);
							}

							@Override
							public void onError(Throwable ex,
									boolean isOnCallback) {
								adLoaded = false;
							}

							@Override
							public void onCancelled(
									org.xutils.common.Callback.CancelledException cex) {
								adLoaded = false;
							}

							@Override
							public void onFinished() {
								Log.e("test", "onFinished");
							}

						});
				break;

			default:
				break;
			}
		}
	};

	int countdown = 3;
	/**
	 * Ticks 3 to 2 to 1 one second apart and navigates on the tick after 1, so navigation comes
	 * about three seconds after the image loads.
	 */
	Runnable countdownTask = new Runnable() {

		@Override
		public void run() {
			if (countdown > 1) {
				countdown--;
				skipText.setText(countdown + " 跳过");
				handler.postDelayed(this, 1000);
			} else {
				jumpToMain();
			}
		}
	};

	/**
	 * Reads 1024-byte chunks until end of stream, closes both streams, then decodes all bytes at
	 * once, which keeps multibyte characters split across chunk boundaries intact.
	 */
	public static String readStream(InputStream is, String charset)
			throws Exception {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = -1;
		while ((len = is.read(buffer)) != -1) {
			baos.write(buffer, 0, len);
		}
		byte[] data = baos.toByteArray();
		baos.close();
		is.close();
		return new String(data, charset);
	}
}
