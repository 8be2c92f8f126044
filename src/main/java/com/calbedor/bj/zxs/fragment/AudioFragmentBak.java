/*
 * Shows a mini player bar that reads a list of news items aloud through one speech synthesizer
 * held by AppApplication, with the bar's buttons to pause or resume, skip to the next item, close
 * playback and open the current item's details page. Playback state lives in static fields of
 * AppApplication (AudioList, AudioPlayPosition, AudioPlayStatus, AudioPlayId,
 * AudioPlayAnimStatus), so every instance of this bar, on any page, reads and writes the same
 * state. playAudio starts speaking one item, and its listener updates the bar, posts AudioEvents
 * through EventBus and, on completion, calls playAudio again for the next index until the list
 * ends. The cover picture spins through an ObjectAnimator whose running or paused state is
 * mirrored in AudioPlayAnimStatus. The middle part of the bar can also be animated down to zero
 * width and back.
 */
package com.calbedor.bj.zxs.fragment;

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

import com.bumptech.glide.Glide;
import com.brivetix.jingwei.R;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;
import com.calbedor.bj.zxs.activity.CJXinWenDetailsActivity;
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
import com.calbedor.bj.zxs.utils.ListDeepCopy;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.wigdet.MarqueeText;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 语音朗读
 */
public class AudioFragmentBak extends BaseFragment implements View.OnClickListener {

    /**
     * View references are bound in onCreateView, so any public method that touches them must not
     * be called before the view is created.
     */
    ImageView audionext, audiopause, closeaudio, pic;
    LinearLayout audioplaylayout;
    RelativeLayout audiolayout;
    ImageView ver_line;

    MarqueeText audiotitle;
    /**
     * Set to 0 when a KuaiBaoBean item begins speaking and to 1 for a XinWenListViewBean item; it
     * stays -1 until the first item begins, and is sent as the second argument of the AudioEvents
     * posted from onClick.
     */
    int playStyle = -1;

    /**
     * Built once in initRotateAnim and driven only by play() and updatePlayStatus(), according to
     * the shared AudioPlayAnimStatus.
     */
    ObjectAnimator animator;
    /**
     * Width of audiolayout as measured after the first layout pass; it is the target width for
     * expandAudio, and 0 means not measured yet.
     */
    int audiolayoutWidth = 0;
    /**
     * Tracks whether audiolayout is collapsed, so shrinkAudio and expandAudio each act only from
     * the opposite state.
     */
    boolean isShrink = false;
    /**
     * Duration in milliseconds used when a tap expands the collapsed bar.
     */
    public int animDuration = 1000;

    /**
     * Comes from the "isSecond" argument; it picks the restore path in onCreateView and keeps
     * onDestroy from destroying the shared synthesizer.
     */
    boolean isSecondActivity = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // Arguments may be null; that case is handled by the else branch further down.
        final Bundle b = getArguments();
        // The guard keeps the fragment from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        initService();
        View view = inflater.inflate(R.layout.audio_layout, null, false);
        audiopause = (ImageView) view.findViewById(R.id.audiopause);
        audiopause.setOnClickListener(this);
        closeaudio = (ImageView) view.findViewById(R.id.closeaudio);
        closeaudio.setOnClickListener(this);
        audiotitle = (MarqueeText) view.findViewById(R.id.audiotitle);
        audiotitle.setOnClickListener(this);
        audionext = (ImageView) view.findViewById(R.id.audionext);
        audionext.setOnClickListener(this);

        ver_line = (ImageView) view.findViewById(R.id.ver_line);
        audioplaylayout = (LinearLayout) view.findViewById(R.id.audioplaylayout);
        audioplaylayout.setOnClickListener(this);
        pic = (ImageView) view.findViewById(R.id.pic);
        // Must run after pic is bound, because the animator targets that view's rotation property.
        initRotateAnim();
        audiolayout = (RelativeLayout) view.findViewById(R.id.audiolayout);

        // The posted Runnable runs after layout, so getWidth() returns the measured width; by then
        // isSecondActivity has already been read from the arguments below, even though the post
        // comes first.
        audiolayout.post(new Runnable() {
            @Override
            public void run() {
                audiolayoutWidth = audiolayout.getWidth();
                // Only a nonzero width is published, so a later instance that is collapsed before
                // being measured can still expand to a real width.
                if (audiolayoutWidth != 0)
                    AppApplication.AudioLayoutWidth = audiolayoutWidth;
                if (b != null && isSecondActivity) {
                    // This local shadows the field; shrinkAudio(0) collapses the bar with no
                    // visible animation and sets the field itself.
                    boolean isShrink = b.getBoolean("isShrink");
                    if (isShrink) {
                        shrinkAudio(0);
                    }
                }
            }
        });

