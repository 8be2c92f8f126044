/*
 * A collapsible text block whose toggle shows the label "展开" or "收起" with a matching up or down
 * arrow from the theme. setText resets the block to collapsed and, after layout, clamps the text
 * to collapsedLines, showing openView only when there is more. Tapping either the body or openView
 * flips the shared expanded flag, updates the height, label and arrow, then notifies both
 * listeners. setIsExpand restores only the line count for a recycled row.
 */
package com.calbedor.bj.zxs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivetix.jingwei.R;

/**
 * 自定义TextView类
 */
public class ExpandTextViewForZtc extends FrameLayout {

    /**
     * Receives the new expanded value after every toggle from either tap target.
     */
    public OnStateChangeListener stateChangeListener;
    /**
     * Called with no arguments after the state listener on each toggle, for example so a list can
     * re-measure the row.
     */
    public OnExpandChangeListener expandChangeListener;
    /**
     * TextView状态改变时调用
     */
    public interface OnStateChangeListener{
        void onStateChanged(boolean isOpen);
    }
    /**
     * 展开状态改变时调用
     */
    public interface OnExpandChangeListener{
        void onExpandChanged();
    }
    //原始内容
    TextView contentText;
    //查看原文，图片
    ImageView rawNews;
    //展开开关
    TextView openView;
    //展开区域
    RelativeLayout expandLayout ;
    /**
     * Used to resolve the arrow drawables from the theme. The three-argument constructor sets it
     * before initListeners runs.
     */
    private Context context;
    /**文字是否处于展开状态*/
    protected boolean expanded = false;
    /**文字默认展示的行数*/
    private int collapsedLines = 3;

    public boolean isExpand(){
        return expanded;
    }

    public ExpandTextViewForZtc(Context context) {
        this(context, null);
        this.context = context;
    }

    public ExpandTextViewForZtc(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    /**
     * Inflates the layout into this FrameLayout and looks up the children before initListeners
     * attaches handlers to them.
     */
    public ExpandTextViewForZtc(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.expandtextview_ztc_layout, this);

        rawNews = (ImageView) findViewById(R.id.raw_news);
        contentText = (TextView) findViewById(R.id.content_text);
        openView = (TextView) findViewById(R.id.open_view);
        expandLayout = (RelativeLayout) findViewById(R.id.expandtextview_layout);

        initListeners();
    }

