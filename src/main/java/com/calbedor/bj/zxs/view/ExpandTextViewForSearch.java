/*
 * A search-result card made of collapsible body text, an optional picture, a summary line and a
 * source-link button. setText places the text and, in a runnable posted after layout, counts its
 * lines. It then clamps the body to collapsedLines and shows openView only when there is more
 * text. setBean stores the item that the picture and source-link click handlers read later, and it
 * sets which of those views are visible. Tapping the body flips the shared expanded flag. Tapping
 * the source button routes the link by file suffix, or by its classify and id query parameters, to
 * a screen. setIsExpand lets a list restore the flag for a recycled row.
 */
package com.calbedor.bj.zxs.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.calbedor.bj.zxs.activity.CJXinWenDetailsActivity;
import com.calbedor.bj.zxs.activity.KanTuPhotoViewActivity;
import com.calbedor.bj.zxs.activity.KuaiBaoPingLunActivity;
import com.calbedor.bj.zxs.activity.PdfActivity;
import com.calbedor.bj.zxs.activity.SurfaceViewTestActivity;
import com.calbedor.bj.zxs.activity.VideoXinWenDetailsActivity;
import com.calbedor.bj.zxs.activity.XinWenDetailsActivity;
import com.calbedor.bj.zxs.activity.XinWenImageShowActivity;
import com.calbedor.bj.zxs.activity.ZTCqyDetailsActivity;
import com.calbedor.bj.zxs.activity.ZTDetailActivityNew2;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.utils.CyanSdkUtil;
import com.calbedor.bj.zxs.utils.DocUtils;
import com.calbedor.bj.zxs.utils.TextSizeHelper;
import com.calbedor.bj.zxs.utils.UriUtil;
import com.calbedor.bj.zxs.wigdet.FullHeightImageView;

import java.util.ArrayList;

import org.xutils.x;

/**
 * 自定义TextView类
 */
public class ExpandTextViewForSearch extends FrameLayout {

    /**
     * Receives onStateChanged(true) whenever openView is tapped; in this class, tapping the body
     * does not notify it.
     */
    public OnStateChangeListener stateChangeListener;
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
    //简况
    TextView picDesc;
    //查看原文，图片
    FullHeightImageView kbImage;
    ImageView rawNews;
    //展开开关
    TextView openView;
    //展开区域
    RelativeLayout expandLayout ;
    /**
     * Used to start activities and to resolve theme attributes. The three-argument constructor,
     * which the other two chain to, sets it first.
     */
    private Context context;
    /**文字是否处于展开状态*/
    protected boolean expanded = false;
    /**文字默认展示的行数*/
    private int collapsedLines = 3;

    /**
     * The flag changes only through setIsExpand or a body tap on text longer than three laid-out
     * lines.
     */
    public boolean isExpand(){
        return expanded;
    }

    public ExpandTextViewForSearch(Context context) {
        this(context, null);
        this.context = context;
    }