        // Only pages opened as second level restore the bar from shared state here; instances
        // created without arguments go through updateAudioListAndStatus instead.
        if (b != null) {
            isSecondActivity = b.getBoolean("isSecond");
            if (isSecondActivity) {//如果是二级页面跳转上来的话，需要重新设定一下数据
                // -1 means nothing is loaded; the lookups below need AudioPlayPosition to index
                // AudioList.
                if (AppApplication.AudioPlayPosition != -1) {
                    Log.i("test", "AudioList size = " + AppApplication.AudioList.size());
                    if (AppApplication.AudioList.get(AppApplication.AudioPlayPosition) instanceof KuaiBaoBean) {
                        audiotitle.setText((((KuaiBaoBean) AppApplication.AudioList.get(AppApplication.AudioPlayPosition)).getTitle()));
                        audiotitle.setFocusable(true);
                        audiotitle.setSelected(true);
                        pic.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_pic_default}).getResourceId(0, 0));
                        // Playing with a known id syncs this instance's rotation to the shared
                        // state; paused with a known id shows the replay icon instead.
                        if (AppApplication.AudioPlayStatus && (!TextUtils.isEmpty(AppApplication.AudioPlayId))) {
                            updatePlayStatus();
                        } else if (!AppApplication.AudioPlayStatus && (!TextUtils.isEmpty(AppApplication.AudioPlayId))) {
                            audiopause.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_replay}).getResourceId(0, 0));
                        }
                    } else if (AppApplication.AudioList.get(AppApplication.AudioPlayPosition) instanceof XinWenListViewBean) {
                        String classify = ((XinWenListViewBean) AppApplication.AudioList.get(AppApplication.AudioPlayPosition)).getClassify();
                        Log.i("test", "audio title==" + ((XinWenListViewBean) AppApplication.AudioList.get(AppApplication.AudioPlayPosition)).getTitle());
                        audiotitle.setText(((XinWenListViewBean) AppApplication.AudioList.get(AppApplication.AudioPlayPosition)).getTitle());
                        audiotitle.setFocusable(true);
                        audiotitle.setSelected(true);
                        if (TextUtils.isEmpty(((XinWenListViewBean) AppApplication.AudioList.get(AppApplication.AudioPlayPosition)).getSharePic())) {
                            pic.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_pic_default}).getResourceId(0, 0));
                        } else {
                            Glide.with(getActivity()).load(((XinWenListViewBean) AppApplication.AudioList.get(AppApplication.AudioPlayPosition)).getSharePic()).into(pic);
                        }
                        if (AppApplication.AudioPlayStatus && (!TextUtils.isEmpty(AppApplication.AudioPlayId))) {
                            Log.i("test", "(AudioPlayStatus&&!TextUtils.isEmpty(AudioPlayId))");
                            updatePlayStatus();
                        } else if (!AppApplication.AudioPlayStatus && (!TextUtils.isEmpty(AppApplication.AudioPlayId))) {
                            Log.i("test", "(!AudioPlayStatus&&!TextUtils.isEmpty(AudioPlayId))");
                            audiopause.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_replay}).getResourceId(0, 0));
                        } else {
                            Log.i("test", "else");
                            animator.start();
                        }
                    }
                    // The next button is grayed when there is nothing after the current item, e.g.
                    // size 3 and position 2 gives 2 + 1 == 3, so it is gray; a one-item list is
                    // always gray.
                    if (AppApplication.AudioList.size() == 1 || (AppApplication.AudioList.size() != 1 && (AppApplication.AudioPlayPosition + 1 == AppApplication.AudioList.size())))
                        audionext.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audioplaynext_gray}).getResourceId(0, 0));
                    else
                        audionext.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audioplaynext}).getResourceId(0, 0));
                }
            }
        } else {
            // Instance created without arguments: refresh icon, title, picture and rotation from
            // the shared state.
            updateAudioListAndStatus();
            if (AppApplication.AudioList.size() == 1 || (AppApplication.AudioList.size() != 1 && (AppApplication.AudioPlayPosition + 1 == AppApplication.AudioList.size())))
                audionext.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audioplaynext_gray}).getResourceId(0, 0));
            else
                audionext.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audioplaynext}).getResourceId(0, 0));
        }
        return view;
    }

    /**
     * Goes through the same onClick branch as a real tap, so the flag, animation, synthesizer and
     * events change together.
     */
    public void clickPause() {
        audiopause.performClick();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.audiopause:
                // Playing, so pause: the flag is cleared first, play() moves the rotation from
                // status 1 to paused (2), then speech is paused and event codes 4 and 2 are
                // posted.
                if (AppApplication.AudioPlayStatus) {
                    AppApplication.AudioPlayStatus = false;
                    play();
                    EventBus.getDefault().post(new AudioEvent(4, playStyle));
                    AppApplication.speechSynthesizer.pauseSpeaking();
                    EventBus.getDefault().post(new AudioEvent(2, playStyle));
                    audiopause.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_replay}).getResourceId(0, 0));
                } else {
                    // Paused or stopped, so resume: the button switches to the pause icon before
                    // choosing how to continue.
                    AppApplication.AudioPlayStatus = true;

                    Log.i("test", "audiopause click AudioPlayPosition = " + AppApplication.AudioPlayPosition);
                    Log.i("test ", "audiopause click kbList.size = " + AppApplication.AudioList.size());
                    Log.i("test ", "audiopause click AudioPlayAnimStatus = " + AppApplication.AudioPlayAnimStatus);
                    audiopause.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_pause}).getResourceId(0, 0));
                    // On the last item with the rotation not in the paused state (2), the item has
                    // finished, so it is spoken again from the start rather than resumed; e.g.
                    // after a 3-item list ends, onCompleted leaves position 2 and status 3, and
                    // this replays index 2.
                    if (AppApplication.AudioPlayPosition == (AppApplication.AudioList.size() - 1) && (AppApplication.AudioPlayAnimStatus != 2)) {
                        EventBus.getDefault().post(new AudioEvent(4, playStyle));
                        Log.i("test", "audiopause replay lastone=" + AppApplication.AudioPlayPosition);
                        playAudio(AppApplication.AudioPlayPosition);
                    } else {
                        // Otherwise play() resumes or starts the rotation and records status 1,
                        // and the synthesizer resumes the paused speech.
                        play();
                        EventBus.getDefault().post(new AudioEvent(4, playStyle));
                        AppApplication.speechSynthesizer.resumeSpeaking();
                        EventBus.getDefault().post(new AudioEvent(1, playStyle));
                    }
                }
                break;
            case R.id.closeaudio:
                // Event code 3 is posted first, then every shared field is reset so other bars see
                // an empty list; status 3 makes the next play() start the rotation fresh.
                EventBus.getDefault().post(new AudioEvent(3, -1));
                AppApplication.AudioPlayStatus = false;
                AppApplication.AudioList.clear();
                AppApplication.AudioPlayId = "";
                AppApplication.AudioPlayPosition = -1;
                AppApplication.AudioClassify = -1;
                AppApplication.AudioPlayPosition = -1;
                AppApplication.AudioPlayAnimStatus = 3;
                break;
            case R.id.audioplaylayout:
                // Taps within 500 ms of the previous one are ignored, so repeated taps do not
                // stack expand animations.
                if (!ClickUtils.isFastClickWithin(500))
                    expandAudio(animDuration);
                break;
            case R.id.audiotitle:
                // Only XinWenListViewBean items open a details page; tapping the title of a
                // KuaiBaoBean item does nothing. AudioPlayPosition has to index AudioList here.
                if (AppApplication.AudioList.get(AppApplication.AudioPlayPosition) instanceof XinWenListViewBean) {

                    XinWenListViewBean xinWenBean = (XinWenListViewBean) AppApplication.AudioList.get(AppApplication.AudioPlayPosition);
                    Log.i("test", "xinWenBean==" + xinWenBean.toString());
                    // If the top activity already shows the item being read (its docId or newsId
                    // equals AudioPlayId), no new page is opened; otherwise NewsManager builds the
                    // navigation from the bean.
                    Activity lastActivity = ActivityStack.getTopActivity();
                    if (lastActivity != null && lastActivity instanceof XinWenDetailsActivity) {
                        if (!((XinWenDetailsActivity) lastActivity).docId.equals(AppApplication.AudioPlayId)) {
                            new NewsManager().newsIntentFromBean(getActivity(), xinWenBean);
                        }
                    } else if (lastActivity != null && lastActivity instanceof CJXinWenDetailsActivity) {
                        if (!((CJXinWenDetailsActivity) lastActivity).newsId.equals(AppApplication.AudioPlayId)) {
                            new NewsManager().newsIntentFromBean(getActivity(), xinWenBean);
                        }
                    } else {
                        new NewsManager().newsIntentFromBean(getActivity(), xinWenBean);
                    }
                }
                break;
            case R.id.audionext:
                Log.i("test", "audionext");
                Log.i("test", "AudioList.size()=" + AppApplication.AudioList.size());
                // Taps judged too fast by ClickUtils are dropped, so one burst of taps skips one
                // item.
                if (!ClickUtils.isFastClick()) {
                    // No next item: a single-item list or a position already at the last index
                    // leaves playback as it is.
                    if (AppApplication.AudioList.size() == 1 || (AppApplication.AudioPlayPosition + 1 == AppApplication.AudioList.size()))
                        break;
                    if (AppApplication.AudioList.size() <= 0) {
                        break;
                    }
                    // The position is advanced before playAudio so the shared index already points
                    // at the new item; an out-of-range value falls back to index 0.
                    AppApplication.AudioPlayPosition++;
                    Log.i("test", "AudioPlayPosition=" + AppApplication.AudioPlayPosition);
                    if (AppApplication.AudioPlayPosition < AppApplication.AudioList.size() && AppApplication.AudioPlayPosition >= 0) {
                        playAudio(AppApplication.AudioPlayPosition);
                    } else {
                        AppApplication.AudioPlayPosition = 0;
                        playAudio(AppApplication.AudioPlayPosition);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Speech stops before the list is replaced, so the old item's listener does not keep reading
     * against the new list.
     */
    public void setAudioList(final List<Object> kbList) {
        AppApplication.speechSynthesizer.stopSpeaking();
        // The shared list becomes whatever ListDeepCopy.copyList returns for the given items.
        AppApplication.AudioList = ListDeepCopy.copyList(kbList);
    }

    /**
     * Guards against the synthesizer not existing yet; the list and position are left untouched.
     */
    public void setAudioStop() {
        if (AppApplication.speechSynthesizer != null)
            AppApplication.speechSynthesizer.stopSpeaking();
    }

    /**
     * Replaces the shared list like setAudioList but leaves any current speech running.
     */
    public void setAudioListFromPush(final List<Object> kbList) {
        AppApplication.AudioList = ListDeepCopy.copyList(kbList);
    }

    /**
     * Refreshes the play/pause icon from AudioPlayStatus, the title and picture from the current
     * item, and the rotation from AudioPlayAnimStatus. Nothing is looked up when the position is
     * -1.
     */
    public void updateAudioListAndStatus() {
        if (AppApplication.AudioPlayStatus) {
            audiopause.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_pause}).getResourceId(0, 0));
        } else
            audiopause.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_replay}).getResourceId(0, 0));
        if (AppApplication.AudioPlayPosition != -1) {
            if (AppApplication.AudioList.get(AppApplication.AudioPlayPosition) instanceof KuaiBaoBean) {
                audiotitle.setText(((KuaiBaoBean) (AppApplication.AudioList.get(AppApplication.AudioPlayPosition))).getTitle());
                audiotitle.setFocusable(true);
                audiotitle.setSelected(true);
                pic.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_pic_default}).getResourceId(0, 0));
            } else if (AppApplication.AudioList.get(AppApplication.AudioPlayPosition) instanceof XinWenListViewBean) {
                audiotitle.setText(((XinWenListViewBean) (AppApplication.AudioList.get(AppApplication.AudioPlayPosition))).getTitle());
                audiotitle.setFocusable(true);
                audiotitle.setSelected(true);
                if (TextUtils.isEmpty(((XinWenListViewBean) AppApplication.AudioList.get(AppApplication.AudioPlayPosition)).getSharePic())) {
                    pic.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_pic_default}).getResourceId(0, 0));
                } else {
                    Glide.with(getActivity()).load(((XinWenListViewBean) AppApplication.AudioList.get(AppApplication.AudioPlayPosition)).getSharePic()).into(pic);
                }
            }
        }
        updatePlayStatus();
    }

    /**
     * Speaks AudioList[index]. KuaiBaoBean items read getContent(); XinWenListViewBean items read
     * getContentText() only for the classify values listed below, and other items are skipped by
     * moving on to the next index. An empty list does nothing. Callers in this class pass the
     * current AudioPlayPosition, so advancing that field moves to index + 1.
     */
    public void playAudio(final int index) {

        if (AppApplication.AudioList.size() > 0) {
            if (AppApplication.AudioList.get(index) instanceof KuaiBaoBean) {
                final KuaiBaoBean kuaiBaoBean = (KuaiBaoBean) (AppApplication.AudioList.get(index));
                Log.i("test", "kuaiBaoBean ==" + kuaiBaoBean.toString());
                Log.i("test", "kuaiBaoBean index ==" + index);
                // The position is stored before speaking so onCompleted advances from this item
                // even if onSpeakBegin never ran.
                AppApplication.AudioPlayPosition = index;
                AppApplication.speechSynthesizer.startSpeaking(kuaiBaoBean.getContent(), new SynthesizerListener() {
                    @Override
                    public void onSpeakBegin() {
                        // The fragment may be detached by the time the callback fires; then
                        // neither the views nor the shared state are updated.
                        if (getActivity() == null) {
                            return;
                        }
                        playStyle = 0;
                        audiopause.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_pause}).getResourceId(0, 0));
                        // Recomputed on every start, since the position may have changed since the
                        // bar was last drawn.
                        if (AppApplication.AudioList.size() == 1 || (AppApplication.AudioPlayPosition + 1 == AppApplication.AudioList.size()))
                            audionext.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audioplaynext_gray}).getResourceId(0, 0));
                        else
                            audionext.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audioplaynext}).getResourceId(0, 0));
                        audiotitle.setText(kuaiBaoBean.getTitle());
                        audiotitle.setSelected(true);
                        pic.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_pic_default}).getResourceId(0, 0));
                        // Forcing status 3 makes play() always start the rotation and record 1,
                        // whatever state the previous item left behind.
                        AppApplication.AudioPlayAnimStatus = 3;
                        play();
                        AppApplication.AudioPlayStatus = true;
                        AppApplication.AudioPlayId = kuaiBaoBean.getId();
                        AppApplication.AudioPlayPosition = index;
                        AppApplication.AudioPlayAnimStatus = 1;
                        // Event code 1 with style 0, then event code 4 with the current playStyle
                        // (also 0 here).
                        EventBus.getDefault().post(new AudioEvent(1, 0));
                        EventBus.getDefault().post(new AudioEvent(4, playStyle));
                    }

                    @Override
                    public void onSpeakPaused() {
                        // Keeps the shared flag in step when the synthesizer pauses, including
                        // pauses requested from other bars.
                        AppApplication.AudioPlayStatus = false;
                        EventBus.getDefault().post(new AudioEvent(2, 0));
                    }

                    @Override
                    public void onSpeakResumed() {
                        AppApplication.AudioPlayStatus = true;
                        EventBus.getDefault().post(new AudioEvent(1, 0));
                    }

                    @Override
                    public void onCompleted(SpeechError speechError) {
                        // For this one error code a toast is shown, and playback still moves on to
                        // the next item.
                        if (speechError != null && speechError.getErrorCode() == 10117) {
                            ToastUtil.showToast("该篇稿件暂时无法使用语音播放功能");
                        }
                        // Advance, and at the end step back: e.g. size 3, finishing index 2 makes
                        // 3 == size, so the position returns to 2, speech stops and status becomes
                        // 3, which lets the resume tap replay that item.
                        AppApplication.AudioPlayPosition++;
                        if (AppApplication.AudioPlayPosition == AppApplication.AudioList.size()) {
                            AppApplication.AudioPlayPosition--;
                            AppApplication.speechSynthesizer.stopSpeaking();
                            EventBus.getDefault().post(new AudioEvent(2, 0));
                            AppApplication.AudioPlayAnimStatus = 3;
                        } else {
                            // Each completion starts the next item, so the whole list plays as a
                            // chain of calls.
                            playAudio(AppApplication.AudioPlayPosition);
                        }
                        // Cleared in both branches; the next item's onSpeakBegin sets it back to
                        // true when it fires.
                        AppApplication.AudioPlayStatus = false;
                    }

                    @Override
                    public void onEvent(int i, int i1, int i2, Bundle bundle) {

                    }

                    @Override
                    public void onBufferProgress(int i, int i1, int i2, String s) {

                    }

                    @Override
                    public void onSpeakProgress(int i, int i1, int i2) {

                    }
                });
            } else if (AppApplication.AudioList.get(index) instanceof XinWenListViewBean) {
                Log.i("test", "XinWenListViewBean index ==" + index);
                final XinWenListViewBean xinWenListViewBean = (XinWenListViewBean) (AppApplication.AudioList.get(index));
                String classify = xinWenListViewBean.getClassify();
                // Only items whose classify is one of these four values are spoken; a null
                // classify counts as not speakable.
                if (classify != null && (classify.equals("zw") ||
                        classify.equals("cjzh") ||
                        classify.equals("cjxwc") ||
                        classify.equals("cjwbc"))) {
                    Log.i("test", "XinWenListViewBean zw");
                    AppApplication.AudioPlayPosition = index;
                    AppApplication.speechSynthesizer.startSpeaking(xinWenListViewBean.getContentText(), new SynthesizerListener() {
                        @Override
                        public void onSpeakBegin() {
                            Log.i("test", "XinWenListViewBean onSpeakBegin");
                            if (getActivity() == null) {
                                return;
                            }
                            // Style 1 marks a XinWenListViewBean item; the events below pass 1
                            // directly instead of reading the field.
                            playStyle = 1;
                            audiopause.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_pause}).getResourceId(0, 0));
                            if (AppApplication.AudioList.size() == 1 || (AppApplication.AudioPlayPosition + 1 == AppApplication.AudioList.size()))
                                audionext.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audioplaynext_gray}).getResourceId(0, 0));
                            else
                                audionext.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audioplaynext}).getResourceId(0, 0));
                            audiotitle.setText(xinWenListViewBean.getTitle());
                            audiotitle.setFocusable(true);
                            // Without a share picture the theme's default image is shown;
                            // otherwise Glide loads the URL into pic.
                            if (TextUtils.isEmpty(xinWenListViewBean.getSharePic())) {
                                pic.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_pic_default}).getResourceId(0, 0));
                            } else {
                                Glide.with(getActivity()).load(xinWenListViewBean.getSharePic()).into(pic);
                            }
                            AppApplication.AudioPlayStatus = true;
                            AppApplication.AudioPlayId = xinWenListViewBean.getId();
                            AppApplication.AudioPlayPosition = index;
                            AppApplication.AudioPlayAnimStatus = 1;
                            EventBus.getDefault().post(new AudioEvent(1, 1));
                            EventBus.getDefault().post(new AudioEvent(4, 1));
                            // Status 1 set just above is overwritten with 3 so that play() starts
                            // the rotation and records 1 again.
                            AppApplication.AudioPlayAnimStatus = 3;
                            play();
                        }

                        @Override
                        public void onSpeakPaused() {
                            AppApplication.AudioPlayStatus = false;
                            EventBus.getDefault().post(new AudioEvent(2, 1));
                        }

                        @Override
                        public void onSpeakResumed() {
                            AppApplication.AudioPlayStatus = true;
                            EventBus.getDefault().post(new AudioEvent(1, 1));
                        }

                        @Override
                        public void onCompleted(SpeechError speechError) {
                            Log.i("test", "onCompleted");
                            // On this error code the toast is shown; if the failed item is also
                            // the last, all shared state is cleared as the close button does, code
                            // 3 is posted and the method returns without advancing.
                            if (speechError != null && speechError.getErrorCode() == 10117) {
                                ToastUtil.showToast("该篇稿件暂时无法使用语音播放功能");
                                //如果是最后一条，把语音全部清空
                                if (AppApplication.AudioPlayPosition == AppApplication.AudioList.size() - 1) {
                                    AppApplication.speechSynthesizer.stopSpeaking();
                                    AppApplication.AudioPlayStatus = false;
                                    AppApplication.AudioList.clear();
                                    AppApplication.AudioPlayId = "";
                                    AppApplication.AudioPlayPosition = -1;
                                    AppApplication.AudioClassify = -1;
                                    AppApplication.AudioPlayPosition = -1;
                                    AppApplication.AudioPlayAnimStatus = 3;
                                    EventBus.getDefault().post(new AudioEvent(3, -1));
                                    return;
                                }
                            }
                            // Any other completion, or this error on an item that is not the last,
                            // advances to the next index, using the same end-of-list rule as the
                            // KuaiBaoBean listener.
                            AppApplication.AudioPlayPosition++;
                            Log.i("test", "onCompleted AudioPlayPosition==" + AppApplication.AudioPlayPosition);
                            Log.i("test", "onCompleted kbList.size==" + AppApplication.AudioList.size());
                            if (AppApplication.AudioPlayPosition == AppApplication.AudioList.size()) {
                                AppApplication.AudioPlayPosition--;
                                AppApplication.speechSynthesizer.stopSpeaking();
                                EventBus.getDefault().post(new AudioEvent(2, 1));
                                AppApplication.AudioPlayAnimStatus = 3;
                            } else {
                                playAudio(AppApplication.AudioPlayPosition);
                            }
                            AppApplication.AudioPlayStatus = false;
                        }

                        @Override
                        public void onEvent(int i, int i1, int i2, Bundle bundle) {

                        }

                        @Override
                        public void onBufferProgress(int i, int i1, int i2, String s) {

                        }

                        @Override
                        public void onSpeakProgress(int i, int i1, int i2) {

                        }
                    });
                } else {
                    // A non-speakable item is skipped. E.g. list [speakable, not speakable] and
                    // playAudio(1): the position becomes 2 == size, so it returns to 1, speech
                    // stops and status is set to 3.
                    AppApplication.AudioPlayPosition++;
                    if (AppApplication.AudioPlayPosition == AppApplication.AudioList.size()) {
                        AppApplication.AudioPlayPosition--;
                        AppApplication.speechSynthesizer.stopSpeaking();
                        EventBus.getDefault().post(new AudioEvent(2, 1));
                        AppApplication.AudioPlayAnimStatus = 3;
                    } else {
                        playAudio(AppApplication.AudioPlayPosition);
                    }
                }
            }
        }
    }

    /**
     * Only the first-level instance stops and destroys the shared synthesizer. Instances opened
     * from a second-level page leave speech running for the page below. Every instance stops
     * receiving events.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("test", "onDestroy---" + getClass().getSimpleName());
        if (!isSecondActivity) {
            Log.i("test", "onDestroy !isSecondActivity---" + getClass().getSimpleName());
            AppApplication.speechSynthesizer.pauseSpeaking();
            AppApplication.speechSynthesizer.destroy();
            EventBus.getDefault().post(new AudioEvent(2, -1));
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * One turn from 0 to 359 degrees every 6000 ms, repeated forever; the linear interpolator
     * keeps the speed constant with no easing at each lap.
     */
    public void initRotateAnim() {
        animator = ObjectAnimator.ofFloat(pic, "rotation", 0f, 359f);

        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setDuration(6000);
        animator.setInterpolator(new LinearInterpolator());
    }

    /**
     * Toggles the rotation from the shared status: 3 starts it and records 1, 2 resumes or
     * restarts it and records 1, 1 pauses it and records 2. Because it toggles, callers set the
     * status first when they need a particular result.
     */
    public void play() {
        // getActivity() is dereferenced here, so play() needs the fragment to be attached.
        Log.i("test", "play===" + AppApplication.AudioPlayAnimStatus + "" + getActivity().getClass().getSimpleName());
        if (AppApplication.AudioPlayAnimStatus == 3) {
            animator.start();
            AppApplication.AudioPlayAnimStatus = 1;
        } else if (AppApplication.AudioPlayAnimStatus == 2) {
            if (animator.isPaused()) {
                animator.resume();
            } else if (!animator.isRunning()) {
                animator.start();
            }
            AppApplication.AudioPlayAnimStatus = 1;
        } else if (AppApplication.AudioPlayAnimStatus == 1) {
            animator.pause();
            AppApplication.AudioPlayAnimStatus = 2;
        }
    }

    /**
     * Unlike play(), this only brings this instance's animator in line with the shared status and
     * never changes the status; status 3 leaves the animator alone.
     */
    public void updatePlayStatus() {
        if (AppApplication.AudioPlayAnimStatus == 2) {
            animator.pause();
        } else if (AppApplication.AudioPlayAnimStatus == 1) {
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
     * Animates audiolayout's width from its current value to 0; nothing happens if it is already
     * collapsed or not yet measured. A duration of 0 collapses it at once.
     */
    public void shrinkAudio(int duration) {
        if (!isShrink && audiolayout != null && audiolayout.getWidth() != 0) {
            // 属性动画，宽度从当前的长度变到0
            final ValueAnimator valueAnimator = ValueAnimator.ofInt(audiolayout.getWidth(), 0);
            // 监听动画值的变化，修改当前布局的长度，实现动画
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) audiolayout.getLayoutParams();
                    // Weight 0 lets the explicit width decide the size; the cast assumes
                    // audiolayout's parent is a LinearLayout.
                    params.weight = 0;
                    params.width = (Integer) animation.getAnimatedValue();
                    audiolayout.setLayoutParams(params);
                }
            });
            valueAnimator.setDuration(duration);
            valueAnimator.start();
            // The flag flips when the animation starts, not when it ends, so an expand requested
            // mid-animation is accepted.
            isShrink = true;
        }
    }

    /**
     * Animates the width from 0 back to the measured width. If this instance was collapsed before
     * it was measured (audiolayoutWidth 0), the width published by any earlier instance in
     * AppApplication.AudioLayoutWidth is used.
     */
    public void expandAudio(int duration) {
        if (isShrink) {
            if (audiolayoutWidth == 0)
                audiolayoutWidth = AppApplication.AudioLayoutWidth;
            final ValueAnimator valueAnimator = ValueAnimator.ofInt(0, audiolayoutWidth);

            // 监听动画值的变化，修改当前布局的长度，实现动画
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) audiolayout.getLayoutParams();
                    params.weight = 0;
                    params.width = (Integer) animation.getAnimatedValue();
                    audiolayout.setLayoutParams(params);
                }
            });
            valueAnimator.setDuration(duration);
            valueAnimator.start();
            // Cleared at start, matching shrinkAudio, so the two calls alternate.
            isShrink = false;
        }
    }

    /**
     * Updates only the next button's icon: gray when the current item is the last or the list
     * holds one item.
     */
    public void setPauseButton() {
        if ((AppApplication.AudioList.size() == 1) || (AppApplication.AudioList.size() != 1 && (AppApplication.AudioPlayPosition + 1 == AppApplication.AudioList.size()))) {
            Log.i("test", "mini kbList.size()==1");
            audionext.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audioplaynext_gray}).getResourceId(0, 0));
        } else {
            Log.i("test", " mini kbList.size() not==1");
            audionext.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audioplaynext}).getResourceId(0, 0));
        }
    }

    /**
     * EventBus sends every posted object to this method because its parameter is Object; only
     * ChangeTheme is acted on. With no thread mode given, it runs on the thread that posted the
     * event.
     */
    @Subscribe
    public void onEventMainThread(Object object) {
        if (object instanceof ChangeTheme) {
            Log.i("test", "AudioFragment----changetheme");
            // The activity's theme is switched first so the attribute lookups below resolve to the
            // day or night resources.
            if (AppApplication.getApp().isNightMode())
                getActivity().setTheme(R.style.nightTheme);
            else
                getActivity().setTheme(R.style.normalTheme);
            audiopause.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_pause}).getResourceId(0, 0));
            audioplaylayout.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_bg_left}).getDrawable(0));

            audiolayout.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_bg_middle}).getDrawable(0));
            closeaudio.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_bg_right}).getResourceId(0, 0));
            ver_line.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_line}).getResourceId(0, 0));

            audiotitle.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));

            // The next icon is resolved again because its drawable depends on the theme as well as
            // on the position.
            if ((AppApplication.AudioList.size() == 1) || (AppApplication.AudioList.size() != 1 && (AppApplication.AudioPlayPosition + 1 == AppApplication.AudioList.size())))
                audionext.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audioplaynext_gray}).getResourceId(0, 0));
            else
                audionext.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audioplaynext}).getResourceId(0, 0));
        }
    }

    /**
     * Applies the same theme refresh as the ChangeTheme handler, for callers that change the theme
     * without posting the event.
     */
    public void updateTheme() {
        if (AppApplication.getApp().isNightMode())
            getActivity().setTheme(R.style.nightTheme);
        else
            getActivity().setTheme(R.style.normalTheme);
        audiopause.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_pause}).getResourceId(0, 0));
        audioplaylayout.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_bg_left}).getDrawable(0));

        audiolayout.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_bg_middle}).getDrawable(0));
        closeaudio.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_bg_right}).getResourceId(0, 0));
        ver_line.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audio_line}).getResourceId(0, 0));

        audiotitle.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));

        // Same rule as elsewhere: gray when nothing follows the current item, e.g. size 4 and
        // position 3.
        if ((AppApplication.AudioList.size() == 1) || (AppApplication.AudioList.size() != 1 && (AppApplication.AudioPlayPosition + 1 == AppApplication.AudioList.size())))
            audionext.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audioplaynext_gray}).getResourceId(0, 0));
        else
            audionext.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audioplaynext}).getResourceId(0, 0));

    }


}
