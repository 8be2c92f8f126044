/*
 * Hosts the app's four main screens in a tab-driven pager and, while it is created, starts two
 * background fetches: one for version info and one for flash messages. The version fetch runs on
 * its own thread, stores the server's fields, then posts a Message to updateHandler, which shows
 * the update dialog on the main thread. Accepting the update downloads the package with xUtils and
 * launches the installer only if the file's package name and signatures match this app. Flash
 * messages land in a static array that getRandomFlashMessage reads. A static flag reset by a timer
 * implements the double-back exit.
 */
package com.brivetix.jingwei.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.appcompat.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenChannelItem;
import com.brivetix.jingwei.entity.FlashMsg;
import com.brivetix.jingwei.entity.UpdateShiJie;
import com.brivetix.jingwei.entity.VersionBean;
import com.calbedor.bj.zxs.fragment.LiveFragment;
import com.calbedor.bj.zxs.fragment.XinWenFragment;
import com.brivetix.jingwei.fragment.MineFragment;
import com.calbedor.bj.zxs.fragment.VTalkFragment;
import com.brivetix.jingwei.util.ApiUrls;
import com.brivetix.jingwei.util.PreferenceUtil;
import com.brivetix.jingwei.ui.view.MainTabItemView;
import com.brivetix.jingwei.ui.view.MyViewPager;
import com.brivetix.jingwei.ui.view.ShareDialog;
import com.brivetix.jingwei.ui.view.TabContainer;
import com.brivetix.jingwei.widget.PlayerManager;
import com.umeng.socialize.UMShareAPI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MainActivity extends FragmentActivity implements
		TabContainer.OnTabChangeListener {
	public static final int ONE = 1;
	public static final int ZERO = 0;
	public static final int FIRST = 1;
	public static final int SECOND = 2;
	public static final int THIRD = 3;
	public static final int TEN = 10;
	/**
	 * Written from a background thread by fetchFlashMessages and stays null until that fetch
	 * succeeds; shared by every caller of getRandomFlashMessage.
	 */
	public static String[] flashMessages;
	public TabContainer tabContainer;
	public MainTabItemView tabNews, tabLive, tabMine, tabVTalk;
	public MainPagerAdapter pagerAdapter;
	private MyViewPager viewPager;
	public View bottomLine;
	/**
	 * Grows by one entry each time MainPagerAdapter.getItem builds a fragment.
	 */
	public List<Fragment> fragments = new ArrayList<Fragment>();
	public Fragment currentFragment;
	private static final String TAG = "MainActivity";
	/**
	 * Both codes only travel from the checkForUpdate worker thread to updateHandler; a Message
	 * left at what 0 is ignored.
	 */
	private static final int MSG_OPTIONAL_UPDATE = 100;
	private static final int MSG_FORCED_UPDATE = 101;
	public List<XinWenChannelItem> channelItems;
	public static boolean isEventPeriod = false;
	private boolean isVTalkFirst;
	/**
	 * Filled by the checkForUpdate worker thread (currentVersion by onCreate) and read on the main
	 * thread once updateHandler receives its message.
	 */
	private String downloadUrl, newVersion, currentVersion, updateDescription,
			minVersion;
	/**
	 * isForcedUpdate is set by updateHandler just before showUpdateDialog and decides whether the
	 * "later" button is shown.
	 */
	private boolean hasShownGuide, isForcedUpdate;

	private ProgressBar downloadProgressBar;

	private View progressView;

	/**
	 * The builder and the dialog are both created once, in initDownloadDialog; the download
	 * callbacks use them.
	 */
	private AlertDialog.Builder progressDialogBuilder;

	private AlertDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The theme has to be applied before setContentView so the layout inflates with the night
		// or light attributes.
		boolean isNightMode = AppApplication.getInstance().isNightMode();

		if (isNightMode) {
			setTheme(R.style.AppBaseTheme_Night);
		} else {
			setTheme(R.style.AppBaseTheme_Light);
		}
		setContentView(R.layout.activity_main2);
		checkEventPeriod();
		fetchFlashMessages();
		initViews();

		// currentVersion must be set before checkForUpdate starts, because the worker thread
		// compares against it; a null here makes compareVersions throw inside that thread's try,
		// and then no dialog is shown.
		currentVersion = getVersionName();
		checkForUpdate();
		// Builds the progress dialog and bar that downloadApk's callbacks update.
		initDownloadDialog();

	}

	private void initViews() {
		// The preference becomes true once the tab at index SECOND has been selected (see
		// onTabChanged); until then the VTalk tab shows its red point.
		isVTalkFirst = PreferenceUtil.getBoolean(this, "ISFRISTLIVE", "isVTalkFrist");
		tabContainer = (TabContainer) findViewById(R.id.tabContainer);
		tabNews = (MainTabItemView) findViewById(R.id.tabViewNews);
		tabLive = (MainTabItemView) findViewById(R.id.tabViewLive);
		tabMine = (MainTabItemView) findViewById(R.id.tabViewMine);
		tabVTalk = (MainTabItemView) findViewById(R.id.tabVTalk);
		bottomLine = findViewById(R.id.bottomline);
		viewPager = (MyViewPager) findViewById(R.id.view_pager);
		viewPager.setScanScroll(false);
		// ViewPager keeps this many pages on each side of the current one, so all four pages stay
		// alive.
		viewPager.setOffscreenPageLimit(3);
		pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// Tab 0 starts selected, which matches the pager's default item 0.
		tabContainer.setCurrentTab(ZERO);
		tabContainer.setOnTabChangeListener(this);
		if (isVTalkFirst) {
			tabVTalk.setRedPointShowOrHide(false);
		} else {
			tabVTalk.setRedPointShowOrHide(true);
		}
	}

	@Override
	public boolean shouldInterceptTab(int index) {
		return false;
	}

	@Override
	public void onTabChanged(int index) {
		// Passing false jumps straight to the page with no scroll animation, so the tab and the
		// pager stay in step.
		viewPager.setCurrentItem(index, false);
		// If audio is playing when any tab is chosen, playback stops, the shared playing position
		// is reset to -1, and UpdateShiJie is posted so EventBus subscribers refresh their playing
		// state.
		if (ApiUrls.isPlaying) {
			ApiUrls.playingPosition = -1;
			ApiUrls.isPlaying = false;
			PlayerManager.stop();
			EventBus.getDefault().post(new UpdateShiJie());
		}
		// Choosing the tab at index SECOND clears the VTalk red point for good by storing true
		// under the key initViews reads.
		if (index == SECOND) {
			tabVTalk.setRedPointShowOrHide(false);
			PreferenceUtil.putBoolean(this, "ISFRISTLIVE", "isVTalkFrist", true);
		}
	}

	/**
	 * Gives the pager exactly four pages; each getItem call builds a new fragment, records it in
	 * currentFragment and appends it to fragments. A position outside 0–3 would return null.
	 */
	class MainPagerAdapter extends FragmentPagerAdapter {
		public MainPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		public int getCount() {
			return 4;
		}

		public Fragment getItem(int position) {
			currentFragment = null;
			switch (position) {
			case 0:
				currentFragment = new XinWenFragment();
				fragments.add(currentFragment);
				break;
			case 1:
				currentFragment = new LiveFragment();
				fragments.add(currentFragment);
				break;
			case 2:
				currentFragment = new MineFragment();
				fragments.add(currentFragment);
				break;
			case 3:
				currentFragment = new VTalkFragment();
				fragments.add(currentFragment);
				break;
			}
			return currentFragment;
		}
	}

	/** The zxs news lists' adapters register their host on EventBus; as the zxs screens' base, it takes any event (this screen has no audio player to update). */
	@Subscribe
	public void onEventMainThread(Object object) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// Drops any update message still queued, so the handler can't show a dialog after the
		// activity is gone.
		updateHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBackPress();
		}
		return false;
	}

	/**
	 * Static, so it is shared by every instance; a TimerTask clears it on the timer's own thread.
	 */
	private static Boolean exitConfirmPending = false;

	// A second back press within two seconds exits the app.
	private void handleBackPress() {
		// An open share dialog takes the back press first, and the exit countdown does not start.
		if (ShareDialog.getInstance() != null && ShareDialog.getInstance().isShowing()) {
			ShareDialog.getInstance().dismiss();
		} else {

			if (!exitConfirmPending) {

				exitConfirmPending = true;

				Toast.makeText(MainActivity.this, "再按一次退出程序",
						Toast.LENGTH_SHORT).show();

				// The task runs once after 2000 ms; a second press before then takes the else
				// branch.
				final Timer timer = new Timer();
				timer.schedule(new TimerTask() {

					@Override
					public void run() {
						exitConfirmPending = false;
					}
				}, 2000);
			} else {
				// Finishes the activity, then ends the whole process so no background work
				// survives.
				finish();
				System.exit(0);
				Process.killProcess(Process.myPid());

			}

		}
	}

	/**
	 * Worker thread: a non-200 response or any exception leaves msg.what at 0, so updateHandler
	 * does nothing. Example: current 1.2, min 1.3 gives MSG_OPTIONAL_UPDATE; current 1.3, min 1.3,
	 * new 1.4 gives MSG_FORCED_UPDATE; current equal to new gives no dialog.
	 */
	public void checkForUpdate(){
		new Thread(){
			@Override
			public void run() {
				HttpURLConnection conn = null;
				// A Message from obtain() starts with what 0, the code that updateHandler ignores.
				Message msg = Message.obtain();
				try {
					URL url = new URL("http://api.example/apiv2/getVersion.do");
					conn = (HttpURLConnection) url.openConnection();
					conn.setConnectTimeout(10000);
					conn.connect();
					int code = conn.getResponseCode();
					if (code == 200) {
						InputStream is = conn.getInputStream();
						String versionStr = readStream(is, "UTF-8");
						VersionBean versionBean = JSON.parseObject(versionStr, VersionBean.class);
						minVersion = versionBean.getAndroid_minVersion();
						newVersion = versionBean.getAndroid_newVersion();
						downloadUrl = versionBean.getAndroid_url();
						updateDescription = versionBean.getDescription();
						// Versions are compared component by component as integers.
						if (compareVersions(currentVersion, minVersion) < 0) {
							msg.what = MSG_OPTIONAL_UPDATE;
						}
						if(compareVersions(currentVersion, minVersion) >= 0
								&& compareVersions(currentVersion, newVersion) < 0){
							msg.what = MSG_FORCED_UPDATE;
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					conn.disconnect();
				}
				// Sent after the finally block, so the main thread gets a message even when the
				// request failed.
				updateHandler.sendMessage(msg);

			};
		}.start();
	}

	/**
	 * Splits on a literal dot and treats a missing component as 0, so "1.2" equals "1.2.0" and
	 * "1.10" is greater than "1.9" (10 > 9). Returns -1, 0 or 1. A non-numeric component throws
	 * NumberFormatException.
	 */
	private static int compareVersions(String a, String b) {
		String[] pa = a.split("[.]");
		String[] pb = b.split("[.]");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			int x = i < pa.length ? Integer.parseInt(pa[i]) : 0;
			int y = i < pb.length ? Integer.parseInt(pb[i]) : 0;
			if (x != y) {
				return x < y ? -1 : 1;
			}
		}
		return 0;
	}

	/**
	 * Reads the whole stream into memory in 1 KB chunks and decodes it only at the end, so a
	 * multi-byte character split across chunks is still decoded correctly. Closes the caller's
	 * stream.
	 */
	public static String readStream(InputStream inStream, String encode)
			throws Exception {
		
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		while ((len = inStream.read(buffer)) != -1) {
			bout.write(buffer,0,len);
		}
		byte[] data = bout.toByteArray();
		bout.close();
		inStream.close();
		return new String(data,encode);
	}

	/**
	 * Created with the no-argument constructor while the activity is constructed on the main
	 * thread, so handleMessage runs there even though the messages come from worker threads.
	 */
	private Handler updateHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_OPTIONAL_UPDATE:
				isForcedUpdate = false;
				showUpdateDialog();
				break;
			case MSG_FORCED_UPDATE:
				isForcedUpdate = true;
				showUpdateDialog();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public void showUpdateDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = View.inflate(this, R.layout.view_dialog,null);
		builder.setView(view);
		final TextView titleTv = (TextView) view.findViewById(R.id.title);
		final TextView messageTv = (TextView) view.findViewById(R.id.message);
		Button negativeBtn = (Button) view.findViewById(R.id.negativeButton);
		// The "later" button is shown only when isForcedUpdate is true. Otherwise it is INVISIBLE,
		// and because the dialog is not cancelable, tapping update is the only way to close it.
		if(isForcedUpdate){
			negativeBtn.setVisibility(View.VISIBLE);
		}else{
			negativeBtn.setVisibility(View.INVISIBLE);
		}
		Button positiveBtn = (Button) view.findViewById(R.id.positiveButton);
		negativeBtn.setText("稍后再说");
		positiveBtn.setText("立即更新");
		titleTv.setText("版本更新");
		// The server text carries a literal backslash-n, which is turned into real line breaks
		// here.
		messageTv.setText(updateDescription.replace("\\n","\n"));
		builder.setCancelable(false);
		if(AppApplication.getInstance().isNightMode()){
			titleTv.setTextColor(Color.parseColor("#888888"));
			messageTv.setTextColor(Color.parseColor("#888888"));
		}else {
			titleTv.setTextColor(Color.parseColor("#aa000000"));
			messageTv.setTextColor(Color.parseColor("#aa000000"));
		}
		final AlertDialog dialog = builder.create();
		positiveBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				downloadApk();
				dialog.dismiss();
			}
		});
		negativeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	/**
	 * Does nothing unless external storage is mounted. The file is saved under a fixed name at the
	 * storage root, and setAutoResume lets xUtils continue a partial download.
	 */
	public void downloadApk(){
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			String path = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ File.separator
					+ "jinwei.apk";
			RequestParams params = new RequestParams(downloadUrl);
			params.setAutoResume(true);
			params.setSaveFilePath(path);
			x.http().get(params, new Callback.ProgressCallback<File>() {
				@Override
				public void onWaiting() {
				}

				@Override
				public void onFinished() {}

				@Override
				public void onStarted() {
					progressDialogBuilder.show();
				}

				@Override
				public void onLoading(long total, long current, boolean isDownloading) {
					// The cast applies before the divisions, so the values are whole megabytes;
					// for example, total 5,242,880 bytes gives a max of 5.
					downloadProgressBar.setMax((int) total / 1024 / 1024);
					downloadProgressBar.setProgress((int) current / 1024 / 1024);
					// When the byte counts meet, the progress dialog is dismissed and the activity
					// finishes; installation happens in onSuccess.
					if(current == total){
						progressDialog.dismiss();
						finish();
					}
				}
				@Override
				public void onSuccess(File result) {
					Toast.makeText(MainActivity.this, "下载成功", Toast.LENGTH_SHORT).show();
					if (result != null) {
						installApk(result);
					}
				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					Toast.makeText(MainActivity.this, "下载失败，请检查网络", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onCancelled(Callback.CancelledException cex) {
				}

			});
		}
	}

	/**
	 * Returns null if the package lookup fails.
	 */
	private String getVersionName() {
		PackageManager pm = getPackageManager();
		String version = null;
		try {
			PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
			version = info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * The installer is started only after the signature check passes; otherwise a toast is shown
	 * and nothing is installed.
	 */
	protected void installApk(File file) {
		if (!isSignedLikeThisApp(file)) {
			Toast.makeText(MainActivity.this, "安装包校验失败", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.addCategory("android.intent.category.DEFAULT");
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivityForResult(intent, 0);
	}

	/**
	 * Returns true only when the archive parses, has at least one signature, declares this app's
	 * package name, and its signature set equals the installed app's as sets (order ignored). Any
	 * exception gives false.
	 */
	private boolean isSignedLikeThisApp(File file) {
		PackageManager pm = getPackageManager();
		try {
			PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| installed.signatures == null || !getPackageName().equals(archive.packageName)) {
				return false;
			}
			return new HashSet<Signature>(Arrays.asList(archive.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards every result to UMShareAPI so share callbacks complete.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		// Results with resultCode 1 are also passed to the VTalkFragment held by the fragment
		// manager.
		if (1 == resultCode) {
			for (Fragment f : getSupportFragmentManager().getFragments()) {
				if (f instanceof VTalkFragment) {
					VTalkFragment vTalkFragment = (VTalkFragment) f;
					vTalkFragment.onActivityResult(requestCode, resultCode, data);
				}
			}
		}
	}

	/**
	 * Worker thread: the response's flashmsg text is split on '#', so "a#b#c" gives three
	 * messages. On failure flashMessages keeps its previous value.
	 */
	public void fetchFlashMessages(){
		new Thread(){
			public void run() {
				HttpURLConnection conn = null;
				Message msg = Message.obtain();
				try {
					URL url = new URL("http://api.example/apiv2/getFlashMsg");
					conn = (HttpURLConnection) url.openConnection();
					conn.setConnectTimeout(10000);
					conn.connect();
					int code = conn.getResponseCode();
					if (code == 200) {
						InputStream is = conn.getInputStream();
						String versionStr = readStream(is, "UTF-8");
						FlashMsg flashMsgObject = JSON.parseObject(versionStr,FlashMsg.class);
						String messagesStr = flashMsgObject.getFlashmsg();
						flashMessages = messagesStr.split("#");
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					conn.disconnect();
				}

			};
		}.start();
	}



	/**
	 * Returns the fixed slogan when there are fewer than two messages. Otherwise nextInt(size-1)
	 * picks an index from 0 to size-2; with three messages, index 0 or 1.
	 */
	public static String getRandomFlashMessage() {
		if(flashMessages == null || flashMessages.length<=1)
		return "经纬一下，你就知道";
		int size = flashMessages.length;
		Random rand = new Random();
		return flashMessages[rand.nextInt(size-1)];
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void initDownloadDialog(){
		progressDialogBuilder= new AlertDialog.Builder(this);
		progressDialogBuilder.setCancelable(false);
		progressView = View.inflate(this,R.layout.view_progress,null);
		progressDialogBuilder.setView(progressView);
		TextView titleTv = (TextView) progressView.findViewById(R.id.title);
		downloadProgressBar = (ProgressBar) progressView.findViewById(R.id.progress_download);
		titleTv.setText("下载中,请耐心等待！");
		if(AppApplication.getInstance().isNightMode()){
			titleTv.setTextColor(Color.parseColor("#888888"));
		}else {
			titleTv.setTextColor(Color.parseColor("#aa000000"));
		}
		progressDialog = progressDialogBuilder.create();
	}

	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public void showFirstWindow() {
		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
		View view = View.inflate(this, R.layout.window_first, null);
		builder.setView(view);
		ImageView window_back = (ImageView) view
				.findViewById(R.id.window_back);
		ImageView window_buton = (ImageView) view
				.findViewById(R.id.window_buton);
		builder.setCancelable(false);
		final AlertDialog dialog = builder.create();
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		
		window_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				dialog.dismiss();
			}
		});
		window_buton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this , ChoujiangActivity.class);
				intent.setAction("frist");
				startActivity(intent);
				dialog.dismiss();
			}
		});
		
		
		dialog.show();
	}
	public void checkEventPeriod(){
		 // Formatting then parsing the current time drops its milliseconds. The window check is
		 // inclusive at both ends and sets the public static isEventPeriod. A parse failure leaves
		 // the flag unchanged.
		 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		 Date dt1 = null;
		try {
			dt1 = sdf.parse(sdf.format(new Date()));
			Date startTime = sdf.parse("2017-04-20 08:00:00");
			Date endTime = sdf.parse("2017-04-28 23:59:59");
			if(dt1.getTime() >= startTime.getTime() && dt1.getTime() <= endTime.getTime()){
				isEventPeriod = true;
				showFirstWindow();
			}else{
				isEventPeriod = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
