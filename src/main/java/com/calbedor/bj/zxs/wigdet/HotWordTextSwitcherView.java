/*
 * Shows a list of hot search words one at a time in a TextSwitcher, advancing every three seconds,
 * and opens a search screen with the current word when tapped. A java.util.Timer fires on its own
 * thread and posts a message to a Handler, which calls showNextWord on the thread that created the
 * view. currentIndex points one past the word on display. setData stores the words and the click
 * action, startTimer restarts the rotation from the first word, and window attach and detach
 * restart and cancel it. The text color comes from a theme attribute picked by
 * AppConstant.SKINSTYLE.
 */
package com.calbedor.bj.zxs.wigdet;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.AllTypeSearchActivity;
import com.calbedor.bj.zxs.app.AppConstant;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HotWordTextSwitcherView extends TextSwitcher implements ViewSwitcher.ViewFactory  {
    /**
     * The TextView most recently made by makeView; updateTextColor recolors only this one.
     */
    TextView textView;
    Timer timer;
    private Context context;
    private final int animationMode = 1;
    /**
     * 当前位置
     */
    public int currentIndex = 0;
    /**
     * 热词列表
     */
    List<String> words = new ArrayList<>();
    /**
     * Set by the timer thread on each tick; startTimer uses it to choose between a direct start
     * and a reset-and-retry.
     */
    boolean timerStarted = false;

    public HotWordTextSwitcherView(Context context) {
        super(context, null);
        this.context = context;
        init();
    }

    public HotWordTextSwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public void init() {
        this.setFactory(this);
    }

    /**
     * Initial task that is not scheduled by itself; startTimer cancels and replaces it before
     * scheduling.
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };

    private void showNextWord() {
        if (words == null || words.size() <= 0) {
            return;
        }

        // Wraps back to the first word once the last one has been shown.
        if (currentIndex > words.size() - 1) {
            currentIndex = 0;
        }
        // Animations are switched on only from the second word, so the first word after
        // startTimer, which cleared them, appears without animation.
        if (currentIndex > 0) {
            setInAnimation(getContext(), R.anim.vcertical_in);
            setOutAnimation(getContext(), R.anim.vcertical_out);
        }
        setText(words.get(currentIndex));
        // Leaves currentIndex one past the shown word, which getCurrentWord depends on.
        currentIndex++;
    }

    public void startTimer() {
        if (!timerStarted) {
            // Cancel any previous task and timer so that only one schedule posts words.
            if (timerTask != null) {
                timerTask.cancel();
            }
            if (timer != null) {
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
                    timerStarted = true;
                }
            };
            timer = new Timer();
            currentIndex = 0;
            // The first tick runs at once, then every 3000 ms, starting again from word 0.
            timer.schedule(timerTask, 0, 3000);
        } else {
            // Already running: clear the flag and recurse once, which takes the restart path
            // above, so calling startTimer while running restarts the rotation.
            timerStarted = false;
            startTimer();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only when a timer was created before; onDetachedFromWindow cancels the timer
        // but keeps the reference, so reattaching starts again from the first word.
        if (timer != null) {
            startTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Built with the no-argument constructor, so messages are delivered on the Looper of the
     * thread that constructs the view, and showNextWord updates the view there rather than on the
     * timer thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                showNextWord();
            }
        }
    };

    /**
     * Handles only skin styles 0 and 1; other styles keep the color set in makeView.
     */
    public void updateTextColor() {
        if (textView != null) {
            if (AppConstant.SKINSTYLE == 0) {
                TypedArray typed = context.getTheme().obtainStyledAttributes(new int[]{R.attr.search_hot_word});
                textView.setTextColor(typed.getColor(0, 0));
            } else if (AppConstant.SKINSTYLE == 1) {
                TypedArray typed = context.getTheme().obtainStyledAttributes(new int[]{R.attr.search_textcolor_gq});
                textView.setTextColor(typed.getColor(0, 0));
            }
        }
    }

    public String getCurrentWord() {
        if (words.size() == 0) {
            return "";
        } else {
            String keyword = "";
            // Because currentIndex is one past the displayed word, the word on screen is at
            // currentIndex - 1. Example with words a, b, c: after c is shown currentIndex is 3, so
            // c is returned; before any tick it is 0 and the first word is used.
            if (currentIndex == 0 || currentIndex > words.size()) {
                keyword = words.get(0);
            } else {
                keyword = words.get(currentIndex - 1);
            }
            Log.i("test", "keyword==" + keyword);
            return keyword;
        }
    }

    @Override
    public View makeView() {
        textView = new TextView(getContext());
        textView.setSingleLine(false);
        textView.setMaxLines(2);//最多可以两行
        textView.setEllipsize(TextUtils.TruncateAt.END);
        Log.i("test", "how word textcolor===" + AppConstant.SKINSTYLE);
        // SKINSTYLE values not matched below leave the TextView's default text color.
        if (AppConstant.SKINSTYLE == 0) {
            TypedArray typed = context.getTheme().obtainStyledAttributes(new int[]{R.attr.search_hot_word});
            textView.setTextColor(typed.getColor(0, 0));
        } else if (AppConstant.SKINSTYLE == 1) {
            TypedArray typed = context.getTheme().obtainStyledAttributes(new int[]{R.attr.search_textcolor_gq});
            textView.setTextColor(typed.getColor(0, 0));
        } else if (AppConstant.SKINSTYLE == 2) {
            TypedArray typed = context.getTheme().obtainStyledAttributes(new int[]{R.attr.spring_search_textcolor});
            textView.setTextColor(typed.getColor(0, 0));
        } else if (AppConstant.SKINSTYLE == 99) {
            TypedArray typed = context.getTheme().obtainStyledAttributes(new int[]{R.attr.search_text_dw});
            textView.setTextColor(typed.getColor(0, 0));
        } else if (AppConstant.SKINSTYLE == 3) {
            TypedArray typed = context.getTheme().obtainStyledAttributes(new int[]{R.attr.search_hot_word_simple_red});
            textView.setTextColor(typed.getColor(0, 0));
        } else if (AppConstant.SKINSTYLE == 4) {
            TypedArray typed = context.getTheme().obtainStyledAttributes(new int[]{R.attr.search_hint_meeting});
            textView.setTextColor(typed.getColor(0, 0));
        }
        textView.setGravity(Gravity.CENTER_VERTICAL);//垂直居中
        // The size is in scaled pixels, while the padding is in raw pixels.
        textView.setTextSize(14);
        textView.setPadding(20, 0, 20, 0);
        textView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        return textView;
    }

    /**
     * Only stores the list reference and sets the click action; the rotation starts once
     * startTimer is called.
     */
    public void setData(List<String> words) {
        this.words = words;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, AllTypeSearchActivity.class);
                // The word is read when the tap happens, not when setData runs.
                intent.putExtra("homekeyword",getCurrentWord());
                context.startActivity(intent);
            }
        });
    }
}
