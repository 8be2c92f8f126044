/*
 * Ticker that cycles through the titles of a video list, one line at a time. startScrolling arms a
 * java.util.Timer that, after 300 ms and then every 4000 ms, sends message 1 to a Handler; the
 * handler calls showNextItem, which shows the next title and advances currentIndex, wrapping back
 * to the start. Detaching stops the timer and remembers to restart it on reattach. setData
 * supplies the list and a click action that depends on the list's size.
 */
package com.calbedor.bj.zxs.wigdet;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.MoreRecentLiveActivity;
import com.calbedor.bj.zxs.activity.SurfaceViewTestActivity;
import com.calbedor.bj.zxs.bean.YXVideoListBean;
import com.calbedor.bj.zxs.utils.CyanSdkUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ZBTextSwitcherView extends TextSwitcher implements
        ViewSwitcher.ViewFactory {
    /**
     * 设置默认值
     */
    private final int defaultValue = 1;
    /**
     * 第几个文字了
     */
    private int currentIndex = 0;
    /**
     * Used for theme color lookups in makeView and for starting activities on click.
     */
    private Context context;

    ArrayList<YXVideoListBean> dataList = new ArrayList<>();

    public ZBTextSwitcherView(Context context) {
        this(context, null);
    }

    public ZBTextSwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // 设置Factory
        initFactory();
    }

    private void initFactory() {
        setFactory(this);
    }

    /**
     * 显示下一条数据
     */
    private void showNextItem() {
        // 更新textview需要显示的数据
        if (dataList == null || dataList.size() <= 0) {
            return;
        }

        // Wraps after the last title: with three items the order is 0, 1, 2, 0, 1 and so on.
        if (currentIndex > dataList.size() - 1) {
            currentIndex = 0;
        }

        // startScrolling clears the animations, so the first title after a start appears without a
        // slide; from the second title on, and after later wraps, the slide animations stay set.
        if (currentIndex > 0) {
            setInAnimation(getContext(), R.anim.vcertical_in);
            setOutAnimation(getContext(), R.anim.vcertical_out);
        }

        // TextSwitcher puts the text into the hidden child and switches to it, which runs the in
        // and out animations.
        this.setText(dataList.get(currentIndex).getTitle());

        currentIndex++;

    }

    /**
     * 开始轮播
     */
    public void startScrolling() {
        // A cancelled TimerTask or Timer cannot be scheduled again, so both are cancelled here and
        // replaced with new instances.
        if (scrollTask != null) {
            scrollTask.cancel();
        }

        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
        }

        scrollTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        };

        setInAnimation(null);
        setOutAnimation(null);

        refreshTimer = new Timer();
        currentIndex = 0;
        // The first tick comes after 300 ms and then one every 4000 ms on the Timer's own thread;
        // the title change itself happens in the handler.
        refreshTimer.schedule(scrollTask, 300, 4000);
    }

    Timer refreshTimer;

    /**
     * Set only when detaching stopped a running timer, so a ticker that was never started stays
     * idle after reattach.
     */
    private boolean resumeOnAttach = false;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
            refreshTimer = null;
            resumeOnAttach = true;
        }
        // Drops ticks already queued so that none arrive while the view is detached.
        handler.removeMessages(1);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach) {
            resumeOnAttach = false;
            // Restarting resets currentIndex, so the ticker begins again at the first title.
            startScrolling();
        }
    }

    /**
     * Initial instance only; startScrolling replaces it before any task is scheduled.
     */
    private TimerTask scrollTask = new TimerTask() {
        @Override
        public void run() {
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
        }
    };

    @Override
    public View makeView() {
        // ViewSwitcher calls this for each of its two children when the factory is set, so both
        // get the same styling.
        TextView textView = new TextView(getContext());

        // 不使用单行模式
        textView.setSingleLine(false);

        // 设置单行显示
        textView.setMaxLines(1);

        // 设置剩余部分用[…]显示
        textView.setEllipsize(TextUtils.TruncateAt.END);

        // 主题色
        int[] str_color = new int[]{R.attr.vtalk_jwyjy_more};
        // The color is read from the current theme once per child, so a later theme change does
        // not recolor children that already exist.
        TypedArray a = context.getTheme().obtainStyledAttributes(str_color);
        textView.setTextColor(a.getColor(0, 0));

        // 设置文字大小
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // This size is in scale-independent pixels; the padding below is in raw pixels.
        textView.setTextSize(14);

        // 设置文字内边距
        textView.setPadding(20, 15, 20, 15);

        // 设置布局内容
        textView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        return textView;
    }

    /**
     * Created without a looper argument, so it is bound to the thread that constructs the view;
     * showNextItem runs there rather than on the Timer thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {

            // 更新显示信息
            super.handleMessage(msg);
            if (msg.what == 1) {
                showNextItem();
            }

        }

    };

    /**
     * 设置滚动的文字数据源
     */
    public void setData(ArrayList<YXVideoListBean> videoList) {
        // The list object itself is kept, so later changes to it show up both in the ticker and in
        // the click action.
        dataList = videoList;

        this.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // More than one item opens the list screen with the whole list, exactly one opens
                // the player directly, and an empty list makes the click do nothing.
                if (videoList.size() > 1) {
                    Intent intent = new Intent(context, MoreRecentLiveActivity.class);

                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("livelist", videoList);
                    intent.putExtras(mBundle);
                    context.startActivity(intent);
                } else if (videoList.size() == 1) {
                    YXVideoListBean videoBean = videoList.get(0);
                    // Passes the id prefixed with "zb-" and the share URL to CyanSdkUtil before
                    // opening the player.
                    CyanSdkUtil.loadTopic2(context, "zb-" + videoBean.getId(), videoBean.getShareUrl());

                    Intent intent = new Intent(context, SurfaceViewTestActivity.class);

                    intent.putExtra("id", videoBean.getId());
                    intent.putExtra("top_img", videoBean.getPicture());
                    intent.putExtra("video", videoBean.getVideo());
                    intent.putExtra("title", videoBean.getTitle());
                    intent.putExtra("classify", videoBean.getClassify());
                    intent.putExtra("mPortrait", videoBean.getVideoShowType());
                    context.startActivity(intent);
                }

            }
        });

    }


}
