/*
 * A small player bar that reads a list of news items aloud through the shared speech synthesizer
 * held in AppApplication. setAudioList loads a new list and marks it to be started. playAudio
 * speaks one item, and its SynthesizerListener callbacks update the bar, set the shared
 * AppApplication play fields and post AudioEvent messages; onCompleted moves on to the next item
 * until the list ends. Clicks on the bar pause, resume, restart, skip or close playback, with
 * playIndex, needStart and playStyle carrying the position and mode between clicks and callbacks.
 */
package com.calbedor.bj.zxs.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivetix.jingwei.R;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;
import com.orhanobut.logger.Logger;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.base.BaseFragment;
import com.calbedor.bj.zxs.bean.KuaiBaoBean;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.event.AudioEvent;
import com.calbedor.bj.zxs.utils.ClickUtils;
import com.calbedor.bj.zxs.wigdet.MarqueeText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SmallAudioFragment extends BaseFragment implements View.OnClickListener{

    ImageView audiopause,closeaudio,playbutton,audionext;
    MarqueeText audiotitle;
    List<Object> kbList= new ArrayList<>();
    /**
     * Index into kbList of the item being spoken. It becomes -1 once the last item finishes, and a
     * later play click turns -1 into the last index.
     */
    int playIndex=0;
    /**
     * Stays -1 until the first onSpeakBegin, so pause and resume events posted before any item has
     * started carry -1 as their style.
     */
    int playStyle=-1;//0-快报 1-新闻
    /**
     * True after setAudioList until playAudio starts the new list, so a play click starts it
     * instead of resuming.
     */
    private boolean needStart=false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.small_audio_layout, null, false);
        audiopause = (ImageView) view.findViewById(R.id.audiopause);
        audiopause.setOnClickListener(this);
        closeaudio = (ImageView) view.findViewById(R.id.closeaudio);
        closeaudio.setOnClickListener(this);
        audiotitle = (MarqueeText) view.findViewById(R.id.audiotitle);
        audiotitle.setOnClickListener(this);
        audionext = (ImageView) view.findViewById(R.id.audionext);
        audionext.setOnClickListener(this);
        playbutton = (ImageView) view.findViewById(R.id.playbutton);
        playbutton.setOnClickListener(this);
        // The play button starts spinning as soon as the view is built, whether or not anything is
        // playing.
        rotateAnim();
        return view;


    }

    /**
     * Turns the play button through 0 to 359 degrees every 6000 ms, repeating forever; the
     * animator is not kept in a field, so nothing in this class stops it.
     */
    public void rotateAnim(){
        ObjectAnimator rotateAx = ObjectAnimator.ofFloat(playbutton,"rotation",0,359);
        rotateAx.setRepeatCount(ObjectAnimator.INFINITE);//动画无限次播放
        rotateAx.setDuration(6000);  //设置动画时间
        rotateAx.setInterpolator(new LinearInterpolator()); //匀速转动
        rotateAx.start();
    }

    @Override
    public void onClick(View v) {

        switch(v.getId()){

            case R.id.audiopause:
                // AudioPlayStatus is true between onSpeakBegin or onSpeakResumed and the next
                // onSpeakPaused or onCompleted. The pause path posts AudioEvent type 2 here, and
                // onSpeakPaused posts a second one when the synthesizer reports the pause.
                if(AppApplication.AudioPlayStatus){

                    playbutton.setVisibility(View.GONE);
                    AppApplication.speechSynthesizer.pauseSpeaking();
                    EventBus.getDefault().post(new AudioEvent(2,playStyle));
                    audiopause.setImageResource(R.drawable.audio_replay);

                }else{
                    playbutton.setVisibility(View.VISIBLE);

                    audiopause.setImageResource(R.drawable.audiopause);
                    // -1 means the previous list ran to its end, so play restarts with the last
                    // item rather than the first; for a 3-item list, playIndex becomes 2.
                    if(playIndex==-1){
                        playIndex = kbList.size()-1;
                        playAudio(playIndex);
                    }else if(needStart){
                        playAudio(playIndex);
                    }else{
                        Logger.i("resumeSpeaking");
                        AppApplication.speechSynthesizer.resumeSpeaking();
                        Glide.with(getActivity()).load(R.drawable.audioflow).into(playbutton);
                        EventBus.getDefault().post(new AudioEvent(1,playStyle));
                    }


                }
                break;
            // Posts AudioEvent type 3 with style -1 and clears the shared play fields, so other
            // screens stop showing an item as playing.
            case R.id.closeaudio:
                EventBus.getDefault().post(new AudioEvent(3,-1));
                AppApplication.AudioPlayStatus =false;
                AppApplication.AudioPlayId ="";
                AppApplication.AudioPlayPosition =-1;
                break;
            // Uses the same pause, restart or resume logic as the audiopause branch, but ignores
            // clicks that come within 500 ms of the previous one.
            case R.id.playbutton:
                if (ClickUtils.isFastClickWithin(500)) {
                    return;
                }else{
                    if(AppApplication.AudioPlayStatus){
                        Logger.i("isSpeaking");
                        AppApplication.speechSynthesizer.pauseSpeaking();
                        playbutton.setVisibility(View.GONE);
                        audiopause.setImageResource(R.drawable.audio_replay);
                        EventBus.getDefault().post(new AudioEvent(2,playStyle));

                    }else{
                        playbutton.setVisibility(View.VISIBLE);

                        audiopause.setImageResource(R.drawable.audiopause);
                        if(playIndex==-1){
                            playIndex = kbList.size()-1;
                            playAudio(playIndex);
                        }else if(needStart){
                            playAudio(playIndex);
                        }else{
                            Logger.i("resumeSpeaking");
                            AppApplication.speechSynthesizer.resumeSpeaking();
                            Glide.with(getActivity()).load(R.drawable.audioflow).into(playbutton);
                            EventBus.getDefault().post(new AudioEvent(1,playStyle));
                        }



                    }
                }
                break;
            // Skips to the next item and wraps past the end to 0: with 3 items and playIndex 2,
            // the index becomes 3, fails the bound check and resets to 0. From -1, the increment
            // lands on 0. An empty list does nothing.
            case R.id.audionext:
                if (ClickUtils.isFastClick()){
                    return;
                }else{
                    if(kbList.size()>0){
                        playIndex++;
                        Logger.i("playindex=="+playIndex);
                        if(playIndex<kbList.size()&&playIndex>=0){
                            playAudio(playIndex);
                        }else{
                            playIndex =0;
                            playAudio(playIndex);
                        }

                    }
                }
                break;
        }
    }
    /**
     * Stops any current speech and copies the caller's items into a fresh list, so later changes
     * to objectList do not affect playback. Nothing starts here: needStart makes the next play
     * click call playAudio(0) instead of resumeSpeaking.
     */
    public void setAudioList(List<Object> objectList){
        AppApplication.speechSynthesizer.stopSpeaking();
        kbList = new ArrayList<>();
        playIndex =0;
        needStart =true;
        kbList.addAll(objectList);
    }

    /**
     * The index must lie within kbList when the list is non-empty. Items that are neither
     * KuaiBaoBean nor XinWenListViewBean are skipped silently, and needStart is still cleared for
     * them. All UI and shared-state updates happen later, in the listener callbacks.
     */
    public void playAudio(final int index){

        if(kbList.size()>0){
            needStart =false;
            // Brief items speak getContent and set playStyle to 0; every event posted by this
            // listener carries style 0.
            if(kbList.get(index) instanceof KuaiBaoBean){

                final KuaiBaoBean kuaiBaoBean = (KuaiBaoBean)kbList.get(index);
                playIndex = index;
                AppApplication.speechSynthesizer.startSpeaking(kuaiBaoBean.getContent(), new SynthesizerListener() {
                    @Override
                    public void onSpeakBegin() {
                        //播放开始
                        playStyle =0;
                        audiopause.setImageResource(R.drawable.audiopause);
                        playbutton.setVisibility(View.VISIBLE);
                        audiotitle.setText(kuaiBaoBean.getTitle());
                        Glide.with(getActivity()).load(R.drawable.audioflow).into(playbutton);
                        // These shared fields let other screens mark the item now playing by its
                        // id and its position in the list.
                        AppApplication.AudioPlayStatus =true;
                        AppApplication.AudioPlayId = kuaiBaoBean.getId();
                        AppApplication.AudioPlayPosition =index;
                        EventBus.getDefault().post(new AudioEvent(1,0));
                    }

                    @Override
                    public void onSpeakPaused() {
                        //播放暂停
                        playbutton.setVisibility(View.GONE);
                        AppApplication.AudioPlayStatus = false;
                        EventBus.getDefault().post(new AudioEvent(2,0));
                    }

                    @Override
                    public void onSpeakResumed() {
                        //继续播放
                        playbutton.setVisibility(View.VISIBLE);
                        AppApplication.AudioPlayStatus =true;
                        EventBus.getDefault().post(new AudioEvent(1,0));
                    }

                    @Override
                    public void onBufferProgress(int i, int i1, int i2, String s) {
                        //合成进度
                    }

                    @Override
                    public void onSpeakProgress(int i, int i1, int i2) {
                        //播放进度
                    }

                    // The speechError argument is not checked, so a failed item moves on exactly
                    // like a finished one. Example: with 2 items, finishing index 1 makes
                    // playIndex 2, which equals the size, so the list ends; finishing index 0 goes
                    // on to play index 1.
                    @Override
                    public void onCompleted(SpeechError speechError) {
                        //播放结束
                        playIndex++;
                        if(playIndex==kbList.size()){
                            playIndex =-1;
                            AppApplication.AudioPlayId ="";
                            AppApplication.AudioPlayPosition =-1;
                            // At the end of the list the shared play fields are reset, the button
                            // shows the play image, and AudioEvent type 2 is posted, so listeners
                            // treat the end like a pause.
                            AppApplication.speechSynthesizer.stopSpeaking();
                            Glide.with(getActivity()).load(R.drawable.audioplay).into(playbutton);

                            EventBus.getDefault().post(new AudioEvent(2,0));
                            playbutton.setVisibility(View.GONE);

                        }else{
                            playAudio(playIndex);
                        }
                        // Runs after both paths, including right after playAudio has started the
                        // next item.
                        AppApplication.AudioPlayStatus =false;


                    }

                    @Override
                    public void onEvent(int i, int i1, int i2, Bundle bundle) {
                        //事件回话ID
                    }
                });
            }else if(kbList.get(index) instanceof XinWenListViewBean){
                final XinWenListViewBean newsBean = (XinWenListViewBean)kbList.get(index);
                playIndex = index;

                AppApplication.speechSynthesizer.startSpeaking(newsBean.getContentText(), new SynthesizerListener() {
                    @Override
                    public void onSpeakBegin() {
                        //播放开始
                        playStyle =1;
                        audiopause.setImageResource(R.drawable.audiopause);
                        playbutton.setVisibility(View.VISIBLE);
                        audiotitle.setText(newsBean.getTitle());
                        Glide.with(getActivity()).load(R.drawable.audioflow).into(playbutton);
                        AppApplication.AudioPlayStatus =true;
                        AppApplication.AudioPlayId = newsBean.getId();
                        AppApplication.AudioPlayPosition =index;
                        EventBus.getDefault().post(new AudioEvent(1,1));
                    }

                    @Override
                    public void onSpeakPaused() {
                        //播放暂停
                        playbutton.setVisibility(View.GONE);
                        AppApplication.AudioPlayStatus = false;
                        EventBus.getDefault().post(new AudioEvent(2,1));
                    }

                    @Override
                    public void onSpeakResumed() {
                        //继续播放
                        playbutton.setVisibility(View.VISIBLE);
                        AppApplication.AudioPlayStatus =true;
                        EventBus.getDefault().post(new AudioEvent(1,1));
                    }

                    @Override
                    public void onBufferProgress(int i, int i1, int i2, String s) {
                        //合成进度
                    }

                    @Override
                    public void onSpeakProgress(int i, int i1, int i2) {
                        //播放进度
                    }

                    @Override
                    public void onCompleted(SpeechError speechError) {
                        //播放结束
                        playIndex++;
                        // Same end-of-list test as the brief branch: playIndex equal to the list
                        // size means the last item has just finished.
                        if(playIndex==kbList.size()){
                            playIndex =-1;
                            AppApplication.AudioPlayId ="";
                            AppApplication.AudioPlayPosition =-1;
                            AppApplication.speechSynthesizer.stopSpeaking();
                            Glide.with(getActivity()).load(R.drawable.audioplay).into(playbutton);

                            EventBus.getDefault().post(new AudioEvent(2,1));
                            playbutton.setVisibility(View.GONE);

                        }else{
                            playAudio(playIndex);
                        }
                        AppApplication.AudioPlayStatus =false;


                    }

                    @Override
                    public void onEvent(int i, int i1, int i2, Bundle bundle) {
                        //事件回话ID
                    }
                });
            }
        }





    }
    /**
     * Stops speech and clears the shared play fields before the fragment goes away, so no screen
     * keeps showing an item from this bar as playing.
     */
    @Override
    public void onDestroy() {
        AppApplication.speechSynthesizer.stopSpeaking();
        AppApplication.AudioPlayStatus =false;
        AppApplication.AudioPlayId ="";
        AppApplication.AudioPlayPosition =-1;
        super.onDestroy();
    }
}
