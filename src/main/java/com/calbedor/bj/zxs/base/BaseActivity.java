/*
 * Serves as the base screen for the app's activities. onCreate installs a root layout whose
 * content_layout receives each subclass's own view and whose fragmentContainer hosts up to two
 * AudioFragment players, a full one and a mini one. Audio state is shared through static
 * AppApplication fields: onCreate reads them to decide whether to show the mini player, and
 * onEventMainThread rewrites them when an AudioEvent arrives over EventBus. The activity registers
 * with EventBus, ActivityStack and AppManager on create, and leaves EventBus and ActivityStack on
 * destroy. It also offers a counted progress dialog, toasts, an optional swipe-back gesture and
 * analytics hooks in onResume, onPause and onStop.
 */
package com.calbedor.bj.zxs.base;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.brivetix.jingwei.R;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.app.AppManager;
import com.calbedor.bj.zxs.event.AudioEvent;
import com.calbedor.bj.zxs.fragment.AudioFragment;
import app.callback.SwipeBackGestureListener;
import com.calbedor.bj.zxs.media.MusicService;
import com.calbedor.bj.zxs.newsmanager.UserActionManager;
import com.calbedor.bj.zxs.utils.ActivityStack;
import com.calbedor.bj.zxs.utils.AppForegroundUtils;
import com.calbedor.bj.zxs.utils.ThemeUtils;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.calbedor.bj.zxs.utils.StatusBarUtil;
import com.calbedor.bj.zxs.view.TopToast;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BaseActivity extends RxAppCompatActivity {
    /**
     * Set on a resume while false and cleared in onStop only once the whole app has left the
     * foreground, so the resume and stop actions fire once per foreground session rather than once
     * per screen.
     */
    public boolean isActive;
    private boolean mIsAddedView;
    /**
     * Static, so every onCreate overwrites width and height for all instances and mirrors them
     * into AppApplication.screenWidth and screenHeight.
     */
    public static int width;    //屏幕宽度
    public static int height;   //屏幕高度
    public static String ip = "";  //用户IP
    public static String mobile;//手机型号
    /**
     * Assigned the same fixed tag in every onCreate.
     */
    public static String appSouce;
    private int mThemes;
    private boolean mNeedBackGesture = false;//是否需要手势返回,默认为false
    /**
     * Empty view added straight to the window manager by initNightView; mIsAddedView keeps it from
     * being added twice.
     */
    private View mNightView = null;
    private WindowManager mWindowManager = null;
    private ProgressDialog mProgressDialog;
    /**
     * Raised by each showProgressDialog call and lowered by each dismiss call, floored at zero.
     */
    private int mProgressDialogCount;
    Map<String, String> webPara = new HashMap<String, String>();
    public AppApplication application;
    /**
     * Built once in initGestureDetector and consulted only while mNeedBackGesture is true.
     */
    GestureDetector mGestureDetector;
    /**
     * Self reference set in onCreate and handed to UserActionManager as the context for analytics
     * actions.
     */
    public BaseActivity activity;
    private FrameLayout fragmentContainer;
    private LinearLayout content_layout;
    /**
     * Full player; null until setAudioShow or setAudioShowFromPush creates it, and nulled again by
     * setAudioHide.
     */
    public AudioFragment audiofragment;
    /**
     * Secondary player created by showMiniAudio or showMiniAudioFromPush and nulled by
     * setAudioHide.
     */
    private AudioFragment miniAudioFragment;

    public BaseActivity() {
        mProgressDialogCount = 0;
    }

    @Override
    public void setContentView(int layoutsId) {
        View view = View.inflate(this, layoutsId, null);
        setContentView(view);
    }

    @Override
    public void setContentView(View view) {
        content_layout = (LinearLayout) findViewById(R.id.content_layout);
        fragmentContainer = (FrameLayout) findViewById(com.brivetix.jingwei.R.id.fragmentContainer);
        if(content_layout!=null){
            content_layout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Removes both players with commitAllowingStateLoss, so the call does not throw after the
     * state has been saved. It nulls the fields so the next show call builds fresh fragments.
     */
    public void setAudioHide() {
        if (null != audiofragment) {
            Log.i("audio", "setAudioHide null != audiofragment" + getClass().getSimpleName());
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.remove(audiofragment);
            ft.commitAllowingStateLoss();
            audiofragment = null;
        }
        if (null != miniAudioFragment) {
            Log.i("test", "setAudioHide null != miniAudioFragment" + getClass().getSimpleName());
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.remove(miniAudioFragment);
            ft.commitAllowingStateLoss();
            miniAudioFragment = null;
        }
    }

    /**
     * Creates the full player and adds it to fragmentContainer on the first call, otherwise reuses
     * it. In both cases the list goes through setAudioList and the same instance is returned. The
     * add commit is scheduled rather than run at once, so setAudioList reaches a fragment that is
     * not yet attached.
     */
    public AudioFragment setAudioShow(List list) {
        if (null == audiofragment) {
            Log.i("audio", "setAudioShow==" + getClass().getSimpleName());
            audiofragment = new AudioFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(com.brivetix.jingwei.R.id.fragmentContainer, audiofragment)
                    .commitAllowingStateLoss();
            audiofragment.setAudioList(list);
        } else {
            Log.i("audio", "setAudioShow!=null" + getClass().getSimpleName());
            audiofragment.setAudioList(list);
            getSupportFragmentManager().beginTransaction().show(audiofragment);
        }
        return audiofragment;
    }

    /**
     * Same flow as setAudioShow, but the list is fed through setAudioListFromPush.
     */
    public AudioFragment setAudioShowFromPush(List list) {
        if (null == audiofragment) {
            audiofragment = new AudioFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(com.brivetix.jingwei.R.id.fragmentContainer, audiofragment)
                    .commitAllowingStateLoss();
            audiofragment.setAudioListFromPush(list);
        } else {
            audiofragment.setAudioListFromPush(list);
            getSupportFragmentManager().beginTransaction().show(audiofragment);
        }
        return audiofragment;
    }

    /**
     * Asks each existing player to shrink over its own animDuration; a null player is skipped.
     */
    public void shrinkAudio() {
        if (null != audiofragment) {
            audiofragment.shrinkAudio(audiofragment.animDuration);
        }
        if (null != miniAudioFragment) {
            miniAudioFragment.shrinkAudio(miniAudioFragment.animDuration);
        }
    }

    /**
     * The mini player is an AudioFragment whose isSecond argument is true, with isShrink passed in
     * the same bundle. On reuse, a fresh bundle replaces the existing fragment's arguments.
     */
    public void showMiniAudio(boolean isShrink) {
        if (null == miniAudioFragment) {
            miniAudioFragment = new AudioFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isSecond", true);
            bundle.putBoolean("isShrink", isShrink);
            miniAudioFragment.setArguments(bundle);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(com.brivetix.jingwei.R.id.fragmentContainer, miniAudioFragment)
                    .commitAllowingStateLoss();
            Log.i("audio", "first showMiniAudio");
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isSecond", true);
            bundle.putBoolean("isShrink", isShrink);
            miniAudioFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().show(miniAudioFragment);
            Log.i("audio", "show showMiniAudio");
        }
    }

    /**
     * Like showMiniAudio, but it also loads the pushed list. Only when the mini player already
     * exists does it start playback at index 0 right after loading.
     */
    public void showMiniAudioFromPush(boolean isShrink, List mlist) {
        if (null == miniAudioFragment) {
            miniAudioFragment = new AudioFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isSecond", true);
            bundle.putBoolean("isShrink", isShrink);
            miniAudioFragment.setArguments(bundle);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(com.brivetix.jingwei.R.id.fragmentContainer, miniAudioFragment)
                    .commitAllowingStateLoss();
            miniAudioFragment.setAudioListFromPush(mlist);
            Log.i("test", "first showMiniAudio");
        } else {
            miniAudioFragment.setAudioListFromPush(mlist);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isSecond", true);
            bundle.putBoolean("isShrink", isShrink);
            miniAudioFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().show(miniAudioFragment);
            Log.i("test", "show showMiniAudio");
            miniAudioFragment.playAudio(0);
        }
    }

    /**
     * Returns the mini player, or null if none exists, and logs which case applied.
     */
    public AudioFragment getMiniAudio() {
        if (null != miniAudioFragment) {
            Log.i("audio", "find miniaudio !=null");
            return miniAudioFragment;
        } else {
            Log.i("audio", "find miniaudio ==null");
            return null;
        }
    }

    /**
     * Null whenever the full player has not been shown or was hidden.
     */
    public AudioFragment getAudio() {
        if (null != audiofragment) {
            return audiofragment;
        } else {
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root layout must be set through super here, because the overridden setContentView
        // only adds into this root's content_layout.
        super.setContentView(com.brivetix.jingwei.R.layout.layout_root);

        // The isRegistered check avoids a second register call, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            Log.i("test", "register eventbus===" + getClass().getSimpleName());
        }
        application = AppApplication.getApp();
        if (application.isNightMode()) {
            setTheme(com.brivetix.jingwei.R.style.nightTheme);
        } else {
            setTheme(com.brivetix.jingwei.R.style.normalTheme);
        }
        TopToast.cancleToast();
        ActivityStack.pushActivity(this);
        // Shows a shrunk mini player on every new screen while audio is playing or a list is
        // queued, except on the two screens matched by class name below.
        if ((AppApplication.AudioPlayStatus == true || AppApplication.AudioList.size() > 0)) {
            if (!getClass().getName().equals("com.calbedor.bj.zxs.activity.MainActivity") && !getClass().getName().equals("com.calbedor.bj.zxs.activity.SplashActivity")) {
                showMiniAudio(true);
            }
        }
        WindowManager wm = this.getWindowManager();
        width = wm.getDefaultDisplay().getWidth();
        AppApplication.screenWidth = width;
        height = wm.getDefaultDisplay().getHeight();
        AppApplication.screenHeight = height;
        mobile = android.os.Build.MODEL;
        appSouce = "chinanewsjw";
        // Stores the client string "android-" + model + "-" + release; for model X on release 13
        // this gives android-X-13.
        SharePreferences.setClientinfo(this, "android-" + mobile + "-" + Build.VERSION.RELEASE);

        // The status bar colour and its icon mode follow the same night-mode flag used to pick the
        // theme.
        if (application.isNightMode()) {
            StatusBarUtil.setWindowStatusBarColor(this, com.brivetix.jingwei.R.color.zxs_bg_night);
            StatusBarUtil.StatusBarDarkMode(getWindow());
        } else {
            StatusBarUtil.setWindowStatusBarColor(this, com.brivetix.jingwei.R.color.zxs_mine_bg);
            StatusBarUtil.setStatusBarLightMode(getWindow());
        }

        ThemeUtils.applyStatusBar(this);
        activity = this;
        AppManager.getAppManager().addActivity(this);
        initGestureDetector();
    }

    /**
     * Creates the detector only once, on the application context, and routes gestures to a
     * SwipeBackGestureListener bound to this activity.
     */
    private void initGestureDetector() {
        if (mGestureDetector == null) {
            mGestureDetector = new GestureDetector(getApplicationContext(),
                    new SwipeBackGestureListener(this));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mNeedBackGesture) {
            return mGestureDetector.onTouchEvent(ev) || super.dispatchTouchEvent(ev);
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * Shows a non-cancelable spinner titled with message and returns it. The caller must dismiss
     * it, since it is separate from mProgressDialog and its counter.
     */
    public SweetAlertDialog showSweetDialogProgress(String message) {
        SweetAlertDialog pDialog = new SweetAlertDialog(this,
                SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(message);
        pDialog.setCancelable(false);
        pDialog.show();
        return pDialog;
    }

    /**
     * Short toast centred on screen, built on the application context rather than the activity.
     */
    public void centerToast(String msg) {
        Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void setNeedBackGesture(boolean needBackGesture) {
        this.mNeedBackGesture = needBackGesture;
    }

    /**
     * Takes a View so it can be wired as an onClick handler from layout XML; the view itself is
     * ignored.
     */
    public void doBack(View view) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        ActivityStack.removeActivity(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Adds an empty view to the window once, as a non-focusable, non-touchable overlay with a
     * transparent pixel format. Later calls return early because mIsAddedView is already true.
     */
    protected void initNightView() {
        if (mIsAddedView) {
            return;
        }
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSPARENT);
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mNightView = new View(this);
        mWindowManager.addView(mNightView, lp);
        mIsAddedView = true;
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (!isActive) {
            isActive = true;
            if (!TextUtils.isEmpty(AppApplication.deviceId)) {
                UserActionManager.addAction(activity, "3", "11", "", null);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume and also cancels any pending top toast when leaving
        // the screen.
        MobclickAgent.onPause(this);
        TopToast.cancleToast();
    }

    /**
     * Every call bumps the counter and lazily creates the single shared dialog, then updates its
     * drawable and message. Because show is skipped when the dialog is already visible, a second
     * call only changes the text.
     */
    public void showProgressDialog(String message) {
        mProgressDialogCount++;
        checkProgressDialog();
        mProgressDialog.setProgressDrawable(getResources().getDrawable(com.brivetix.jingwei.R.drawable.progressbar_normal));
        mProgressDialog.setMessage(message);
        if (!mProgressDialog.isShowing())
            mProgressDialog.show();
    }

    /**
     * synchronized, so concurrent callers create at most one dialog. Touches outside the dialog do
     * not close it.
     */
    private synchronized void checkProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
    }

    public void showProgressDialog() {
        String loadingMessage = "正在加载……";
        showProgressDialog(loadingMessage);
    }

    public void showProgress() {
        String loadingMessage = "加载中，请稍等……";
        showProgressDialog(loadingMessage);
    }

    /**
     * Resolves a string resource id to its text before showing.
     */
    public void showProgressDialog(int messageid) {
        showProgressDialog(getString(messageid));
    }

    /**
     * Creates the dialog if needed without showing it or changing the counter.
     */
    public ProgressDialog getProgressDialog() {
        checkProgressDialog();
        return this.mProgressDialog;
    }

    /**
     * Lowers the counter, never below zero, and dismisses the dialog if it is showing, swallowing
     * any exception from dismiss. Traced: two show calls then one dismiss leave the count at 1
     * with the dialog closed.
     */
    public void dismissProgressDialog() {
        mProgressDialogCount--;
        if (mProgressDialogCount < 0)
            mProgressDialogCount = 0;
        if (mProgressDialog != null && mProgressDialog.isShowing())
            try {
                mProgressDialog.dismiss();
            } catch (Exception e) {
            }
    }

    /**
     * Same body as dismissProgressDialog; used as the counterpart of showProgress.
     */
    public void dismissProgress() {
        mProgressDialogCount--;
        if (mProgressDialogCount < 0)
            mProgressDialogCount = 0;
        if (mProgressDialog != null && mProgressDialog.isShowing())
            try {
                mProgressDialog.dismiss();
            } catch (Exception e) {
            }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!AppForegroundUtils.isAppOnForeground(this)) {
            isActive = false;
            if (!TextUtils.isEmpty(AppApplication.deviceId)) {
                UserActionManager.addAction(activity, "4", "11", "", null);
            }
        }
    }

    /**
     * Connection used by initService; both callbacks are empty, so binding only keeps MusicService
     * created, via BIND_AUTO_CREATE, while bound.
     */
    ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    @Subscribe
    public void onEventMainThread(Object object) {
        if (object instanceof AudioEvent) {
            if (((AudioEvent) object).getPlayStatus() == 4) {
                if (null != audiofragment && ((AudioEvent) object).getPlayStatus() == 4) {
                    audiofragment.updateAudioListAndStatus();
                    Log.i("audio", "if(((AudioEvent) object).getPlayStatus() == 4)==" + getClass().getSimpleName());
                }
                if (null != miniAudioFragment && ((AudioEvent) object).getPlayStatus() == 4) {
                    miniAudioFragment.updateAudioListAndStatus();
                }

            } else if (((AudioEvent) object).getPlayStatus() == 3) {
                Log.i("audio", "get AudioEvent===" + getClass().getSimpleName());
                // Every registered activity gets this event, so each one removes its own players.
                // The static list, id, position of -1 and animation status are reset to the same
                // values each time.
                setAudioHide();
                AppApplication.AudioPlayStatus = false;
                AppApplication.AudioList.clear();
                AppApplication.AudioPlayId = "";
                AppApplication.AudioPlayPosition = -1;
                AppApplication.AudioPlayAnimStatus = 3;

            } else if (((AudioEvent) object).getPlayStatus() == 2) {
                Log.i("audio", "if(((AudioEvent) object).getPlayStatus() == 2)==" + getClass().getSimpleName());
                AppApplication.AudioPlayAnimStatus = 2;
                AppApplication.AudioPlayStatus = false;
                if (null != audiofragment) {
                    audiofragment.updateAudioListAndStatus();
                }
                if (null != miniAudioFragment) {
                    miniAudioFragment.updateAudioListAndStatus();
                }

            }
        }
    }

    /**
     * Binds MusicService through conn, creating the service if it is not already running.
     */
    public void initService() {
        Intent intent = new Intent(this, MusicService.class);
        bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }
}
