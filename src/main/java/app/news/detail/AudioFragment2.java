/*
 * Runs a floating text-to-speech player bar that reads a shared queue of items aloud through the
 * app-wide speech synthesizer. It keeps the bar's pause and next icons, title, cover image and
 * spinning cover in step with playback. All playback state lives in static AppApplication fields
 * (queue, position, playing flag, item id, animation state), so instances of this fragment on
 * different screens see the same playback. playAt() starts speaking one item, and its synthesizer
 * callbacks advance to the next index when that item completes; onClick drives pause, resume,
 * skip, close, expand and opening the article. onCreateView binds the views and restores the
 * display from the shared state, onDestroy releases the synthesizer from the instance not opened
 * as a second page, and changes are announced and received over EventBus.
 */
package app.news.detail;

import com.bumptech.glide.Glide;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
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

import app.base.BaseFragment;
import app.jump.NewsIntentFactory;

import com.brivetix.jingwei.R;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;
import com.calbedor.bj.zxs.activity.CJXinWenDetailsActivity;
import com.calbedor.bj.zxs.activity.XinWenDetailsActivity;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.ChangeTheme;
import com.calbedor.bj.zxs.bean.KuaiBaoBean;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.event.AudioEvent;
import com.calbedor.bj.zxs.utils.ActivityStack;
import com.calbedor.bj.zxs.utils.ClickUtils;
import com.calbedor.bj.zxs.utils.ListDeepCopy;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.wigdet.MarqueeText;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the click listener for the five tappable views wired in onCreateView (play area,
 * pause, close, title, next); onClick dispatches on the view id.
 */
public class AudioFragment2 extends BaseFragment implements View.OnClickListener {

    /**
     * Left-hand area; tapping it expands the panel again after a collapse.
     */
    LinearLayout playLayout;
    /**
     * Middle section whose pixel width is animated by expandLayout() and collapseLayout(); its
     * layout params are cast to LinearLayout.LayoutParams, so its parent must be a LinearLayout.
     */
    RelativeLayout audioLayout;
    ImageView audioNextButton;
    ImageView pauseButton;
    ImageView closeButton;
    MarqueeText titleView;
    ImageView verLine;
    int playType = -1;//0表示快报 1表示新闻
    /**
     * Full width of audioLayout in pixels, measured in the post() runnable in onCreateView; stays
     * 0 until a non-zero width is seen.
     */
    int layoutWidth = 0;
    /**
     * True once collapseLayout() has started; the flag flips at animation start, not at its end.
     */
    boolean isCollapsed = false;
    /**
     * Duration in milliseconds used when a tap on the play area expands the panel.
     */
    public int animDuration = 1000;
    /**
     * Read from the "isSecond" argument; decides whether onCreateView restores the display from
     * shared state and whether onDestroy releases the synthesizer.
     */
    boolean isSecondPage = false;
    /**
     * Cover image that the rotation animator spins while audio plays.
     */
    ImageView picImage;

    /**
     * Created once per view in setupRotateAnimator() and driven only through toggleAnimation(),
     * updateAnimationState() and one direct start in onCreateView.
     */
    ObjectAnimator rotateAnimator;

    /**
     * Goes through the same onClick branch as a real tap on the pause button, so it pauses when
     * isAudioPlaying is true and resumes or replays otherwise.
     */
    public void clickPause() {
        pauseButton.performClick();
    }

