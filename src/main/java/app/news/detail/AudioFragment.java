/*
 * Runs a small playback panel that reads queued news items aloud through the iFlytek
 * SpeechSynthesizer and mirrors its state in an ongoing notification. All playback state lives in
 * static fields of AppApplication (the queue, current index, playing flag, current item id,
 * rotation state and the engine), so every instance of this fragment works on the same session.
 * Panel taps and notification broadcasts lead into the same pause, resume, next and close paths.
 * playItem starts speech, and its listener moves through the queue on completion. onCreateView
 * must run first, because it registers EventBus and the receiver, builds the notification and
 * binds the views that the other methods use.
 */
package app.news.detail;

import com.bumptech.glide.Glide;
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
import android.graphics.Bitmap;
import android.graphics.Matrix;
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

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.base.BaseFragment;
import app.jump.NewsIntentFactory;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.calbedor.bj.zxs.activity.CJXinWenDetailsActivity;
import com.calbedor.bj.zxs.activity.MainActivity;
import com.calbedor.bj.zxs.activity.XinWenDetailsActivity;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.ChangeTheme;
import com.calbedor.bj.zxs.bean.KuaiBaoBean;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.event.AudioEvent;
import com.calbedor.bj.zxs.utils.ActivityStack;
import com.calbedor.bj.zxs.utils.ClickUtils;
import com.calbedor.bj.zxs.utils.GlideRoundTransform2;
import com.calbedor.bj.zxs.utils.ListDeepCopy;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.wigdet.MarqueeText;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment for playing audio content.
 */
