/*
 * Provides the shared base for the app's screens. onCreate installs a root layout, and the
 * setContentView overrides put each subclass layout into its content area, while audio player
 * fragments go into a sibling fragment container. Each instance registers with EventBus so that
 * playback events can refresh or remove its full and mini player fragments and reset the playback
 * state kept in static fields of AppApplication. It also runs a counted progress dialog, pins the
 * font scale, records the screen size in statics, optionally routes touches to a swipe gesture
 * detector, and writes foreground and background records from onResume and onStop through a static
 * flag.
 */
package app.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentTransaction;

import app.news.detail.AudioFragment;

import app.callback.SwipeBackGestureListener;

import app.jump.OperationsTracker;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.app.ActivityStackManager;
import com.calbedor.bj.zxs.event.AudioEvent;
import com.calbedor.bj.zxs.utils.ActivityStack;
import com.calbedor.bj.zxs.utils.ActivityUtils;
import com.calbedor.bj.zxs.utils.AppForegroundUtils;
import com.calbedor.bj.zxs.utils.NightModeUtil;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.StatusBarUtil;
import com.calbedor.bj.zxs.view.TopToast;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BaseActivity extends com.trello.rxlifecycle3.components.support.RxAppCompatActivity {

	/**
	 * Overwritten from Build.MODEL by every onCreate; being static, all instances share the value
	 * last written.
	 */
	public static String deviceModel;
	public static String sourceTag="";
	public static String appChannel;
	/**
	 * Set to this at the end of onCreate and passed as the context to OperationsTracker; it stays
	 * null until onCreate has run.
	 */
	public BaseActivity currentActivity;//addForOperations
	public AppApplication app ;
	/**
	 * Static and rewritten with the default display size by every onCreate, so it holds the size
	 * seen by the most recently created screen.
	 */
	public static int screenWidth;
	public static int screenHeight;

	private LinearLayout contentLayout;

	private FrameLayout fragmentContainer;
	
	/**
	 * Full player fragment, created on demand by showAudioList or showAudioListDirect and set back
	 * to null by hideAudioFragments.
	 */
	public AudioFragment audioFragment;
	
	/**
	 * Mini player bar, created by showMiniAudio or showMiniAudioList and added to the same
	 * fragmentContainer as the full player.
	 */
	private AudioFragment miniAudioFragment;

	/**
	 * Starts false, so touches bypass gestureDetector until a subclass calls
	 * setGestureEnabled(true).
	 */
	private boolean gestureEnabled = false;
	private View touchView = null;
	private WindowManager windowManager = null;

	Map<String, String> paramMap = new HashMap<>();

	/**
	 * Creates one dialog lazily and reuses it for every show and hide call. Because it is not
	 * cancelled by touches outside, those touches cannot close it, and the hide methods are the
	 * way to dismiss it.
	 */
	private synchronized void ensureProgressDialog() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
			progressDialog.setCanceledOnTouchOutside(false);
		}
	}

	/**
	 * Sets fontScale to 1.0 on the base context's configuration and builds a new context from it,
	 * so text sizes ignore the system font size setting.
	 */
	private static Context normalizeFontScale(Context baseContext) {
		Configuration configuration = baseContext.getResources().getConfiguration();
		configuration.fontScale = 1.0F;
		return baseContext.createConfigurationContext(configuration);
	}

	/**
	 * attachBaseContext runs before onCreate, so every resource lookup in the activity already
	 * sees the pinned font scale.
	 */
	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(normalizeFontScale(newBase));
	}


	GestureDetector gestureDetector;
	/**
	 * Built only once, on the application context, with a SwipeBackGestureListener that receives
	 * this activity; onCreate calls it so the detector exists before any touch arrives.
	 */
	private void initGestureDetector(){
		if(gestureDetector == null){
			gestureDetector = new GestureDetector(getApplicationContext(), new SwipeBackGestureListener(this));
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {  
        int action = event.getAction();
		// The || short-circuits: when the detector reports the event as handled,
		// super.dispatchTouchEvent is skipped and child views never receive that event.
		if(gestureEnabled){
			return (gestureDetector.onTouchEvent(event) || super.dispatchTouchEvent(event));
		}else{
			return super.dispatchTouchEvent(event);
		}
	}

	/**
	 * Takes a View so it can act as a click handler; the view is ignored and the call goes to
	 * onBackPressed.
	 */
	public void doBack(View view) {
		onBackPressed();
	}

	private int unusedCounter;

	private boolean unusedFlag;


	/**
	 * 信息提示
	 * 
	 * @param message
	 *            信息
	 */
	@SuppressWarnings("deprecation")
	public void showToast(String message) {
		// Built on the application context rather than the activity, and centred on screen instead
		// of the default bottom position.
		Toast toast = Toast.makeText(getApplicationContext(), message,
				Toast.LENGTH_SHORT);
		// 设置toast居中显示
		toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
	}
	
	@Override
	public Resources getResources() {
		return super.getResources();
	}

	/** 等待进度提示框. */
	private ProgressDialog progressDialog;
	/** 加载进度条正在显示的数目. */
	private int loadingCount = 0;

	/**
	 * The count is clamped at zero, but it is not checked before dismissing, so any call closes a
	 * showing dialog. Example: two showProgressWithMessage calls followed by one hideProgress
	 * leave loadingCount at 1 with the dialog closed.
	 */
	public void hideProgress() {
		loadingCount--;
		if (loadingCount < 0) {
			loadingCount = 0;
		}

		if (progressDialog != null && progressDialog.isShowing()) {
			// Any exception from dismiss is swallowed, for example when the dialog's window is no
			// longer attached.
			try {
				progressDialog.dismiss();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 隐藏等待进度提示框.
	 */
	public void hideProgressIndicator() {
		// Same steps as hideProgress: decrement the count, clamp it at zero, and dismiss if the
		// dialog is showing.
		loadingCount--;
		if (loadingCount < 0) {
			loadingCount = 0;
		}
		if (progressDialog != null && progressDialog.isShowing()) {
			try {
				progressDialog.dismiss();
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * 获取声音控制控件实例
	 */
	public AudioFragment getAudioFragment() {
		// Returns the current full player, or null when none has been created or it has been
		// removed.
		if(audioFragment != null){
			return audioFragment;
		}
		return null;
	}
	
	/**
	 * Returns the mini player and logs whether it was present; null when none exists.
	 */
	public AudioFragment getMiniAudioFragment() {
		if(miniAudioFragment != null){
			Log.i("audio","find miniaudio !=null");
			return miniAudioFragment;
		}
		
		Log.i("audio","find miniaudio ==null");
		return null;
	}

	public BaseActivity() {
		super();
	}

	/**
	 * Creates the shared dialog if needed, so callers always get a non-null instance.
	 */
	public ProgressDialog getProgressDialog() {
		ensureProgressDialog();
		return progressDialog;
	}
	
	/**
	 * 销毁音频播放控件
	 */
	public void hideAudioFragments() {
		// Removes each fragment in its own transaction and nulls the field, so the next show call
		// creates a fresh instance. commit schedules the removal, so it happens on a later
		// main-thread pass.
		if(null != audioFragment){
			Log.i("audio","setAudioHide null != audiofragment"+this.getClass().getSimpleName() );
			FragmentTransaction fm = getSupportFragmentManager()
					.beginTransaction();
			fm.remove(audioFragment);
			fm.commit();
			audioFragment = null;
		}
		if(null != miniAudioFragment){
			Log.i("test","setAudioHide null != miniAudioFragment"+this.getClass().getSimpleName() );
			FragmentTransaction fm = getSupportFragmentManager()
					.beginTransaction();
			fm.remove(miniAudioFragment);
			fm.commit();
			miniAudioFragment = null;
		}
		
	}
	
	/**
	 * On each configuration change, NightModeUtil.isNightMode decides whether the night or the
	 * light styling is applied.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		//判断是否夜间模式   
		if (NightModeUtil.isNightMode(this)) {
			Log.i("onConfigurationChanged","深色模式");                    
			NightModeUtil.applyNightMode(this);            
		} else {                            
			Log.i("onConfigurationChanged","非深色模式");                    
			NightModeUtil.applyLightMode(this);
		}
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// Calls super directly to skip this class's override, installing layout_root, which holds
		// the content_layout and fragmentContainer views that the overrides and fragment
		// transactions look up.
		super.setContentView(R.layout.layout_root);

		// EventBus throws if an object registers twice, so registration happens only when the
		// object is not already registered.
		if(!EventBus.getDefault().isRegistered(this) )
		{
			EventBus.getDefault().register(this);
			Log.i("test","register eventbus==="+this.getClass().getSimpleName());
		}
		app = AppApplication.getInstance();
		// The theme here and the status bar colours below both follow app.isLoggedIn(): night
		// styles when it is true, normal styles otherwise.
		if(app.isLoggedIn())
		{
			this.setTheme(R.style.nightTheme);
		}else{
			this.setTheme(R.style.normalTheme);
		}
		// Closes any TopToast still showing when a new screen is created.
		TopToast.dismiss();
		// Paired with ActivityStack.removeActivity in onDestroy.
		ActivityStack.pushActivity(this);
		//添加播放组件
		if((AppApplication.isAudioPlaying || AppApplication.audioQueue.size() > 0) && ! (this.getClass().getName().equals("com.calbedor.bj.zxs.activity.MainActivity") || this.getClass().getName().equals("com.calbedor.bj.zxs.activity.SplashActivity"))){
			showMiniAudio(true);
		}

		// Width and height come from Display.getWidth/getHeight and are copied into both the
		// BaseActivity and the AppApplication statics.
		WindowManager windowManager = getWindowManager();
		// 获取屏幕分辨率
        int width=windowManager.getDefaultDisplay().getWidth();
        int height=windowManager.getDefaultDisplay().getHeight();
        screenWidth = width;
        screenHeight = height;

        AppApplication.appScreenWidth = width;
        AppApplication.appScreenHeight = height;

		// These metrics are only logged; none of them is stored.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		Log.d("screen", "width=" + metrics.widthPixels +",height="+ metrics.heightPixels + ",density=" + metrics.density + ",densityDpi=" + metrics.densityDpi);

		deviceModel = android.os.Build.MODEL;
		appChannel = "demoapp";
		// The client info string joins platform, model and release with hyphens; for example,
		// model "M1" on release "12" gives "android-M1-12".
		SharedPrefsUtils.setClientInfo(this,"android"+"-"+deviceModel+"-"+android.os.Build.VERSION.RELEASE);
		if (app.isLoggedIn()) {
			StatusBarUtil.setActivityStatusBarColor(this, R.color.zxs_bg_night);
			StatusBarUtil.clearDarkMode(getWindow());
		} else {
			StatusBarUtil.setActivityStatusBarColor(this, R.color.zxs_mine_bg);
			StatusBarUtil.setDarkMode(getWindow());
		}

		ActivityUtils.setupActivity(this);
		currentActivity = this;
		ActivityStackManager.getInstance().pushActivity(this);
		// Runs last; dispatchTouchEvent uses the detector only once gestureEnabled is true.
		initGestureDetector();
	}
	
	@Override
	protected void onDestroy() {
		// 销毁当前Acitvity
		ActivityStack.removeActivity(this);
		if (EventBus.getDefault().isRegistered(this)) {
			// Unregistering happens before super.onDestroy, so no further events reach this
			// activity after destruction.
			EventBus.getDefault().unregister(this);
		}
		super.onDestroy();
	}
	
	/**
	 * The Object parameter means every posted event arrives here, and only AudioEvent is acted on.
	 * With no threadMode given, EventBus calls the method on the thread that posted the event.
	 */
	@Subscribe 
	public void onEventMainThread(Object object) {
		if(object instanceof AudioEvent){
			AudioEvent event = (AudioEvent)object;
			//2：暂停 3:无音频播放，停止;4:播放列表更新
			if(((AudioEvent) object).getPlayStatus() == 4){
				if(audioFragment != null){
					if(((AudioEvent) object).getPlayStatus() == 4){
						audioFragment.refreshPlayingView();
						Log.i("audio","if(((AudioEvent) object).getPlayStatus() == 4)=="+ this.getClass().getSimpleName());
					}
				}
				if(miniAudioFragment != null){
					if(((AudioEvent) object).getPlayStatus() == 4){
						miniAudioFragment.refreshPlayingView();
					}
				}
			}else if(((AudioEvent) object).getPlayStatus() == 3){
				if(audioFragment != null){
					audioFragment.cancelNotification();
				}
				if(miniAudioFragment != null){
					miniAudioFragment.cancelNotification();
				}
				Log.i("audio","get AudioEvent==="+ this.getClass().getSimpleName());
				hideAudioFragments();//结束了，关闭
				AppApplication.isAudioPlaying = false;
				AppApplication.audioQueue.clear();
				AppApplication.playingItemId = "";
				AppApplication.audioQueuePosition = -1;
				AppApplication.audioAnimState = 3;
			}else if(((AudioEvent) object).getPlayStatus() == 2){
				Log.i("audio","if(((AudioEvent) object).getPlayStatus() == 2)=="+ this.getClass().getSimpleName());
				AppApplication.audioAnimState = 2;
				AppApplication.isAudioPlaying = false;
				if(audioFragment != null){
					audioFragment.refreshPlayingView();					
				}
				if(miniAudioFragment != null){
					miniAudioFragment.refreshPlayingView();
				}
			}
		}
	}

	/**
	 * Static, so the flag is shared by all screens and only the first onResume after the app
	 * reaches the foreground writes the "3" record.
	 */
	public static boolean reportedStart;

	@Override
	protected void onPause() {  
		super.onPause();  
		// Paired with MobclickAgent.onResume in onResume for analytics session tracking.
		MobclickAgent.onPause(this);  ///友盟统计
		TopToast.dismiss();
	}  

	@Override
	protected void onResume() {  
		super.onResume();  
		MobclickAgent.onResume(this);  ///友盟统计 

		// The "3" record is written once each time the app comes to the foreground. onStop clears
		// reportedStart and writes "4" only when the app leaves the foreground. Both are written
		// only when deviceGuid is not empty.
		if (!reportedStart)
		{
			reportedStart = true;
			if (!TextUtils.isEmpty(AppApplication.deviceGuid)) {
				OperationsTracker.addRecord(currentActivity,
						"3", "11", "", null);
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (!AppForegroundUtils.isInForeground(this)) {
			reportedStart = false;
			if (!TextUtils.isEmpty(AppApplication.deviceGuid)) {
				OperationsTracker.addRecord(currentActivity,
						"4", "11", "", null);
			}
		}
	}

	/**
	 * 显示声音播放列表
	 * 
	 * @param playList
	 */
	public AudioFragment showAudioList(List playList) {
		// The first call adds the fragment and sets its playlist right after commit, which has not
		// run yet, so setPlayListFromObjects is applied before the fragment is attached. Later
		// calls reuse the same instance and replace its playlist.
		if (audioFragment == null) {
			Log.i("audio","setAudioShow=="+this.getClass().getSimpleName());
			audioFragment = new AudioFragment();
			FragmentTransaction fm = getSupportFragmentManager()
					.beginTransaction();
			fm.add(R.id.fragmentContainer,
					audioFragment);
			
			fm.commit();
			audioFragment.setPlayListFromObjects(playList);
		} else {
			Log.i("audio","setAudioShow!=null"+this.getClass().getSimpleName() );
			audioFragment.setPlayListFromObjects(playList);
			getSupportFragmentManager().
					beginTransaction().show(audioFragment);

		}
		return audioFragment;
	}
	
	/**
	 * 显示声音播放列表
	 * 
	 * @param playList
	 */
	public AudioFragment showAudioListDirect(List playList) {
		// Same flow as showAudioList, but it uses replacePlayList and writes no logs.
		if (audioFragment == null) {
			audioFragment = new AudioFragment();
			FragmentTransaction fm = getSupportFragmentManager()
					.beginTransaction();
			fm.add(R.id.fragmentContainer,
					audioFragment);
			
			fm.commit();
			audioFragment.replacePlayList(playList);
		} else {
			audioFragment.replacePlayList(playList);
			getSupportFragmentManager().
					beginTransaction().show(audioFragment);

		}
		return audioFragment;
	}

	/**
	 * Lets subclasses turn swipe handling in dispatchTouchEvent on or off.
	 */
	public void setGestureEnabled(boolean enable) {
		gestureEnabled = enable;
	}
	
	/**
	 * 显示mini播放条
	 */
	public void showMiniAudio(boolean isShrink) {
		// The arguments always carry isSecond true and the caller's isShrink. A repeat call puts a
		// new bundle on the existing instance instead of creating one.
		if (miniAudioFragment == null) {
			miniAudioFragment = new AudioFragment();
			Bundle bundle = new Bundle();
			bundle.putBoolean("isSecond", true);
			bundle.putBoolean("isShrink", isShrink);
			miniAudioFragment.setArguments(bundle);
			FragmentTransaction fm = getSupportFragmentManager()
					.beginTransaction();
			fm.add(R.id.fragmentContainer,
					miniAudioFragment);
			
			fm.commit();
			Log.i("audio","first showMiniAudio");
		} else {
			Bundle bundle = new Bundle();
			bundle.putBoolean("isSecond", true);
			bundle.putBoolean("isShrink", isShrink);
			miniAudioFragment.setArguments(bundle);
			getSupportFragmentManager().
					beginTransaction().show(miniAudioFragment);
			Log.i("audio","show showMiniAudio");
		}
	}

	/**
	 * 显示声音播放列表
	 * 
	 * @param playList
	 */
	public void showMiniAudioList(boolean isShrink, List playList) {
		// Like showMiniAudio, but it also replaces the playlist. Only the reuse branch calls
		// playItem(0), which starts the first item immediately.
		if (miniAudioFragment == null) {
			miniAudioFragment = new AudioFragment();
			Bundle bundle = new Bundle();
			bundle.putBoolean("isSecond", true);
			bundle.putBoolean("isShrink", isShrink);
			miniAudioFragment.setArguments(bundle);
			FragmentTransaction fm = getSupportFragmentManager()
					.beginTransaction();
			fm.add(R.id.fragmentContainer,
					miniAudioFragment);
			
			fm.commit();
			miniAudioFragment.replacePlayList(playList);
			Log.i("test","first showMiniAudio");
		} else {
			
			miniAudioFragment.replacePlayList(playList);
			Bundle bundle = new Bundle();
			bundle.putBoolean("isSecond", true);
			bundle.putBoolean("isShrink", isShrink);
			miniAudioFragment.setArguments(bundle);
			getSupportFragmentManager().
					beginTransaction().show(miniAudioFragment);
			Log.i("test","show showMiniAudio");
			miniAudioFragment.playItem(0);
		}
	}


	
	/**
	 * Both fixed-message helpers route through showProgressWithMessage, so they share its
	 * counting.
	 */
	public void showLoadingDialog() {
		showProgressWithMessage("\u52a0\u8f7d\u4e2d\uff0c\u8bf7\u7a0d\u7b49\u2026\u2026");
	}

	public void showWaitingDialog() {
		showProgressWithMessage("\u6b63\u5728\u52a0\u8f7d\u2026\u2026");
	}

	/**
	 * 显示等待进度提示框.
	 */
	public void showLoadingDialogById(int id) {
		// Resolves the string resource id before showing it.
		showProgressWithMessage(getString(id));
	}

	/**
	 * 显示等待进度提示框.
	 */
	public void showProgressWithMessage(String message) {
		// Each call adds one to the count but reuses the single dialog, replacing its message and
		// showing it only if it is hidden. Example: three calls give loadingCount 3 and one dialog
		// showing the last message.
		loadingCount++;
		// 利用ProgressDialog来显示正在加载的进度条.
		ensureProgressDialog();
		progressDialog.setProgressDrawable(getResources().getDrawable(
				R.drawable.progressbar_normal));
		progressDialog.setMessage(message);
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

		/**
	 * 显示成功提示框.
	 */
	public SweetAlertDialog showSuccessAlert(String message){
		// Builds a SweetAlertDialog with type code 5, a bar colour and the message as its title.
		// Since it cannot be cancelled, the caller must dismiss the returned dialog.
		SweetAlertDialog alert = new SweetAlertDialog(this,
						5);
		alert.getProgressHelper()
						.setBarColor(Color.parseColor("#A5DC86"));
		alert.setTitleText(message);
		alert.setCancelable(false);
		alert.show();
		return alert;
	}
	
	/**
	 * Shrinks each existing player panel using that fragment's own expandDuration.
	 */
	public void refreshAudioViews(){
		if(audioFragment != null){
			audioFragment.shrinkPanel(audioFragment.expandDuration);
		}
		if(miniAudioFragment != null){
			miniAudioFragment.shrinkPanel(miniAudioFragment.expandDuration);
		}
	}


	/**
	 * Inflates with a null parent, so the layout's root layout params are not applied;
	 * setContentView(View) gives it MATCH_PARENT on both axes instead.
	 */
	@Override
	public void setContentView(@LayoutRes int layoutResID) {
		View view = View.inflate(this, layoutResID, null);
		setContentView(view);
	}

	/**
	 * Looks the containers up on every call and appends the view to content_layout without calling
	 * super. If it is called before onCreate has installed layout_root, contentLayout is null and
	 * the view is not added; calling it twice stacks both views.
	 */
	@Override
	public void setContentView(View view) {
		contentLayout = (LinearLayout) findViewById(R.id.content_layout);
		fragmentContainer = (FrameLayout) findViewById(R.id.fragmentContainer);
		if (null != contentLayout) {
			contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}
}