    /**
     * Grows audioLayout from 0 to layoutWidth over the given milliseconds, and does nothing unless
     * the panel is collapsed.
     */
    public void expandLayout(int duration) {
        if (isCollapsed) {
            // An instance that never measured a non-zero width falls back to the width recorded by
            // whichever instance measured one.
            if (layoutWidth == 0) {
                layoutWidth = AppApplication.audioPanelWidth;
            }
            ValueAnimator widthAnimator = ValueAnimator.ofInt(0, layoutWidth);
            widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {//为某个值设置监听变化
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animatedValue = (int) animation.getAnimatedValue();
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) audioLayout.getLayoutParams();
                    // Weight is zeroed so the LinearLayout uses the explicit pixel width each
                    // frame instead of sharing out spare space by weight.
                    layoutParams.weight = 0;
                    layoutParams.width = animatedValue;
                    audioLayout.setLayoutParams(layoutParams);
                }
            });
            widthAnimator.setDuration(duration);
            widthAnimator.start();
            // Set at once, so a second call while the animation is still running is ignored rather
            // than starting a second animator.
            isCollapsed = false;
        }
    }

    public void collapseLayout(int duration) {
        // Needs a laid-out, non-zero width; called before layout (width 0) or while already
        // collapsed, it does nothing and isCollapsed stays false.
        if (!isCollapsed && audioLayout != null && audioLayout.getWidth() != 0) {
            // Starts from the current width, so a panel that was mid-expansion collapses from
            // wherever it has got to.
            ValueAnimator widthAnimator = ValueAnimator.ofInt(audioLayout.getWidth(), 0);
            widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {//为某个值设置监听变化
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animatedValue = (int) animation.getAnimatedValue();
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) audioLayout.getLayoutParams();
                    layoutParams.weight = 0;
                    layoutParams.width = animatedValue;
                    audioLayout.setLayoutParams(layoutParams);
                }
            });
            widthAnimator.setDuration(duration);
            widthAnimator.start();
            isCollapsed = true;
        }
    }

    /**
     * Builds the animator without starting it; it must run after picImage is found, since it
     * targets that view.
     */
    public void setupRotateAnimator() {
        rotateAnimator = ObjectAnimator.ofFloat(picImage, "rotation", 0f, 359f);
        // Repeats forever at one turn per 6000 ms, and the linear interpolator keeps the speed
        // even across repeats.
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setDuration(6000); // 设置动画时长
        rotateAnimator.setInterpolator(new LinearInterpolator());
    }

    public void toggleAnimation() {
        Log.i("test", "play===" + AppApplication.audioAnimState + getActivity().getClass().getSimpleName());
        // audioAnimState works as a three-state switch for the rotation: 3 starts it fresh, 2 resumes it
        // (or starts it if it never ran), and 1 pauses it. Every branch leaves the value at 1
        // (running) or 2 (paused). Any other value changes nothing.
        if (AppApplication.audioAnimState == 3) {
            rotateAnimator.start();
            AppApplication.audioAnimState = 1;
        } else if (AppApplication.audioAnimState == 2) {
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
     * Starts speaking the item at index and records it as the current position; the listener's
     * onCompleted calls playAt again with the next index, so a whole queue plays from one call.
     */
    public void playAt(final int index) {
        // An empty queue does nothing. index must lie within audioQueue. Items that are neither
        // KuaiBaoBean nor XinWenListViewBean are neither spoken nor skipped.
        if (AppApplication.audioQueue.size() > 0) {
            // Short items (KuaiBaoBean) are spoken from getContent() and always show the theme's
            // default cover.
            if (AppApplication.audioQueue.get(index) instanceof KuaiBaoBean) {
                final KuaiBaoBean kuaiBaoBean = (KuaiBaoBean) AppApplication.audioQueue.get(index);
                Log.i("test", "kuaiBaoBean ==" + kuaiBaoBean.toString());
                Log.i("test", "kuaiBaoBean index ==" + index);
                // Set before speaking so that onCompleted advances from this index even if
                // onSpeakBegin never ran.
                AppApplication.audioQueuePosition = index;
                AppApplication.speechSynthesizer.startSpeaking(kuaiBaoBean.getContent(), new SynthesizerListener() {
                    @Override
                    public void onSpeakBegin() {
                        // The callback can arrive after the fragment has left its activity; then
                        // it returns before touching views or any shared field in this method.
                        if (getActivity() == null) {
                            return;
                        }
                        playType = 0;
                        // Icons are resolved through theme attributes, so the day or night variant
                        // of the current theme is used.
                        pauseButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_pause}).getResourceId(0, 0));
                        if (AppApplication.audioQueue.size() == 1 || AppApplication.audioQueuePosition + 1 == AppApplication.audioQueue.size()) {
                            audioNextButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audioplaynext_gray}).getResourceId(0, 0));
                        } else {
                            audioNextButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audioplaynext}).getResourceId(0, 0));
                        }
                        titleView.setText(kuaiBaoBean.getTitle());
                        titleView.setSelected(true);
                        picImage.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_pic_default}).getResourceId(0, 0));
                        // Forcing 3 and toggling restarts the rotation from zero for each new
                        // item; toggleAnimation() leaves the state at 1.
                        AppApplication.audioAnimState = 3;
                        toggleAnimation();
                        AppApplication.isAudioPlaying = true;
                        AppApplication.playingItemId = kuaiBaoBean.getId();
                        AppApplication.audioQueuePosition = index;
                        AppApplication.audioAnimState = 1;
                        // Two AudioEvents go to other subscribers: code 1 with type 0, then code 4
                        // with the current playType.
                        EventBus.getDefault().post(new AudioEvent(1, 0));
                        EventBus.getDefault().post(new AudioEvent(4, playType));
                    }

                    @Override
                    public void onSpeakPaused() {
                        // Keeps isAudioPlaying in step when the synthesizer itself pauses, so
                        // refreshPlayerUi() on another screen shows the right icon.
                        AppApplication.isAudioPlaying = false;
                        EventBus.getDefault().post(new AudioEvent(2, 0));
                    }

                    @Override
                    public void onSpeakResumed() {
                        AppApplication.isAudioPlaying = true;
                        EventBus.getDefault().post(new AudioEvent(1, 0));
                    }

                    @Override
                    public void onSpeakProgress(int i, int i1, int i2) {

                    }

                    @Override
                    public void onCompleted(SpeechError speechError) {
                        // Only error code 10117 shows a toast; any other error is passed over
                        // silently before moving on.
                        if (speechError != null) {
                            if (speechError.getErrorCode() == 10117) {
                                ToastUtil.showToast("该篇稿件暂时无法使用语音播放功能");
                            }
                        }
                        // Moves on to the next item even after an error, so one unreadable item
                        // does not stop the queue. On the last item the index steps back to size -
                        // 1. audioAnimState goes to 3, so a later press of the pause button replays that
                        // item instead of resuming.
                        AppApplication.audioQueuePosition++;
                        // Example with 3 items: finishing index 2 makes the position 3, which
                        // equals the size, so it steps back to 2 and playback stops.
                        if (AppApplication.audioQueuePosition == AppApplication.audioQueue.size()) {//全部播完了
                            AppApplication.audioQueuePosition--;
                            AppApplication.speechSynthesizer.stopSpeaking();
                            EventBus.getDefault().post(new AudioEvent(2, 0));
                            AppApplication.audioAnimState = 3;
                        } else {
                            playAt(AppApplication.audioQueuePosition);
                        }
                        // Cleared after the advance step, both when the queue has ended and after
                        // the next item has been requested.
                        AppApplication.isAudioPlaying = false;
                    }

                    @Override
                    public void onEvent(int i, int i1, int i2, Bundle bundle) {

                    }

                    @Override
                    public void onBufferProgress(int i, int i1, int i2, String s) {

                    }
                });
            } else if (AppApplication.audioQueue.get(index) instanceof XinWenListViewBean) {
                Log.i("test", "XinWenListViewBean index ==" + index);
                final XinWenListViewBean xinWenBean = (XinWenListViewBean) AppApplication.audioQueue.get(index);

                // Only news items whose classify is "zw", "cjzh", "cjxwc" or "cjwbc" are spoken; a
                // null or any other value skips the item.
                String adapterType = xinWenBean.getClassify();
                if (adapterType == null || !(adapterType.equals("zw") || adapterType.equals("cjzh") || adapterType.equals("cjxwc") || adapterType.equals("cjwbc"))) {
                    // A skipped item is passed over at once, without speaking, by calling playAt
                    // on the next index. Example: in [zw, other, zw], finishing index 0 calls
                    // playAt(1), which skips straight to playAt(2).
                    AppApplication.audioQueuePosition++;
                    // Uses >= where the completion callbacks use ==; if the skipped item was last,
                    // the position is clamped to size - 1 and playback stops with event code 2,
                    // type 1.
                    if (AppApplication.audioQueuePosition >= AppApplication.audioQueue.size()) {//全部播完了
                        AppApplication.audioQueuePosition = AppApplication.audioQueue.size() - 1;
                        AppApplication.speechSynthesizer.stopSpeaking();
                        EventBus.getDefault().post(new AudioEvent(2, 1));
                        AppApplication.audioAnimState = 3;
                    } else {
                        playAt(AppApplication.audioQueuePosition);
                    }
                } else {
                    Log.i("test", "XinWenListViewBean zw");
                    AppApplication.audioQueuePosition = index;
                    // News items are spoken from getContentText() rather than the short-item
                    // content field.
                    AppApplication.speechSynthesizer.startSpeaking(xinWenBean.getContentText(), new SynthesizerListener() {
                        @Override
                        public void onSpeakBegin() {
                            Log.i("test", "XinWenListViewBean onSpeakBegin");
                            if (getActivity() == null) {
                                return;
                            }
                            playType = 1;
                            pauseButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_pause}).getResourceId(0, 0));
                            if (AppApplication.audioQueue.size() == 1 || AppApplication.audioQueuePosition + 1 == AppApplication.audioQueue.size()) {
                                audioNextButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audioplaynext_gray}).getResourceId(0, 0));
                            } else {
                                audioNextButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audioplaynext}).getResourceId(0, 0));
                            }
                            titleView.setText(xinWenBean.getTitle());

                            titleView.setFocusable(true);
                            // The cover is loaded with Glide from sharePic when it is non-empty;
                            // otherwise the theme's default cover is used.
                            if (TextUtils.isEmpty(xinWenBean.getSharePic())) {
                                picImage.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_pic_default}).getResourceId(0, 0));
                            } else {
                                Glide.with(getActivity()).load(xinWenBean.getSharePic()).into(picImage);
                            }
                            AppApplication.isAudioPlaying = true;
                            AppApplication.playingItemId = xinWenBean.getId();
                            AppApplication.audioQueuePosition = index;
                            // The state is set to 1, the events go out, and then it is forced to 3
                            // so that toggleAnimation() restarts the rotation from zero; it ends
                            // at 1.
                            AppApplication.audioAnimState = 1;
                            EventBus.getDefault().post(new AudioEvent(1, 1));
                            EventBus.getDefault().post(new AudioEvent(4, 1));
                            AppApplication.audioAnimState = 3;
                            toggleAnimation();
                        }

                        @Override
                        public void onSpeakPaused() {
                            AppApplication.isAudioPlaying = false;
                            // Event type 1 marks these callbacks as coming from a news item; the
                            // short-item listener posts type 0.
                            EventBus.getDefault().post(new AudioEvent(2, 1));
                        }

                        @Override
                        public void onSpeakResumed() {
                            AppApplication.isAudioPlaying = true;
                            EventBus.getDefault().post(new AudioEvent(1, 1));
                        }

                        @Override
                        public void onSpeakProgress(int i, int i1, int i2) {

                        }

                        @Override
                        public void onCompleted(SpeechError speechError) {
                            Log.i("test", "onCompleted");
                            // An error on any item except the last falls through to the advance
                            // below, so only the final item can end the queue this way.
                            if (speechError != null) {
                                if (speechError.getErrorCode() == 10117) {
                                    ToastUtil.showToast("该篇稿件暂时无法使用语音播放功能");
                                    // On error 10117 for the last item, the whole queue is
                                    // cleared, the same way the close button does it. The return
                                    // skips the advance below, so audioQueuePosition stays -1.
                                    if (AppApplication.audioQueuePosition == AppApplication.audioQueue.size() - 1) {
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
                            }
                            AppApplication.audioQueuePosition++;
                            Log.i("test", "onCompleted AudioPlayPosition==" + AppApplication.audioQueuePosition);
                            Log.i("test", "onCompleted kbList.size==" + AppApplication.audioQueue.size());
                            // Same end-of-queue rule as the short-item listener: the position
                            // steps back to the last index and audioAnimState goes to 3 for a
                            // later replay.
                            if (AppApplication.audioQueuePosition == AppApplication.audioQueue.size()) {//全部播完了
                                AppApplication.audioQueuePosition--;
                                AppApplication.speechSynthesizer.stopSpeaking();
                                EventBus.getDefault().post(new AudioEvent(2, 1));
                                AppApplication.audioAnimState = 3;
                            } else {
                                playAt(AppApplication.audioQueuePosition);
                            }
                            AppApplication.isAudioPlaying = false;
                        }

                        @Override
                        public void onEvent(int i, int i1, int i2, Bundle bundle) {

                        }

                        @Override
                        public void onBufferProgress(int i, int i1, int i2, String s) {

                        }
                    });
                }
            }
        }
    }

    /**
     * audioQueuePosition is left as it is, so callers set it or call playAt() to choose where the
     * new queue starts.
     */
    public void replaceAudioList(List<Object> list) {
        // Stops current speech before swapping the queue. audioQueuePosition would otherwise keep
        // pointing into a list it was not taken from.
        AppApplication.speechSynthesizer.stopSpeaking();
        // The queue stores the result of ListDeepCopy.copyList(), not the list passed in.
        AppApplication.audioQueue = ListDeepCopy.copyList(list);
    }

    /**
     * Unlike replaceAudioList(), this leaves speech running. audioQueuePosition is reused as an
     * index into the new list.
     */
    public void updateAudioList(List<Object> list) {
        // With speech still running, onCompleted on the current item advances through the new list
        // from the old position.
        AppApplication.audioQueue = ListDeepCopy.copyList(list);
    }

    /**
     * Does nothing when the shared synthesizer is null; queue, position and playing flag are left
     * untouched, so the bar's display is not reset.
     */
    public void stopPlayer() {
        if (AppApplication.speechSynthesizer != null) {
            AppApplication.speechSynthesizer.stopSpeaking();
        }
    }

    public void updateNextButton() {
        // Greyed when the current item is the last one, or when there is only one item, whatever
        // audioQueuePosition holds.
        if (AppApplication.audioQueue.size() == 1 || AppApplication.audioQueuePosition + 1 == AppApplication.audioQueue.size()) {
            Log.i("test", "mini kbList.size()==1");
            audioNextButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audioplaynext_gray}).getResourceId(0, 0));
        } else {
            Log.i("test", " mini kbList.size() not==1");
            audioNextButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audioplaynext}).getResourceId(0, 0));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the bar and then restores it in one of two ways: with arguments marking a second
     * page, it redraws from the shared queue state; with no arguments at all, refreshPlayerUi()
     * does the same job.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Bundle args = getArguments();
        // The guard keeps a re-created view from registering the same fragment twice, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        bindMusicService();
        // Inflated with no parent and not attached; the fragment manager attaches the returned
        // view.
        View view = inflater.inflate(R.layout.audio_layout, null, false);
        pauseButton = (ImageView) view.findViewById(R.id.audiopause);
        pauseButton.setOnClickListener(this);
        closeButton = (ImageView) view.findViewById(R.id.closeaudio);
        closeButton.setOnClickListener(this);
        titleView = (MarqueeText) view.findViewById(R.id.audiotitle);
        titleView.setOnClickListener(this);
        audioNextButton = (ImageView) view.findViewById(R.id.audionext);
        audioNextButton.setOnClickListener(this);
        verLine = (ImageView) view.findViewById(R.id.ver_line);
        playLayout = (LinearLayout) view.findViewById(R.id.audioplaylayout);
        playLayout.setOnClickListener(this);
        picImage = (ImageView) view.findViewById(R.id.pic);
        // Must come after picImage is assigned, because the animator targets that view.
        setupRotateAnimator();
        audioLayout = (RelativeLayout) view.findViewById(R.id.audiolayout);
        // Posted so the width is read after layout, when getWidth() is non-zero; the width goes
        // into AppApplication.audioPanelWidth so other instances can expand to it.
        audioLayout.post(new Runnable() {
            @Override
            public void run() {
                layoutWidth = audioLayout.getWidth();
                if (layoutWidth != 0) {
                    AppApplication.audioPanelWidth = layoutWidth;
                }
                // isSecondPage is assigned further down in this method, but the runnable runs only
                // after layout, so it sees the value read from the arguments. A duration of 0
                // collapses at once when "isShrink" is set.
                if (args != null && isSecondPage && args.getBoolean("isShrink")) {
                    collapseLayout(0);
                }
            }
        });

        if (args != null) {
            // An arguments Bundle without "isSecond" yields false, and that instance then neither
            // restores a title here nor skips the synthesizer release in onDestroy.
            isSecondPage = args.getBoolean("isSecond");
            // Restoring needs a current position; after the close button (position -1), the bar is
            // left as inflated.
            if (isSecondPage && AppApplication.audioQueuePosition != -1) {//第二个界面
                Log.i("test", "AudioList size = " + AppApplication.audioQueue.size());
                if (AppApplication.audioQueue.get(AppApplication.audioQueuePosition) instanceof KuaiBaoBean) {
                    titleView.setText(((KuaiBaoBean) AppApplication.audioQueue.get(AppApplication.audioQueuePosition)).getTitle());
                    titleView.setFocusable(true);
                    titleView.setSelected(true);
                    picImage.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_pic_default}).getResourceId(0, 0));
                    // A non-empty playingItemId means something has been started. Playing resumes
                    // the rotation. Paused shows the replay icon and leaves the disc still.
                    if (AppApplication.isAudioPlaying && !TextUtils.isEmpty(AppApplication.playingItemId)) {
                        updateAnimationState();
                    } else if (!AppApplication.isAudioPlaying && !TextUtils.isEmpty(AppApplication.playingItemId)) {
                        pauseButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_replay}).getResourceId(0, 0));
                    }
                } else if (AppApplication.audioQueue.get(AppApplication.audioQueuePosition) instanceof XinWenListViewBean) {
                    ((XinWenListViewBean) AppApplication.audioQueue.get(AppApplication.audioQueuePosition)).getClassify();
                    Log.i("test", "audio title==" + ((XinWenListViewBean) AppApplication.audioQueue.get(AppApplication.audioQueuePosition)).getTitle());
                    titleView.setText(((XinWenListViewBean) AppApplication.audioQueue.get(AppApplication.audioQueuePosition)).getTitle());
                    titleView.setFocusable(true);
                    titleView.setSelected(true);
                    if (TextUtils.isEmpty(((XinWenListViewBean) AppApplication.audioQueue.get(AppApplication.audioQueuePosition)).getSharePic())) {
                        picImage.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_pic_default}).getResourceId(0, 0));
                    } else {
                        Glide.with(getActivity()).load(((XinWenListViewBean) AppApplication.audioQueue.get(AppApplication.audioQueuePosition)).getSharePic()).into(picImage);
                    }
                    if (AppApplication.isAudioPlaying && !TextUtils.isEmpty(AppApplication.playingItemId)) {
                        Log.i("test", "(AudioPlayStatus&&!TextUtils.isEmpty(AudioPlayId))");
                        updateAnimationState();
                    } else if (!AppApplication.isAudioPlaying && !TextUtils.isEmpty(AppApplication.playingItemId)) {
                        Log.i("test", "(!AudioPlayStatus&&!TextUtils.isEmpty(AudioPlayId))");
                        pauseButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_replay}).getResourceId(0, 0));
                    } else {
                        Log.i("test", "else");
                        // Reached when nothing has been started (playingItemId empty); the cover
                        // spins even though no speech is running.
                        rotateAnimator.start();
                    }

                }
                // Greys the next icon on the last item. With a single item, it is greyed even when
                // audioQueuePosition is -1.
                if (AppApplication.audioQueue.size() == 1 || AppApplication.audioQueue.size() != 1 && AppApplication.audioQueuePosition == AppApplication.audioQueue.size() - 1) {
                    audioNextButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audioplaynext_gray}).getResourceId(0, 0));
                } else {
                    audioNextButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audioplaynext}).getResourceId(0, 0));
                }
            }
        } else {
            // The no-arguments path is taken by the instance that is not a second page; it sets
            // the pause icon, title, cover and rotation from the shared fields.
            refreshPlayerUi();
            if (AppApplication.audioQueue.size() == 1 || AppApplication.audioQueue.size() != 1 && AppApplication.audioQueuePosition == AppApplication.audioQueue.size() - 1) {
                audioNextButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audioplaynext_gray}).getResourceId(0, 0));
            } else {
                audioNextButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audioplaynext}).getResourceId(0, 0));
            }

        }
        return view;
    }

    /**
     * Redraws the bar entirely from the shared AppApplication fields, so any instance can catch up
     * with playback started elsewhere.
     */
    public void refreshPlayerUi() {
        // The icon follows isAudioPlaying, which is true between onSpeakBegin/onSpeakResumed and the
        // next pause or completion.
        if (AppApplication.isAudioPlaying) {//正在播放
            pauseButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_pause}).getResourceId(0, 0));
        } else {//如果暂停
            pauseButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_replay}).getResourceId(0, 0));
        }

        // Title and cover are restored only when a position is set; short items get the default
        // cover, and news items get sharePic through Glide when it is present.
        if (AppApplication.audioQueuePosition != -1) {
            if (AppApplication.audioQueue.get(AppApplication.audioQueuePosition) instanceof KuaiBaoBean) {
                titleView.setText(((KuaiBaoBean) AppApplication.audioQueue.get(AppApplication.audioQueuePosition)).getTitle());
                titleView.setFocusable(true);
                titleView.setSelected(true);
                picImage.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_pic_default}).getResourceId(0, 0));
            } else if (AppApplication.audioQueue.get(AppApplication.audioQueuePosition) instanceof XinWenListViewBean) {
                titleView.setText(((XinWenListViewBean) AppApplication.audioQueue.get(AppApplication.audioQueuePosition)).getTitle());
                titleView.setFocusable(true);
                titleView.setSelected(true);
                if (TextUtils.isEmpty(((XinWenListViewBean) AppApplication.audioQueue.get(AppApplication.audioQueuePosition)).getSharePic())) {
                    picImage.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_pic_default}).getResourceId(0, 0));
                } else {
                    Glide.with(getActivity()).load(((XinWenListViewBean) AppApplication.audioQueue.get(AppApplication.audioQueuePosition)).getSharePic()).into(picImage);
                }
            }
        }
        // Runs even with no position, so the rotation always matches audioAnimState after a
        // refresh.
        updateAnimationState();
    }

    /**
     * Brings the rotation in line with audioAnimState without changing it. For example, a second
     * instance created while another plays (1) starts spinning, and one created while paused (2)
     * stays still. A value of 3 leaves the animator as it is.
     */
    public void updateAnimationState() {
        // Pausing an animator that never started leaves it still, which suits an instance created
        // while playback is paused.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("test", "onDestroy---" + AudioFragment2.class.getSimpleName());
        // Only the instance that was not opened as a second page pauses and destroys the shared
        // synthesizer. Closing a second-page instance leaves playback running for the first. Every
        // instance stops receiving events.
        if (!isSecondPage) {
            Log.i("test", "onDestroy !isSecondActivity---" + AudioFragment2.class.getSimpleName());
            AppApplication.speechSynthesizer.pauseSpeaking();
            AppApplication.speechSynthesizer.destroy();
            EventBus.getDefault().post(new AudioEvent(2, -1));
        }
        // Unregistered on every instance, so a destroyed fragment stops receiving theme changes.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(Object event) {
        if (event instanceof ChangeTheme) {
            Log.i("test", "AudioFragment----changetheme");
            // isLoggedIn() selects nightTheme, and otherwise normalTheme; each drawable, icon and
            // color below is then resolved again from the new theme.
            if (AppApplication.getInstance().isLoggedIn()) {
                getActivity().setTheme(R.style.nightTheme);
            } else {
                getActivity().setTheme(R.style.normalTheme);
            }
            pauseButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_pause}).getResourceId(0, 0));
            playLayout.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_bg_left}).getDrawable(0));
            audioLayout.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_bg_middle}).getDrawable(0));
            closeButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_bg_right}).getResourceId(0, 0));
            verLine.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_line}).getResourceId(0, 0));
            titleView.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));
            // The next icon is resolved again with the same last-item rule, since its grey and
            // normal variants both come from the theme.
            if (AppApplication.audioQueue.size() == 1 || AppApplication.audioQueuePosition + 1 == AppApplication.audioQueue.size()) {
                audioNextButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audioplaynext_gray}).getResourceId(0, 0));
            } else {
                audioNextButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audioplaynext}).getResourceId(0, 0));
            }
        }
    }

    /**
     * Does the same work as the ChangeTheme branch of onEventMainThread, but can be called
     * directly without posting an event.
     */
    public void applyTheme() {
        if (AppApplication.getInstance().isLoggedIn()) {
            getActivity().setTheme(R.style.nightTheme);
        } else {
            getActivity().setTheme(R.style.normalTheme);
        }
        pauseButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_pause}).getResourceId(0, 0));
        playLayout.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_bg_left}).getDrawable(0));
        audioLayout.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_bg_middle}).getDrawable(0));
        closeButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_bg_right}).getResourceId(0, 0));
        verLine.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_line}).getResourceId(0, 0));
        titleView.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));
        if (AppApplication.audioQueue.size() == 1 || AppApplication.audioQueuePosition + 1 == AppApplication.audioQueue.size()) {
            audioNextButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audioplaynext_gray}).getResourceId(0, 0));
        } else {
            audioNextButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audioplaynext}).getResourceId(0, 0));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.audioplaylayout:
                // Taps less than 500 ms apart are dropped, so a double tap cannot start two expand
                // animations.
                if (!ClickUtils.isFastClickWithin(500)) {
                    expandLayout(animDuration);
                }
                break;
            case R.id.audiopause:
                // The pause path flips the flag first and then pauses both the animation and the
                // synthesizer, posting events with the current playType around the synthesizer
                // pause.
                if (AppApplication.isAudioPlaying) {
                    AppApplication.isAudioPlaying = false;
                    // isAudioPlaying is true here, so audioAnimState is normally 1 and toggleAnimation()
                    // pauses the rotation and sets it to 2. That 2 is what lets the resume branch
                    // below resume instead of replay.
                    toggleAnimation();
                    EventBus.getDefault().post(new AudioEvent(4, playType));
                    AppApplication.speechSynthesizer.pauseSpeaking();
                    EventBus.getDefault().post(new AudioEvent(2, playType));
                    pauseButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_replay}).getResourceId(0, 0));
                } else {
                    // The flag is set to true before deciding between replaying and resuming;
                    // onSpeakBegin sets it again when a replay starts.
                    AppApplication.isAudioPlaying = true;

                    Log.i("test", "audiopause click AudioPlayPosition = " + AppApplication.audioQueuePosition);
                    Log.i("test ", "audiopause click kbList.size = " + AppApplication.audioQueue.size());
                    Log.i("test ", "audiopause click AudioPlayAnimStatus = " + AppApplication.audioAnimState);

                    pauseButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_pause}).getResourceId(0, 0));
                    // Replays from the start when the last item is showing and the rotation is not
                    // in the paused state (2). After the queue runs out, onCompleted sets audioAnimState
                    // to 3, so this path restarts the last item rather than resuming a finished
                    // synthesizer.
                    if (AppApplication.audioQueuePosition == AppApplication.audioQueue.size() - 1 && AppApplication.audioAnimState != 2) {
                        EventBus.getDefault().post(new AudioEvent(4, playType));
                        Log.i("test", "audiopause replay lastone=" + AppApplication.audioQueuePosition);
                        playAt(AppApplication.audioQueuePosition);
                    } else {//否则继续播放
                        // With audioAnimState 2, toggleAnimation() resumes the paused rotation and
                        // sets it back to 1, matching the synthesizer resume below.
                        toggleAnimation();
                        EventBus.getDefault().post(new AudioEvent(4, playType));
                        AppApplication.speechSynthesizer.resumeSpeaking();
                        EventBus.getDefault().post(new AudioEvent(1, playType));
                    }
                }
                break;
            case R.id.closeaudio:
                // Resets the shared queue state. audioQueuePosition -1 makes later fragment
                // instances skip restoring a title.
                EventBus.getDefault().post(new AudioEvent(3, -1));
                AppApplication.isAudioPlaying = false;
                AppApplication.audioQueue.clear();
                AppApplication.playingItemId = "";
                AppApplication.audioQueuePosition = -1;
                AppApplication.audioQueueSource = -1;
                AppApplication.audioQueuePosition = -1;
                AppApplication.audioAnimState = 3;
                break;
            case R.id.audionext:
                Log.i("test", "audionext");
                Log.i("test", "AudioList.size()=" + AppApplication.audioQueue.size());
                // Taps that ClickUtils.isFastClick() reports as too close together are ignored.
                if (!ClickUtils.isFastClick()) {
                    if (AppApplication.audioQueue.size() == 1 || AppApplication.audioQueue.size() != 1 && AppApplication.audioQueuePosition + 1 == AppApplication.audioQueue.size()) {
                        //浮框正在播放最后一个页面 或者只有一个页面,不处理
                    } else if (AppApplication.audioQueue.size() <= 0) {
                        //AudioList长度小于等于0

                    } else {//其他情况下 播放下一篇
                        // Example with 5 items: position 1 becomes 2 and plays index 2; playAt()
                        // then takes over the advance, and onCompleted continues from there.
                        AppApplication.audioQueuePosition += 1;
                        Log.i("test", "AudioPlayPosition=" + AppApplication.audioQueuePosition);
                        // Only a negative audioQueuePosition can get here, since the last-item case
                        // is filtered out above. It wraps to 0. For example, with 5 items,
                        // position 2 plays 3, position 4 is ignored, and -1 plays 0.
                        if (AppApplication.audioQueuePosition >= AppApplication.audioQueue.size() || AppApplication.audioQueuePosition < 0) {
                            AppApplication.audioQueuePosition = 0;
                            playAt(AppApplication.audioQueuePosition);
                        } else {
                            playAt(AppApplication.audioQueuePosition);
                        }
                    }
                }
                break;
            case R.id.audiotitle:
                // Requires audioQueuePosition to be a valid index. Titles of KuaiBaoBean items open
                // nothing.
                if (AppApplication.audioQueue.get(AppApplication.audioQueuePosition) instanceof XinWenListViewBean) {
                    XinWenListViewBean bean = (XinWenListViewBean) AppApplication.audioQueue.get(AppApplication.audioQueuePosition);
                    Log.i("test", "xinWenBean==" + bean.toString());
                    // Looks at the activity on top of ActivityStack, which may not be the activity
                    // that hosts this fragment.
                    Activity activity = ActivityStack.getTopActivity();
                    if (activity != null && activity instanceof XinWenDetailsActivity) {
                        // Skips opening a new detail screen when the top activity already shows
                        // the article being read. playingItemId holds the id set in onSpeakBegin.
                        if (!((XinWenDetailsActivity) activity).newsId.equals(AppApplication.playingItemId)) {
                            new NewsIntentFactory().openFromBean(getActivity(), bean);
                        }
                    } else if (activity != null && activity instanceof CJXinWenDetailsActivity) {
                        if (!((CJXinWenDetailsActivity) activity).newsId.equals(AppApplication.playingItemId)) {
                            new NewsIntentFactory().openFromBean(getActivity(), bean);
                        }
                    } else {
                        // Any other top activity, or none, opens the article, using this
                        // fragment's own activity as the context.
                        new NewsIntentFactory().openFromBean(getActivity(), bean);
                    }
                }
                break;
        }
    }
}
