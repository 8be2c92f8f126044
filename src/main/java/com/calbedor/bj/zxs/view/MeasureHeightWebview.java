/*
 * WebView that checks its content height at every draw and reports changes to a listener. onDraw
 * compares getContentHeight() with the last value, stores the new one and posts a message. The
 * handler then calls the listener with whatever height is stored when the message is delivered,
 * not the height at posting time.
 */
package com.calbedor.bj.zxs.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;

/**
 * 监听内容高度变化的webview
 */
public class MeasureHeightWebview extends WebView {
    private final static int WHAT_HEIGHT_CHANGED = 1;
    private int contentHeight = 0;
    private OnContentChangeListener contentChangeListener = null;
    /**
     * A no-argument Handler binds to the looper of the thread that creates the view; if no
     * listener is set, the message has no effect.
     */
    private Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            if(msg.what == WHAT_HEIGHT_CHANGED){
                if(contentChangeListener != null){
                    contentChangeListener.onContentHeightChanged(contentHeight);
                }
            }
        };
    };

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(getContentHeight()!= contentHeight){
            contentHeight = getContentHeight();
            handler.sendEmptyMessage(WHAT_HEIGHT_CHANGED);
            Log.i("test", "contentChange height=" + getContentHeight());
        }
    }

    public MeasureHeightWebview(Context context) {
        this(context,null);
    }
    public void setOnContentChangeListener(OnContentChangeListener changeListener) {
        this.contentChangeListener = changeListener;
    }

    public MeasureHeightWebview(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public interface OnContentChangeListener {
        public void onContentHeightChanged(int contentHeight);
    }
}
