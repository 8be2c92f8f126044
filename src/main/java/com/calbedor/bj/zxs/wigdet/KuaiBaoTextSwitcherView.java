/*
 * Cycles news-flash titles in a TextSwitcher, one every four seconds. startTimer schedules a Timer
 * task that posts message 1 to a Handler, which calls showNextItem to set the next title and post
 * an AlbumDeleteEvent. currentIndex points at the item to show next, so the visible item is
 * currentIndex-1, except before the first switch. Detaching from the window stops the timer and
 * marks it for restart, and reattaching starts it again from the first item.
 */
package com.calbedor.bj.zxs.wigdet;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.KuaiBaoBean;
import com.calbedor.bj.zxs.event.AlbumDeleteEvent;
import com.calbedor.bj.zxs.event.CountEvent;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.TextSizeHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class KuaiBaoTextSwitcherView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private final int displayCount = 1;

    /**
     * Index of the next title to show; showNextItem resets it to 0 once it passes the end of
     * beans.
     */
    public int currentIndex=0;
    List<KuaiBaoBean> beans=new ArrayList<>();


    /**
     * Guards startTimer against rescheduling. It is set true on the timer thread when the task
     * runs and cleared only by onAttachedToWindow.
     */
    boolean started=false;
    Timer timer;
    private boolean resumeOnAttach=false;
    /**
     * startTimer cancels and replaces this task before scheduling anything.
     */
    private TimerTask timerTask= new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };

    private Context context;
    public KuaiBaoTextSwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initFactory();
    }
    /**
     * Converts a dimension resource to dp, truncated to int; a missing resource gives 0.
     */
    public static int dimenToDp(Context context, int dimen) {
        float px;
        try {
            px = context.getResources().getDimension(dimen);
            px = DensityUtils2.pxToDp(context, px);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return 0;
        }
        return (int) px;
    }
    private void initFactory() {
        setFactory(this);
    }


    /**
     * Created on the thread that builds the view, so setText and the animations run on that
     * thread's looper rather than on the Timer thread.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==1){
               showNextItem();
            }
        }
    };
     public KuaiBaoTextSwitcherView(Context context){
        super(context,null);
        this.context=context;
        initFactory();
     }

    private void showNextItem() {
        if(beans!=null&&beans.size()>0){
            // With 3 beans, indices 0, 1 and 2 are shown and currentIndex becomes 3; the next tick
            // resets it to 0.
            if(currentIndex>beans.size()-1){
                currentIndex=0;
            }
            // The first title shows without animation because startTimer cleared both animations.
            // From the second switch on, the vertical in/out animations are set, and they stay set
            // after wrap-around.
            if(currentIndex>0){
                //说明轮播图轮到两张且不是第一次，需要设置切换动画
                setInAnimation(getContext(),R.anim.vcertical_in);
                setOutAnimation(getContext(),R.anim.vcertical_out);
            }
            setText(beans.get(currentIndex).getTitle());
            EventBus.getDefault().post(new AlbumDeleteEvent());
            currentIndex++;
        }

    }


    public void startTimer(){
        if(!started){
            if(timerTask!=null){
                timerTask.cancel();
            }
            if(timer!=null){
                timer.cancel();
                timer.purge();
            }
            setInAnimation(null);
            setOutAnimation(null);
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                    started=true;
                }
            };
            timer=new Timer();
            currentIndex=0;
            // A delay of 0 shows the first title immediately, then a new one every 4000 ms.
            timer.schedule(timerTask,0,4 * 1000);
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(resumeOnAttach){
            resumeOnAttach=false;
            started=false;
            startTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Runs only when a timer exists. It cancels the timer, drops pending switch messages and
        // arms resumeOnAttach so the cycle restarts on reattach.
        if(timer!=null){
            timer.cancel();
            timer.purge();
            timer=null;
            handler.removeMessages(1);
            resumeOnAttach=true;
        }
        super.onDetachedFromWindow();
    }
    /**
     * Returns the item on screen: beans[currentIndex-1], or beans[0] before the first switch.
     * beans must be non-empty, since get(0) on an empty list throws.
     */
    public KuaiBaoBean getCurrentBean(){
        KuaiBaoBean bean;
        if(currentIndex==0){
            bean = beans.get(currentIndex);
        }else{
            bean = beans.get(currentIndex-1);
        }
        return bean;
    }
    @Override
    public View makeView() {
        // Builds the TextViews the switcher alternates between. Each shows up to two lines ending
        // with an ellipsis, uses the theme color vtalk_jwyjy (0 if unset), takes its size in sp
        // from TextSizeHelper, and has padding in raw pixels.
        TextView kuaibaoText = new TextView(getContext());
        kuaibaoText.setSingleLine(false);
        kuaibaoText.setMaxLines(2);
        kuaibaoText.setEllipsize(TextUtils.TruncateAt.END);
        TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy});
        int color = ta.getColor(0, 0);
        kuaibaoText.setTextColor(color);
        kuaibaoText.setGravity(Gravity.CENTER_VERTICAL);
        float textSize15 = new TextSizeHelper().getTextSize15(context);
        kuaibaoText.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize15);
        kuaibaoText.setPadding(20,15,20,15);
        kuaibaoText.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return kuaibaoText;
    }
    /**
     * Replaces the list without resetting currentIndex; showNextItem wraps the index if it now
     * exceeds the list. A click posts a CountEvent with count 0.
     */
    public void setData(List<KuaiBaoBean> list){
        this.beans=list;
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                KuaiBaoBean bean;
                if(currentIndex==0){
                    bean = list.get(currentIndex);
                }else{
                    bean = list.get(currentIndex-1);
                }
                CountEvent countEvent = new CountEvent();
                countEvent.setCount(0);
                EventBus.getDefault().post(countEvent);
            }
        });
    }

}