    public ExpandTextViewForSearch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    /**
     * Inflates the layout into this FrameLayout and then looks up the children. initListeners must
     * run after the lookups because it attaches handlers to those views.
     */
    public ExpandTextViewForSearch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.expandtextview_search, this);

        rawNews = (ImageView) findViewById(R.id.raw_news);
        kbImage = (FullHeightImageView) findViewById(R.id.iv_kb_image);
        contentText = (TextView) findViewById(R.id.content_text);
        openView = (TextView) findViewById(R.id.open_view);
        picDesc = (TextView) findViewById(R.id.picdesc);
        expandLayout = (RelativeLayout) findViewById(R.id.expandtextview_layout);

        initListeners();
    }

    /**
     * Null until setBean runs. The click handlers read it at tap time, so they always act on the
     * most recently bound item.
     */
    XinWenListViewBean bean;

    public void initListeners() {
        contentText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("test","contentView click--------------");
                // The literal 3 matches collapsedLines. With three or fewer laid-out lines, a tap
                // leaves both the flag and the height unchanged.
                if (contentText.getLineCount()>3){
                    expanded = !expanded;
                    if (expanded) {
                        // Expanding sets the height to the full laid-out count. For example, 7
                        // lines gives setLines(7); collapsing goes back to setLines(3).
                        contentText.setLines(contentText.getLineCount());
                    } else {
                        contentText.setLines(collapsedLines);
                    }
                }
            }
        });

        // Only notifies the listener. It changes neither expanded nor the visible line count, so
        // the listener is expected to react, for example by calling setIsExpand.
        openView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(stateChangeListener != null){
                    stateChangeListener.onStateChanged(true);
                }
            }
        });


        kbImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Holds at most one picture URL. When bean or its picture is empty, the image
                // viewer still starts, with an empty list.
                ArrayList<String> infos = new ArrayList<>();
                if (bean!=null && !TextUtils.isEmpty(bean.getPicture())) {
                    infos.add(bean.getPicture());
                }
                Intent intent1 = new Intent(context, XinWenImageShowActivity.class);
                intent1.putStringArrayListExtra("infos", infos);
                // NEW_TASK lets startActivity succeed when context is not an Activity, such as an
                // application context.
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);
            }
        });

        // Registering a listener marks the layout clickable, so taps inside it are consumed here
        // instead of reaching parent views.
        expandLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        rawNews.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String sourceLink = bean.getSourceLink();
                Log.e("test","sourceLink=="+sourceLink);
                //pdf文件
                if (sourceLink.endsWith("pdf")||sourceLink.endsWith("PDF")){
                    Intent intent = new Intent(context, PdfActivity.class);
                    intent.putExtra("pdfUrl", sourceLink);
                    intent.putExtra("title", "");
                    context.startActivity(intent);
                    return;
                }

                //doc等文件
                if (sourceLink.endsWith("doc")||sourceLink.endsWith("docx")||sourceLink.endsWith("xls")){
                    DocUtils docUtils = new DocUtils(context);
                    docUtils.download(sourceLink);
                    return;
                }
                // Both values come from the link's query string. For example,
                // "...?classify=zw&id=42" yields classify "zw" and id "42".
                String classify = UriUtil.getQueryParam(sourceLink, "classify");
                String id = UriUtil.getQueryParam(sourceLink, "id");
                Log.e("test", "classify==" + classify);
                Log.e("test", "id==" + id);
                // Without both parameters, the raw link opens by URL in ZTCqyDetailsActivity, and
                // whatever id was found is passed along too.
                if (TextUtils.isEmpty(classify) || TextUtils.isEmpty(id)) {
                    Intent intent2 = new Intent(context, ZTCqyDetailsActivity.class);
                    intent2.putExtra("id", id);
                    intent2.putExtra("url", sourceLink);
                    context.startActivity(intent2);
                } else {
                    // Each branch sends id and classify to the screen for that content type. The
                    // zw, pic, sp and zb branches load the comment topic first, so it is requested
                    // before the screen starts.
                    if ("zw".equals(classify)) {
                        // zw, pic and sp load the topic keyed by zwTopicPrefix plus id before the
                        // detail screen starts.
                        CyanSdkUtil.loadTopic2(context, AppApplication.zwTopicPrefix+id, sourceLink);
                        Intent intent1 = new Intent(context, XinWenDetailsActivity.class);
                        intent1.putExtra("id", id);
                        intent1.putExtra("classify", classify);
                        context.startActivity(intent1);
                    } else if ("pic".equals(classify)) {
                        CyanSdkUtil.loadTopic2(context, AppApplication.zwTopicPrefix+id, sourceLink);
                        Intent intent1 = new Intent(context, KanTuPhotoViewActivity.class);
                        intent1.putExtra("id", id);
                        intent1.putExtra("classify", classify);
                        context.startActivity(intent1);
                    } else if ("kb".equals(classify)) {
                        Intent intent1 = new Intent(context, KuaiBaoPingLunActivity.class);
                        intent1.putExtra("id", id);
                        intent1.putExtra("classify", "kb");
                        context.startActivity(intent1);
                    } else if ("sp".equals(classify)) {
                        CyanSdkUtil.loadTopic2(context, AppApplication.zwTopicPrefix+id, sourceLink);
                        Intent intent1 = new Intent(context, VideoXinWenDetailsActivity.class);
                        intent1.putExtra("id", id);
                        intent1.putExtra("classify", classify);
                        // Video details are told to open in portrait. For example,
                        // "?classify=sp&id=12" loads topic zwTopicPrefix+"12" and then opens this
                        // screen.
                        intent1.putExtra("mPortrait", "portrait");
                        context.startActivity(intent1);
                    } else if ("zb".equals(classify)) {
                        // Live items use the "zb-" key prefix instead of zwTopicPrefix.
                        CyanSdkUtil.loadTopic2(context, "zb-"+id, sourceLink);
                        Intent intent1 = new Intent(context, SurfaceViewTestActivity.class);
                        intent1.putExtra("id", id);
                        intent1.putExtra("classify", classify);
                        context.startActivity(intent1);
                    } else if ("zt".equals(classify)) {
                        Intent intent = new Intent(context, ZTDetailActivityNew2.class);
                        intent.putExtra("id", id);
                        intent.putExtra("classify", classify);
                        intent.putExtra("type", "zt");
                        context.startActivity(intent);
                    } else if ("ad".equals(classify)) {
                        Intent intent = new Intent(context, ZTCqyDetailsActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("url", sourceLink);
                        context.startActivity(intent);
                    } else if ("cjzh".equals(classify)||"cjxwc".equals(classify)||"cjwbc".equals(classify)||"qt".equals(classify)) {
                        Intent intent1 = new Intent(context, CJXinWenDetailsActivity.class);
                        intent1.putExtra("id", id);
                        intent1.putExtra("classify", classify);
                        context.startActivity(intent1);
                    } else {
                        Intent intent = new Intent(context, ZTCqyDetailsActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("url", sourceLink);
                        context.startActivity(intent);
                    }
                }
            }
        });

    }

    /**
     * Returns the count stored by the last posted setText runnable. It is 0 before the first one
     * runs.
     */
    public int getNumber(){
        return totalLines;
    }


    /**
     * Binds the item for the click handlers and sets visibility for the picture, the summary and
     * the source button. A null bean hides all three.
     */
    public void setBean(XinWenListViewBean bean) {
        this.bean = bean;
        //是否有图片
        if (bean!=null && !TextUtils.isEmpty(bean.getPicture())) {
            kbImage.setVisibility(VISIBLE);
            // The loading and failure placeholders both come from the theme attribute
            // placehold_big_attr; getResourceId(0, 0) yields 0 when the theme does not define it.
            // FIT_XY stretches the image to the view's bounds.
            org.xutils.image.ImageOptions headImageOptions = new org.xutils.image.ImageOptions.Builder()
                    .setLoadingDrawableId(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getResourceId(0, 0))
                    .setFailureDrawableId(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getResourceId(0, 0))
                    .setImageScaleType(ImageView.ScaleType.FIT_XY)
                    .build();
            x.image().bind(kbImage, bean.getPicture(), headImageOptions);
        }else{
            kbImage.setVisibility(GONE);
        }

        //是否有图片描述
        if(bean != null && !TextUtils.isEmpty(bean.getSummary())){
            if (TextUtils.isEmpty(bean.getSummary())) {
                picDesc.setVisibility(GONE);
            } else {
                picDesc.setVisibility(VISIBLE);
                picDesc.setText(bean.getSummary());
            }
        }else{
            picDesc.setVisibility(GONE);
        }

        //是否有原文
        if (bean != null && !TextUtils.isEmpty(bean.getSourceLink())) {
            rawNews.setVisibility(VISIBLE);
        }else{
            rawNews.setVisibility(GONE);
        }
    }

    /**文本内容总行数*/
    int totalLines;
    /**
     * 用来设置文本内容，改变了每一项的内容时，需要重新调用。原因是每次文本内容的改变
     * 都会影响整个ExpandTextView的大小，所以只能每次重新设置总行数
     */
    public void setText(CharSequence sb){
        // Sets the text immediately. Measuring is deferred to the posted runnable because the
        // layout for the new text is not ready yet.
        contentText.setText(sb);
        // The size is reapplied on every call from TextSizeHelper, so line counts reflect the
        // current setting.
        contentText.setTextSize(new TextSizeHelper().getTextSize16(context));

        //获取到总行数，这里要注意，虽然这里比如getLineNumber=10多行，但是可能由于expand的原因
        //没有全部显示。这里要先判断是否完全显示了据，
        //先请求测量，可以获取到值
        contentText.post(new Runnable() {
            @Override
            public void run() {
                // Without a layout yet, getLineNumber estimates the count; otherwise the laid-out
                // count is used. For example, 5 lines clamps to 3 and shows openView, while 2
                // lines gives setLines(2) and makes openView INVISIBLE, so it keeps its space.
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
        // Measures the text at most the screen width with unbounded height, then divides the
        // measured height by the line height. For example, 190 px / 38 px = 5 lines.
        int width = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth();

        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        contentText.measure(widthMeasureSpec,heightMeasureSpec);
        //此时contentText的行数
        int lineHeight = contentText.getLineHeight();
        int lineNumber = contentText.getMeasuredHeight() / lineHeight;
        // The result is floored at collapsedLines. For example, 76 / 38 = 2 reports 3, and 3 > 3
        // is false, so openView stays hidden for short text.
        return lineNumber<collapsedLines?collapsedLines:lineNumber;
    }

    /**
     * Both paths post their work, so getLineCount is read after the next layout pass rather than
     * from stale text.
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
                    // Collapsing shows min(3, count). For example, 8 lines shows 3, while 2 lines
                    // stays at 2 so no blank rows are added.
                    if (collapsedLines<contentText.getLineCount()){
                        contentText.setLines(collapsedLines);
                    }else{
                        contentText.setLines(contentText.getLineCount());
                    }

                }
            });
        }
    }

    /**
     * Stored only; the handlers in this class never call this listener.
     */
    public void setOnChangeExpandListener(OnExpandChangeListener onChangeExpandListener) {
        this.expandChangeListener = onChangeExpandListener;
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.stateChangeListener = onStateChangeListener;
    }

    /**
     * Changes only the body text. The summary and toggle keep their own colours.
     */
    public void setTextColor(int color){
        contentText.setTextColor(color);
    }
}
