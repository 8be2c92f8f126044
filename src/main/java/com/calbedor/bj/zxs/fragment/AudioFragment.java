/*
 * Drives a spoken-news player strip. It reads items from a queue (AudioList) through the speech
 * synthesizer and mirrors play, pause, next and close into the strip's buttons, a rotating cover
 * image and a custom notification. Playback state lives in static AppApplication fields (status,
 * position, id, animation state), so every instance of this fragment in every activity sees the
 * same queue, and EventBus AudioEvent posts tell other screens about changes. playAudio starts one
 * item, and its listener's onCompleted advances the position and calls playAudio again, so a queue
 * plays as a chain. onCreateView must run before the other methods, because it registers the
 * receiver, builds the notification and binds the views they all touch.
 */
package com.calbedor.bj.zxs.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.brivetix.jingwei.R;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.calbedor.bj.zxs.activity.CJXinWenDetailsActivity;
import com.calbedor.bj.zxs.activity.MainActivity;
import com.calbedor.bj.zxs.activity.XinWenDetailsActivity;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.base.BaseFragment;
import com.calbedor.bj.zxs.bean.ChangeTheme;
import com.calbedor.bj.zxs.bean.KuaiBaoBean;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.event.AudioEvent;
import com.calbedor.bj.zxs.newsmanager.NewsManager;
import com.calbedor.bj.zxs.utils.ActivityStack;
import com.calbedor.bj.zxs.utils.ClickUtils;
import com.calbedor.bj.zxs.utils.GlideRoundTransform2;
import com.calbedor.bj.zxs.utils.ListDeepCopy;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.wigdet.MarqueeText;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import static com.calbedor.bj.zxs.app.AppApplication.AudioClassify;
import static com.calbedor.bj.zxs.app.AppApplication.AudioList;
import static com.calbedor.bj.zxs.app.AppApplication.AudioPlayAnimStatus;
import static com.calbedor.bj.zxs.app.AppApplication.AudioPlayId;
import static com.calbedor.bj.zxs.app.AppApplication.AudioPlayPosition;
import static com.calbedor.bj.zxs.app.AppApplication.AudioPlayStatus;
import static com.calbedor.bj.zxs.app.AppApplication.speechSynthesizer;

/**
 * Per-instance fields hold only views and layout state. What is playing, where, and whether it is
 * paused is read from and written to the static AppApplication fields, so a second instance of
 * this fragment picks up the same playback.
 */
public class AudioFragment extends BaseFragment implements View.OnClickListener {
    RelativeLayout audiolayout;
    ImageView audiopause;
    ImageView audionext;
    ImageView closeaudio;
    MarqueeText audiotitle;
    ImageView pic;
    /**
     * Rotates the cover image endlessly; built in initRotateAnim and only started, paused or
     * resumed through play() and updatePlayStatus(), which key off AudioPlayAnimStatus (1 running,
     * 2 paused, 3 not started or reset).
     */
    ObjectAnimator animator;
    LinearLayout audioplaylayout;
    ImageView ver_line;
    /**
     * Stays -1 until the first onSpeakBegin, then becomes 0 for a KuaiBaoBean item or 1 for a
     * XinWenListViewBean item; the button and receiver paths pass it as the second AudioEvent
     * argument.
     */
    int playStyle = -1;
    /**
     * Captured after the first layout pass in onCreateView; expandAudio needs it as the target
     * width because shrinkAudio animates the strip down to 0 and the real width is lost after
     * that.
     */
    int audiolayoutWidth = 0;//audiolayout的宽度
    /**
     * Set to true as soon as a shrink starts and back to false when an expand starts, so each
     * animation only runs from the opposite state and repeated calls are ignored.
     */
    boolean isShrink = false;
    public int animDuration = 1000;//动画时间
    /**
     * Filled from the "isSecond" argument. It decides whether onCreateView restores the strip from
     * shared state, and whether onDestroy tears down the speech engine (only when false).
     */
    boolean isSecondActivity = false;
    private RemoteViews remoteViews;//通知栏自定义视图
    /**
     * Built once over remoteViews, so changing remoteViews and calling notify again with this same
     * object republishes the updated layout under NOTIFICATION_ID.
     */
    private Notification notification;//自定义视图的通知
    /**
     * Registered in onCreateView and unregistered in onDestroy on the same activity; it turns
     * notification button taps back into strip actions.
     */
    MusicReceiver musicReceiver;//广播接收者

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    private static final String CHANNEL_NAME = "语音播报";//创建渠道名称
    /**
     * Used both to create the channel on API 26+ and for the builder, so the notification is
     * posted into the channel that was created.
     */
    private static final String CHANNEL_ID = "1";//渠道id
    /**
     * Every notify and cancel in this class uses this one id, so updates replace the same
     * notification entry instead of stacking new ones.
     */
    private static final int NOTIFICATION_ID = 2;//通知id

    /**
     * Created in initRemoteViewAndNotification, which runs early in onCreateView; the close paths
     * still check it for null before cancelling.
     */
    NotificationManagerCompat notificationManagerCompat;//通知管理器
    //通知栏2个按钮的pendingIntent
    PendingIntent pausePendingIntent, playPendingIntent;

