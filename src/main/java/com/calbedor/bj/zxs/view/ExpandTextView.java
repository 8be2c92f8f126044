/*
 * A FrameLayout that inflates one layout holding a news-flash text, an "open" label, a picture
 * with caption and a source-link icon, and binds a KuaiBaoBean or a VTalkLatest to them. Callers
 * set a bean with setKuaibaoBean, setTextWithSearchWord or setVTalkBeanTransform, then call
 * loadImage and setColor or setColorWithSearchWord to color the text and highlight search terms.
 * Clicks on the text, the open label or the picture append the item's id to the comma-separated
 * read-id string in AppApplication, save it through SharedPrefsUtils and recolor through
 * refreshTextStyle. A click on the source-link icon opens a screen chosen by the link's ending or
 * by its classify and id values. The fields kuaiBaoBean, vTalkBean, searchWord and searching are
 * shared across these calls, and when both beans are set, kuaiBaoBean takes precedence.
 */
package com.calbedor.bj.zxs.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.calbedor.bj.zxs.bean.KuaiBaoBean;
import com.calbedor.bj.zxs.bean.NewsIntentBean;
import com.calbedor.bj.zxs.bean.VTalkLatest;
import com.calbedor.bj.zxs.utils.DocUtils;
import com.calbedor.bj.zxs.utils.CyanSdkUtil;
import com.calbedor.bj.zxs.utils.UriUtil;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.wigdet.FullHeightImageView;

import java.util.ArrayList;

import org.xutils.x;

/**
 * 展开文本和图文区域的控件
 */
public class ExpandTextView extends FrameLayout {
    public ExpandListener expandListener;
    /**
     * Told about clicks on the content text and the open label; each use checks it for null first.
     */
    public StateListener stateListener;
    /**
     * Passed to onStateChanged on content clicks and returned by isExpanded.
     */
    protected boolean expanded = false;
    /**
     * Lowest value getLineNumber returns.
     */
    private int minLines = 3;
    TextView contentView;
    TextView picDescView;
    ImageView rawNewsView;
    RelativeLayout layoutContainer;
    /**
     * When set, it is used ahead of vTalkBean for read marking, the picture and the caption; the
     * coloring and highlighting paths read its id directly.
     */
    KuaiBaoBean kuaiBaoBean;
    /**
     * Built by setVTalkBeanTransform; consulted only where kuaiBaoBean is null or has no picture
     * or caption.
     */
    VTalkLatest vTalkBean;
    /**
     * Set to true by setColorWithSearchWord. Nothing here sets it back, so refreshTextStyle keeps
     * using the search palette afterward.
     */
    boolean searching = false;
    TextView openView;
    private Context context;
    int number;
    /**
     * Stored by setColor and setColorWithSearchWord so that refreshTextStyle can apply the
     * highlight again after a read mark.
     */
    String searchWord;
    private FullHeightImageView pictureView;

    /**
     * Instantiates a new Expand text view.
     *
     * @param context the context
     */
    public ExpandTextView(Context context) {
        // Chains to the two-argument constructor and then to the three-argument one, where
        // inflation happens.
        this(context, null);
    }

    /**
     * 得到行数
     *
     * @return the line number
     */
    private int getLineNumber() {
        // Measures contentView at the full display width with AT_MOST and an unbounded height,
        // then divides the measured height by the line height.
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.AT_MOST);
        int heigthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        contentView.measure(widthMeasureSpec, heigthMeasureSpec);

        int h = contentView.getLineHeight();
        int measuredHeight = contentView.getMeasuredHeight();

        // Integer division drops a partial line, and padding is part of the measured height. For
        // example, 130 px over a 40 px line height gives 3, and 200 px gives 5.
        int mLines = measuredHeight / h;