public class AudioFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Channel id passed both to createNotificationChannel and to the NotificationCompat builder.
     * On Android O and later a notification is shown only on a channel that exists, so the two
     * uses must stay equal.
     */
    private static final String CHANNEL_ID = "1";
    private static final String CHANNEL_NAME = "语音播报";
    /**
     * Every notify and cancel in this class uses this id, so each update replaces the one player
     * notification instead of adding another.
     */
    private static final int NOTIFICATION_ID = 2;

    /**
     * Measured width of rootLayout, recorded after the first layout; expandPanel animates back to
     * this value. It stays 0 until the Runnable posted in onCreateView reads a measured view.
     */
    int panelWidth = 0;
    /**
     * Set true when shrinkPanel starts and false when expandPanel starts. Each method acts only
     * from the opposite state, so repeated calls are ignored. The flag flips when the animation
     * starts, not when it ends.
     */
    boolean isShrunk = false;
    /**
     * Length in milliseconds of the expand animation started by tapping the play area.
     */
    public int expandDuration = 1000;
    /**
     * Read from the "isSecond" argument. It selects the restore path in onCreateView and decides
     * whether onDestroy tears down the shared engine.
     */
    boolean isSecondActivity = false;
    /**
     * updateRemoteView rebuilds these on each call, and the notification's pause button is wired
     * to the one that matches the current playing flag.
     */
    PendingIntent pausePendingIntent, playPendingIntent;
    /**
     * Kind of the item that last began speaking: onSpeakBegin sets 0 for KuaiBaoBean and 1 for
     * XinWenListViewBean, and it stays -1 until an item begins in this instance. The button paths
     * send it as the second value of each AudioEvent they post.
     */
    int playType = -1;
    /**
     * The notification is built once around this object. Later updates change this same
     * RemoteViews and then call notify again with the same notification, which is how icon, title
     * and picture changes reach the status bar.
     */
    private RemoteViews remoteViews;
    private Notification notification;
    ImageView closeButton;
    LinearLayout playLayout;
    RelativeLayout rootLayout;
    ImageView dividerLine;
    /**
     * Spins coverImage. It is built in initRotateAnimation and driven by togglePlayAnimation and
     * updatePlayAnimation according to AppApplication.audioAnimState.
     */
    ObjectAnimator rotateAnimator;
    MarqueeText titleText;
    ImageView pauseButton;
    ImageView nextButton;
    ImageView coverImage;
    AudioFragment.MusicReceiver musicReceiver;
    /**
     * Null until initNotification runs, and the close and cancel paths check for that. The update
     * methods check remoteViews instead, which initNotification sets in the same call.
     */
    NotificationManagerCompat notificationManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Final so that the posted Runnable below can still read the arguments after onCreateView
        // has returned.
        final Bundle args = getArguments();
        // EventBus throws if the same subscriber registers twice. onCreateView can run again for
        // an instance whose view was destroyed, and unregistering happens only in onDestroy, so
        // registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The receiver and the notification are set up before the views are bound.
        // initNotification posts the notification at once only if speech is already playing.
        registerMusicReceiver();
        initNotification();
        // Inflated without attaching; the fragment manager adds the returned view to its
        // container.
        View view = inflater.inflate(com.brivetix.jingwei.R.layout.audio_layout, null, false);
        pauseButton = (ImageView) view.findViewById(com.brivetix.jingwei.R.id.audiopause);
        pauseButton.setOnClickListener(this);
        closeButton = (ImageView) view.findViewById(com.brivetix.jingwei.R.id.closeaudio);
        closeButton.setOnClickListener(this);

        titleText = view.findViewById(com.brivetix.jingwei.R.id.audiotitle);
        titleText.setOnClickListener(this);
        nextButton = (ImageView) view.findViewById(com.brivetix.jingwei.R.id.audionext);
        nextButton.setOnClickListener(this);
        dividerLine = view.findViewById(com.brivetix.jingwei.R.id.ver_line);

        playLayout = view.findViewById(com.brivetix.jingwei.R.id.audioplaylayout);
        playLayout.setOnClickListener(this);
        coverImage = view.findViewById(com.brivetix.jingwei.R.id.pic);
        // Must come after coverImage is bound, because the animator targets that view.
        initRotateAnimation();
        rootLayout = view.findViewById(com.brivetix.jingwei.R.id.audiolayout);
        // post delays the work until after the first layout pass, when getWidth reports the
        // measured size.
        rootLayout.post(new Runnable() {
            @Override
            public void run() {
                // A width of 0 means the view has not been measured yet. A nonzero width is saved
                // in AppApplication.audioPanelWidth, and expandPanel falls back to it when this
                // instance never recorded a width.
                panelWidth = rootLayout.getWidth();
                if (panelWidth != 0) {
                    AppApplication.audioPanelWidth = panelWidth;
                }

                // The shrink is done here, not further down, because shrinkPanel does nothing
                // while the width is still 0. A duration of 0 snaps the panel shut with no visible
                // animation. isSecondActivity has its final value by then, because the code after
                // this post runs first.
                if (args != null) {
                    if (isSecondActivity) {
                        if (args.getBoolean("isShrink")) {
                            shrinkPanel(0);
                        }
                    }
                }
            }
        });
        // Runs before the posted Runnable, which therefore reads the value set here.
        if (args != null) {
            isSecondActivity = args.getBoolean("isSecond");
            if (isSecondActivity) {
                // An audioQueuePosition of -1 means nothing is queued, and the views keep their
                // layout defaults.
                if (AppApplication.audioQueuePosition != -1) {
                    Log.i("test", "AudioList size = " + AppApplication.audioQueue.size());
                    // Restores the panel from the queue entry at the shared index. For a
                    // KuaiBaoBean the cover is always the theme's default picture.
                    if (AppApplication.audioQueue.get(AppApplication.audioQueuePosition) instanceof KuaiBaoBean) {
                        titleText.setText(((KuaiBaoBean) AppApplication.audioQueue.get(AppApplication.audioQueuePosition)).getTitle());
                        titleText.setFocusable(true);
                        titleText.setSelected(true);
                        // obtainStyledAttributes resolves the theme attribute to a drawable
                        // resource id, and getResourceId returns the default 0 if the theme does
                        // not define it.
                        coverImage.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{com.brivetix.jingwei.R.attr.audio_pic_default}).getResourceId(0, 0));
                        // While speaking, the rotation is synced to audioAnimState. When speech has
                        // stopped but an item id is still set, the button shows the replay icon
                        // instead.
                        if (AppApplication.isAudioPlaying && !TextUtils.isEmpty(AppApplication.playingItemId)) {
                            updatePlayAnimation();
                        } else if (!AppApplication.isAudioPlaying && !TextUtils.isEmpty(AppApplication.playingItemId)) {
                            pauseButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{com.brivetix.jingwei.R.attr.audio_replay}).getResourceId(0, 0));
                        }
                    } else if (AppApplication.audioQueue.get(AppApplication.audioQueuePosition) instanceof XinWenListViewBean) {
                        ((XinWenListViewBean) AppApplication.audioQueue.get(AppApplication.audioQueuePosition)).getClassify();
                        Log.i("test", "audio title==" + ((XinWenListViewBean) AppApplication.audioQueue.get(AppApplication.audioQueuePosition)).getTitle());

                        titleText.setText(((XinWenListViewBean) AppApplication.audioQueue.get(AppApplication.audioQueuePosition)).getTitle());
                        titleText.setFocusable(true);
                        titleText.setSelected(true);
                        // The article's share picture replaces the default cover only while speech
                        // is playing. When paused, the cover keeps its layout default.
                        if (AppApplication.isAudioPlaying) {
                            if (TextUtils.isEmpty(((XinWenListViewBean) AppApplication.audioQueue.get(AppApplication.audioQueuePosition)).getSharePic())) {
                                coverImage.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{com.brivetix.jingwei.R.attr.audio_pic_default}).getResourceId(0, 0));
                            } else {
                                Glide.with(getActivity())
                                        .load(((XinWenListViewBean) AppApplication.audioQueue.get(AppApplication.audioQueuePosition)).getSharePic()).into(coverImage);
                            }
                        }
                        if (AppApplication.isAudioPlaying && !TextUtils.isEmpty(AppApplication.playingItemId)) {
                            Log.i("test", "(AudioPlayStatus&&!TextUtils.isEmpty(AudioPlayId))");
                            updatePlayAnimation();
                        } else if (!AppApplication.isAudioPlaying && !TextUtils.isEmpty(AppApplication.playingItemId)) {
                            Log.i("test", "(!AudioPlayStatus&&!TextUtils.isEmpty(AudioPlayId))");
                            pauseButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{com.brivetix.jingwei.R.attr.audio_replay}).getResourceId(0, 0));
                        } else {
                            Log.i("test", "else");
                            // With no current item id, the animator is started directly and
                            // audioAnimState is left unchanged.
                            rotateAnimator.start();
                        }
                    }
                    // Gray when the queue has one item or the index is the last one. With 3 items,
                    // index 2 gives the gray icon and index 1 the normal one. The same test
                    // appears in each method that sets the next icon.
                    if (AppApplication.audioQueue.size() == 1 || (AppApplication.audioQueue.size() != 1 && AppApplication.audioQueuePosition == AppApplication.audioQueue.size() - 1)) {
                        nextButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{com.brivetix.jingwei.R.attr.audioplaynext_gray}).getResourceId(0, 0));
                    } else {
                        nextButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{com.brivetix.jingwei.R.attr.audioplaynext}).getResourceId(0, 0));
                    }
                }
            }
        } else {
            // On the first screen the views are refreshed from shared state only while speech is
            // playing. Otherwise they keep their layout defaults.
            if (AppApplication.isAudioPlaying) {
                refreshPlayingView();
            }
            // The index is not checked first here. An empty queue with index -1 gives -1 == 0 - 1,
            // so the gray icon is shown.
            if (AppApplication.audioQueue.size() == 1 || (AppApplication.audioQueue.size() != 1 && AppApplication.audioQueuePosition == AppApplication.audioQueue.size() - 1)) {
                nextButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{com.brivetix.jingwei.R.attr.audioplaynext_gray}).getResourceId(0, 0));
            } else {
                nextButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{com.brivetix.jingwei.R.attr.audioplaynext}).getResourceId(0, 0));
            }
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("test", "onDestroy---" + AudioFragment.class.getSimpleName());
        // Only the instance created without isSecond stops and replaces the engine. A
        // second-screen instance leaves speech running, so playback goes on after that screen
        // closes.
        if (!isSecondActivity) {
            Log.i("test", "onDestroy !isSecondActivity---" + AudioFragment.class.getSimpleName());
            // If nothing was ever played, no engine may exist yet. Then only the event below is
            // posted.
            if (AppApplication.speechSynthesizer != null) {
                AppApplication.speechSynthesizer.pauseSpeaking();
                AppApplication.speechSynthesizer.destroy();
                // A fresh engine takes the destroyed one's place, as the other players use the
                // field without a null check.
                AppApplication.speechSynthesizer = SpeechSynthesizer.createSynthesizer(AppApplication.getInstance(), null);
            }
            // Posted with -1 as the type, unlike the button paths, which send playType.
            EventBus.getDefault().post(new AudioEvent(2, -1));
        }
        // onDestroy comes before onDetach, so getActivity is still the activity the receiver was
        // registered on.
        if (musicReceiver != null) {
            getActivity().unregisterReceiver(musicReceiver);
        }
        // Matches the register call in onCreateView. After this the fragment receives no more
        // ChangeTheme events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * No threadMode is given, so EventBus delivers on the thread that posted. Every posted object
     * arrives here, and only ChangeTheme is acted on.
     */
    @Subscribe
    public void onEventMainThread(Object obj) {
        if (obj instanceof ChangeTheme) {
            Log.i("test", "AudioFragment----changetheme");
            // isLoggedIn picks the theme: true selects nightTheme and false selects normalTheme.
            // Each attribute is then resolved again from the new theme and applied, as in
            // applyTheme.
            if (AppApplication.getInstance().isLoggedIn()) {
                getActivity().setTheme(com.brivetix.jingwei.R.style.nightTheme);
            } else {
                getActivity().setTheme(com.brivetix.jingwei.R.style.normalTheme);
            }
            // The pause button gets the pause icon whatever the playing flag is.
            pauseButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{com.brivetix.jingwei.R.attr.audio_pause}).getResourceId(0, 0));
            playLayout.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{com.brivetix.jingwei.R.attr.audio_bg_left}).getDrawable(0));
            rootLayout.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{com.brivetix.jingwei.R.attr.audio_bg_middle}).getDrawable(0));
            closeButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{com.brivetix.jingwei.R.attr.audio_bg_right}).getResourceId(0, 0));
            dividerLine.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{com.brivetix.jingwei.R.attr.audio_line}).getResourceId(0, 0));
            titleText.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{com.brivetix.jingwei.R.attr.vtalk_jwyjy}).getColor(0, 0));
            if (AppApplication.audioQueue.size() == 1 || (AppApplication.audioQueue.size() != 1 && AppApplication.audioQueuePosition == AppApplication.audioQueue.size() - 1)) {
                nextButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{com.brivetix.jingwei.R.attr.audioplaynext_gray}).getResourceId(0, 0));
            } else {
                nextButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{com.brivetix.jingwei.R.attr.audioplaynext}).getResourceId(0, 0));
            }
        }
    }

    /**
     * Grows rootLayout from width 0 to panelWidth over duration milliseconds, for example from 0
     * to 600 px in 1000 ms. Does nothing unless the panel is shrunk.
     */
    public void expandPanel(int duration) {
        if (isShrunk) {
            // panelWidth is still 0 if no measured width was recorded before shrinking. The width
            // shared through AppApplication.audioPanelWidth stands in for it.
            if (panelWidth == 0) {
                panelWidth = AppApplication.audioPanelWidth;
            }
            ValueAnimator animator = ValueAnimator.ofInt(0, panelWidth);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The weight is cleared on every frame so that LinearLayout uses the animated
                    // width instead of sharing space by weight. The weight is not restored after
                    // the animation.
                    LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
                    param.weight = 0;
                    param.width = (Integer) animation.getAnimatedValue();
                    rootLayout.setLayoutParams(param);
                }
            });
            animator.setDuration(duration);
            animator.start();
            // Cleared as soon as the animation starts, so a second tap during the animation does
            // not start another.
            isShrunk = false;
        }
    }

    /**
     * Needs the views bound and measured. Before the first layout getWidth is 0, and the call
     * returns without setting isShrunk. It animates from the current width down to 0 and leaves
     * panelWidth unchanged.
     */
    public void shrinkPanel(int duration) {
        if (!isShrunk && rootLayout != null && rootLayout.getWidth() != 0) {
            ValueAnimator animator = ValueAnimator.ofInt(rootLayout.getWidth(), 0);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
                    param.weight = 0;
                    param.width = (Integer) animation.getAnimatedValue();
                    rootLayout.setLayoutParams(param);
                }
            });
            animator.setDuration(duration);
            animator.start();
            isShrunk = true;
        }
    }

    @Override
    public void onClick(View v) {
        // Handles taps on the five click targets bound in onCreateView. MusicReceiver and the
        // end-of-list paths also arrive here through performClick.
        switch (v.getId()) {
            case com.brivetix.jingwei.R.id.audiopause:
                // A tap while playing pauses: the rotation is toggled from 1 to 2 and the engine
                // is paused.
                if (AppApplication.isAudioPlaying) {
                    // togglePlayAnimation goes by audioAnimState, not by this flag, so the flag and
                    // audioAnimState have to be kept in step by the caller.
                    AppApplication.isAudioPlaying = false;
                    togglePlayAnimation();
                    EventBus.getDefault().post(new AudioEvent(4, playType));
                    AppApplication.speechSynthesizer.pauseSpeaking();
                    EventBus.getDefault().post(new AudioEvent(2, playType));
                    // The replay icon marks that the next tap resumes or restarts.
                    pauseButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{com.brivetix.jingwei.R.attr.audio_replay}).getResourceId(0, 0));
                } else {
                    // A tap while not playing either restarts the last item or resumes. The icon
                    // flips to pause before either happens.
                    AppApplication.isAudioPlaying = true;
                    Log.i("test", "audiopause click AudioPlayPosition = " + AppApplication.audioQueuePosition);
                    Log.i("test ", "audiopause click kbList.size = " + AppApplication.audioQueue.size());
                    Log.i("test ", "audiopause click AudioPlayAnimStatus = " + AppApplication.audioAnimState);
                    pauseButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{com.brivetix.jingwei.R.attr.audio_pause}).getResourceId(0, 0));
                    // At the last index, an audioAnimState other than 2 means the last item was not
                    // paused mid-speech. The end-of-list path sets it to 3, so there is nothing to
                    // resume and the item is spoken again from its start. A last item that was
                    // paused (audioAnimState 2) resumes instead.
                    if (AppApplication.audioQueuePosition == AppApplication.audioQueue.size() - 1 && AppApplication.audioAnimState != 2) {
                        EventBus.getDefault().post(new AudioEvent(4, playType));
                        Log.i("test", "audiopause replay lastone=" + AppApplication.audioQueuePosition);
                        // playItem speaks the item at the current index again from its start, and
                        // its onSpeakBegin restarts the rotation through audioAnimState 3.
                        playItem(AppApplication.audioQueuePosition);
                    } else {
                        togglePlayAnimation();
                        EventBus.getDefault().post(new AudioEvent(4, playType));
                        // resumeSpeaking continues the item the engine paused; the rotation has
                        // already been toggled from 2 back to 1 just above.
                        AppApplication.speechSynthesizer.resumeSpeaking();
                        EventBus.getDefault().post(new AudioEvent(1, playType));
                    }
                }
                // Runs after both branches, so the notification's button icon and its broadcast
                // ("pause" or "play") follow the new state.
                updateRemoteView();
                break;
            case com.brivetix.jingwei.R.id.closeaudio:
                Log.i("test", "click closeaudio");
                // Posted before the shared state is cleared.
                EventBus.getDefault().post(new AudioEvent(3, -1));
                AppApplication.isAudioPlaying = false;
                // Close resets the shared playback state to its idle values: an empty list, both
                // indexes at -1, no current id, and audioAnimState 3 so that the next play starts the
                // rotation fresh. The end-of-list paths reach this code through performClick.
                AppApplication.audioQueue.clear();
                AppApplication.playingItemId = "";
                AppApplication.audioQueuePosition = -1;
                AppApplication.audioQueueSource = -1;
                AppApplication.audioAnimState = 3;
                // Null only if initNotification has not run.
                if (notificationManager != null) {
                    notificationManager.cancel(NOTIFICATION_ID);
                }
                break;
            case com.brivetix.jingwei.R.id.audioplaylayout:
                // Taps for which ClickUtils.isFastClickWithin(500) returns true are ignored. This
                // target only expands the panel; nothing in onClick shrinks it.
                if (!ClickUtils.isFastClickWithin(500)) {
                    expandPanel(expandDuration);
                }
                break;
            case com.brivetix.jingwei.R.id.audiotitle:
                // Only XinWenListViewBean items open a detail screen. Tapping the title of a
                // KuaiBaoBean does nothing.
                if (AppApplication.audioQueue.get(AppApplication.audioQueuePosition) instanceof XinWenListViewBean) {
                    XinWenListViewBean xinWenBean = ((XinWenListViewBean) AppApplication.audioQueue.get(AppApplication.audioQueuePosition));
                    Log.i("test", "xinWenBean==" + xinWenBean.toString());
                    // ActivityStack supplies the foreground activity. For the two detail screen
                    // types, its newsId is compared with the playing id.
                    Activity topActivity = ActivityStack.getTopActivity();
                    if (topActivity != null && topActivity instanceof XinWenDetailsActivity) {
                        // playingItemId holds the id of the item being spoken. If the top detail
                        // screen already shows that id, nothing is opened, so repeated taps do not
                        // stack copies of the same article.
                        if (!((XinWenDetailsActivity) topActivity).newsId.equals(AppApplication.playingItemId)) {
                            new NewsIntentFactory().openFromBean(getActivity(), xinWenBean);
                        }
                    } else if (topActivity != null && topActivity instanceof CJXinWenDetailsActivity) {
                        if (!((CJXinWenDetailsActivity) topActivity).newsId.equals(AppApplication.playingItemId)) {
                            new NewsIntentFactory().openFromBean(getActivity(), xinWenBean);
                        }
                    } else {
                        // Any other foreground screen always opens the article.
                        new NewsIntentFactory().openFromBean(getActivity(), xinWenBean);
                    }
                }
                break;
            case com.brivetix.jingwei.R.id.audionext:
                Log.i("test", "audionext");
                Log.i("test", "AudioList.size()=" + AppApplication.audioQueue.size());
                // A fast repeated tap returns from onClick at once.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Moves on only when there is a later item. With 3 items, index 0 plays item 1,
                // index 2 does nothing, and a single-item queue never moves on. Index -1 with 3
                // items also passes and plays item 0.
                if (AppApplication.audioQueue.size() != 1 && AppApplication.audioQueuePosition + 1 != AppApplication.audioQueue.size()) {
                    if (AppApplication.audioQueue.size() > 0) {
                        AppApplication.audioQueuePosition += 1;
                        Log.i("test", "AudioPlayPosition=" + AppApplication.audioQueuePosition);
                        // If the incremented index falls outside the queue, playback falls back to
                        // item 0.
                        if (AppApplication.audioQueuePosition < AppApplication.audioQueue.size() && AppApplication.audioQueuePosition >= 0) {
                            // No notification update is made here. onSpeakBegin of the new item
                            // sets the icons and the cover.
                            playItem(AppApplication.audioQueuePosition);
                        } else {
                            AppApplication.audioQueuePosition = 0;
                            playItem(0);
                        }
                    }
                }
                break;
        }
    }

    public void initRotateAnimation() {
        // Ending at 359 rather than 360 means the first and last frames of each repeat do not show
        // the same angle. One turn takes 6000 ms, and the linear interpolator keeps the speed
        // even, so repeats join without easing.
        rotateAnimator = ObjectAnimator.ofFloat(coverImage, "rotation", 0, 359);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setDuration(6000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
    }

    public void togglePlayAnimation() {
        Log.i("test", "play===" + AppApplication.audioAnimState + getActivity().getClass().getSimpleName());
        // audioAnimState is used here as the rotation state: 3 means the animator has not been started
        // for the current item, 1 means it is spinning, and 2 means it is paused. Each call moves
        // 3 or 2 to 1 and 1 to 2, so two calls in a row pause and then resume. Any other value
        // leaves both the animator and the field unchanged.
        if (AppApplication.audioAnimState == 3) {
            rotateAnimator.start();
            AppApplication.audioAnimState = 1;
        } else if (AppApplication.audioAnimState == 2) {
            // A new fragment instance has a fresh animator while audioAnimState is shared. A state
            // of 2 left by another instance therefore finds this animator neither paused nor
            // running, and it is started instead of resumed.
            if (rotateAnimator.isPaused()) {
                rotateAnimator.resume();
            } else if (!rotateAnimator.isRunning()) {
                rotateAnimator.start();
            }
            AppApplication.audioAnimState = 1;
        } else if (AppApplication.audioAnimState == 1) {
            rotateAnimator.pause();
            AppApplication.audioAnimState = 2;
        }
    }

    /**
     * Play audio at specified index
     */
    public void playItem(final int pos) {
        // The engine is created only when missing, with the activity as context and an empty init
        // listener. onDestroy also replaces it, using the application context.
        if (AppApplication.speechSynthesizer == null) {
            AppApplication.speechSynthesizer = SpeechSynthesizer.createSynthesizer(getActivity(),
                    new InitListener() {

                        @Override
                        public void onInit(int arg0) {
                        }
                    });
        }
        // pos is used without a range check, so it must be a valid index whenever the queue is not
        // empty. An empty queue does nothing, and an item of any other type is neither spoken nor
        // skipped.
        if (AppApplication.audioQueue.size() > 0) {
            if (AppApplication.audioQueue.get(pos) instanceof KuaiBaoBean) {
                // Final so that the listener callbacks below can read it.
                final KuaiBaoBean kuaiBean = (KuaiBaoBean) AppApplication.audioQueue.get(pos);
                Log.i("test", "kuaiBaoBean ==" + kuaiBean.toString());
                Log.i("test", "kuaiBaoBean index ==" + pos);
                // The shared index moves to pos before speaking starts, so code that reads
                // audioQueuePosition gets the new item even before onSpeakBegin.
                AppApplication.audioQueuePosition = pos;
                AppApplication.speechSynthesizer
                        .startSpeaking(kuaiBean.getContent(), new SynthesizerListener() {

                            // onSpeakResumed and onSpeakPaused keep the shared playing flag in
                            // step with the engine. Only the pause callback also refreshes the
                            // notification, and the 0 in their events equals playType for this
                            // item type.
                            @Override
                            public void onSpeakResumed() {
                                AppApplication.isAudioPlaying = true;
                                EventBus.getDefault().post(new AudioEvent(1, 0));
                            }

                            @Override
                            public void onSpeakProgress(int arg0, int arg1, int arg2) {
                            }

                            @Override
                            public void onSpeakPaused() {
                                AppApplication.isAudioPlaying = false;
                                EventBus.getDefault().post(new AudioEvent(2, 0));
                                updateRemoteView();
                            }

                            @Override
                            public void onSpeakBegin() {
                                // If the fragment is no longer attached, getActivity is null and
                                // the whole callback is skipped, including the shared-state
                                // updates below.
                                if (getActivity() == null) {
                                    return;
                                }
                                playType = 0;
                                pauseButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{com.brivetix.jingwei.R.attr.audio_pause}).getResourceId(0, 0));
                                titleText.setText(kuaiBean.getTitle());
                                titleText.setSelected(true);
                                coverImage.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{com.brivetix.jingwei.R.attr.audio_pic_default}).getResourceId(0, 0));
                                // Forcing 3 makes togglePlayAnimation start the rotation fresh for
                                // the new item. The toggle leaves audioAnimState at 1, which the line
                                // below writes again.
                                AppApplication.audioAnimState = 3;
                                togglePlayAnimation();
                                AppApplication.isAudioPlaying = true;
                                // playingItemId is what the title tap and the notification picture
                                // check compare against.
                                AppApplication.playingItemId = kuaiBean.getId();
                                AppApplication.audioQueuePosition = pos;
                                AppApplication.audioAnimState = 1;
                                EventBus.getDefault().post(new AudioEvent(1, 0));
                                EventBus.getDefault().post(new AudioEvent(4, playType));
                                // At the last item the notification state is also refreshed here.
                                // updateNotificationCover below refreshes it in both cases.
                                if (AppApplication.audioQueue.size() == 1 || AppApplication.audioQueuePosition + 1 == AppApplication.audioQueue.size()) {
                                    nextButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{com.brivetix.jingwei.R.attr.audioplaynext_gray}).getResourceId(0, 0));
                                    updateNotificationState();
                                } else {
                                    nextButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{com.brivetix.jingwei.R.attr.audioplaynext}).getResourceId(0, 0));
                                }
                                // The KuaiBaoBean path takes no picture from the item, so the
                                // notification always gets a fixed logo image.
                                updateNotificationCover(kuaiBean.getTitle(), "http://media.example/resource/img/logo180x180.png");
                            }

                            @Override
                            public void onCompleted(SpeechError arg0) {
                                // A non-null error means speech ended with a failure. Only error
                                // code 10117 shows a toast, and in every case the queue moves on
                                // as after a normal finish.
                                if (arg0 != null && arg0.getErrorCode() == 10117) {
                                    ToastUtil.showToast("该篇稿件暂时无法使用语音播放功能");
                                }
                                // Example with 3 items: finishing index 0 plays index 1. Finishing
                                // index 2 gives 3, which equals the size, so the index steps back
                                // to 2 and the panel closes. The close handler then clears the
                                // queue and sets the index to -1.
                                AppApplication.audioQueuePosition += 1;
                                if (AppApplication.audioQueuePosition == AppApplication.audioQueue.size()) {
                                    AppApplication.audioQueuePosition -= 1;
                                    Log.i("audio", "playfinish kb");
                                    AppApplication.speechSynthesizer.stopSpeaking();
                                    EventBus.getDefault().post(new AudioEvent(2, 0));
                                    AppApplication.audioAnimState = 3;
                                    closeButton.performClick();
                                } else {
                                    playItem(AppApplication.audioQueuePosition);
                                }
                                // Runs after either branch, so the flag always ends false here.
                                // Only the next item's onSpeakBegin sets it true again.
                                AppApplication.isAudioPlaying = false;
                            }

                            @Override
                            public void onBufferProgress(int arg0, int arg1, int arg2,
                                                         String arg3) {
                            }

                            @Override
                            public void onEvent(int arg0, int arg1, int arg2, Bundle arg3) {
                            }

                        });
            } else if (AppApplication.audioQueue.get(pos) instanceof XinWenListViewBean) {
                Log.i("audio", "XinWenListViewBean index ==" + pos);
                final XinWenListViewBean xinWenBean = ((XinWenListViewBean) AppApplication.audioQueue
                        .get(pos));
                // Only these classify values are spoken. An empty or other value takes the skip
                // branch at the end.
                String classify = xinWenBean.getClassify();
                if (!TextUtils.isEmpty(classify) && (classify.equals("zw") || classify.equals("cjzh")
                        || classify.equals("cjxwc") || classify.equals("cjwbc")
                        || classify.equals("qt") || classify.equals("kb"))) {
                    if (classify.equals("zw") || classify.equals("cjzh")
                            || classify.equals("cjxwc") || classify.equals("cjwbc")
                            || classify.equals("qt") || classify.equals("kb")) {
                        Log.i("audio", "XinWenListViewBean zw");
                        AppApplication.audioQueuePosition = pos;
                        // XinWenListViewBean items are spoken from getContentText, whereas
                        // KuaiBaoBean items use getContent.
                        AppApplication.speechSynthesizer.startSpeaking(
                                xinWenBean.getContentText(), new SynthesizerListener() {

                                    @Override
                                    public void onSpeakResumed() {
                                        AppApplication.isAudioPlaying = true;
                                        EventBus.getDefault().post(new AudioEvent(1, 1));
                                    }

                                    @Override
                                    public void onSpeakProgress(int arg0, int arg1, int arg2) {
                                    }

                                    @Override
                                    public void onSpeakPaused() {
                                        Log.i("audio", "click pause");
                                        AppApplication.isAudioPlaying = false;
                                        EventBus.getDefault().post(new AudioEvent(2, 1));
                                        updateRemoteView();
                                    }

                                    @Override
                                    public void onSpeakBegin() {
                                        Log.i("audio", "XinWenListViewBean onSpeakBegin");
                                        if (getActivity() == null) {
                                            return;
                                        }
                                        // The events below pass 1 directly, which is the same
                                        // value playType takes here.
                                        playType = 1;
                                        pauseButton
                                                .setImageResource(getActivity()
                                                        .getTheme()
                                                        .obtainStyledAttributes(
                                                                new int[]{com.brivetix.jingwei.R.attr.audio_pause})
                                                        .getResourceId(0, 0));
                                        titleText.setText(xinWenBean.getTitle());
                                        titleText.setFocusable(true);
                                        // The panel cover uses getSharePic and falls back to the
                                        // theme default.
                                        if (TextUtils.isEmpty(xinWenBean.getSharePic())) {
                                            coverImage
                                                    .setImageResource(getActivity()
                                                            .getTheme()
                                                            .obtainStyledAttributes(
                                                                    new int[]{com.brivetix.jingwei.R.attr.audio_pic_default})
                                                            .getResourceId(0, 0));

                                        } else {
                                            Glide.with(getActivity())
                                                    .load(xinWenBean.getSharePic()).into(coverImage);
                                        }
                                        AppApplication.isAudioPlaying = true;
                                        AppApplication.playingItemId = xinWenBean.getId();
                                        AppApplication.audioQueuePosition = pos;
                                        // audioAnimState is set to 1 and then to 3 before the
                                        // toggle, so the toggle restarts the rotation and leaves
                                        // the value at 1.
                                        AppApplication.audioAnimState = 1;
                                        EventBus.getDefault().post(new AudioEvent(1, 1));
                                        EventBus.getDefault().post(new AudioEvent(4, 1));
                                        AppApplication.audioAnimState = 3;
                                        togglePlayAnimation();
                                        if (AppApplication.audioQueue.size() == 1
                                                || AppApplication.audioQueuePosition + 1 == AppApplication.audioQueue
                                                .size()) {
                                            Log.i("audio", "tag1=====================");
                                            nextButton
                                                    .setImageResource(getActivity()
                                                            .getTheme()
                                                            .obtainStyledAttributes(
                                                                    new int[]{com.brivetix.jingwei.R.attr.audioplaynext_gray})
                                                            .getResourceId(0, 0));
                                            updateNotificationState();
                                        } else {
                                            Log.i("audio", "tag2=====================");
                                            Log.i("audio",
                                                    " xinWenListViewBean.getPicture()=="
                                                            + xinWenBean.getPicture());

                                            nextButton
                                                    .setImageResource(getActivity()
                                                            .getTheme()
                                                            .obtainStyledAttributes(
                                                                    new int[]{com.brivetix.jingwei.R.attr.audioplaynext})
                                                            .getResourceId(0, 0));
                                        }
                                        // The notification uses getPicture, a different field from
                                        // the one used for the panel cover, with the fixed logo as
                                        // fallback.
                                        updateNotificationCover(
                                                xinWenBean.getTitle(),
                                                !TextUtils.isEmpty(xinWenBean.getPicture()) ? xinWenBean
                                                        .getPicture() : "http://media.example/resource/img/logo180x180.png");
                                    }

                                    @Override
                                    public void onCompleted(SpeechError arg0) {
                                        Log.i("test", "onCompleted");
                                        // An error with code 10117 at the last index ends the
                                        // session here. The shared state is reset as in the close
                                        // handler and the method returns, so neither the advance
                                        // below nor closeButton.performClick runs. The same error
                                        // at an earlier index falls through and moves to the next
                                        // item.
                                        if (arg0 != null && arg0.getErrorCode() == 10117) {
                                            ToastUtil.showToast("该篇稿件暂时无法使用语音播放功能");
                                            if (AppApplication.audioQueuePosition == AppApplication.audioQueue
                                                    .size() - 1) {
                                                AppApplication.speechSynthesizer.stopSpeaking();
                                                AppApplication.isAudioPlaying = false;
                                                AppApplication.audioQueue.clear();
                                                AppApplication.playingItemId = "";
                                                AppApplication.audioQueuePosition = -1;
                                                AppApplication.audioQueueSource = -1;
                                                AppApplication.audioQueuePosition = -1;
                                                AppApplication.audioAnimState = 3;
                                                EventBus.getDefault().post(new AudioEvent(3, -1));
                                                return;
                                            }
                                        }
                                        // Same end-of-queue rule as for KuaiBaoBean: with 3 items,
                                        // finishing index 2 gives 3, which steps back to 2 and
                                        // closes the panel.
                                        AppApplication.audioQueuePosition += 1;
                                        Log.i("test",
                                                "onCompleted AudioPlayPosition==" + AppApplication.audioQueuePosition);
                                        Log.i("test",
                                                "onCompleted kbList.size==" + AppApplication.audioQueue.size());
                                        if (AppApplication.audioQueuePosition == AppApplication.audioQueue
                                                .size()) {
                                            AppApplication.audioQueuePosition -= 1;
                                            AppApplication.speechSynthesizer.stopSpeaking();
                                            Log.i("audio", "playfinish zw");
                                            EventBus.getDefault().post(new AudioEvent(2, 1));
                                            AppApplication.audioAnimState = 3;
                                            closeButton.performClick();
                                        } else {
                                            playItem(AppApplication.audioQueuePosition);
                                        }
                                        AppApplication.isAudioPlaying = false;
                                    }

                                    @Override
                                    public void onBufferProgress(int arg0, int arg1, int arg2,
                                                                 String arg3) {
                                    }

                                    @Override
                                    public void onEvent(int arg0, int arg1, int arg2, Bundle arg3) {
                                    }

                                });
                    }
                } else {
                    // Items with an empty classify, or one outside the list above, are skipped.
                    // The shared position, not pos, is advanced by one and then played:
                    // audioQueuePosition 2 becomes 3 and playItem(3) runs.
                    int current = ++AppApplication.audioQueuePosition;
                    if (current < AppApplication.audioQueue.size()) {
                        playItem(current);
                    } else {
                        // If the skipped item was the last, the index steps back. With 3 items at
                        // index 2, current becomes 3, fails the check and returns to 2, and
                        // nothing is spoken. Several unsupported items in a row are each skipped
                        // by one nested playItem call.
                        AppApplication.audioQueuePosition -= 1;
                    }
                }
            }
        }
    }

    public void replacePlayList(List<Object> audioList1) {
        // Both setters replace the shared list with what ListDeepCopy.copyList returns.
        // audioQueuePosition and the playback flags are left as they were, so the caller must keep
        // the index valid for the new list.
        AppApplication.audioQueue = (ListDeepCopy.copyList(audioList1));
    }

    /**
     * Same effect as replacePlayList, and the same index rule applies.
     */
    public void setPlayListFromObjects(List<Object> audioList2) {
        AppApplication.audioQueue = (ListDeepCopy.copyList(audioList2));
    }

    /**
     * Rebuilds the panel from shared state: the button icon from the playing flag, the title and
     * cover from the item at the current index, and then the animator from audioAnimState. Index
     * -1 leaves the title and cover as they are.
     */
    public void refreshPlayingView() {
        if (AppApplication.isAudioPlaying) {
            pauseButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{com.brivetix.jingwei.R.attr.audio_pause}).getResourceId(0, 0));
        } else {
            pauseButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{com.brivetix.jingwei.R.attr.audio_replay}).getResourceId(0, 0));
        }
        if (AppApplication.audioQueuePosition != -1) {
            if (AppApplication.audioQueue.get(AppApplication.audioQueuePosition) instanceof KuaiBaoBean) {
                titleText.setText(((KuaiBaoBean) AppApplication.audioQueue.get(AppApplication.audioQueuePosition)).getTitle());
                titleText.setFocusable(true);
                titleText.setSelected(true);
                coverImage.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{com.brivetix.jingwei.R.attr.audio_pic_default}).getResourceId(0, 0));
            } else if (AppApplication.audioQueue.get(AppApplication.audioQueuePosition) instanceof XinWenListViewBean) {
                titleText.setText(((XinWenListViewBean) AppApplication.audioQueue.get(AppApplication.audioQueuePosition)).getTitle());
                titleText.setFocusable(true);
                titleText.setSelected(true);
                if (TextUtils.isEmpty(((XinWenListViewBean) AppApplication.audioQueue.get(AppApplication.audioQueuePosition)).getSharePic())) {
                    coverImage.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{com.brivetix.jingwei.R.attr.audio_pic_default}).getResourceId(0, 0));
                } else {
                    Glide.with(getActivity())
                            .load(((XinWenListViewBean) AppApplication.audioQueue.get(AppApplication.audioQueuePosition)).getSharePic()).into(coverImage);
                }
            }
        }
        // updatePlayAnimation only follows audioAnimState and does not change it.
        updatePlayAnimation();
    }

    /**
     * Stop speech synthesis
     */
    public void stopSpeech() {
        // Only stops the engine. The playing flag, audioAnimState, the icons and the notification
        // stay as they are, and no AudioEvent is posted.
        if (AppApplication.speechSynthesizer != null) {
            AppApplication.speechSynthesizer.stopSpeaking();
        }
    }

    /**
     * Must run after onCreateView, because every view it styles is bound there. It does the same
     * work as the ChangeTheme handler; its next-icon test is written as index + 1 == size, which
     * gives the same result as the other tests.
     */
    public void applyTheme() {
        if (AppApplication.getInstance().isLoggedIn()) {
            getActivity().setTheme(com.brivetix.jingwei.R.style.nightTheme);
        } else {
            getActivity().setTheme(com.brivetix.jingwei.R.style.normalTheme);
        }
        pauseButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{com.brivetix.jingwei.R.attr.audio_pause}).getResourceId(0, 0));
        playLayout.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{com.brivetix.jingwei.R.attr.audio_bg_left}).getDrawable(0));
        rootLayout.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{com.brivetix.jingwei.R.attr.audio_bg_middle}).getDrawable(0));
        closeButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{com.brivetix.jingwei.R.attr.audio_bg_right}).getResourceId(0, 0));
        dividerLine.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{com.brivetix.jingwei.R.attr.audio_line}).getResourceId(0, 0));
        titleText.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{com.brivetix.jingwei.R.attr.vtalk_jwyjy}).getColor(0, 0));
        if (AppApplication.audioQueue.size() == 1 || (AppApplication.audioQueue.size() != 1 && AppApplication.audioQueuePosition + 1 == AppApplication.audioQueue.size())) {
            nextButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{com.brivetix.jingwei.R.attr.audioplaynext_gray}).getResourceId(0, 0));
        } else {
            nextButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{com.brivetix.jingwei.R.attr.audioplaynext}).getResourceId(0, 0));
        }
    }

    /**
     * Runs the audiopause branch of onClick, so it pauses while playing and otherwise resumes or
     * replays, exactly as a tap would.
     */
    public void clickPauseButton() {
        pauseButton.performClick();
    }

    /**
     * An inner, non-static class, so it reads and changes this fragment's views and calls playItem
     * directly. It is registered on the fragment's activity for the action strings that the
     * notification buttons send.
     */
    public class MusicReceiver extends BroadcastReceiver {

        public static final String LOG_TAG = "MusicReceiver";


        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            int index;
            // Maps each action string to a number used by the second switch. An unknown action
            // gets -1 and shows a toast.
            switch (action) {
                case "pause":
                    index = 1;
                    break;
                case "play":
                    index = 0;
                    break;
                case "next":
                    index = 2;
                    break;
                case "close":
                    index = 3;
                    break;
                default:
                    index = -1;
                    break;

            }
            switch (index) {
                // Play follows the resume branch of onClick. The notification sends "play" only
                // after updateRemoteView has wired it for the not-playing state.
                case 0:
                    Log.i("test", "AppConstant.MEDIA_PLAY click");
                    AppApplication.isAudioPlaying = true;
                    pauseButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{com.brivetix.jingwei.R.attr.audio_pause}).getResourceId(0, 0));
                    // This follows the same rule as the pause button in onClick: at the last index
                    // with audioAnimState not 2, the item is replayed from the start instead of resumed.
                    // The two branches must be kept in step.
                    if (AppApplication.audioQueuePosition == AppApplication.audioQueue.size() - 1 && AppApplication.audioAnimState != 2) {
                        EventBus.getDefault().post(new AudioEvent(4, playType));
                        Log.i("test", "audiopause replay lastone=" + AppApplication.audioQueuePosition);
                        playItem(AppApplication.audioQueuePosition);
                    } else {
                        togglePlayAnimation();
                        EventBus.getDefault().post(new AudioEvent(4, playType));
                        AppApplication.speechSynthesizer.resumeSpeaking();
                        EventBus.getDefault().post(new AudioEvent(1, playType));
                    }
                    updateRemoteView();
                    break;
                // Pause follows the playing branch of onClick, but it does not check the playing
                // flag first.
                case 1:
                    Log.i("test", "AppConstant.MEDIA_PAUSE click");
                    AppApplication.isAudioPlaying = false;
                    togglePlayAnimation();
                    EventBus.getDefault().post(new AudioEvent(4, playType));
                    AppApplication.speechSynthesizer.pauseSpeaking();
                    EventBus.getDefault().post(new AudioEvent(2, playType));
                    pauseButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{com.brivetix.jingwei.R.attr.audio_replay}).getResourceId(0, 0));
                    updateRemoteView();
                    break;
                case 2:
                    // Goes through the next button, so the fast-click guard and the bounds rules
                    // in onClick apply.
                    nextButton.performClick();
                    Log.i("test", "AppConstant.MEDIA_NEXT click");
                    break;
                case 3:
                    closeButton.performClick();
                    // The close handler has already cancelled the notification, and cancelling an
                    // id that is no longer shown has no effect.
                    notificationManager.cancel(NOTIFICATION_ID);
                    Log.i("test", "AppConstant.MEDIA_CLOSE click");
                    break;
                default:
                    Toast.makeText(context, "系统出错，请稍后重试！", Toast.LENGTH_SHORT).show();
                    break;
            }

        }
    }

    private void initNotification() {
        Log.i("test", "initRemoteViewAndNotification");
        // Notification channels exist only from Android O on. Creating a channel with an id that
        // already exists does not add a second one, so repeating this for each new instance leaves
        // one channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = getActivity().getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);
        }
        // Tapping the body of the notification opens MainActivity.
        Intent intent = new Intent(getActivity(), MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(getActivity(), 0, intent, 0);
        remoteViews = new RemoteViews(getActivity().getPackageName(), com.brivetix.jingwei.R.layout.notification_media_layout);
        Log.i("test", "initRemoteViewAndNotification AppConstant.MEDIA_PAUSE");
        // These broadcast intents carry only an action string, which the filter in
        // registerMusicReceiver matches. All of them use request code 0, and they still get
        // separate PendingIntents because their actions differ.
        Intent intentPause = new Intent("pause");
        pausePendingIntent = PendingIntent.getBroadcast(getActivity(), 0, intentPause, 0);
        remoteViews.setOnClickPendingIntent(com.brivetix.jingwei.R.id.pause, pausePendingIntent);
        Intent intentNext = new Intent("next");
        PendingIntent nextPendingIntent = PendingIntent.getBroadcast(getActivity(), 0, intentNext, 0);
        remoteViews.setOnClickPendingIntent(com.brivetix.jingwei.R.id.next, nextPendingIntent);
        Intent intentClose = new Intent("close");
        PendingIntent intentColse = PendingIntent.getBroadcast(getActivity(), 0, intentClose, 0);
        remoteViews.setOnClickPendingIntent(com.brivetix.jingwei.R.id.close, intentColse);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getActivity(), CHANNEL_ID);
        // setOngoing keeps the user's clear action from dismissing the notification. It is removed
        // through cancel, by close or cancelNotification.
        builder.setSmallIcon(com.brivetix.jingwei.R.drawable.app_icon).setContent(remoteViews).setOngoing(true).setContentIntent(pendingIntent);
        // 创建一个通知
        notification = builder.build();
        // 获取 notificationManagerCompat 管理器
        notificationManager = NotificationManagerCompat.from(getActivity());
        // 发布通知，必须是上面的 channel_id
        if (AppApplication.isAudioPlaying) {
            Log.i("audio", "notificationManagerCompat.notify tag1");
            notificationManager.notify(NOTIFICATION_ID, notification);
        }
    }

    /**
     * The four actions must match the strings used in onReceive and in the notification's
     * broadcast intents.
     */
    private void registerMusicReceiver() {
        musicReceiver = new AudioFragment.MusicReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("play");
        intentFilter.addAction("pause");
        intentFilter.addAction("next");
        intentFilter.addAction("close");
        getActivity().registerReceiver(musicReceiver, intentFilter);
    }

    /**
     * Sets the button icons from the playing flag and the queue position but leaves the click
     * intents unchanged. It posts only while playing with a valid index, so this method never
     * pushes a paused state.
     */
    public void updateNotificationState() {
        if (remoteViews != null) {
            if (AppApplication.isAudioPlaying) {
                Log.i("test", "updateRemoteView remoteViews media_pause");
                remoteViews.setImageViewResource(com.brivetix.jingwei.R.id.pause, com.brivetix.jingwei.R.drawable.media_pause);

            } else {
                Log.i("test", "remoteViews media_play");
                remoteViews.setImageViewResource(com.brivetix.jingwei.R.id.pause, com.brivetix.jingwei.R.drawable.media_play);
            }
            // Size 0 with index -1 also gives the gray icon, since -1 + 1 == 0.
            if (AppApplication.audioQueue.size() == 1 || (AppApplication.audioQueue.size() != 1 && AppApplication.audioQueuePosition + 1 == AppApplication.audioQueue.size())) {
                remoteViews.setImageViewResource(com.brivetix.jingwei.R.id.next, getActivity().getTheme().obtainStyledAttributes(new int[]{com.brivetix.jingwei.R.attr.audioplaynext_gray}).getResourceId(0, 0));
            } else {
                remoteViews.setImageViewResource(com.brivetix.jingwei.R.id.next, getActivity().getTheme().obtainStyledAttributes(new int[]{com.brivetix.jingwei.R.attr.audioplaynext}).getResourceId(0, 0));
            }
            if (AppApplication.isAudioPlaying && AppApplication.audioQueuePosition != -1) {
                notificationManager.notify(NOTIFICATION_ID, notification);
                Log.i("audio", "notificationManagerCompat.notify tag5");
            }
        }
    }

    /**
     * Unlike updateNotificationState, this also rewires the pause button: while playing it sends
     * "pause", otherwise "play". It then posts whenever the index is valid, paused or not.
     */
    public void updateRemoteView() {
        if (remoteViews != null) {
            if (AppApplication.isAudioPlaying) {
                Log.i("test", "updateRemoteView remoteViews media_pause");
                remoteViews.setImageViewResource(com.brivetix.jingwei.R.id.pause, com.brivetix.jingwei.R.drawable.media_pause);
                Intent intentPause = new Intent("pause");
                // With flags 0, asking again for an equal broadcast returns the existing
                // PendingIntent, so rebuilding it on each call does not create new ones.
                pausePendingIntent = PendingIntent.getBroadcast(getActivity(), 0, intentPause, 0);
                remoteViews.setOnClickPendingIntent(com.brivetix.jingwei.R.id.pause, pausePendingIntent);
            } else {
                Log.i("test", "remoteViews media_play");
                remoteViews.setImageViewResource(com.brivetix.jingwei.R.id.pause, com.brivetix.jingwei.R.drawable.media_play);
                Intent intentPlay = new Intent("play");
                playPendingIntent = PendingIntent.getBroadcast(getActivity(), 0, intentPlay, 0);
                remoteViews.setOnClickPendingIntent(com.brivetix.jingwei.R.id.pause, playPendingIntent);
            }
            if (AppApplication.audioQueue.size() == 1 || (AppApplication.audioQueue.size() != 1 && AppApplication.audioQueuePosition + 1 == AppApplication.audioQueue.size())) {
                remoteViews.setImageViewResource(com.brivetix.jingwei.R.id.next, getActivity().getTheme().obtainStyledAttributes(new int[]{com.brivetix.jingwei.R.attr.audioplaynext_gray}).getResourceId(0, 0));
            } else {
                remoteViews.setImageViewResource(com.brivetix.jingwei.R.id.next, getActivity().getTheme().obtainStyledAttributes(new int[]{com.brivetix.jingwei.R.attr.audioplaynext}).getResourceId(0, 0));
            }
            if (AppApplication.audioQueuePosition != -1) {
                notificationManager.notify(NOTIFICATION_ID, notification);
                Log.i("audio", "notificationManagerCompat.notify tag4");
            }
        }
    }

    public void updatePlayAnimation() {
        // This brings the animator in line with audioAnimState without changing the field. A value of 2
        // pauses, 1 resumes or starts, and 3 leaves the animator alone.
        if (AppApplication.audioAnimState == 2) {
            rotateAnimator.pause();
        } else if (AppApplication.audioAnimState == 1) {
            if (rotateAnimator.isPaused()) {
                Log.i("test", "updatePlayStatus===1");
                rotateAnimator.resume();
            } else if (!rotateAnimator.isRunning()) {
                Log.i("test", "updatePlayStatus===2");
                rotateAnimator.start();
            }
        }
    }

    /**
     * The inverse form of the gray test: the normal icon shows only when there is more than one
     * item and the index is not the last. Size 0 at index -1 is gray, as -1 + 1 == 0.
     */
    public void updateNextButton() {
        if (AppApplication.audioQueue.size() != 1 && AppApplication.audioQueuePosition + 1 != AppApplication.audioQueue.size()) {
            Log.i("test", " mini kbList.size() not==1");
            nextButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{com.brivetix.jingwei.R.attr.audioplaynext}).getResourceId(0, 0));
        } else {
            Log.i("test", "mini kbList.size()==1");
            nextButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{com.brivetix.jingwei.R.attr.audioplaynext_gray}).getResourceId(0, 0));
        }
    }

    /**
     * Sets the title at once and starts an asynchronous Glide load of pic as a rounded bitmap. The
     * code after the load call does not wait for it: it sets the icons and posts while playing, so
     * the title can appear before the picture.
     */
    public void updateNotificationCover(String title, String pic) {
        if (remoteViews != null) {
            Log.i("audio", "updateRemoteView picUrl" + pic);
            remoteViews.setTextViewText(com.brivetix.jingwei.R.id.newsTitle, title);
            Glide.with(getActivity())
                    .load(pic).asBitmap().transform(new GlideRoundTransform2(getActivity()))
                    .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> animation) {
                            Log.i("audio", "updateRemoteView picUrl onResourceReady" + resource);
                            // The picture is applied only while speech is playing with a current
                            // id. Close clears that id, so a picture that arrives after close does
                            // not post the cancelled notification again.
                            if (AppApplication.isAudioPlaying && !TextUtils.isEmpty(AppApplication.playingItemId)) {
                                Log.i("audio", "notificationManagerCompat.notify AudioPlayId=" + AppApplication.playingItemId);
                                Log.i("audio", "notificationManagerCompat.notify AudioPlayPosition=" + AppApplication.audioQueuePosition);
                                // Scaled to fit within 100 by 100 before it goes into the
                                // RemoteViews.
                                resource = scaleBitmap(resource, 100, 100);
                                remoteViews.setImageViewBitmap(com.brivetix.jingwei.R.id.newsPic, resource);
                                Log.i("audio", "notificationManagerCompat.notify tag2");
                                notificationManager.notify(NOTIFICATION_ID, notification);
                            }
                        }
                    });
            if (AppApplication.isAudioPlaying) {
                Log.i("test", "updateRemoteView remoteViews media_pause");
                remoteViews.setImageViewResource(com.brivetix.jingwei.R.id.pause, com.brivetix.jingwei.R.drawable.media_pause);
            } else {
                Log.i("test", "remoteViews media_play");
                remoteViews.setImageViewResource(com.brivetix.jingwei.R.id.pause, com.brivetix.jingwei.R.drawable.media_play);
            }
            if (AppApplication.audioQueue.size() == 1 || (AppApplication.audioQueue.size() != 1 && AppApplication.audioQueuePosition + 1 == AppApplication.audioQueue.size())) {
                remoteViews.setImageViewResource(com.brivetix.jingwei.R.id.next, getActivity().getTheme().obtainStyledAttributes(new int[]{com.brivetix.jingwei.R.attr.audioplaynext_gray}).getResourceId(0, 0));
            } else {
                remoteViews.setImageViewResource(com.brivetix.jingwei.R.id.next, getActivity().getTheme().obtainStyledAttributes(new int[]{com.brivetix.jingwei.R.attr.audioplaynext}).getResourceId(0, 0));
            }
            if (AppApplication.isAudioPlaying) {
                if (AppApplication.audioQueuePosition != -1) {
                    Log.i("audio", "AudioPlayPosition===" + AppApplication.audioQueuePosition);
                    notificationManager.notify(NOTIFICATION_ID, notification);
                    Log.i("audio", "notificationManagerCompat.notify tag3");
                }
            }
        }
    }

    //将Bitmap缩放到指定像素值
    public Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        // Fits the bitmap inside maxWidth by maxHeight and keeps its aspect ratio by taking the
        // smaller of the two ratios. Example: 200 by 100 into 100 by 100 gives min(0.5, 1.0) =
        // 0.5, so 100 by 50. Smaller images are enlarged: 50 by 50 becomes 100 by 100.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = ((float) maxWidth) / width;
        float scaleHeight = ((float) maxHeight) / height;
        float scale = Math.min(scaleWidth, scaleHeight);
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // The whole source area is used, and filter true smooths the scaled pixels.
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return resizedBitmap;
    }

    /**
     * Does nothing until initNotification has set the manager.
     */
    public void cancelNotification() {
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
        }
    }
}