    /**
     * Registers for events, builds the notification, inflates the strip, and then restores title,
     * cover, pause icon, rotation and next icon from the static playback state, so a strip
     * recreated on another screen matches the one already playing.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept as an effectively final local, because the posted Runnable below reads it again
        // after layout to decide whether to start collapsed.
        Bundle bundle = getArguments();
        // EventBus rejects registering the same subscriber twice, and onCreateView can run again
        // for the same fragment when its view is recreated, so it only registers when not already
        // registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//加上判断
        }
        registerMusicReceiver();//注册通知管理工具广播接收
        // Needs only getActivity(), not the inflated views, so it can run before inflation; if
        // playback is already on, it posts the notification immediately.
        initRemoteViewAndNotification();//初始化通知栏和通知
        //音频条
        View audioview = inflater.inflate(R.layout.audio_layout, null, false);
        audiopause = audioview.findViewById(R.id.audiopause);
        audiopause.setOnClickListener(AudioFragment.this);//左1
        closeaudio = audioview.findViewById(R.id.closeaudio);
        closeaudio.setOnClickListener(AudioFragment.this);//关闭按钮
        audiotitle = audioview.findViewById(R.id.audiotitle);
        audiotitle.setOnClickListener(this);
        audionext = audioview.findViewById(R.id.audionext);
        audionext.setOnClickListener(AudioFragment.this);
        ver_line = audioview.findViewById(R.id.ver_line);
        audioplaylayout = audioview.findViewById(R.id.audioplaylayout);
        audioplaylayout.setOnClickListener(AudioFragment.this);//左2
        pic = audioview.findViewById(R.id.pic);
        // Must follow the lookup of pic, because the animator targets that view's rotation
        // property.
        initRotateAnim();
        audiolayout = audioview.findViewById(R.id.audiolayout);
        // The post runs after the first layout pass, when getWidth returns the measured size;
        // reading the width here directly would give 0.
        audiolayout.post(new Runnable() {
            @Override
            public void run() {
                audiolayoutWidth = audiolayout.getWidth();
                // A zero width (for example a strip laid out already collapsed) is not stored, so
                // the last real width kept in AppApplication stays available to expandAudio.
                if (audiolayoutWidth != 0) {
                    AppApplication.AudioLayoutWidth = audiolayoutWidth;
                }
                if (bundle != null) {
                    // isSecondActivity is assigned further down in this method, and this Runnable
                    // runs later on the main thread, so it already sees the value; a duration of 0
                    // snaps the strip shut without a visible animation.
                    if (isSecondActivity && bundle.getBoolean("isShrink")) {
                        shrinkAudio(0);
                    }
                }

            }
        });
        // With arguments the strip restores itself only when opened as a second-level screen;
        // without arguments it restores only while audio is playing.
        if (bundle != null) {
            isSecondActivity = bundle.getBoolean("isSecond");
            if (isSecondActivity) {
                // -1 means nothing is queued, since close and the last-item error path reset it to
                // -1, so nothing is restored then.
                if (AudioPlayPosition != -1) {
                    Log.i("test", "AudioList size = " + AppApplication.AudioList.size());
                    // Quick-report items carry no picture here, so their cover is always the
                    // theme's default image.
                    if (AudioList.get(AudioPlayPosition) instanceof KuaiBaoBean) {//根据音频类型初始化按钮的状态
                        String title = ((KuaiBaoBean) AudioList.get(AudioPlayPosition)).getTitle();//这里初始化播放标题
                        audiotitle.setText(title);
                        audiotitle.setFocusable(true);
                        audiotitle.setSelected(true);
                        // Resolves the theme attribute to a drawable id for the current day or
                        // night theme; getResourceId returns 0 if the attribute is not defined.
                        TypedArray typedArray = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_pic_default});
                        int pic_def = typedArray.getResourceId(0, 0);
                        pic.setImageResource(pic_def);
                        //根据音频状态初始化按钮
                        if (AudioPlayStatus && !TextUtils.isEmpty(AudioPlayId)) {
                            updatePlayStatus();
                        } else if (!AudioPlayStatus && !TextUtils.isEmpty(AudioPlayId)) {//暂停状态
                            TypedArray typedArray_replay = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_replay});
                            int pic_replay = typedArray_replay.getResourceId(0, 0);
                            audiopause.setImageResource(pic_replay);
                        }
                    } else if (AudioList.get(AudioPlayPosition) instanceof XinWenListViewBean) {
                        String classify = ((XinWenListViewBean) AudioList.get(AudioPlayPosition)).getClassify();
                        String title = ((XinWenListViewBean) AudioList.get(AudioPlayPosition)).getTitle();
                        Log.i("test", "audio title==" + title);
                        audiotitle.setText(title);
                        audiotitle.setFocusable(true);
                        audiotitle.setSelected(true);
                        // The news cover is loaded only while playing; when paused the pic view
                        // keeps whatever the layout provides.
                        if (AudioPlayStatus) {//播放状态保证首次进入
                            if (TextUtils.isEmpty(((XinWenListViewBean) AudioList.get(AudioPlayPosition)).getSharePic())) {
                                //默认新闻封面
                                TypedArray typedArray = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_pic_default});
                                int pic_def = typedArray.getResourceId(0, 0);
                                pic.setImageResource(pic_def);

                            } else {
                                //图片轮播
                                Glide.with(getActivity()).load(((XinWenListViewBean) AudioList.get(AudioPlayPosition)).getSharePic()).into(pic);
                            }
                        }
                        if (AudioPlayStatus && !TextUtils.isEmpty(AudioPlayId)) {
                            Log.i("test", "(AudioPlayStatus&&!TextUtils.isEmpty(AudioPlayId))");
                            updatePlayStatus();
                        } else if (!AudioPlayStatus && !TextUtils.isEmpty(AudioPlayId)) {//暂停状态
                            Log.i("test", "(!AudioPlayStatus&&!TextUtils.isEmpty(AudioPlayId))");
                            TypedArray typedArray_replay = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_replay});
                            int pic_replay = typedArray_replay.getResourceId(0, 0);
                            audiopause.setImageResource(pic_replay);
                        } else {
                            Log.i("test", "else");
                            animator.start();//如果不是这3种情况则默认播放状态
                        }
                    }
                    // The next button is greyed when the current item is the last one: a queue of
                    // 3 at position 2 gives 2 + 1 == 3 and greys it, and a queue of 1 always greys
                    // it.
                    if (AudioList.size() == 1 || AudioList.size() != 1 && AudioPlayPosition + 1 == AudioList.size()) {
                        TypedArray ta_pic_next = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audioplaynext_gray});
                        int pic_next = ta_pic_next.getResourceId(0, 0);
                        audionext.setImageResource(pic_next);
                    } else {
                        TypedArray ta_pic_next = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audioplaynext});
                        int pic_next = ta_pic_next.getResourceId(0, 0);
                        audionext.setImageResource(pic_next);
                    }
                }

            }
        } else {
            // On a first-level screen the title, cover and pause icon are refreshed only while
            // audio is playing; the next icon below is always refreshed.
            if (AudioPlayStatus) {
                updateAudioListAndStatus();
            }
            if (AudioList.size() == 1 || AudioList.size() != 1 && AudioPlayPosition + 1 == AudioList.size()) {
                TypedArray ta_pic_next = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audioplaynext_gray});
                int pic_next = ta_pic_next.getResourceId(0, 0);
                audionext.setImageResource(pic_next);
            } else {
                TypedArray ta_pic_next = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audioplaynext});
                int pic_next = ta_pic_next.getResourceId(0, 0);
                audionext.setImageResource(pic_next);
            }
        }
        return audioview;
    }

    /**
     * Lets other classes toggle pause or play through exactly the same path as a tap, including
     * the event posts and the notification refresh.
     */
    public void clickPause() {
        audiopause.performClick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.audiopause://播放/暂停
                if (AudioPlayStatus) {
                    //暂停
                    AudioPlayStatus = false;
                    play();
                    // Posts code 4 and then code 2 around the engine pause, with playStyle telling
                    // listeners which kind of item is playing.
                    EventBus.getDefault().post(new AudioEvent(4, playStyle));
                    speechSynthesizer.pauseSpeaking();
                    EventBus.getDefault().post(new AudioEvent(2, playStyle));
                    TypedArray typedArray = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_replay});
                    int pic_pause = typedArray.getResourceId(0, 0);
                    audiopause.setImageResource(pic_pause);//播放
                } else {
                    //播放
                    AudioPlayStatus = true;
                    Log.i("test", "audiopause click AudioPlayPosition = " + AudioPlayPosition);
                    Log.i("test ", "audiopause click kbList.size = " + AudioList.size());
                    Log.i("test ", "audiopause click AudioPlayAnimStatus = " + AudioPlayAnimStatus);
                    TypedArray typedArray = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_pause});
                    int pic_pause = typedArray.getResourceId(0, 0);
                    audiopause.setImageResource(pic_pause);//暂停
                    // On the last item, with the animation not paused, there is nothing to resume,
                    // because finishing the last item calls stopSpeaking and sets the state to 3.
                    // Example: a queue of 3 finished at position 2 replays item 2 from the start.
                    // If the user paused mid-item (state 2), it resumes instead.
                    if (AudioPlayPosition == AudioList.size() - 1 && AudioPlayAnimStatus != 2) {
                        EventBus.getDefault().post(new AudioEvent(4, playStyle));
                        //最后一条
                        Log.i("test", "audiopause replay lastone=" + AudioPlayPosition);
                        playAudio(AudioPlayPosition);
                    } else {
                        //每一条
                        play();
                        EventBus.getDefault().post(new AudioEvent(4, playStyle));
                        speechSynthesizer.resumeSpeaking();
                        EventBus.getDefault().post(new AudioEvent(1, playStyle));
                    }
                }
                // Runs after either branch so the notification's pause or play icon and next icon
                // match the new status.
                updateButtonState();
                break;
            case R.id.closeaudio://关闭
                //1.关闭语音播报
                Log.i("test", "click closeaudio");
                // Code 3 with -1 is posted first; then the shared state is reset so every
                // instance, and any strip recreated later, sees an empty queue. Setting the
                // animation state to 3 makes the next playback start the rotation fresh.
                EventBus.getDefault().post(new AudioEvent(3, -1));
                AudioPlayStatus = false;
                AudioList.clear();
                AudioPlayId = "";
                AudioPlayPosition = -1;
                AudioClassify = -1;
                AudioPlayAnimStatus = 3;
                if (notificationManagerCompat != null) {
                    // The notification is ongoing, so cancelling it here is the only way it
                    // disappears when the strip is closed.
                    notificationManagerCompat.cancel(NOTIFICATION_ID);
                }
                break;
            case R.id.audionext://下一条
                Log.i("test", "audionext");
                Log.i("test", "AudioList.size()=" + AudioList.size());
                // Fast repeated taps are ignored, so a double tap cannot skip two items.
                if (!ClickUtils.isFastClick()) {
                    // Nothing happens on the last item or on an empty queue; otherwise the
                    // position is one past the current item.
                    if ((AudioList.size() == 1) || (AudioPlayPosition + 1 == AudioList.size()) || (AudioList.size() <= 0)) {
                        return;
                    }
                    AudioPlayPosition++;
                    Log.i("test", "AudioPlayPosition=" + AudioPlayPosition);
                    // Bounds check before playing; if the incremented position falls outside the
                    // queue, playback restarts from the first item.
                    if (AudioPlayPosition < AudioList.size() && AudioPlayPosition >= 0) {
                        playAudio(AudioPlayPosition);
                    } else {
                        AudioPlayPosition = 0;
                        playAudio(AudioPlayPosition);
                    }
                }
                break;
            case R.id.audioplaylayout://播放音频左1
                // Taps within 500 ms of the previous one are ignored; expandAudio itself does
                // nothing unless the strip is collapsed.
                if (!ClickUtils.isFastClickWithin(500)) {
                    expandAudio(animDuration);
                }
                break;
            case R.id.audiotitle:
                //跳转到对应音频所属id正文
                if (AudioList.get(AudioPlayPosition) instanceof XinWenListViewBean) {
                    XinWenListViewBean xinWenListViewBean = (XinWenListViewBean) AudioList.get(AudioPlayPosition);
                    Log.i("test", "xinWenBean==" + xinWenListViewBean.toString());
                    // If the top activity is already showing the article being read aloud (its
                    // newsId equals AudioPlayId), no new screen is opened; otherwise NewsManager
                    // opens the article for this item.
                    Activity activity = ActivityStack.getTopActivity();
                    if (activity != null && activity instanceof XinWenDetailsActivity) {
                        if (((XinWenDetailsActivity) activity).newsId.equals(AudioPlayId)) {
                            //当前正文为音频正文不做反应
                        } else {
                            new NewsManager().newsIntentFromBean(getActivity(), xinWenListViewBean);
                        }
                    } else if (activity != null && activity instanceof CJXinWenDetailsActivity) {
                        if (((CJXinWenDetailsActivity) activity).newsId.equals(AudioPlayId)) {
                            //当前正文为音频正文不做反应
                        } else {
                            new NewsManager().newsIntentFromBean(getActivity(), xinWenListViewBean);
                        }
                    } else {
                        new NewsManager().newsIntentFromBean(getActivity(), xinWenListViewBean);
                    }
                }
                break;
        }
    }

    /**
     * 设置音频列表
     *
     * @param list
     */
    public void setAudioList(List<Object> list) {
        // Replaces the shared queue with what ListDeepCopy.copyList returns; position, id and
        // status are left alone, so the caller starts playback with playAudio.
        AudioList = ListDeepCopy.copyList(list);
    }

    /**
     * 音频停止
     */
    public void setAudioStop() {
        // Stops the engine without touching the shared state or the UI, which only change through
        // the listener callbacks.
        if (speechSynthesizer != null) {
            speechSynthesizer.stopSpeaking();
        }
    }

    //    from push
    public void setAudioListFromPush(List<Object> list) {
        AudioList = ListDeepCopy.copyList(list);
    }

    /**
     * 根据  AudioPlayStatus  来显示播放暂停按钮的值
     */
    public void updateAudioListAndStatus() {
        if (AudioPlayStatus) {
            TypedArray typedArray = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_pause});
            int pic_pause = typedArray.getResourceId(0, 0);
            audiopause.setImageResource(pic_pause);//播放
        } else {
            TypedArray typedArray_replay = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_replay});
            int pic_replay = typedArray_replay.getResourceId(0, 0);
            audiopause.setImageResource(pic_replay);
        }
        if (AudioPlayPosition != -1) {
            //判断类型
            //设置标题和封面
            if (AudioList.get(AudioPlayPosition) instanceof KuaiBaoBean) {
                String title = ((KuaiBaoBean) AudioList.get(AudioPlayPosition)).getTitle();//这里初始化播放标题
                audiotitle.setText(title);
                audiotitle.setFocusable(true);
                audiotitle.setSelected(true);
                TypedArray typedArray = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_pic_default});
                int pic_def = typedArray.getResourceId(0, 0);
                pic.setImageResource(pic_def);
            } else if (AudioList.get(AudioPlayPosition) instanceof XinWenListViewBean) {
                String title = ((XinWenListViewBean) AudioList.get(AudioPlayPosition)).getTitle();
                audiotitle.setText(title);
                audiotitle.setFocusable(true);
                audiotitle.setSelected(true);
                //显示默认图片
                if (TextUtils.isEmpty(((XinWenListViewBean) AudioList.get(AudioPlayPosition)).getSharePic())) {
                    TypedArray typedArray = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_pic_default});
                    int pic_def = typedArray.getResourceId(0, 0);
                    pic.setImageResource(pic_def);
                } else {
                    //图片轮播
                    Glide.with(getActivity()).load(((XinWenListViewBean) AudioList.get(AudioPlayPosition)).getSharePic()).into(pic);
                }
            }
        }
        // Runs last, so the rotation matches AudioPlayAnimStatus only after the views have been
        // refreshed.
        updatePlayStatus();
    }

    //    播放
    public void playAudio(int position) {
        if (AudioList.size() > 0) {
            if (AudioList.get(position) instanceof KuaiBaoBean) {//快报
                KuaiBaoBean kuaiBaoBean = (KuaiBaoBean) AudioList.get(position);
                Log.i("test", "kuaiBaoBean ==" + kuaiBaoBean.toString());
                Log.i("test", "kuaiBaoBean index ==" + position);
                // Set before speaking starts, because onCompleted increments the shared position
                // rather than the captured index.
                AudioPlayPosition = position;
                speechSynthesizer.startSpeaking((kuaiBaoBean.getContent()), new SynthesizerListener() {
                    //                开始播放
                    @Override
                    public void onSpeakBegin() {
                        // The callback can arrive after the fragment is detached; without an
                        // activity the theme lookups would fail, so the UI update is skipped.
                        if (getActivity() == null) {
                            return;
                        }
                        playStyle = 0;//话筒状态
                        TypedArray typedArray = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_pause});
                        int pic_pause = typedArray.getResourceId(0, 0);
                        audiopause.setImageResource(pic_pause);//播放
                        String title = kuaiBaoBean.getTitle();//这里初始化播放标题
                        audiotitle.setText(title);
                        audiotitle.setSelected(true);
                        TypedArray typedArray1 = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_pic_default});
                        int pic_def = typedArray1.getResourceId(0, 0);
                        pic.setImageResource(pic_def);
                        // Forcing state 3 makes play() start the animator from scratch and set
                        // state 1, whatever state the previous item left behind.
                        AudioPlayAnimStatus = 3;
                        play();//开始播放旋转动画
                        AudioPlayStatus = true;//状态改为播放状态
                        AudioPlayId = kuaiBaoBean.getId();
                        AudioPlayPosition = position;
                        AudioPlayAnimStatus = 1;
                        // Code 1 and code 4 with style 0 tell other screens that a quick-report
                        // item has started.
                        EventBus.getDefault().post(new AudioEvent(1, 0));
                        EventBus.getDefault().post(new AudioEvent(4, playStyle));
                        if (AudioList.size() == 1 || AudioList.size() != 1 && AudioPlayPosition + 1 == AudioList.size()) {
                            //禁用左3，重新播放
                            TypedArray typedArray_gray_next = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audioplaynext_gray});
                            int pic_next_gray = typedArray_gray_next.getResourceId(0, 0);
                            audionext.setImageResource(pic_next_gray);
                            // Refreshes the notification so its next button is shown greyed for
                            // the last item as well.
                            playFinishState();
                        } else {
                            TypedArray typedArray_next = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audioplaynext});
                            int pic_next = typedArray_next.getResourceId(0, 0);
                            audionext.setImageResource(pic_next);
                        }
                        // Quick-report items have no picture, so the notification always shows a
                        // fixed logo image next to the title.
                        updateRemoteView(kuaiBaoBean.getTitle(), "http://media.example/resource/img/logo180x180.png");
                    }

                    //暂停播放
                    @Override
                    public void onSpeakPaused() {
                        // Called when the engine reports a pause (after pauseSpeaking), so the
                        // shared status and the notification icons follow it.
                        AudioPlayStatus = false;
                        EventBus.getDefault().post(new AudioEvent(2, 0));
                        updateButtonState();
                    }

                    //继续播放
                    @Override
                    public void onSpeakResumed() {
                        AudioPlayStatus = true;
                        EventBus.getDefault().post(new AudioEvent(1, 0));
                    }

                    //每条播放进度：0~100
                    @Override
                    public void onSpeakProgress(int i, int i1, int i2) {
                    }

                    @Override
                    public void onBufferProgress(int i, int i1, int i2, String s) {
                    }

                    @Override
                    public void onCompleted(SpeechError speechError) {
                        // A speech error with this specific code shows a toast; errors and normal
                        // endings then advance the same way.
                        if (speechError != null) {
                            if (speechError.getErrorCode() == 10117) {
                                ToastUtil.showToast("该篇稿件暂时无法使用语音播放功能");

                            }
                        }


                        // Advance, or stop at the end: a queue of 3 finishing position 2 gives 3
                        // == size, so the position goes back to 2, the engine stops, code 2 is
                        // posted and the animation state becomes 3, which lets the play button
                        // replay this item.
                        AudioPlayPosition = AudioPlayPosition + 1;
                        if (AudioPlayPosition == AudioList.size()) {
                            AudioPlayPosition = AudioPlayPosition - 1;
                            speechSynthesizer.stopSpeaking();
                            EventBus.getDefault().post(new AudioEvent(2, 0));
                            AudioPlayAnimStatus = 3;

                        } else {
                            playAudio(AudioPlayPosition);//这里播放
                        }
                        // Set after the next item has been requested; that item's onSpeakBegin
                        // sets the status back to true.
                        AudioPlayStatus = false;


                    }

                    @Override
                    public void onEvent(int i, int i1, int i2, Bundle bundle) {
                    }
                });
            } else if (AudioList.get(position) instanceof XinWenListViewBean) {//新闻
                Log.i("audio", "XinWenListViewBean index ==" + position);
                XinWenListViewBean xinWenListViewBean = (XinWenListViewBean) AudioList.get(position);
                String classify = xinWenListViewBean.getClassify();
                // Only news items whose classify is one of these five values are read aloud; any
                // other item falls to the skip branch below.
                if (!TextUtils.isEmpty(classify) && (classify.equals("zw") || classify.equals("cjzh") || classify.equals("cjxwc") || classify.equals("cjwbc") || classify.equals("qt"))) {
                    if (classify.equals("zw") || classify.equals("cjzh") || classify.equals("cjxwc") || classify.equals("cjwbc") || classify.equals("qt")) {
                        Log.i("audio", "XinWenListViewBean zw");
                        AudioPlayPosition = position;
                        // News items are read from getContentText, not from the title.
                        speechSynthesizer.startSpeaking((xinWenListViewBean.getContentText()), new SynthesizerListener() {
                            //                开始播放
                            @Override
                            public void onSpeakBegin() {
                                Log.i("audio", "XinWenListViewBean onSpeakBegin");
                                if (getActivity() == null) {
                                    return;
                                }
                                playStyle = 1;//话筒状态
                                TypedArray typedArray = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_pause});
                                int pic_pause = typedArray.getResourceId(0, 0);
                                audiopause.setImageResource(pic_pause);//播放
                                String title = xinWenListViewBean.getTitle();//这里初始化播放标题
                                audiotitle.setText(title);
                                audiotitle.setFocusable(true);
                                //显示默认图片
                                if (TextUtils.isEmpty(xinWenListViewBean.getSharePic())) {
                                    TypedArray typedArray1 = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_pic_default});
                                    int pic_def = typedArray1.getResourceId(0, 0);
                                    pic.setImageResource(pic_def);
                                } else {
                                    //图片轮播
                                    Glide.with(getActivity()).load(xinWenListViewBean.getSharePic()).into(pic);
                                }
                                // Shared status, id and position are updated only once the engine
                                // actually begins, so the other screens follow what is really
                                // playing.
                                AudioPlayStatus = true;//状态改为播放状态
                                AudioPlayId = xinWenListViewBean.getId();
                                AudioPlayPosition = position;
                                AudioPlayAnimStatus = 1;
                                EventBus.getDefault().post(new AudioEvent(1, 1));
                                EventBus.getDefault().post(new AudioEvent(4, 1));
                                // State 3 just before play() always restarts the rotation fresh
                                // for a new item, overriding the 1 set above.
                                AudioPlayAnimStatus = 3;
                                play();//开始播放旋转动画
                                if (AudioList.size() == 1 || AudioList.size() != 1 && AudioPlayPosition + 1 == AudioList.size()) {
                                    //禁用左3，重新播放
                                    Log.i("audio", "tag1=====================");
                                    TypedArray typedArray_gray_next = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audioplaynext_gray});
                                    int pic_next_gray = typedArray_gray_next.getResourceId(0, 0);
                                    audionext.setImageResource(pic_next_gray);
                                    playFinishState();
                                } else {
                                    Log.i("audio", "tag2=====================");
                                    Log.i("audio", " xinWenListViewBean.getPicture()==" + xinWenListViewBean.getPicture());
                                    TypedArray typedArray_next = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audioplaynext});
                                    int pic_next = typedArray_next.getResourceId(0, 0);
                                    audionext.setImageResource(pic_next);
                                }
                                // The notification uses the item's picture, or the same fixed logo
                                // when the picture is empty.
                                updateRemoteView(xinWenListViewBean.getTitle(), !TextUtils.isEmpty(xinWenListViewBean.getPicture()) ? xinWenListViewBean.getPicture() : "http://media.example/resource/img/logo180x180.png");
                            }

                            //暂停播放
                            @Override
                            public void onSpeakPaused() {
                                Log.i("audio", "click pause");
                                AudioPlayStatus = false;
                                EventBus.getDefault().post(new AudioEvent(2, 1));
                                updateButtonState();
                            }

                            //继续播放
                            @Override
                            public void onSpeakResumed() {
                                AudioPlayStatus = true;
                                EventBus.getDefault().post(new AudioEvent(1, 1));
                            }

                            //每条播放进度：0~100
                            @Override
                            public void onSpeakProgress(int i, int i1, int i2) {
                            }

                            @Override
                            public void onBufferProgress(int i, int i1, int i2, String s) {
                            }

                            //播放完一条结尾
                            @Override
                            public void onCompleted(SpeechError speechError) {
                                Log.i("test", "onCompleted");
                                // An error with this code on the last item tears the whole queue
                                // down like the close button: the engine stops, the state is
                                // reset, code 3 is posted, and it returns without advancing. The
                                // same error earlier in the queue falls through and moves on to
                                // the next item.
                                if (speechError != null) {
                                    if (speechError.getErrorCode() == 10117) {
                                        ToastUtil.showToast("该篇稿件暂时无法使用语音播放功能");
                                        if (AudioPlayPosition == AudioList.size() - 1) {
                                            //如果是最后一个
                                            speechSynthesizer.stopSpeaking();
                                            AudioPlayStatus = false;

                                            AudioList.clear();
                                            AudioPlayId = "";
                                            AudioPlayPosition = -1;
                                            AudioClassify = -1;
                                            AudioPlayPosition = -1;
                                            AudioPlayAnimStatus = 3;
                                            EventBus.getDefault().post(new AudioEvent(3, -1));
                                            return;
                                        }
                                    }
                                }

                                // Same advance rule as for quick reports: a queue of 2 finishing
                                // position 1 gives 2 == size, so the position returns to 1 and
                                // playback stops with code 2 and style 1.
                                AudioPlayPosition = AudioPlayPosition + 1;
                                Log.i("test", "onCompleted AudioPlayPosition==" + AudioPlayPosition);
                                Log.i("test", "onCompleted kbList.size==" + AudioList.size());
                                if (AudioPlayPosition == AudioList.size()) {
                                    AudioPlayPosition = AudioPlayPosition - 1;
                                    speechSynthesizer.stopSpeaking();
                                    EventBus.getDefault().post(new AudioEvent(2, 1));
                                    AudioPlayAnimStatus = 3;

                                } else {
                                    playAudio(AudioPlayPosition);//开始播放下一个
                                }
                                AudioPlayStatus = false;
                            }

                            @Override
                            public void onEvent(int i, int i1, int i2, Bundle bundle) {
                            }
                        });
                    }
                } else {
                    // Skips an item that cannot be spoken: with a queue of 4, position 1 moves to
                    // 2 and recurses; with position 3, the position becomes 4, which is not below
                    // 4, so it goes back to 3 and nothing is spoken.
                    AudioPlayPosition = AudioPlayPosition + 1;
                    if (AudioPlayPosition < AudioList.size()) {
                        playAudio(AudioPlayPosition);//开始播放下一个
                    } else {
                        AudioPlayPosition = AudioPlayPosition - 1;
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("test", "onDestroy---" + this.getClass().getSimpleName());
        if (!isSecondActivity) {
            //非二级页面
            Log.i("test", "onDestroy !isSecondActivity---" + this.getClass().getSimpleName());
            speechSynthesizer.pauseSpeaking();
            speechSynthesizer.destroy();
            // A fresh engine takes the destroyed one's place, as the players use the field
            // without a null check.
            speechSynthesizer = SpeechSynthesizer.createSynthesizer(AppApplication.getInstance(), null);
            // Code 2 with -1 tells listeners that playback stopped because the screen was
            // destroyed.
            EventBus.getDefault().post(new AudioEvent(2, -1));
        }
        if (musicReceiver != null) {
            // Unregistered on the same activity it was registered on in registerMusicReceiver; the
            // null check covers a fragment whose view was never created.
            getActivity().unregisterReceiver(musicReceiver);
        }
        // Pairs with the guarded register in onCreateView so a destroyed fragment stops receiving
        // ChangeTheme and other posts.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 旋转动画
     */
    public void initRotateAnim() {
        // Turns the cover endlessly at a constant speed, one turn every 6 seconds; play() and
        // updatePlayStatus() decide whether it runs.
        animator = ObjectAnimator.ofFloat(pic, "rotation", 0f, 359f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(6000); //360°转动所需时间
        animator.setInterpolator(new LinearInterpolator());
    }

    /**
     * 判断播放状态options
     */
    public void play() {
        Log.i("test", "play===" + AudioPlayAnimStatus+this.getActivity().getClass().getSimpleName());
        if (AudioPlayAnimStatus == 3) {
            animator.start();

            AudioPlayAnimStatus = 1;//animator以播放
        } else if (AudioPlayAnimStatus == 2) {//暂停1，继续点击继续
            // Resume keeps the current angle after a pause; start is used instead when this
            // animator never ran, for example on a strip recreated while playback was paused and
            // then resumed.
            if (animator.isPaused()) {
                animator.resume();
            } else if (!animator.isRunning()) {
                animator.start();
            }
            AudioPlayAnimStatus = 1;//animator以播放
        } else if (AudioPlayAnimStatus == 1) {//继续1，在这里暂停动画
            animator.pause();//animator已暂停
            AudioPlayAnimStatus = 2;
        }
    }

    /**
     * 根据AudioPlayAnimStatus初始化播放动画
     */
    public void updatePlayStatus() {
        if (AudioPlayAnimStatus == 2) {
            animator.pause();
        } else if (AudioPlayAnimStatus == 1) {

            if (animator.isPaused()) {
                Log.i("test", "updatePlayStatus===1");
                animator.resume();
            } else if (!animator.isRunning()) {
                Log.i("test", "updatePlayStatus===2");
                animator.start();
            }
        }
    }

    /**
     * 音频条收缩
     *
     * @param duration 动画时长
     */
    public void shrinkAudio(final int duration) {
        if (!isShrink) {
            //如果（未收缩状态，且当前界面不等于宽度为0）
            if (audiolayout != null && audiolayout.getWidth() != 0) {//layout的宽度
                //收缩动画
                ValueAnimator va = ValueAnimator.ofInt(audiolayout.getWidth(), 0);
                va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) audiolayout.getLayoutParams();
                        layoutParams.weight = 0;
                        layoutParams.width = (int) valueAnimator.getAnimatedValue();
                        audiolayout.setLayoutParams(layoutParams);
                    }
                });
                va.setDuration(duration);
                va.start();
                // Set when the animation starts, not when it ends, so a second call during the
                // animation is ignored.
                isShrink = true;
            }
        }
    }

    /**
     * 音频条展开
     *
     * @param duration 动画时长
     */
    public void expandAudio(final int duration) {
        if (isShrink) {//当前收缩状态点击则展开
            if (audiolayoutWidth == 0) {
                audiolayoutWidth = AppApplication.AudioLayoutWidth;
            }
            ValueAnimator va = ValueAnimator.ofInt(0, audiolayoutWidth);
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) audiolayout.getLayoutParams();
                    layoutParams.weight = 0;
                    layoutParams.width = (int) valueAnimator.getAnimatedValue();
                    audiolayout.setLayoutParams(layoutParams);
                }
            });
            va.setDuration(duration);
            va.start();
            isShrink = false;
        }
    }

    /***
     * 根据播放位置更新下一条按钮图标
     */
    public void setPauseButton() {
        if (AudioList.size() == 1 || AudioList.size() != 1 && AudioPlayPosition + 1 == AudioList.size()) {
            //禁用左3，重新播放
            Log.i("test", "mini kbList.size()==1");
            TypedArray typedArray_gray_next = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audioplaynext_gray});
            int pic_next_gray = typedArray_gray_next.getResourceId(0, 0);
            audionext.setImageResource(pic_next_gray);
        } else {
            //未播放到最后一条
            Log.i("test", " mini kbList.size() not==1");
            TypedArray typedArray_next = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audioplaynext});
            int pic_next = typedArray_next.getResourceId(0, 0);
            audionext.setImageResource(pic_next);
        }
    }

    @Subscribe
    public void onEventMainThread(Object object) {
        if (object instanceof ChangeTheme) {//白天夜间模式
            Log.i("test", "AudioFragment----changetheme");
            if (AppApplication.getApp().isNightMode()) {
                // The activity's theme is switched first, so every attribute lookup below resolves
                // against the new day or night style.
                getActivity().setTheme(R.style.nightTheme);
            } else {
                getActivity().setTheme(R.style.normalTheme);
            }
            TypedArray typedArray_pause = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_pause});
            int pic_pause = typedArray_pause.getResourceId(0, 0);
            audiopause.setImageResource(pic_pause);//播放
            TypedArray typedArray_left = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_bg_left});
            Drawable pic_left = typedArray_left.getDrawable(0);
            audioplaylayout.setBackground(pic_left);//左1
            TypedArray typedArray_middle = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_bg_middle});
            Drawable pic_middle = typedArray_middle.getDrawable(0);
            audiolayout.setBackground(pic_middle);//中间
            TypedArray typedArray_right = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_bg_right});
            int pic_right = typedArray_right.getResourceId(0, 0);
            closeaudio.setImageResource(pic_right);//关闭按钮
            TypedArray typedArray_line = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_line});
            int line = typedArray_line.getResourceId(0, 0);
            ver_line.setImageResource(line);//分割线
            TypedArray typedArray_titiecolor = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy});
            int titiecolor = typedArray_titiecolor.getColor(0, 0);
            audiotitle.setTextColor(titiecolor);//字色
            // Same last-item rule for the next icon, so the greyed state survives a theme switch.
            if (AudioList.size() == 1 || AudioList.size() != 1 && AudioPlayPosition + 1 == AudioList.size()) {
                //禁用左3，重新播放
                TypedArray typedArray_gray_next = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audioplaynext_gray});
                int pic_next_gray = typedArray_gray_next.getResourceId(0, 0);
                audionext.setImageResource(pic_next_gray);
            } else {
                //未播放到最后一条
                TypedArray typedArray_next = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audioplaynext});
                int pic_next = typedArray_next.getResourceId(0, 0);
                audionext.setImageResource(pic_next);
            }
        }

    }

    /**
     * 切换主题更新按钮状态
     */
    public void updateTheme() {
        if (AppApplication.getApp().isNightMode()) {
            getActivity().setTheme(R.style.nightTheme);
        } else {
            getActivity().setTheme(R.style.normalTheme);
        }
        TypedArray typedArray_pause = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_pause});
        int pic_pause = typedArray_pause.getResourceId(0, 0);
        audiopause.setImageResource(pic_pause);//播放
        TypedArray typedArray_left = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_bg_left});
        Drawable pic_left = typedArray_left.getDrawable(0);
        audioplaylayout.setBackground(pic_left);//左1
        TypedArray typedArray_middle = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_bg_middle});
        Drawable pic_middle = typedArray_middle.getDrawable(0);
        audiolayout.setBackground(pic_middle);//中间
        TypedArray typedArray_right = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_bg_right});
        int pic_right = typedArray_right.getResourceId(0, 0);
        closeaudio.setImageResource(pic_right);//关闭按钮
        TypedArray typedArray_line = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_line});
        int line = typedArray_line.getResourceId(0, 0);
        ver_line.setImageResource(line);//分割线
        TypedArray typedArray_titiecolor = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy});
        int titiecolor = typedArray_titiecolor.getColor(0, 0);
        audiotitle.setTextColor(titiecolor);//字色
        if (AudioList.size() == 1 || AudioList.size() != 1 && AudioPlayPosition + 1 == AudioList.size()) {
            //禁用左3，重新播放
            TypedArray typedArray_gray_next = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audioplaynext_gray});
            int pic_next_gray = typedArray_gray_next.getResourceId(0, 0);
            audionext.setImageResource(pic_next_gray);
        } else {
            //未播放到最后一条
            TypedArray typedArray_next = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audioplaynext});
            int pic_next = typedArray_next.getResourceId(0, 0);
            audionext.setImageResource(pic_next);
        }
    }

    /**
     * 创建通知栏
     */
    private void initRemoteViewAndNotification() {
        Log.i("test", "initRemoteViewAndNotification");
        NotificationChannel notificationChannel = null;//8.0及以上手机添加通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationManager = getActivity().getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        Intent notificationIntent = new Intent(getActivity(), MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(getActivity(), 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        remoteViews = new RemoteViews(getActivity().getPackageName(), R.layout.notification_media_layout);
        Log.i("test", "initRemoteViewAndNotification AppConstant.MEDIA_PAUSE");
        Intent pauseIntent = new Intent("pause");
        // Kept in a field; the next and close PendingIntents are only needed as click targets on
        // the layout.
        pausePendingIntent = PendingIntent.getBroadcast(getActivity(), 0, pauseIntent, PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.pause, pausePendingIntent);

        Intent nextIntent = new Intent("next");
        PendingIntent nextPendingIntent = PendingIntent.getBroadcast(getActivity(), 0, nextIntent, PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.next, nextPendingIntent);

        Intent closeIntent = new Intent("close");
        PendingIntent closePendingIntent = PendingIntent.getBroadcast(getActivity(), 0, closeIntent, PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.close, closePendingIntent);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getActivity(), CHANNEL_ID);
        // Ongoing, so the user cannot swipe it away; it disappears only through cancel with
        // NOTIFICATION_ID.
        builder.setSmallIcon(R.drawable.app_icon).setContent(remoteViews)
                .setOngoing(true)
                .setContentIntent(pendingIntent);

        notification = builder.build();
        notificationManagerCompat = NotificationManagerCompat.from(getActivity());
        // Shown right away only if playback is already on, for example when a strip is recreated
        // mid-queue; otherwise the first refresh during playback posts it.
        if (AudioPlayStatus) {
            Log.i("audio", "notificationManagerCompat.notify tag1");
            notificationManagerCompat.notify(NOTIFICATION_ID, notification);
        }
    }

    /**
     * 更新UI
     *
     * @param title
     * @param picUrl
     */
    public void updateRemoteView(String title, String picUrl) {
        if (null != remoteViews ) {
            Log.i("audio", "updateRemoteView picUrl" + picUrl);
            remoteViews.setTextViewText(R.id.newsTitle, title);
            //加载图片
            Glide.with(getActivity()).load(picUrl).asBitmap().
                    transform(new GlideRoundTransform2(getActivity())).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    Log.i("audio", "updateRemoteView picUrl onResourceReady" + resource);

                    // Checked again because playback may have stopped or been closed while the
                    // image was loading.
                    if (AudioPlayStatus && !TextUtils.isEmpty(AudioPlayId)) {
                        Log.i("audio", "notificationManagerCompat.notify AudioPlayId=" + AudioPlayId);
                        Log.i("audio", "notificationManagerCompat.notify AudioPlayPosition=" + AudioPlayPosition);
                        remoteViews.setImageViewBitmap(R.id.newsPic, resource);
                        Log.i("audio", "notificationManagerCompat.notify tag2");
                        notificationManagerCompat.notify(NOTIFICATION_ID, notification);
                    }
                }
            });


            if (AudioPlayStatus) {
                Log.i("test", "updateRemoteView remoteViews media_pause");
                remoteViews.setImageViewResource(R.id.pause, R.drawable.media_pause);
            } else {
                Log.i("test", "remoteViews media_play");
                remoteViews.setImageViewResource(R.id.pause, R.drawable.media_play);
            }
            // Last-item rule again, applied to the notification's next button instead of the
            // strip's.
            if (AudioList.size() == 1 || AudioList.size() != 1 && AudioPlayPosition + 1 == AudioList.size()) {
                //禁用左3，重新播放
                TypedArray typedArray_gray_next = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audioplaynext_gray});
                int pic_next_gray = typedArray_gray_next.getResourceId(0, 0);
                remoteViews.setImageViewResource(R.id.next, pic_next_gray);
            } else {
                //未播放到最后一条
                TypedArray typedArray_next = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audioplaynext});
                int pic_next = typedArray_next.getResourceId(0, 0);
                remoteViews.setImageViewResource(R.id.next, pic_next);
            }

            //播放中则刷新通知
            if (AudioPlayStatus && (AudioPlayPosition != -1)) {//中途退出音频中断时不发通知栏
                Log.i("audio", "AudioPlayPosition===" + AudioPlayPosition);
                notificationManagerCompat.notify(NOTIFICATION_ID, notification);
                Log.i("audio", "notificationManagerCompat.notify tag3");
            }
        }
    }

    /**
     * 暂停,下一条
     */
    public void updateButtonState() {

        if (null != remoteViews) {

            if (AudioPlayStatus) {
                Log.i("test", "updateRemoteView remoteViews media_pause");
                remoteViews.setImageViewResource(R.id.pause, R.drawable.media_pause);
            } else {
                Log.i("test", "remoteViews media_play");
                remoteViews.setImageViewResource(R.id.pause, R.drawable.media_play);
            }
            if (AudioList.size() == 1 || AudioList.size() != 1 && AudioPlayPosition + 1 == AudioList.size()) {
                //禁用左3，重新播放
                TypedArray typedArray_gray_next = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audioplaynext_gray});
                int pic_next_gray = typedArray_gray_next.getResourceId(0, 0);
                remoteViews.setImageViewResource(R.id.next, pic_next_gray);
            } else {
                //未播放到最后一条
                TypedArray typedArray_next = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audioplaynext});
                int pic_next = typedArray_next.getResourceId(0, 0);
                remoteViews.setImageViewResource(R.id.next, pic_next);
            }

            //播放中则刷新通知
            if (AudioPlayStatus && (AudioPlayPosition != -1)) {//中途退出音频中断时不发通知栏
                notificationManagerCompat.notify(NOTIFICATION_ID, notification);
                Log.i("audio", "notificationManagerCompat.notify tag4");
            }
        }
    }

    /**
     * 播放完最后一条禁用next
     */
    public void playFinishState() {

        if (null != remoteViews) {

            if (AudioPlayStatus) {
                Log.i("test", "updateRemoteView remoteViews media_pause");
                remoteViews.setImageViewResource(R.id.pause, R.drawable.media_pause);
            } else {
                Log.i("test", "remoteViews media_play");
                remoteViews.setImageViewResource(R.id.pause, R.drawable.media_play);
            }
            if (AudioList.size() == 1 || AudioList.size() != 1 && AudioPlayPosition + 1 == AudioList.size()) {
                //禁用左3，重新播放
                TypedArray typedArray_gray_next = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audioplaynext_gray});
                int pic_next_gray = typedArray_gray_next.getResourceId(0, 0);
                remoteViews.setImageViewResource(R.id.next, pic_next_gray);
            } else {
                //未播放到最后一条
                TypedArray typedArray_next = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audioplaynext});
                int pic_next = typedArray_next.getResourceId(0, 0);
                remoteViews.setImageViewResource(R.id.next, pic_next);
            }

            //播放中则刷新通知
            if (AudioPlayStatus && (AudioPlayPosition != -1)) {//中途退出音频中断时不发通知栏
                notificationManagerCompat.notify(NOTIFICATION_ID, notification);
                Log.i("audio", "notificationManagerCompat.notify tag5");
            }
        }
    }

    /**
     * 通知栏关闭
     */
    public void closeNotify() {
        if (notificationManagerCompat != null) {
            notificationManagerCompat.cancel(NOTIFICATION_ID);
        }
    }

    //    --------------接收通知栏点击同步本页面播放状态--------
    private void registerMusicReceiver() {
        musicReceiver = new MusicReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("play");
        filter.addAction("pause");
        filter.addAction("next");
        filter.addAction("close");
        getActivity().registerReceiver(musicReceiver, filter);
    }

    /**
     * Inner class, so it drives this fragment's views and methods directly; each action repeats
     * the matching strip path so that both controls stay in step.
     */
    public class MusicReceiver extends BroadcastReceiver {

        public static final String TAG = "MusicReceiver";

        @Override

        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "play":
                    Log.i("test", "AppConstant.MEDIA_PLAY click");
                    AudioPlayStatus = true;
                    TypedArray typedArray = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_pause});
                    int pic_pause = typedArray.getResourceId(0, 0);
                    audiopause.setImageResource(pic_pause);//暂停
                    // Same rule as the strip's play branch: replay the last item unless it was
                    // paused mid-item.
                    if (AudioPlayPosition == AudioList.size() - 1 && AudioPlayAnimStatus != 2) {
                        EventBus.getDefault().post(new AudioEvent(4, playStyle));
                        //最后一条
                        Log.i("test", "audiopause replay lastone=" + AudioPlayPosition);
                        playAudio(AudioPlayPosition);
                    } else {
                        //每一条
                        play();
                        EventBus.getDefault().post(new AudioEvent(4, playStyle));
                        speechSynthesizer.resumeSpeaking();
                        EventBus.getDefault().post(new AudioEvent(1, playStyle));
                    }
                    updateButtonState();
                    break;
                case "pause":
                    //发通知暂停
                    Log.i("test", "AppConstant.MEDIA_PAUSE click");
                    // Same steps as the strip's pause branch, including pausing the rotation
                    // through play() while the animation state is 1.
                    AudioPlayStatus = false;
                    play();
                    EventBus.getDefault().post(new AudioEvent(4, playStyle));
                    speechSynthesizer.pauseSpeaking();
                    EventBus.getDefault().post(new AudioEvent(2, playStyle));
                    TypedArray typedArray_replay = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_replay});
                    int pic_replay = typedArray_replay.getResourceId(0, 0);
                    audiopause.setImageResource(pic_replay);
                    updateButtonState();
                    break;
                case "next":
                    //发通知下一首
                    audionext.performClick();
                    Log.i("test", "AppConstant.MEDIA_NEXT click");
                    break;
                case "close":
                    //发通知关闭
                    closeaudio.performClick();
                    notificationManagerCompat.cancel(NOTIFICATION_ID);
                    Log.i("test", "AppConstant.MEDIA_CLOSE click");
                    break;
                default:
                    // Any other action that reaches this receiver shows an error toast.
                    Toast.makeText(context, "系统出错，请稍后重试！", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }
}
