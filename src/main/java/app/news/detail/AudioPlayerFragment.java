/*
 * Shows a small floating player that reads a list of news items aloud with the shared speech
 * synthesizer held in AppApplication. It mirrors playback state into the player's views, into the
 * AppApplication fields isAudioPlaying, playingItemId and audioQueuePosition, and into AudioEvent
 * posts on the default EventBus. Callers hand over a list with setPlayList and then call play with
 * an index. When an item finishes, its synthesizer callback calls play on the next index, so one
 * call runs the whole queue. The click handler moves to the next item, pauses or resumes, or
 * closes the player.
 */
package app.news.detail;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import app.base.BaseFragment;
import com.orhanobut.logger.Logger;

import com.bumptech.glide.Glide;
import com.brivetix.jingwei.R;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.KuaiBaoBean;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.event.AudioEvent;
import com.calbedor.bj.zxs.utils.ClickUtils;
import com.calbedor.bj.zxs.wigdet.MarqueeText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AudioPlayerFragment extends BaseFragment implements View.OnClickListener{
    ImageView playButton,pauseButton,nextButton,closeButton;
    MarqueeText titleView;
    /**
     * Items are KuaiBaoBean or XinWenListViewBean; play skips any other type without speaking or
     * changing state.
     */
    List<Object> playList=new ArrayList<>();
    /**
     * Position of the current item, or -1 once the last item has finished; both click handlers
     * treat -1 as a cue to replay the last item.
     */
    int playIndex=0;
    /**
     * Set only when an item starts speaking, so it stays -1 until the first onSpeakBegin and is
     * sent as the second argument of pause and resume events.
     */
    int playType=-1; //0 快报  1  新闻

    /**
     * Starts speaking the item at index; index must lie in 0..size-1 when the list is non-empty,
     * since List.get throws outside that range, while an empty list makes this a no-op.
     */
    public void play(int index){
        if(playList.size()>0) {
            // Both branches are identical except for the text source, the playType value and the
            // second AudioEvent argument: 0 for KuaiBaoBean, 1 for XinWenListViewBean.
            if(playList.get(index) instanceof KuaiBaoBean) {
                KuaiBaoBean kuaiBaoBean = (KuaiBaoBean) playList.get(index);
                playIndex=index;
                // playIndex is set before speaking starts, so a next click made before
                // onSpeakBegin already counts from this item.
                AppApplication.speechSynthesizer.startSpeaking(kuaiBaoBean.getContent(), new SynthesizerListener() {
                    // Views and shared state are updated only once the synthesizer reports it has
                    // begun, not when startSpeaking is called.
                    @Override
                    public void onSpeakBegin() {
                        playType=0;
                        pauseButton.setImageResource(R.drawable.audiopause);
                        playButton.setVisibility(View.VISIBLE);
                        titleView.setText(kuaiBaoBean.getTitle());
                        if(getActivity()!=null) {
                            Glide.with(getActivity()).load(R.drawable.audioflow).into(playButton);
                        }
                        // These globals let other screens tell which item is playing and where it
                        // sits in the queue; onCompleted and the close button reset them to "" and
                        // -1.
                        AppApplication.isAudioPlaying=true;
                        AppApplication.playingItemId=kuaiBaoBean.getId();
                        AppApplication.audioQueuePosition=index;
                        // AudioEvent's first argument is 1 after a start or resume, 2 after a
                        // pause or the end of the queue, and 3 on close.
                        EventBus.getDefault().post(new AudioEvent(1,0));
                    }

                    @Override
                    public void onSpeakPaused() {
                        // Hiding playButton is how the player shows the paused state; resume makes
                        // it visible again.
                        playButton.setVisibility(View.GONE);
                        AppApplication.isAudioPlaying=false;
                        EventBus.getDefault().post(new AudioEvent(2,0));
                    }

                    @Override
                    public void onSpeakResumed() {
                        playButton.setVisibility(View.VISIBLE);
                        AppApplication.isAudioPlaying=true;
                        EventBus.getDefault().post(new AudioEvent(1,0));
                    }

                    @Override
                    public void onBufferProgress(int i, int i1, int i2, String s) {

                    }

                    @Override
                    public void onSpeakProgress(int i, int i1, int i2) {

                    }

                    @Override
                    public void onCompleted(SpeechError speechError) {
                        // Runs the same way whether or not speechError is set. Example with 3
                        // items: finishing index 1 makes playIndex 2, so play(2) follows;
                        // finishing index 2 makes it 3, which equals size, so the queue ends.
                        playIndex++;
                        if(playIndex==playList.size()) {
                            // -1 marks a finished queue, so the next pause or play click replays
                            // the last item and a next click (-1 + 1 = 0) starts from the first.
                            playIndex=-1;
                            AppApplication.playingItemId="";
                            AppApplication.audioQueuePosition=-1;
                            AppApplication.speechSynthesizer.stopSpeaking();
                            if(getActivity()!=null) {
                                // Swaps the animated audioflow image back to the static audioplay
                                // image; the getActivity check skips this once the fragment is
                                // detached.
                                Glide.with(getActivity()).load(R.drawable.audioplay).into(playButton);
                            }
                            EventBus.getDefault().post(new AudioEvent(2,0));
                            playButton.setVisibility(View.GONE);
                        } else {
                            // Recursion through the callback: each completed item starts the next,
                            // so playback runs through the list without further calls from
                            // outside.
                            play(playIndex);
                        }
                        AppApplication.isAudioPlaying=false;
                    }

                    @Override
                    public void onEvent(int i, int i1, int i2, Bundle bundle) {

                    }
                });
            } else if(playList.get(index) instanceof XinWenListViewBean) {
                // Same flow as the KuaiBaoBean branch, but it speaks getContentText and reports
                // playType 1.
                XinWenListViewBean xinWenBean = (XinWenListViewBean) playList.get(index);
                playIndex=index;
                AppApplication.speechSynthesizer.startSpeaking(xinWenBean.getContentText(), new SynthesizerListener() {
                    @Override
                    public void onSpeakBegin() {
                        playType=1;
                        pauseButton.setImageResource(R.drawable.audiopause);
                        playButton.setVisibility(View.VISIBLE);
                        titleView.setText(xinWenBean.getTitle());
                        if(getActivity()!=null) {
                            Glide.with(getActivity()).load(R.drawable.audioflow).into(playButton);
                        }
                        AppApplication.isAudioPlaying=true;
                        AppApplication.playingItemId=xinWenBean.getId();
                        AppApplication.audioQueuePosition=index;
                        EventBus.getDefault().post(new AudioEvent(1,1));
                    }

                    @Override
                    public void onSpeakPaused() {
                        playButton.setVisibility(View.GONE);
                        AppApplication.isAudioPlaying=false;
                        EventBus.getDefault().post(new AudioEvent(2,1));
                    }

                    @Override
                    public void onSpeakResumed() {
                        playButton.setVisibility(View.VISIBLE);
                        AppApplication.isAudioPlaying=true;
                        EventBus.getDefault().post(new AudioEvent(1,1));
                    }

                    @Override
                    public void onBufferProgress(int i, int i1, int i2, String s) {

                    }

                    @Override
                    public void onSpeakProgress(int i, int i1, int i2) {

                    }

                    @Override
                    public void onCompleted(SpeechError speechError) {
                        // Same end-of-queue check as the first branch, e.g. 5 items: finishing
                        // index 4 gives 5 == size, so the queue stops and events carry type 1.
                        playIndex++;
                        if(playIndex==playList.size()) {
                            playIndex=-1;
                            AppApplication.playingItemId="";
                            AppApplication.audioQueuePosition=-1;
                            AppApplication.speechSynthesizer.stopSpeaking();
                            if(getActivity()!=null) {
                                Glide.with(getActivity()).load(R.drawable.audioplay).into(playButton);
                            }
                            EventBus.getDefault().post(new AudioEvent(2,1));
                            playButton.setVisibility(View.GONE);
                        } else {
                            play(playIndex);
                        }
                        AppApplication.isAudioPlaying=false;
                    }

                    @Override
                    public void onEvent(int i, int i1, int i2, Bundle bundle) {

                    }
                });
            }
        }
    }

    /**
     * Spins playButton from 0 to 359 degrees over 6000 ms, repeating forever at constant speed
     * because of the linear interpolator; the animator is not kept, so nothing here stops it.
     */
    public void startRotation(){
        ObjectAnimator rotation = ObjectAnimator.ofFloat(playButton, "rotation", 0,359);
        rotation.setRepeatCount(ObjectAnimator.INFINITE);
        rotation.setDuration(2*3000);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.start();
    }

    /**
     * Stops any current speech and replaces the queue with a new ArrayList copy, so later changes
     * to newPlayList do not reach the player; it does not start playback, so callers follow it
     * with play.
     */
    public void setPlayList(List<Object> newPlayList){
        AppApplication.speechSynthesizer.stopSpeaking();
        this.playList=new ArrayList<>();
        playIndex=0;
        playList.addAll(newPlayList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root view's layout attributes from the XML are not
        // applied here.
        View rootView=inflater.inflate(R.layout.small_audio_layout,null,false);
        pauseButton=rootView.findViewById(R.id.audiopause);
        pauseButton.setOnClickListener(this);
        closeButton=rootView.findViewById(R.id.closeaudio);
        closeButton.setOnClickListener(this);
        titleView=rootView.findViewById(R.id.audiotitle);
        titleView.setOnClickListener(this);
        nextButton=rootView.findViewById(R.id.audionext);
        nextButton.setOnClickListener(this);
        playButton=rootView.findViewById(R.id.playbutton);
        playButton.setOnClickListener(this);
        // Rotation starts with each new view, so it runs before anything plays.
        startRotation();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.audionext:
                // Ignored when clicks come too fast or the queue is empty, so playIndex never
                // moves on an empty list.
                if(ClickUtils.isFastClick() || playList.size()==0) return;
                playIndex++;
                Logger.i("playindex=="+playIndex);
                // Wraps past the end back to the first item, e.g. 3 items at index 2: 2 + 1 = 3 ≥
                // 3 gives index 0; the < 0 test also catches any other negative value.
                if(playIndex>=playList.size() || playIndex<0){
                    playIndex=0;
                    play(playIndex);
                } else {
                    play(playIndex);
                }
                break;
            case R.id.audiopause:
                // isAudioPlaying decides between pausing and resuming. After the list ended (-1), the
                // last item is replayed, e.g. index 4 for 5 items.
                if(AppApplication.isAudioPlaying){
                    playButton.setVisibility(View.GONE);
                    AppApplication.speechSynthesizer.pauseSpeaking();
                    // Reports the type of the item that last began speaking; the resume branch
                    // below reports the same value.
                    EventBus.getDefault().post(new AudioEvent(2,playType));
                    pauseButton.setImageResource(R.drawable.audio_replay);
                } else {
                    playButton.setVisibility(View.VISIBLE);
                    pauseButton.setImageResource(R.drawable.audiopause);
                    if(playIndex==-1){
                        playIndex=playList.size()-1;
                        play(playIndex);
                    } else {
                        Logger.i("resumeSpeaking");
                        // Continues the paused utterance instead of restarting it; the
                        // onSpeakResumed callback also posts AudioEvent(1, type), so this can post
                        // a second one.
                        AppApplication.speechSynthesizer.resumeSpeaking();
                        Glide.with(getActivity()).load(R.drawable.audioflow).into(playButton);
                        EventBus.getDefault().post(new AudioEvent(1,playType));
                    }
                }
                break;
            case R.id.closeaudio:
                // Event 3 with type -1 tells listeners the player is closed; the shared state is
                // cleared, but playIndex and the synthesizer are not touched here.
                EventBus.getDefault().post(new AudioEvent(3,-1));
                AppApplication.isAudioPlaying=false;
                AppApplication.playingItemId="";
                AppApplication.audioQueuePosition=-1;
                break;
            case R.id.playbutton:
                // Debounced through ClickUtils with 500 as the window, separate from the
                // isFastClick check used by the next button.
                if(ClickUtils.isFastClickWithin(500)) return;
                // Same pause, resume and replay-last-item logic as the audiopause case, only with
                // the image swap and event in a different order.
                if(AppApplication.isAudioPlaying){
                    Logger.i("isSpeaking");
                    AppApplication.speechSynthesizer.pauseSpeaking();
                    playButton.setVisibility(View.GONE);
                    pauseButton.setImageResource(R.drawable.audio_replay);
                    EventBus.getDefault().post(new AudioEvent(2,playType));
                } else {
                    playButton.setVisibility(View.VISIBLE);
                    pauseButton.setImageResource(R.drawable.audiopause);
                    if(playIndex==-1){
                        playIndex=playList.size()-1;
                        play(playIndex);
                    } else {
                        Logger.i("resumeSpeaking");
                        AppApplication.speechSynthesizer.resumeSpeaking();
                        Glide.with(getActivity()).load(R.drawable.audioflow).into(playButton);
                        EventBus.getDefault().post(new AudioEvent(1,playType));
                    }
                }
                break;
        }
    }
}