        // Raises small results to minLines. With a line count of 2 and minLines of 3, it returns
        // 3.
        return mLines < minLines ? minLines : mLines;
    }

    /**
     * 标记已读
     **/
    public void markAsRead() {
        //判断是否已读
        if (kuaiBaoBean != null) {
            // The read list is one string of ids, each followed by a comma, for example "12,34,".
            // The check matches a whole id in that string.
            if (!("," + AppApplication.appKuaibaoReadIds).contains("," + kuaiBaoBean.getId() + ",")) {
                // Appending the id with a trailing comma keeps the "id," format that the contains
                // check relies on. A repeat click finds the id and skips this step.
                AppApplication.appKuaibaoReadIds = AppApplication.appKuaibaoReadIds + kuaiBaoBean.getId() + ",";
                // Stores the whole accumulated string, not only the new id.
                SharedPrefsUtils.setReadId(context, AppApplication.appKuaibaoReadIds);
            }
        } else {
            // The vTalkBean id is used only when no KuaiBaoBean is bound.
            if (vTalkBean != null) {
                if (!("," + AppApplication.appKuaibaoReadIds).contains("," + vTalkBean.getId() + ",")) {
                    AppApplication.appKuaibaoReadIds = AppApplication.appKuaibaoReadIds + vTalkBean.getId() + ",";
                    SharedPrefsUtils.setReadId(context, AppApplication.appKuaibaoReadIds);
                }
            }
        }
        // Runs even when the id was already present, so the colors and highlight are applied again
        // on every call.
        refreshTextStyle();
    }

    /**
     * 隐藏图片
     **/
    public void hideImages() {
        pictureView.setVisibility(GONE);
        picDescView.setVisibility(GONE);
        rawNewsView.setVisibility(GONE);
    }

    /**
     * Is expanded boolean.
     *
     * @return the boolean
     */
    public boolean isExpanded() {
        return expanded;
    }

    //点击监听器
    public void initClickListeners() {
        //点击后标记已读
        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("test", "contentView click--------------");
                // Marks the item read before notifying the listener, so the listener sees the read
                // colors already applied.
                markAsRead();
                if (stateListener != null) {
                    stateListener.onStateChanged(expanded);
                }
            }
        });
        openView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This order is the reverse of the content click: the listener hears of the click
                // before the read mark and recolor.
                if (stateListener != null) {
                    stateListener.onOpenClicked();
                }
                markAsRead();
            }
        });

        pictureView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Holds at most one URL, taken from kuaiBaoBean first. It stays empty if neither
                // bean has a picture.
                ArrayList<String> picInfos = new ArrayList<String>();
                if (kuaiBaoBean != null && !TextUtils.isEmpty(kuaiBaoBean.getPicture())) {
                    picInfos.add(kuaiBaoBean.getPicture());
                } else if (vTalkBean != null && !TextUtils.isEmpty(vTalkBean.getPicture())) {
                    picInfos.add(vTalkBean.getPicture());
                }
                Intent intent = new Intent(context, XinWenImageShowActivity.class);
                intent.putStringArrayListExtra("infos", picInfos);
                // NEW_TASK lets the context start an activity even when it is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                markAsRead();
            }
        });
    }

    /**
     * Refresh text style.
     */
    public void refreshTextStyle() {
        //搜索关键字高亮
        if (!TextUtils.isEmpty(searchWord)) {
            // search0 (kb_search_text) colors terms in read items and search (right_title_attr)
            // colors them in unread items. getColor returns 0, which is transparent, if the theme
            // lacks the attribute.
            Resources.Theme theme0 = context.getTheme();
            TypedArray kbSearchTextColor = theme0.obtainStyledAttributes(new int[]{R.attr.kb_search_text});
            int search0 = kbSearchTextColor.getColor(0, 0);

            Resources.Theme theme = context.getTheme();
            TypedArray typedArray = theme.obtainStyledAttributes(new int[]{R.attr.right_title_attr});
            int search = typedArray.getColor(0, 0);
            // Several terms are separated by the full-width comma "，". For example, "央行，利率" splits
            // into "央行" and "利率", and each term is highlighted separately.
            if (searchWord.contains("，")) {
                String[] searchWords = searchWord.split("，");
                SpannableStringBuilder ssb = null;
                for (int i = 0; i < searchWords.length; i++) {
                    // Uses indexOf, so only the first occurrence of each term gets a span, and all
                    // spans go into one builder.
                    String content = contentView.getText().toString();
                    if (content.contains(searchWords[i])) {
                        int start = content.indexOf(searchWords[i]);
                        int end = start + searchWords[i].length();
                        // Creating the builder lazily leaves the text untouched when no term
                        // matches.
                        if (ssb == null) {
                            ssb = new SpannableStringBuilder(content);
                        }
                        if (end >= start && start >= 0) {
                            // The read check uses the same ",id," match as markAsRead, so the
                            // highlight color follows the read state.
                            if (("," + AppApplication.appKuaibaoReadIds).contains("," + kuaiBaoBean.getId() + ",")) {
                                ssb.setSpan(new ForegroundColorSpan(search0), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            } else {
                                ssb.setSpan(new ForegroundColorSpan(search), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            }
                        }
                    }
                }
                if (ssb != null) {
                    contentView.setText(ssb);
                }
            } else {
                // With a single term, a miss gives indexOf -1. For "利率", end is then 1, the guard
                // skips the span, and the text is still reset to an unstyled copy.
                String content = contentView.getText().toString();
                int start = content.indexOf(searchWord);
                int end = start + searchWord.length();
                SpannableStringBuilder ssb = new SpannableStringBuilder(content);
                if (end >= start && start >= 0) {
                    if (("," + AppApplication.appKuaibaoReadIds).contains("," + kuaiBaoBean.getId() + ",")) {
                        ssb.setSpan(new ForegroundColorSpan(search0), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    } else {
                        ssb.setSpan(new ForegroundColorSpan(search), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                }
                contentView.setText(ssb);
            }
        }
        // The search palette depends on read state and login state: read items use title_read
        // text, and unread items use detail_screen_bg when logged in or zxs_title_textcolor when
        // not. setTextColor sets the base color, and ForegroundColorSpan ranges still override it.
        if (searching) {//搜索状态下
            if (("," + AppApplication.appKuaibaoReadIds).contains("," + kuaiBaoBean.getId() + ",")) {
                if (AppApplication.getInstance().isLoggedIn()) {
                    contentView.setTextColor(getResources().getColor(R.color.title_read));
                    openView.setTextColor(getResources().getColor(R.color.ss_comment_triple_section_text));
                } else {
                    contentView.setTextColor(getResources().getColor(R.color.title_read));
                    openView.setTextColor(getResources().getColor(R.color.item_title_disabled));
                }
            } else {
                if (AppApplication.getInstance().isLoggedIn()) {
                    contentView.setTextColor(getResources().getColor(R.color.detail_screen_bg));
                    openView.setTextColor(getResources().getColor(R.color.item_title_disabled));
                } else {
                    contentView.setTextColor(getResources().getColor(R.color.zxs_title_textcolor));
                    openView.setTextColor(getResources().getColor(R.color.ss_comment_triple_section_text));
                }
            }
        } else {//未搜索状态下
            // Outside search, the read state is not consulted. An isred value of "1" picks the red
            // reading colors, and any other value gives title_read.
            if (AppApplication.getInstance().isLoggedIn()) {
                if (kuaiBaoBean != null && !TextUtils.isEmpty(kuaiBaoBean.getIsred()) && "1".equals(kuaiBaoBean.getIsred())) {
                    contentView.setTextColor(getResources().getColor(R.color.zxs_kuaibao_item_red_reading_n));
                    openView.setTextColor(getResources().getColor(R.color.ss_comment_triple_section_text));
                } else {
                    contentView.setTextColor(getResources().getColor(R.color.title_read));
                    openView.setTextColor(getResources().getColor(R.color.ss_comment_triple_section_text));
                }
            } else {
                if (kuaiBaoBean != null && !TextUtils.isEmpty(kuaiBaoBean.getIsred()) && "1".equals(kuaiBaoBean.getIsred())) {
                    contentView.setTextColor(getResources().getColor(R.color.zxs_kuaibao_item_red_reading));
                    openView.setTextColor(getResources().getColor(R.color.item_title_disabled));
                } else {
                    contentView.setTextColor(getResources().getColor(R.color.title_read));
                    openView.setTextColor(getResources().getColor(R.color.item_title_disabled));
                }
            }
        }
    }

    //加载图片
    public void loadImage() {
        //设置图片占位图
        if (kuaiBaoBean != null && !TextUtils.isEmpty(kuaiBaoBean.getPicture())) {
            // Loading and failure placeholders both come from the theme attribute
            // placehold_big_attr, and FIT_XY stretches the image to the view bounds.
            pictureView.setVisibility(VISIBLE);
            org.xutils.image.ImageOptions imageOptions = new org.xutils.image.ImageOptions.Builder()
                    .setLoadingDrawableId(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getResourceId(0, 0))
                    .setFailureDrawableId(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getResourceId(0, 0))
                    .setImageScaleType(ImageView.ScaleType.FIT_XY).build();
            // Binds the picture URL to pictureView through the xUtils image loader.
            x.image().bind(pictureView, kuaiBaoBean.getPicture(), imageOptions);
        } else if (vTalkBean != null && !TextUtils.isEmpty(vTalkBean.getPicture())) {
            pictureView.setVisibility(VISIBLE);
            org.xutils.image.ImageOptions imageOptions = new org.xutils.image.ImageOptions.Builder()
                    .setLoadingDrawableId(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getResourceId(0, 0))
                    .setFailureDrawableId(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getResourceId(0, 0))
                    .setImageScaleType(ImageView.ScaleType.FIT_XY).build();
            // Reached only when kuaiBaoBean is null or has no picture.
            x.image().bind(pictureView, vTalkBean.getPicture(), imageOptions);
        } else {
            // Hides the picture when neither bean has one.
            pictureView.setVisibility(GONE);
        }
        // The caption's bean is chosen separately from the picture's. The caption shows only when
        // the chosen bean has a non-empty picDesc, otherwise it is hidden.
        if (kuaiBaoBean != null && !TextUtils.isEmpty(kuaiBaoBean.getPicDesc())) {
            if (TextUtils.isEmpty(kuaiBaoBean.getPicDesc())) {
                picDescView.setVisibility(GONE);
            } else {
                picDescView.setVisibility(VISIBLE);
                picDescView.setText(kuaiBaoBean.getPicDesc());
            }
        } else if (vTalkBean != null && !TextUtils.isEmpty(vTalkBean.getPicDesc())) {
            if (TextUtils.isEmpty(vTalkBean.getPicDesc())) {
                picDescView.setVisibility(GONE);
            } else {
                picDescView.setVisibility(VISIBLE);
                picDescView.setText(vTalkBean.getPicDesc());
            }
        } else {
            picDescView.setVisibility(GONE);
        }
    }

    /**
     * Gets number.
     *
     * @return the number
     */
    public int getNumber() {
        return number;
    }

    /**
     * Show content.展示完整内容
     */
    public void showContent() {
        // Replaces the text with the bean's plain content, which drops any search spans. Calling
        // setColorWithSearchWord afterward highlights the terms again.
        contentView.setText(kuaiBaoBean.getContent());
    }

    /**
     * 设置颜色，通过searchword高亮
     */
    public void setColor(String searchword) {
        // Stores the word but highlights nothing directly. Highlighting happens only for read
        // items, through refreshTextStyle.
        searchWord = searchword;
        Log.i("test", "searchWord=====" + searchWord);
        // Returns early when the read list or the id is null. searchWord is already stored, so a
        // later refreshTextStyle still uses it.
        if (AppApplication.appKuaibaoReadIds == null || kuaiBaoBean.getId() == null) {
            return;
        }
        // For a read item, refreshTextStyle applies both the highlight and a palette, picked by
        // the searching flag.
        if (("," + AppApplication.appKuaibaoReadIds).contains("," + kuaiBaoBean.getId() + ","))

        {
            refreshTextStyle();
        } else {
            // For an unread item, isred "1" picks the red palette. Which red depends on login
            // state.
            if (AppApplication.getInstance().isLoggedIn()) {
                if ("1".equals(kuaiBaoBean.getIsred())) {
                    contentView.setTextColor(getResources().getColor(R.color.zxs_kuaibao_item_red_n));
                    openView.setTextColor(getResources().getColor(R.color.item_title_disabled));
                } else {
                    contentView.setTextColor(getResources().getColor(R.color.detail_screen_bg));
                    openView.setTextColor(getResources().getColor(R.color.item_title_disabled));
                }
            } else {
                if ("1".equals(kuaiBaoBean.getIsred())) {
                    contentView.setTextColor(getResources().getColor(R.color.zxs_kuaibao_item_red));
                    openView.setTextColor(getResources().getColor(R.color.ss_comment_triple_section_text));
                } else {
                    contentView.setTextColor(getResources().getColor(R.color.zxs_title_textcolor));
                    openView.setTextColor(getResources().getColor(R.color.ss_comment_triple_section_text));
                }
            }
        }
    }

    /**
     * 设置颜色，通过searchword高亮
     */
    public void setColorWithSearchWord(String searchword) {
        // Sets searching permanently, so every later refreshTextStyle uses the search palette.
        searchWord = searchword;
        searching = true;

        //搜索关键字高亮
        if (!TextUtils.isEmpty(searchword)) {
            Log.i("test", "searchWord" + searchword);
            Resources.Theme theme0 = context.getTheme();
            TypedArray kbSearchTextColor = theme0.obtainStyledAttributes(new int[]{R.attr.kb_search_text});
            int search0 = kbSearchTextColor.getColor(0, 0);

            Resources.Theme theme = context.getTheme();
            TypedArray typedArray = theme.obtainStyledAttributes(new int[]{R.attr.right_title_attr});
            int search = typedArray.getColor(0, 0);
            // Uses the same full-width comma split, first-occurrence spans and lazy builder as
            // refreshTextStyle.
            if (searchword.contains("，")) {
                Log.i("test", "contains douhao");
                String[] searchWords = searchword.split("，");
                SpannableStringBuilder ssb = null;
                for (int i = 0; i < searchWords.length; i++) {
                    String content = contentView.getText().toString();
                    if (content.contains(searchWords[i])) {
                        Log.i("test", "contains words[i]==" + searchWords[i]);
                        int start = content.indexOf(searchWords[i]);
                        int end = start + searchWords[i].length();
                        if (ssb == null) {
                            ssb = new SpannableStringBuilder(content);
                        }
                        if (end >= start && start >= 0) {
                            if (("," + AppApplication.appKuaibaoReadIds).contains("," + kuaiBaoBean.getId() + ",")) {
                                ssb.setSpan(new ForegroundColorSpan(search0), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            } else {
                                ssb.setSpan(new ForegroundColorSpan(search), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            }
                        }
                    }
                }
                if (ssb != null) {
                    Log.i("test", "contains setText==");
                    contentView.setText(ssb);
                }
            } else {
                String content = contentView.getText().toString();
                int start = content.indexOf(searchword);
                int end = start + searchword.length();
                // A missing term still replaces the text with an unstyled copy of itself.
                SpannableStringBuilder ssb = new SpannableStringBuilder(content);
                if (end >= start && start >= 0) {
                    if (("," + AppApplication.appKuaibaoReadIds).contains("," + kuaiBaoBean.getId() + ",")) {
                        ssb.setSpan(new ForegroundColorSpan(search0), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    } else {
                        ssb.setSpan(new ForegroundColorSpan(search), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                }
                contentView.setText(ssb);
            }
        }


        // This check comes after the highlight, so the spans are applied even when the palette
        // below is skipped.
        if (AppApplication.appKuaibaoReadIds == null || kuaiBaoBean.getId() == null) {
            return;
        }
        // Same read and login palette as the searching branch of refreshTextStyle.
        if (("," + AppApplication.appKuaibaoReadIds).contains("," + kuaiBaoBean.getId() + ",")) {
            if (AppApplication.getInstance().isLoggedIn()) {
                contentView.setTextColor(getResources().getColor(R.color.title_read));
                openView.setTextColor(getResources().getColor(R.color.ss_comment_triple_section_text));
            } else {
                contentView.setTextColor(getResources().getColor(R.color.title_read));
                openView.setTextColor(getResources().getColor(R.color.item_title_disabled));
            }
        } else {
            if (AppApplication.getInstance().isLoggedIn()) {
                contentView.setTextColor(getResources().getColor(R.color.detail_screen_bg));
                openView.setTextColor(getResources().getColor(R.color.item_title_disabled));
            } else {
                contentView.setTextColor(getResources().getColor(R.color.zxs_title_textcolor));
                openView.setTextColor(getResources().getColor(R.color.ss_comment_triple_section_text));
            }
        }
    }


    /**
     * Sets kuaibao bean.
     *
     * @param bean the bean
     */
    public void setKuaibaoBean(final KuaiBaoBean bean) {
        // Stores the bean and sets up the source-link icon only. contentView and the picture are
        // not touched here.
        this.kuaiBaoBean = bean;
        //判断此条快报是否有原文链接
        if (TextUtils.isEmpty(bean.getSourceLink())) {
            // When a bean has no link, the icon is hidden, but a listener from an earlier bean
            // stays attached.
            rawNewsView.setVisibility(GONE);
        } else {
            rawNewsView.setVisibility(VISIBLE);
            rawNewsView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The link is read from the captured bean when the click happens.
                    String sourceLink = bean.getSourceLink();
                    Log.e("test", "sourceLink==" + sourceLink);

                    // endsWith is case-sensitive, so only "pdf" and "PDF" open PdfActivity. A link
                    // ending in ".Pdf" goes to the classify path.
                    if (sourceLink.endsWith("pdf") || sourceLink.endsWith("PDF")) {//文件是以pdf结尾的，开启PdfActivity
                        Intent intent = new Intent(context, PdfActivity.class);
                        intent.putExtra("pdfUrl", sourceLink);
                        intent.putExtra("title", "");
                        context.startActivity(intent);
                    } else if (sourceLink.endsWith("doc") || sourceLink.endsWith("docx") || sourceLink.endsWith("xls")) {
                        // Links ending in lowercase doc, docx or xls are passed to
                        // DocUtils.download instead of opening a screen. None of the starts in
                        // this listener add NEW_TASK.
                        DocUtils docUtils = new DocUtils(context);
                        docUtils.download(sourceLink);
                    } else {
                        //获取classify
                        String classify = UriUtil.getQueryParam(sourceLink, "classify");
                        //获取id
                        String id = UriUtil.getQueryParam(sourceLink, "id");
                        Log.e("test", "classify==" + classify);
                        Log.e("test", "id==" + id);
                        //从classify获取type
                        if (!TextUtils.isEmpty(classify) && !TextUtils.isEmpty(id)) {
                            //文章
                            if ("zw".equals(classify)) {
                                // zw, pic and sp preload the comment topic under zwTopicPrefix +
                                // id. zb uses "zb-" + id. The kb, zt, ad and finance branches do
                                // not preload.
                                CyanSdkUtil.loadTopic2(context, AppApplication.zwTopicPrefix + id, sourceLink);
                                // An article opens XinWenDetailsActivity with its id and classify.
                                Intent intent = new Intent(context, XinWenDetailsActivity.class);
                                intent.putExtra("id", id);
                                intent.putExtra("classify", classify);
                                context.startActivity(intent);
                            } else if ("pic".equals(classify)) {//组图
                                CyanSdkUtil.loadTopic2(context, AppApplication.zwTopicPrefix + id, sourceLink);
                                // A photo set opens KanTuPhotoViewActivity with the same extras.
                                Intent intent = new Intent(context, KanTuPhotoViewActivity.class);
                                intent.putExtra("id", id);
                                intent.putExtra("classify", classify);
                                context.startActivity(intent);
                            } else if ("kb".equals(classify)) {//快报
                                //评论跳转
                                Intent intent = new Intent(context, KuaiBaoPingLunActivity.class);
                                // A news-flash link opens the comment screen, with classify fixed
                                // to "kb".
                                intent.putExtra("id", id);
                                intent.putExtra("classify", "kb");
                                context.startActivity(intent);
                            } else if ("sp".equals(classify)) {
                                //视频详情 VideoXinWenDetailsActivity
                                CyanSdkUtil.loadTopic2(context, AppApplication.zwTopicPrefix + id, sourceLink);
                                Intent intent = new Intent(context, VideoXinWenDetailsActivity.class);
                                intent.putExtra("id", id);
                                intent.putExtra("classify", classify);
                                // A video opens VideoXinWenDetailsActivity with the extra
                                // "mPortrait" set to "portrait".
                                intent.putExtra("mPortrait", "portrait");
                                context.startActivity(intent);
                            } else if ("zb".equals(classify)) {
                                //直播的详情 SurfaceViewTestActivity
                                CyanSdkUtil.loadTopic2(context, "zb-" + id, sourceLink);
                                // A live item opens SurfaceViewTestActivity after loading its
                                // topic under the "zb-" key.
                                Intent intent = new Intent(context, SurfaceViewTestActivity.class);
                                intent.putExtra("id", id);
                                intent.putExtra("classify", classify);
                                context.startActivity(intent);
                            } else if ("zt".equals(classify)) {
                                //专题详情
                                Intent intent = new Intent(context, ZTDetailActivityNew2.class);
                                // A topic opens ZTDetailActivityNew2 with an additional "type"
                                // extra of "zt".
                                intent.putExtra("id", id);
                                intent.putExtra("classify", classify);
                                intent.putExtra("type", "zt");
                                context.startActivity(intent);
                            } else if ("ad".equals(classify)) {
                                //专题公用（广告）
                                Intent intent = new Intent(context, ZTCqyDetailsActivity.class);
                                // An ad opens ZTCqyDetailsActivity, which gets the full link as
                                // "url" instead of a classify.
                                intent.putExtra("id", id);
                                intent.putExtra("url", sourceLink);
                                context.startActivity(intent);
                            } else if ("cjzh".equals(classify)
                                    || "cjxwc".equals(classify)
                                    || "cjwbc".equals(classify)
                                    || "qt".equals(classify)) {//财经栏目类数据
                                // The four finance classify values share CJXinWenDetailsActivity.
                                Intent intent = new Intent(context, CJXinWenDetailsActivity.class);
                                intent.putExtra("id", id);
                                intent.putExtra("classify", classify);
                                context.startActivity(intent);
                            } else {//(跳转网页 ZTCqyDetailsActivity)
                                //专题公用（广告）
                                Intent intent = new Intent(context, ZTCqyDetailsActivity.class);
                                intent.putExtra("id", id);
                                intent.putExtra("url", sourceLink);
                                context.startActivity(intent);
                            }
                        } else {
                            //专题公用（广告）
                            Intent intent = new Intent(context, ZTCqyDetailsActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("url", sourceLink);
                            context.startActivity(intent);
                        }
                    }
                }
            });
        }
    }

    /**
     * 设置监听
     *
     * @param expandListener the expand listener
     */
    public void setOnChangeExpandListener(ExpandListener expandListener) {
        // Stores the listener; no other method of this view reads it.
        this.expandListener = expandListener;
    }

    public void setOnStateChangeListener(StateListener _listener) {
        // Replaces any earlier listener. Null turns off the click notifications.
        this.stateListener = _listener;
    }

    /**
     * 设置显示的文本
     *
     * @param ssb the ssb
     */
    public void setTextWithSearchWord(SpannableStringBuilder ssb) {
        // Shows the given spannable as is. kuaiBaoBean must already be set, because its source
        // link is read right away.
        contentView.setText(ssb);
        //判断此条快报是否有原文链接
        if (TextUtils.isEmpty(kuaiBaoBean.getSourceLink())) {
            rawNewsView.setVisibility(GONE);
        } else {
            rawNewsView.setVisibility(VISIBLE);
            // Replaces any icon listener set by setKuaibaoBean. This version routes only PDF links
            // and article links.
            rawNewsView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads kuaiBaoBean at click time, so a bean bound later changes where the
                    // click goes.
                    String sourceLink = kuaiBaoBean.getSourceLink();
                    if (sourceLink.endsWith("pdf") || sourceLink.endsWith("PDF")) {//文件是以pdf结尾的，开启PdfActivity
                        Intent intent = new Intent(context, PdfActivity.class);
                        intent.putExtra("pdfUrl", sourceLink);
                        intent.putExtra("title", "");
                        context.startActivity(intent);
                    } else {
                        // The id is the last path segment without its extension. For example,
                        // ".../2019/12345.shtml" gives "12345". Without a dot after its last
                        // slash, the whole last segment is used.
                        int slash = sourceLink.lastIndexOf("/");
                        int dot = sourceLink.lastIndexOf(".");
                        String id = sourceLink.substring(slash + 1, dot > slash ? dot : sourceLink.length());
                        Intent intent = new Intent(context, XinWenDetailsActivity.class);
                        intent.putExtra("id", id);
                        // Every link that is not a PDF is opened as an article.
                        intent.putExtra("classify", "zw");
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * 将新闻实体转换为VTalkLatest
     *
     * @param newsIntentBean
     */
    public void setVTalkBeanTransform(NewsIntentBean newsIntentBean) {
        // Copies id, link, picture, caption, pubtime and the two flags into a new VTalkLatest. The
        // text content is not copied.
        VTalkLatest vTalkLatest = new VTalkLatest();
        vTalkLatest.setId(newsIntentBean.getId());
        vTalkLatest.setSourceLink(newsIntentBean.getSourceLink());
        vTalkLatest.setPicture(newsIntentBean.getPicture());
        vTalkLatest.setPicDesc(newsIntentBean.getPicDesc());
        vTalkLatest.setPubtime(newsIntentBean.getPubtime());
        vTalkLatest.setIsGrey(newsIntentBean.getIsGrey());
        vTalkLatest.setIsImportantNews(newsIntentBean.getIsImportantNews());
        // kuaiBaoBean is left as it was, so a KuaiBaoBean bound earlier still takes precedence in
        // markAsRead and loadImage.
        this.vTalkBean = vTalkLatest;
        // Hides the picture, caption and link icon even though the picture fields were copied. A
        // later loadImage can show the picture and caption again.
        hideImages();
    }

    /**
     * 改变下内容
     */
    public interface ExpandListener {
        /**
         * On expand change.
         */
        void onExpandChange();
    }

    /**
     * The interface State listener.状态监听器
     */
    public interface StateListener {
        /**
         * On state changed.
         */
        void onStateChanged(boolean isOpen);

        /**
         * Called on clicks on the open label, before the item is marked read.
         */
        void onOpenClicked();
    }

    /**
     * Instantiates a new Expand text view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public ExpandTextView(Context context, AttributeSet attrs) {
        // Passes a default style of 0 to the full constructor.
        this(context, attrs, 0);
    }

    /**
     * Instantiates a new Expand text view.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public ExpandTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Inflates the layout into this view as its parent, so the findViewById calls below search
        // the inflated children.
        LayoutInflater.from(context).inflate(
                R.layout.expandtextview_layout, this);
        rawNewsView = (ImageView) findViewById(R.id.raw_news);

        contentView = (TextView) findViewById(R.id.content_text);
        // Makes the content text selectable, and content clicks still reach the listener set
        // below.
        contentView.setTextIsSelectable(true);
        openView = (TextView) findViewById(R.id.open_view);
        pictureView = (FullHeightImageView) findViewById(R.id.iv_kb_image);
        layoutContainer = (RelativeLayout) findViewById(R.id.expandtextview_layout);
        picDescView = (TextView) findViewById(R.id.picdesc);
        // Must follow the lookups, because setting the listeners needs contentView, openView and
        // pictureView to be non-null.
        initClickListeners();
    }
}