    public void initListeners() {
        contentText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("test","contentView click--------------");
                // With three or fewer laid-out lines the tap is ignored and no listener is
                // notified.
                if (contentText.getLineCount()>3){
                    expanded = !expanded;
                    if (expanded) {
                        contentText.setLines(contentText.getLineCount());
                        openView.setText("收起");
                        // The arrow is read from the theme attribute blue_arrow_up and placed on
                        // the right of the label; collapsing uses blue_arrow_down.
                        openView.setCompoundDrawablesWithIntrinsicBounds(null,null,context.getTheme().obtainStyledAttributes(new int[]{R.attr.blue_arrow_up}).getDrawable(0),null);
                    } else {
                        contentText.setLines(collapsedLines);
                        openView.setText("展开");
                        openView.setCompoundDrawablesWithIntrinsicBounds(null,null,context.getTheme().obtainStyledAttributes(new int[]{R.attr.blue_arrow_down}).getDrawable(0),null);
                    }
                    // Listeners run after the height, label and arrow are updated, so they observe
                    // the new state.
                    if (stateChangeListener != null) {
                        stateChangeListener.onStateChanged(expanded);
                    }
                    if (expandChangeListener != null) {
                        expandChangeListener.onExpandChanged();
                    }
                }

            }
        });

        // Repeats the body handler step for step; a change to one must be copied to the other to
        // keep both tap targets consistent.
        openView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentText.getLineCount()>3){
                    expanded = !expanded;
                    if (expanded) {
                        contentText.setLines(contentText.getLineCount());
                        openView.setText("收起");
                        openView.setCompoundDrawablesWithIntrinsicBounds(null,null,context.getTheme().obtainStyledAttributes(new int[]{R.attr.blue_arrow_up}).getDrawable(0),null);
                    } else {
                        contentText.setLines(collapsedLines);
                        openView.setText("展开");
                        openView.setCompoundDrawablesWithIntrinsicBounds(null,null,context.getTheme().obtainStyledAttributes(new int[]{R.attr.blue_arrow_down}).getDrawable(0),null);
                    }
                    if (stateChangeListener != null) {
                        stateChangeListener.onStateChanged(expanded);
                    }
                    if (expandChangeListener != null) {
                        expandChangeListener.onExpandChanged();
                    }
                }

            }
        });
        // Registering a listener makes the layout clickable, so taps inside it are consumed here
        // instead of reaching parent views.
        expandLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    /**
     * Returns 0 until the first posted setText runnable has stored a count.
     */
    public int getNumber(){
        return totalLines;
    }

    /**文本内容总行数*/
    int totalLines;
    /**
     * 用来设置文本内容，改变了每一项的内容时，需要重新调用。原因是每次文本内容的改变
     * 都会影响整个ExpandTextView的大小，所以只能每次重新设置总行数
     */
    public void setText(String sb){
        // Resets the flag, label and arrow to collapsed before measuring, so a reused row never
        // opens already expanded.
        contentText.setText(sb);
        expanded = false;
        openView.setText("展开");
        openView.setCompoundDrawablesWithIntrinsicBounds(null,null,context.getTheme().obtainStyledAttributes(new int[]{R.attr.blue_arrow_down}).getDrawable(0),null);

        //获取到总行数，这里要注意，虽然这里比如getLineNumber=10多行，但是可能由于expand的原因
        //没有全部显示。这里要先判断是否完全显示了据，
        //先请求测量，可以获取到值
        contentText.post(new Runnable() {
            @Override
            public void run() {
                // Without a layout, getLineNumber estimates the count; otherwise the laid-out
                // count is used. For example, 6 lines shows 3 and openView, while 3 lines shows 3
                // with openView INVISIBLE.
                totalLines = contentText.getLayout()==null?
                        //说明还没有测量，获取控件的行数
                        getLineNumber():contentText.getLineCount();
                //如果总行数大于3（收缩的默认显示行数），则显示openView
                if(totalLines > collapsedLines){
                    contentText.setLines(collapsedLines);
                    openView.setVisibility(VISIBLE);
                }else{
                    contentText.setLines(totalLines);
                    openView.setVisibility(INVISIBLE);
                }
            }
        });
    }
    /**
     * 获取文本内容的行数
     * （当expand时，下一次在View的measure方法中，
     * 行数会重置导致总行数不正确，所以这里要单独重新获得一次）
     */
    private int getLineNumber() {
        // Measures at most the screen width with unbounded height and divides by line height. For
        // example, 152 px / 38 px gives 4, and any result below 3 is raised to 3.
        int width = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth();

        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        contentText.measure(widthMeasureSpec,heightMeasureSpec);
        //此时contentText的行数
        int lineHeight = contentText.getLineHeight();
        int lineNumber = contentText.getMeasuredHeight() / lineHeight;
        return lineNumber<collapsedLines?collapsedLines:lineNumber;
    }

    /**
     * Updates the flag and, after layout, the line count only. The label and arrow keep whatever
     * the last toggle or setText set.
     */
    public void setIsExpand(boolean isExpand) {
        expanded = isExpand;
        if (isExpand) {
            contentText.post(new Runnable() {
                @Override
                public void run() {
                    contentText.setLines(contentText.getLineCount());
                }
            });
        }else{
            contentText.post(new Runnable() {
                @Override
                public void run() {
                    // Collapsing shows min(3, count). For example, 2 lines stays at 2.
                    if (collapsedLines<contentText.getLineCount()){
                        contentText.setLines(collapsedLines);
                    }else{
                        contentText.setLines(contentText.getLineCount());
                    }

                }
            });
        }
    }

    public void setOnChangeExpandListener(OnExpandChangeListener onChangeExpandListener) {
        this.expandChangeListener = onChangeExpandListener;
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.stateChangeListener = onStateChangeListener;
    }

    public void setTextColor(int color){
        contentText.setTextColor(color);
    }
}
