/*
 * Adapts one mixed list of news beans into the home feed of a RecyclerView, picking a row layout
 * for each bean and filling it at bind time. getItemViewType first matches section marker rows by
 * an id and title pair, then maps the bean's classify, showType and ztStyle fields to a numeric
 * type; onCreateViewHolder turns that number into a holder, and onBindViewHolder dispatches on the
 * holder's class. Section rows take their content from the separate lists passed to the
 * constructor rather than from the row bean. Binding shares mutable fields: mStr holds the current
 * row's title for the span helpers, while openUnInteresting and playPosition hold row positions
 * that click and player callbacks change before calling notifyDataSetChanged to rebind every row.
 * Taps leave through the OnItemClickListener, started activities, NewsManager and EventBus posts.
 */
package com.calbedor.bj.zxs.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.brivetix.jingwei.R;
import com.sxu.shadowdrawable.ShadowDrawable;
import com.calbedor.bj.zxs.activity.JwAcademyActivity;
import com.calbedor.bj.zxs.activity.ReporterDetailActivity;
import com.calbedor.bj.zxs.activity.SurfaceViewTestActivity;
import com.calbedor.bj.zxs.activity.XinWenSearchActivity;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.base.BaseActivity;
import com.calbedor.bj.zxs.bean.KuaiBaoBean;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.bean.XinWenTopsLunBoBean;
import com.calbedor.bj.zxs.bean.Zhuanlan;
import com.calbedor.bj.zxs.buben.BuBenUtils;
import com.calbedor.bj.zxs.event.AudioEvent;
import com.calbedor.bj.zxs.event.ChangeKBFragment;
import com.calbedor.bj.zxs.event.GoTycEvent;
import com.calbedor.bj.zxs.event.Jump2Announcement;
import com.calbedor.bj.zxs.event.JumpSpChannel;
import com.calbedor.bj.zxs.event.JumpToLive;
import com.calbedor.bj.zxs.event.MainActivityEvent;
import com.calbedor.bj.zxs.event.MainToKuaiBaoEvent;
import com.calbedor.bj.zxs.event.MainToPanguEvent;
import com.calbedor.bj.zxs.fragment.KsztNoPicFragment;
import com.calbedor.bj.zxs.fragment.XinWenListHomeFragment;
import com.calbedor.bj.zxs.holder.BasicHolder;
import com.calbedor.bj.zxs.newsmanager.NewsManager;
import com.calbedor.bj.zxs.utils.ClickUtils;
import com.calbedor.bj.zxs.utils.CySDKUtil;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.GlideRoundTransform2;
import com.calbedor.bj.zxs.utils.IgnoreList;
import com.calbedor.bj.zxs.utils.ListSplitUtils;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.calbedor.bj.zxs.utils.TimeUtil;
import com.calbedor.bj.zxs.view.CenterAlignImageSpan;
import com.calbedor.bj.zxs.view.CircularImage;
import com.calbedor.bj.zxs.view.IconTextSpan;
import com.calbedor.bj.zxs.view.InfiniteViewPager;
import com.calbedor.bj.zxs.view.NoScrollGridView;
import com.calbedor.bj.zxs.view.NoScrollListview;
import com.calbedor.bj.zxs.view.WrapViewPager;
import com.calbedor.bj.zxs.wigdet.KuaiBaoTextSwitcherView;
import com.calbedor.bj.zxs.wigdet.OnItemClickListener;
import com.calbedor.bj.zxs.wigdet.SpaceItemDecoration;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerHome;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Each bind builds new listeners, span strings and child adapters, so a recycled holder never
 * keeps the previous row's handlers. Several callbacks capture the bind-time position and read
 * list at that index when they fire.
 */
public class NewsHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Static so the static nested holders can read it in their constructors; ZBAreaHolder and
     * HomeBannerHolder need it for dip2px before any bind runs. Every new adapter instance
     * overwrites it, so all instances share whichever context was passed last.
     */
    static Context mContext;
    private final int headType = -1;
    /**
     * Built once from the constructor's context and reused by every onCreateViewHolder call, so
     * holders are inflated against that context's theme.
     */
    final LayoutInflater mLayoutInflater;

    /**
     * Section view types start at 1000, well above the small numbers (1 to 20, and -1) that
     * getItemViewType returns for ordinary news rows, so the two ranges cannot collide in
     * onCreateViewHolder.
     */
    public static final int ITEM_TYPE_SINGLE_BANNER_HEADER = 1000;                  //新闻列表头布局（单独banner布局）
    public static final int ITEM_TYPE_KUAIBAO_HEADER = 1002;                        //新闻列表头布局（快报布局）
    public static final int ITEM_TYPE_HOME_BANNER = 1999;
    public static final int ITEM_TYPE_ZJ = 2000;
    public static final int ITEM_TYPE_PG = 2001;
    public static final int ITEM_TYPE_SP_RECOMMEND = 2002;
    public static final int ITEM_TYPE_REPORTER = 2003;
    public static final int ITEM_TYPE_ANNOUNCEMENT = 2004;
    /**
     * Position of the single row whose dislike button is open, or -1 when none is. The
     * not-interested button toggles it, a dislike resets it to -1, and each bind compares its own
     * position with it.
     */
    public int openUnInteresting = -1;
    /**
     * Gates the not-interested button in the small-picture, no-picture and three-picture rows;
     * when false, the dislike flow cannot be started from those rows.
     */
    private boolean isShowUnIntersting = true;
    /**
     * Must not be null: onBindViewHolder calls indexOf and length on it for every row before the
     * holder branch is chosen.
     */
    private String searchWord;
    /**
     * Position of the row whose inline player last reported onPrepare, or -1. On rebind, the row
     * at this position hides its tag and title so they do not cover the playing video.
     */
    public int playPosition = -1;
    /**
     * Held by reference, not copied, so the dislike handlers' remove calls change the caller's
     * list as well. Positions used by getItemViewType, onBindViewHolder and the click handlers all
     * index into it.
     */
    List<XinWenListViewBean> list;
    /**
     * Feeds the video-recommend grid; only the SP recommend section row reads it.
     */
    List<XinWenListViewBean> videoAreaList;
    /**
     * Set by the onStart callbacks of the BigZB and BigSP players, so it always points at the
     * player that started most recently. Public so code outside the adapter can reach that player.
     */
    public JCVideoPlayerHome jcVideoPlayerHome;
    /**
     * Replaced with a new instance every time the ZJ section row binds and kept public for outside
     * access; the announcement adapter below is handled the same way, while the reporter adapter
     * field is not assigned anywhere in this class.
     */
    public HsHomeAdapter hsHomeAdapter;
    public ReporterHomeAdapter reporterHomeAdapter;
    public AnnouncementHomeAdapter announcementHomeAdapter;

    // 实际的ViewPager对象
    public InfiniteViewPager infiniteViewPager;
    // 包装后的adapter
    private PagerAdapter wrappedAdapter;
    // 实际的数据adapter
    ImagePagerAdapter imagePagerAdapter;
    XinWenListViewBean singleBanner;
    /**
     * The empty list here is only a default; the constructor always replaces it with the caller's
     * list.
     */
    List<Zhuanlan> zjList = new ArrayList<Zhuanlan>();
    /**
     * Handed unchanged to the text switcher in the KB section row, which also supplies the bean
     * for the more button.
     */
    List<KuaiBaoBean> kbList;
    /**
     * The PG section reads only the first three entries, and binds nothing when there are fewer
     * than three.
     */
    List<XinWenListViewBean> pgList = new ArrayList<XinWenListViewBean>();
    /**
     * Banner pages. The banner pager is infinite, so its positions are mapped back onto this list
     * with a modulo of its size.
     */
    List<XinWenTopsLunBoBean> swipperNewsList = new ArrayList<XinWenTopsLunBoBean>();
    /**
     * Given to AnnouncementHomeAdapter each time the announcement section row binds.
     */
    List<XinWenListViewBean> announcementList = new ArrayList<XinWenListViewBean>();

    //构造器
    public NewsHomeAdapter(Context context, String searchWord, List<XinWenListViewBean> xinWenListViewBeanList, List<Zhuanlan> zjList, List<XinWenListViewBean> pgList, List<KuaiBaoBean> kbList, List<XinWenTopsLunBoBean> swipperNewsList, List<XinWenListViewBean> videoAreaList, List<XinWenListViewBean> announcementList) {
        // Overwrites the static field, so holders created afterwards, even for an older adapter
        // instance, measure against this context.
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.searchWord = searchWord;
        // Each list is stored as given; the adapter never copies or checks them, so callers must
        // not pass null for any list the feed's rows will read.
        this.list = xinWenListViewBeanList;
        this.zjList = zjList;
        this.videoAreaList = videoAreaList;
        this.pgList = pgList;
        this.kbList = kbList;
        this.swipperNewsList = swipperNewsList;
        this.announcementList = announcementList;
    }

    /**
     * May stay null; every call site checks it first, so rows without a listener ignore taps on
     * their main layout.
     */
    private OnItemClickListener listener;
    /**
     * Scratch span string for the banner title, rebuilt on every page change and every bind.
     */
    SpannableString spannableString;
    /**
     * Span string built by dealZtPhotoTitleTextView; the Glide callback captures its own copy so a
     * later call cannot swap it out.
     */
    SpannableString mMsp;
    /**
     * Scratch drawable shared by the title helpers; each helper overwrites it before setting
     * bounds and wrapping it in a span.
     */
    Drawable mRightDrawable;
    /**
     * Span string built by dealKSZTTextView.
     */
    SpannableString ksztMsp;
    /**
     * Title of the row currently being bound. onBindViewHolder sets it first, and dealKSZTTextView
     * and dealZtPhotoTitleTextView read it, so those helpers must only run during that bind.
     */
    String mStr;//对应的文字
    /**
     * Live-area title state: zbStr holds the text of the page being shown, and
     * dealZbPhotoTitleTextView turns it into zbMsp with the live icon in front.
     */
    SpannableString zbMsp;
    String zbStr;

    /**
     * Each case must match a number that getItemViewType can return, and onBindViewHolder
     * dispatches on the holder class created here. Types 12 and 14 inflate the same layout but use
     * different holder classes, so live and video rows bind differently. A view type with no
     * case, including the -1 from getItemViewType, gets an empty holder with nothing bound.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The numeric cases mirror the branches of getItemViewType one for one, so a new news row
        // layout needs a matching return value there and a holder branch in onBindViewHolder.
        switch (viewType) {
            case ITEM_TYPE_HOME_BANNER://banner
                return new HomeBannerHolder(mLayoutInflater.inflate(R.layout.holder_home_banner, parent, false));
            case ITEM_TYPE_ZJ:
                return new ZJViewHolder(mLayoutInflater.inflate(R.layout.hs_listview_home, parent, false));
            case ITEM_TYPE_PG://栏目：盘古的布局
                return new PGViewHolder(mLayoutInflater.inflate(R.layout.pg_listview_home, parent, false));
            case ITEM_TYPE_REPORTER://栏目：记者频道入口
                return new ReporterViewHolder(mLayoutInflater.inflate(R.layout.reporter_listview_home, parent, false));
            case ITEM_TYPE_ANNOUNCEMENT://栏目：重磅公告
                return new AnnouncementViewHolder(mLayoutInflater.inflate(R.layout.announcement_listview_home, parent, false));
            case ITEM_TYPE_KUAIBAO_HEADER:                                    //新闻列表头布局（快报布局）
                return new KBViewHolder(mLayoutInflater.inflate(R.layout.kb_listview_home, parent, false));
            case ITEM_TYPE_SP_RECOMMEND:                                    //视频推荐布局
                return new SPRECOMMENDHolder(mLayoutInflater.inflate(R.layout.holder_sp_recommend, parent, false));
            case ITEM_TYPE_SINGLE_BANNER_HEADER:                                    //新闻列表头布局（单独banner布局）
                return new SingleBannerHolder(mLayoutInflater.inflate(R.layout.holder_single_banner, parent, false));
            case 2:                               //新闻列表大图模式
                return new BasicHolder.BigSingleHolder(mLayoutInflater.inflate(R.layout.holder_bigsingle, parent, false));
            case 12:                               //新闻列表大图模式_直播
                return new BigZBHolder(mLayoutInflater.inflate(R.layout.holder_bigzb, parent, false));
            case 14:                               //新闻列表大图模式_视频
                return new BigSPHolder(mLayoutInflater.inflate(R.layout.holder_bigzb, parent, false));
            case 1:                                        //新闻列表小图模式
                return new BasicHolder.SmallSingleHolder(mLayoutInflater.inflate(R.layout.holder_smallsingle, parent, false));
            case 5:                                        //新闻列表无图模式
                return new BasicHolder.NoPicHolder(mLayoutInflater.inflate(R.layout.holder_no_pic, parent, false));
            case 10:
                return new BasicHolder.ZtTwHolder(mLayoutInflater.inflate(R.layout.holder_zt_tw, parent, false));
            case 11:
                return new BasicHolder.ZtWzHolder(mLayoutInflater.inflate(R.layout.holder_zt_wz, parent, false));
            case 3:                                        //新闻列表大广告
                return new BasicHolder.BigADHolder(mLayoutInflater.inflate(R.layout.holder_bigad, parent, false));
            case 4:                                    //新闻列表单独大图模式
                return new BasicHolder.PicHolder(mLayoutInflater.inflate(R.layout.holder_pic, parent, false));
            case 13:                                        //新闻列表三图模式
                return new BasicHolder.ThreePicHolder(mLayoutInflater.inflate(R.layout.holder_three_pic, parent, false));

            case 9:                                        //直播区域模式
                return new ZBAreaHolder(mLayoutInflater.inflate(R.layout.holder_zbarea, parent, false));
            case 6:    //财经综合模式
                return new CJZHHolder(mLayoutInflater.inflate(R.layout.holder_cjzh, parent, false));
            case 20:    //其他的财经section模式
                return new CJZHOTHERHolder(mLayoutInflater.inflate(R.layout.holder_cjzhother, parent, false));
            case 7:    //专题（新闻双图）
                return new KsztTWHolder(mLayoutInflater.inflate(R.layout.holder_kszt_tw, parent, false));
            case 19:    //专题(文字滑动)
                return new KsztTextHolder(mLayoutInflater.inflate(R.layout.holder_kszt_text, parent, false));
            case 8:    //专题（新闻包含图片）
                return new KsztNewsHolder(mLayoutInflater.inflate(R.layout.holder_kszt_news, parent, false));
            case 18:    //单独记者列表
                return new SingleReporterHolder(mLayoutInflater.inflate(R.layout.holder_single_reporter, parent, false));
        }
        // RecyclerView.ViewHolder is abstract, so an anonymous subclass wraps a bare View; no
        // branch in onBindViewHolder matches it, so the row binds nothing.
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
    }

    /**
     * Checks run in a fixed order and the first match wins, so moving a branch changes which
     * layout a bean gets. getId, getTitle and getClassify must not be null, because equals is
     * called on each of them.
     */
    @Override
    public int getItemViewType(int position) {
        //首页栏目布局
        XinWenListViewBean xinWenListViewBean = list.get(position);
        // Section rows are recognised only when both the id and the title equal the fragment's
        // marker constants, so an ordinary article sharing just one of them falls through to the
        // content rules.
        if (xinWenListViewBean.getId().equals(XinWenListHomeFragment.HomeBannerLayoutID) && xinWenListViewBean.getTitle().equals(XinWenListHomeFragment.HomeBannerLayoutTitle)) {
            return ITEM_TYPE_HOME_BANNER;
        }
        if (xinWenListViewBean.getId().equals(XinWenListHomeFragment.ZJAreaLayoutID) && xinWenListViewBean.getTitle().equals(XinWenListHomeFragment.ZJAreaLayoutTitle)) {
            return ITEM_TYPE_ZJ;
        }
        if (xinWenListViewBean.getId().equals(XinWenListHomeFragment.PGAreaLayoutID) && xinWenListViewBean.getTitle().equals(XinWenListHomeFragment.PGAreaLayoutTitle)) {
            return ITEM_TYPE_PG;
        }
        if (xinWenListViewBean.getId().equals(XinWenListHomeFragment.KBAreaLayoutID) && xinWenListViewBean.getTitle().equals(XinWenListHomeFragment.KBAreaLayoutTitle)) {
            return ITEM_TYPE_KUAIBAO_HEADER;
        }
        if (xinWenListViewBean.getId().equals(XinWenListHomeFragment.SPRECOMMENDLayoutID) && xinWenListViewBean.getTitle().equals(XinWenListHomeFragment.SPRECOMMENDLayoutTitle)) {
            return ITEM_TYPE_SP_RECOMMEND;
        }
        if (xinWenListViewBean.getId().equals(XinWenListHomeFragment.REPORTERLayoutID) && xinWenListViewBean.getTitle().equals(XinWenListHomeFragment.REPORTERLayoutTitle)) {
            return ITEM_TYPE_REPORTER;
        }
        if (xinWenListViewBean.getId().equals(XinWenListHomeFragment.ANNOUNCEMENTLayoutID) && xinWenListViewBean.getTitle().equals(XinWenListHomeFragment.ANNOUNCEMENTLayoutTitle)) {
            return ITEM_TYPE_ANNOUNCEMENT;
        }
        // From here the type depends only on classify and showType, plus ztStyle, exdata and
        // picture for certain classify values.
        String showType = xinWenListViewBean.getShowType();
        String classify = xinWenListViewBean.getClassify();
        // These three classify values share one card: showType "m0" gives the small-picture row 1,
        // any other value gives 6. For example, classify "cjxwc" with showType "m1" returns 6.
        if (classify.equals("cjzh") || classify.equals("cjxwc") || classify.equals("cjwbc")) {
            if ("mOther".equals(showType)) {
                return 6;
            } else if ("m0".equals(showType)) {
                return 1;
            } else {
                return 6;
            }
        } else if (classify.equals("qt")) {
            if ("mOther".equals(showType)) {
                return 20;
            } else if ("m0".equals(showType)) {
                return 1;
            } else {
                return 6;
            }
        } else {
            // A "kszt" bean with showType "m1-ad" becomes the big ad row 3 before its ztStyle is
            // looked at. Other "kszt" beans need ztStyle "tw", "news" or "text", and getZtStyle is
            // called on them, so it must not be null for those beans.
            if ("m1-ad".equals(showType) && classify.equals("kszt")) {
                return 3;
            } else if (classify.equals("kszt") && xinWenListViewBean.getZtStyle().equals("tw")) {
                return 7;
            } else if (classify.equals("kszt") && xinWenListViewBean.getZtStyle().equals("news")) {
                return 8;
            } else if (classify.equals("kszt") && xinWenListViewBean.getZtStyle().equals("text")) {
                return 19;
            } else if (("m0".equals(showType) || "".equals(showType)) && classify.equals("zt") && xinWenListViewBean.getZtStyle().equals("tw")) {
                return 10;
            } else if (("m0".equals(showType) || "".equals(showType)) && classify.equals("zt") && xinWenListViewBean.getZtStyle().equals("wz")) {
                return 11;
            } else if (classify.equals("zb") && xinWenListViewBean.getExdata().size() > 0) {
                return 9;
            } else if ("-1".equals(showType) || "m4-sp".equals(showType)) {
                return 5;
            } else if ("m1-ad".equals(showType)) {
                return 3;
            } else if ("m0".equals(showType) && !TextUtils.isEmpty(xinWenListViewBean.getPicture()) && !"".equals(xinWenListViewBean.getPicture())) {
                return 1;
            } else if ("m0".equals(showType) && TextUtils.isEmpty(xinWenListViewBean.getPicture())) {
                return 5;
            } else if ("m1".equals(showType) && classify != null && classify.equals("zb")) {
                return 12;
            } else if ("m1".equals(showType) && classify != null && classify.equals("sp")) {
                return 14;
            } else if ("m1".equals(showType)) {
                return 2;
            } else if ("m3".equals(showType)) {
                return 13;
            } else if ("m5".equals(showType)) {
                return 18;
            } else {
                // Unknown combinations are logged and return -1, which onCreateViewHolder turns
                // into the empty fallback holder.
                Log.i("test", "showType==" + showType);
                Log.i("test", "classify==" + classify);
                return -1;
            }
        }
    }

    /**
     * The branch order matters only because instanceof checks are exclusive here; each holder
     * class appears once. Every click handler created below captures this call's position.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        final XinWenListViewBean xinWenListViewBean = list.get(position);
        // Must be set before any branch runs, because dealKSZTTextView and
        // dealZtPhotoTitleTextView read mStr, not the bean's title.
        mStr = xinWenListViewBean.getTitle();
        // Colours the first match of searchWord red. Example: title "ABCDE" with searchWord "CD"
        // gives start 2 and end 4, so characters 2 and 3 turn red; when there is no match indexOf
        // returns -1 and no span is added. Only rows that show s (small, no-picture, big single,
        // three-picture) display the highlight.
        int start = mStr.indexOf(searchWord);
        int end = start + searchWord.length();
        SpannableStringBuilder s = new SpannableStringBuilder(mStr);
        if (end >= start && start >= 0) {
            s.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        if (viewHolder instanceof KsztNewsHolder) {
            // Writes a default tag back into the bean, so the change persists in list across
            // rebinds and reaches any other code holding the same bean.
            if (TextUtils.isEmpty(xinWenListViewBean.getZtTag())) {
                xinWenListViewBean.setZtTag("热点");
            }
            String ztTag = xinWenListViewBean.getZtTag();
            KsztNewsHolder holder = (KsztNewsHolder) viewHolder;
            dealKSZTTextView(ztTag, holder.kszt_vertical_title);

            holder.kszt_vertical_title.getPaint().setFakeBoldText(true);
            // The cast requires the context to be an Activity. Unread marks are disabled for this
            // nested list.
            XinWenListAdapterKSZT xinWenListAdapterKSZT = new XinWenListAdapterKSZT((Activity) mContext, xinWenListViewBean.getExdata(), "");
            xinWenListAdapterKSZT.setUnIntersting(false);
            holder.kszt_noscroll_listview.setAdapter(xinWenListAdapterKSZT);
            holder.kszt_noscroll_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The index is the tapped position inside the nested list, which maps straight
                    // onto the same exdata list the nested adapter shows.
                    new NewsManager().newsIntentFromBean(mContext, xinWenListViewBean.getExdata().get(position));
                }
            });

            holder.allkszt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The header area and the all button open the same search screen, passing the
                    // row's id and ztKeyword so that screen can filter news by this topic.
                    Intent intent = new Intent(mContext, XinWenSearchActivity.class);
                    intent.putExtra("url", "https://news.example/api/getNewsList?pageSize=20");
                    intent.putExtra("searchType", "news");
                    intent.putExtra("id", xinWenListViewBean.getId());
                    intent.putExtra("keyword", xinWenListViewBean.getZtKeyword());
                    mContext.startActivity(intent);
                }
            });

            holder.kszt_vertical.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, XinWenSearchActivity.class);
                    intent.putExtra("url", "https://news.example/api/getNewsList?pageSize=20");
                    intent.putExtra("searchType", "news");
                    intent.putExtra("id", xinWenListViewBean.getId());
                    intent.putExtra("keyword", xinWenListViewBean.getZtKeyword());
                    mContext.startActivity(intent);
                }
            });
        } else if (viewHolder instanceof KsztTextHolder) {
            KsztTextHolder holder = (KsztTextHolder) viewHolder;
            LinearLayout kszt_vertical = holder.kszt_vertical;
            // The card background comes from ShadowDrawable using theme colours, so it follows day
            // or night theme without separate layouts.
            TypedArray ta = mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.zt_innner_bg});
            int zt_innner_bg = ta.getColor(0, 0);
            int radius = DensityUtils2.dip2px(mContext, mContext.getResources().getDimension(R.dimen.round_corners));
            TypedArray ta2 = mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.round_shadow});
            int round_shadow = ta2.getColor(0, 0);
            int shadowRadius = DensityUtils2.dip2px(mContext, mContext.getResources().getDimension(R.dimen.round_shadow_width));
            ShadowDrawable.setShadowDrawable(kszt_vertical, zt_innner_bg, radius, round_shadow, shadowRadius, 0, 0);

            if (TextUtils.isEmpty(xinWenListViewBean.getZtTag())) {
                xinWenListViewBean.setZtTag("热点");
            }
            dealKSZTTextView(xinWenListViewBean.getZtTag(), holder.kszt_vertical_title);


            holder.kszt_vertical_title.getPaint().setFakeBoldText(true);
            // Keeps up to three pages on each side alive, so swiping between the few fragment
            // pages does not recreate them.
            holder.viewpager.setOffscreenPageLimit(3);
            // FragmentPagerAdapter names its fragments from the container's view id and getItemId,
            // so each row's pager gets its own id. Example: with 30 rows, the row at position 4
            // gets id 34; each row position gives a different id, so pagers in different rows do
            // not look up each other's fragments.
            holder.viewpager.setId(position + getItemCount());
            final ArrayList<Fragment> mfragments = new ArrayList<>();
            // Each sub-list becomes one fragment page. Each list is copied into a new ArrayList
            // first, so the fragment holds a list of its own rather than the splitter's sub-list.
            List<List<XinWenListViewBean>> splitList = ListSplitUtils.getSplitList(3, xinWenListViewBean.getExdata());
            for (int i = 0; i < splitList.size(); i++) {
                List<XinWenListViewBean> dragSortList = new ArrayList<XinWenListViewBean>();
                dragSortList.addAll(splitList.get(i));
                mfragments.add(KsztNoPicFragment.newInstance(dragSortList));
            }
            // The pager uses the activity's fragment manager, so the context must be an
            // AppCompatActivity.
            FragmentPagerAdapter mPageAdapter = new FragmentPagerAdapter(((AppCompatActivity) mContext).getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return mfragments.get(position);
                }

                @Override
                public int getCount() {
                    return mfragments.size();
                }

                @Override
                public long getItemId(int position) {
                    // Returning the fragment's hashCode makes each new fragment get a new tag, so
                    // a rebind creates fresh pages rather than reusing stale fragments cached
                    // under the same index.
                    return mfragments.get(position).hashCode();
                }

                @Override
                public int getItemPosition(@NonNull Object object) {
                    // Fragments not in this bind's list report POSITION_NONE, so the pager removes
                    // them when it refreshes.
                    return mfragments.contains(object) ? mfragments.indexOf(object) : POSITION_NONE;
                }
            };
            holder.viewpager.setAdapter(mPageAdapter);
            // Pager height is 48dp per entry of the first page. Example: a first page of 3 entries
            // at density 3 gives 3 × 144 = 432 px. splitList must have at least one entry, or
            // get(0) throws.
            int itemListHeight = (DensityUtils2.dip2px(mContext, 48)) * splitList.get(0).size();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemListHeight);
            layoutParams.setMargins(0, DensityUtils2.dip2px(mContext, 10), 0, 10);
            holder.viewpager.setLayoutParams(layoutParams);
            holder.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Rebuilds the dots with the newly selected page enabled, reading the
                    // container through the captured holder.
                    addIndicatorImageViews2(((KsztTextHolder) viewHolder).ll_index_container, position, mContext, mfragments.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Draws the dots for page 0 on bind, since onPageSelected does not fire for the
            // starting page.
            addIndicatorImageViews2(holder.ll_index_container, 0, mContext, mfragments.size());

            holder.allkszt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, XinWenSearchActivity.class);
                    intent.putExtra("url", "https://news.example/api/getNewsList?pageSize=20");
                    intent.putExtra("searchType", "news");
                    intent.putExtra("id", xinWenListViewBean.getId());
                    intent.putExtra("keyword", xinWenListViewBean.getZtKeyword());
                    mContext.startActivity(intent);
                }
            });

            holder.kszt_vertical.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, XinWenSearchActivity.class);
                    intent.putExtra("url", "https://news.example/api/getNewsList?pageSize=20");
                    intent.putExtra("searchType", "news");
                    intent.putExtra("id", xinWenListViewBean.getId());
                    intent.putExtra("keyword", xinWenListViewBean.getZtKeyword());
                    mContext.startActivity(intent);
                }
            });
        } else if (viewHolder instanceof KsztTWHolder) {
            if (TextUtils.isEmpty(xinWenListViewBean.getZtTag())) {
                xinWenListViewBean.setZtTag("热点");
            }
            String ztTag = xinWenListViewBean.getZtTag();
            KsztTWHolder holder = (KsztTWHolder) viewHolder;
            dealKSZTTextView(ztTag, holder.kszt_horizontal_title);

            holder.kszt_horizontal_title.getPaint().setFakeBoldText(true);
            // A horizontal list with nested scrolling off, so horizontal drags stay inside the row
            // while the outer feed still scrolls vertically.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.kszt_recyclerview_horizontal.setLayoutManager(linearLayoutManager);
            holder.kszt_recyclerview_horizontal.setNestedScrollingEnabled(false);

            if (xinWenListViewBean.getExdata() != null) {
                ZT_RecyclerviewAdapter adapter = new ZT_RecyclerviewAdapter(mContext, xinWenListViewBean.getExdata(), xinWenListViewBean);
                // Same child adapter as the zt picture row, but with bottom style off; ZtTw passes
                // true.
                adapter.setBottomCount(1);
                adapter.setBottomStyle(false);
                // Adds the 8-unit spacing only when the list has no decoration yet, so rebinding a
                // recycled holder does not stack extra spacing on each bind.
                if (holder.kszt_recyclerview_horizontal.getItemDecorationCount() > 0) {
                    if (holder.kszt_recyclerview_horizontal.getItemDecorationAt(0) == null) {
                        holder.kszt_recyclerview_horizontal.addItemDecoration(new SpaceItemDecoration(8));
                    }
                } else {
                    holder.kszt_recyclerview_horizontal.addItemDecoration(new SpaceItemDecoration(8));
                }
                holder.kszt_recyclerview_horizontal.setAdapter(adapter);
            }
            // Only the header opens search here; taps on items are handled by
            // ZT_RecyclerviewAdapter.
            holder.kszt_horizontal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, XinWenSearchActivity.class);
                    intent.putExtra("url", "https://news.example/api/getNewsList?pageSize=20");
                    intent.putExtra("searchType", "news");
                    intent.putExtra("id", xinWenListViewBean.getId());
                    intent.putExtra("keyword", xinWenListViewBean.getZtKeyword());
                    mContext.startActivity(intent);
                }
            });
        } else if (viewHolder instanceof CJZHHolder) {
            // The section title is an image chosen by classify: "cjzh" and "cjxwc" get their own
            // theme images, and every other classify, including "cjwbc", gets the third.
            if (xinWenListViewBean.getClassify().equals("cjzh")) {
                ((CJZHHolder) viewHolder).cj_title.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.cjzh_text}).getResourceId(0, 0));
            } else if (xinWenListViewBean.getClassify().equals("cjxwc")) {
                ((CJZHHolder) viewHolder).cj_title.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.cjxwc_text}).getResourceId(0, 0));
            } else {
                ((CJZHHolder) viewHolder).cj_title.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.cjwbc_text}).getResourceId(0, 0));
            }
            CJZHHolder holder = (CJZHHolder) viewHolder;
            holder.cj_content.setText(xinWenListViewBean.getTitle());
            String pubTime = xinWenListViewBean.getPubtime();
            String substring = TimeUtil.getTime2(pubTime);
            // The time line is a fixed prefix string followed by the formatted pubtime.
            holder.cj_pubtime.setText("示例新闻 " + substring);

            // Reports the bind-time position to the listener; the listener, not the adapter,
            // decides what opening a card means.
            holder.cjzhmainlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(position);
                    }
                }
            });
        } else if (viewHolder instanceof CJZHOTHERHolder) {
            CJZHOTHERHolder holder = (CJZHOTHERHolder) viewHolder;
            // For the other-section card the title is text taken from other_classify, not a theme
            // image.
            holder.cj_title.setText(xinWenListViewBean.getOther_classify());
            holder.cj_content.setText(xinWenListViewBean.getTitle());
            String pubTime = xinWenListViewBean.getPubtime();
            String substring = TimeUtil.getTime2(pubTime);
            holder.cj_pubtime.setText("示例新闻 " + substring);

            holder.cjzhmainlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(position);
                    }
                }
            });
        } else if (viewHolder instanceof SingleReporterHolder) {
            // Falls back to a theme placeholder when the reporter has no image, so a recycled
            // holder never shows the previous reporter's face.
            if (!TextUtils.isEmpty(xinWenListViewBean.getReporterImg())) {
                Glide.with(mContext).load(xinWenListViewBean.getReporterImg()).diskCacheStrategy(DiskCacheStrategy.RESULT).into(((SingleReporterHolder) viewHolder).reporterHeader);
            } else {
                ((SingleReporterHolder) viewHolder).reporterHeader.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_company_holder}).getResourceId(0, 0));
            }
            SingleReporterHolder holder = (SingleReporterHolder) viewHolder;
            holder.reporterName.setText(xinWenListViewBean.getReporterName());
            String pubTime = xinWenListViewBean.getPubtime();
            String substring = TimeUtil.getTime2(pubTime);
            holder.pubtime.setText(substring);
            holder.newsTitle.setText(xinWenListViewBean.getTitle());
            holder.singleReporterLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(position);
                    }
                }
            });
            // Name and avatar both open the reporter page. The id is read from list when tapped,
            // using the bind-time position.
            holder.reporterName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ReporterDetailActivity.class);
                    intent.putExtra("reporterId", list.get(position).getReporterId());
                    mContext.startActivity(intent);
                }
            });
            holder.reporterHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ReporterDetailActivity.class);
                    intent.putExtra("reporterId", list.get(position).getReporterId());
                    mContext.startActivity(intent);
                }
            });
        } else if (viewHolder instanceof BigZBHolder) {
            // The night-mode mask is toggled on every bind, because a recycled holder may come
            // from a different theme pass.
            if (AppApplication.getApp().isNightMode()) {
                ((BigZBHolder) viewHolder).large_zb_zhezhao.setVisibility(View.VISIBLE);
            } else {
                ((BigZBHolder) viewHolder).large_zb_zhezhao.setVisibility(View.GONE);
            }
            BigZBHolder holder = (BigZBHolder) viewHolder;
            // Reset on each bind; the player's onStart hides it again once playback begins.
            holder.day_shadow.setVisibility(View.VISIBLE);

            // Tag codes: "kong" hides the tag, and "dj", "tt" and "rd" each select a theme icon. A
            // null, empty or "null" value hides it.
            if (xinWenListViewBean.getTagStyle() != null && !"".equals(xinWenListViewBean.getTagStyle()) && !"null".equals(xinWenListViewBean.getTagStyle())) {
                holder.large_zb_tag.setVisibility(View.VISIBLE);
                if ("kong".equals(xinWenListViewBean.getTagStyle())) {
                    holder.large_zb_tag.setVisibility(View.GONE);
                } else if ("dj".equals(xinWenListViewBean.getTagStyle())) {
                    holder.large_zb_tag.setVisibility(View.VISIBLE);
                    holder.large_zb_tag.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_dujia_attr}).getResourceId(0, 0));
                } else if ("tt".equals(xinWenListViewBean.getTagStyle())) {
                    holder.large_zb_tag.setVisibility(View.VISIBLE);
                    holder.large_zb_tag.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).getResourceId(0, 0));
                } else if ("rd".equals(xinWenListViewBean.getTagStyle())) {
                    holder.large_zb_tag.setVisibility(View.VISIBLE);
                    holder.large_zb_tag.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_big_attr}).getResourceId(0, 0));
                }
            } else {
                holder.large_zb_tag.setVisibility(View.GONE);
            }

            // The video field may hold several parts separated by "|"; only the part before the
            // first one is played. Example: "a.m3u8|b.mp4" gives "a.m3u8". getVideo must not be
            // null.
            String live_url = "";
            if (xinWenListViewBean.getVideo().contains("|")) {
                int endIndex = xinWenListViewBean.getVideo().indexOf("|");
                live_url = xinWenListViewBean.getVideo().substring(0, endIndex);
            } else {
                live_url = xinWenListViewBean.getVideo();
            }
            // Shows a still picture instead of the player when zbType is neither "qukan" nor
            // "lubo", or when the URL is empty or the text "null". getZbType must not be null.
            if ((!xinWenListViewBean.getZbType().equals("qukan") && !xinWenListViewBean.getZbType().equals("lubo"))
                    || TextUtils.isEmpty(live_url) || "null".equalsIgnoreCase(live_url)) {
                holder.jc_video.setVisibility(View.GONE);
                holder.xc_img.setVisibility(View.VISIBLE);
                holder.large_zb_title.setVisibility(View.VISIBLE);
                holder.large_zb_title.setText(xinWenListViewBean.getTitle());
                Glide.with(mContext).load(xinWenListViewBean.getPicture()).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().fitCenter().placeholder(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getDrawable(0)).into(holder.xc_img);
            } else {
                holder.jc_video.setVisibility(View.VISIBLE);
                holder.xc_img.setVisibility(View.GONE);
                Glide.with(mContext).load(xinWenListViewBean.getPicture()).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().fitCenter().placeholder(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getDrawable(0)).into(holder.xc_img);
                holder.large_zb_title.setVisibility(View.VISIBLE);

                // Saves the mute choice in a global so the next player that starts can reapply it.
                holder.jc_video.setOnChangeListener(new JCVideoPlayer.OnMuteStatusListener() {
                    @Override
                    public void onMuteChange(boolean isMute) {
                        AppConstant.VIDEOMUTE = isMute;
                    }
                });
                // When playback starts: hide the shadow, record this player as the current one,
                // and apply the saved mute state.
                holder.jc_video.setOnStartListener(new JCVideoPlayerHome.onStartClickListener() {
                    @Override
                    public void onStart() {
                        ((BigZBHolder) viewHolder).day_shadow.setVisibility(View.GONE);
                        jcVideoPlayerHome = ((BigZBHolder) viewHolder).jc_video;
                        //记录播放状态状态
                        ((BigZBHolder) viewHolder).jc_video.setMute(AppConstant.VIDEOMUTE);
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onPause() {
                    }

                    @Override
                    public void onPrepare() {
                        // Posts an AudioEvent before this row is marked as playing, then rebinds
                        // all rows so the previous playing row shows its tag and title again.
                        EventBus.getDefault().post(new AudioEvent(3, -1));
                        playPosition = position;
                        notifyDataSetChanged();
                        // Records the full video field, including any "|" parts, not the trimmed
                        // live_url.
                        AppApplication.lastZbUrl = list.get(position).getVideo();
                    }
                });
                holder.jc_video.setUp(live_url, 1, xinWenListViewBean.getTitle());

                // Back button and thumbnail both open the detail screen through NewsManager,
                // rereading the bean from list at tap time.
                holder.jc_video.backButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        XinWenListViewBean xinWenListViewBean = list.get(position);
                        new NewsManager().newsIntent(mContext, xinWenListViewBean.getClassify(), xinWenListViewBean.getId(), xinWenListViewBean.getShareUrl(),
                                xinWenListViewBean.getPicture(), xinWenListViewBean.getVideo(), xinWenListViewBean.getLong_title(), xinWenListViewBean.getIsLinked(),
                                xinWenListViewBean.getContent(), xinWenListViewBean.getSource(), xinWenListViewBean.getPubtime(), xinWenListViewBean.getVideoShowType());
                    }
                });
                holder.jc_video.thumbImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        XinWenListViewBean xinWenListViewBean = list.get(position);
                        new NewsManager().newsIntent(mContext, xinWenListViewBean.getClassify(), xinWenListViewBean.getId(), xinWenListViewBean.getShareUrl(),
                                xinWenListViewBean.getPicture(), xinWenListViewBean.getVideo(), xinWenListViewBean.getLong_title(), xinWenListViewBean.getIsLinked(),
                                xinWenListViewBean.getContent(), xinWenListViewBean.getSource(), xinWenListViewBean.getPubtime(), xinWenListViewBean.getVideoShowType());
                    }
                });

                // A status of "yg" hides the start button, so that row cannot be played from the
                // feed.
                if ("yg".equals(xinWenListViewBean.getStatus())) {
                    holder.jc_video.startButton.setVisibility(View.GONE);
                }
                // isLive is a static flag shared by all players, so its value comes from whichever
                // BigZB row bound last.
                if (xinWenListViewBean.getZbType().equals("qukan") && xinWenListViewBean.getStatus().equals("zbz")) {
                    JCVideoPlayer.isLive = true;
                } else {
                    JCVideoPlayer.isLive = false;
                }
                holder.large_zb_title.setText(xinWenListViewBean.getTitle());
                // The thumbnail uses the big placeholder, while the hidden still image above uses
                // the small one.
                Glide.with(mContext).load(xinWenListViewBean.getPicture()).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().fitCenter().placeholder(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getDrawable(0)).into(holder.jc_video.thumbImageView);
            }

            // Runs after the tag-style block, so this decides the final visibility of tag and
            // title: both are hidden on the playing row and shown on every other row.
            if (playPosition == position) {
                holder.large_zb_tag.setVisibility(View.GONE);
                holder.large_zb_title.setVisibility(View.GONE);
            } else {
                holder.large_zb_tag.setVisibility(View.VISIBLE);
                holder.large_zb_title.setVisibility(View.VISIBLE);
            }


            // No divider above the first row of the feed.
            if (position == 0) {
                holder.divider_news_all.setVisibility(View.GONE);
            } else {
                holder.divider_news_all.setVisibility(View.VISIBLE);
            }
        } else if (viewHolder instanceof BigSPHolder) {
            // Follows the BigZB flow, but the player is always shown regardless of zbType,
            // orientation follows videoShowType, and taps open the bean through
            // newsIntentFromBean.
            if (AppApplication.getApp().isNightMode()) {
                ((BigSPHolder) viewHolder).large_zb_zhezhao.setVisibility(View.VISIBLE);
            } else {
                ((BigSPHolder) viewHolder).large_zb_zhezhao.setVisibility(View.GONE);
            }
            BigSPHolder holder = (BigSPHolder) viewHolder;
            holder.day_shadow.setVisibility(View.VISIBLE);

            if (xinWenListViewBean.getTagStyle() != null && !"".equals(xinWenListViewBean.getTagStyle()) && !"null".equals(xinWenListViewBean.getTagStyle())) {
                holder.large_zb_tag.setVisibility(View.VISIBLE);
                if ("kong".equals(xinWenListViewBean.getTagStyle())) {
                    holder.large_zb_tag.setVisibility(View.GONE);
                } else if ("dj".equals(xinWenListViewBean.getTagStyle())) {
                    holder.large_zb_tag.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_dujia_attr}).getResourceId(0, 0));
                } else if ("tt".equals(xinWenListViewBean.getTagStyle())) {
                    holder.large_zb_tag.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).getResourceId(0, 0));
                } else if ("rd".equals(xinWenListViewBean.getTagStyle())) {
                    holder.large_zb_tag.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_big_attr}).getResourceId(0, 0));
                }
            } else {
                holder.large_zb_tag.setVisibility(View.GONE);
            }

            String live_url = "";
            if (xinWenListViewBean.getVideo().contains("|")) {
                int endIndex = xinWenListViewBean.getVideo().indexOf("|");
                live_url = xinWenListViewBean.getVideo().substring(0, endIndex);
            } else {
                live_url = xinWenListViewBean.getVideo();
            }
            holder.jc_video.setVisibility(View.VISIBLE);
            holder.xc_img.setVisibility(View.GONE);
            Glide.with(mContext).load(xinWenListViewBean.getPicture()).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().fitCenter().placeholder(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getDrawable(0)).into(holder.xc_img);
            holder.large_zb_title.setVisibility(View.VISIBLE);

            holder.jc_video.setOnChangeListener(new JCVideoPlayer.OnMuteStatusListener() {
                @Override
                public void onMuteChange(boolean isMute) {
                    AppConstant.VIDEOMUTE = isMute;
                }
            });
            holder.jc_video.setOnStartListener(new JCVideoPlayerHome.onStartClickListener() {
                @Override
                public void onStart() {
                    ((BigSPHolder) viewHolder).day_shadow.setVisibility(View.GONE);
                    jcVideoPlayerHome = ((BigSPHolder) viewHolder).jc_video;
                    //记录播放状态状态
                    ((BigSPHolder) viewHolder).jc_video.setMute(AppConstant.VIDEOMUTE);
                }

                @Override
                public void onFinish() {
                }

                @Override
                public void onPause() {
                }

                @Override
                public void onPrepare() {
                    // Sets lastZbUrl before the rebind, unlike the BigZB row, which rebinds first.
                    EventBus.getDefault().post(new AudioEvent(3, -1));
                    playPosition = position;
                    AppApplication.lastZbUrl = list.get(position).getVideo();
                    notifyDataSetChanged();
                }
            });
            // "portrait" puts the player in vertical mode; getVideoShowType must not be null.
            if (xinWenListViewBean.getVideoShowType().equals("portrait")) {
                holder.jc_video.setIsVertical(true);
            } else {
                holder.jc_video.setIsVertical(false);
            }
            holder.jc_video.setUp(live_url, 1, xinWenListViewBean.getTitle());

            holder.jc_video.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XinWenListViewBean xinWenListViewBean = list.get(position);
                    new NewsManager().newsIntentFromBean(mContext, xinWenListViewBean);
                }
            });
            holder.jc_video.thumbImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XinWenListViewBean xinWenListViewBean = list.get(position);
                    new NewsManager().newsIntentFromBean(mContext, xinWenListViewBean);
                }
            });

            String smallPic = xinWenListViewBean.getPicture();
            holder.large_zb_title.setText(xinWenListViewBean.getTitle());
            Glide.with(mContext).load(smallPic).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().fitCenter().placeholder(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getDrawable(0)).into(holder.jc_video.thumbImageView);
            if (playPosition == position) {
                holder.large_zb_tag.setVisibility(View.GONE);
                holder.large_zb_title.setVisibility(View.GONE);
            } else {
                holder.large_zb_tag.setVisibility(View.VISIBLE);
                holder.large_zb_title.setVisibility(View.VISIBLE);
            }


            if (position == 0) {
                holder.divider_news_all.setVisibility(View.GONE);
            } else {
                holder.divider_news_all.setVisibility(View.VISIBLE);
            }
        } else if (viewHolder instanceof BasicHolder.BigADHolder) {
            // Read rows use the read colour whatever the theme; the night shadow is changed only
            // for unread rows, so a read row keeps whatever shadow state the holder had.
            if (xinWenListViewBean.isReading()) {
                ((BasicHolder.BigADHolder) viewHolder).ad_title.setTextColor(mContext.getResources().getColor(R.color.title_read));
            } else {
                if (AppApplication.getApp().isNightMode()) {
                    ((BasicHolder.BigADHolder) viewHolder).ad_title.setTextColor(mContext.getResources().getColor(R.color.detail_screen_bg));//列表的标题颜色
                    ((BasicHolder.BigADHolder) viewHolder).ad_shadow.setVisibility(View.VISIBLE);
                } else {
                    ((BasicHolder.BigADHolder) viewHolder).ad_title.setTextColor(mContext.getResources().getColor(R.color.zxs_title_textcolor));//列表的标题颜色
                    ((BasicHolder.BigADHolder) viewHolder).ad_shadow.setVisibility(View.GONE);
                }
            }

            // The ad title line is hidden when adTitle is empty, so the image stands alone.
            if (!TextUtils.isEmpty(xinWenListViewBean.getAdTitle())) {
                ((BasicHolder.BigADHolder) viewHolder).ad_title.setVisibility(View.VISIBLE);
                ((BasicHolder.BigADHolder) viewHolder).ad_title.setText(xinWenListViewBean.getAdTitle());
            } else {
                ((BasicHolder.BigADHolder) viewHolder).ad_title.setVisibility(View.GONE);
            }
            // Only titleStyle "4" shows the big ad icon; any other value, null, empty or "null"
            // hides it.
            if (xinWenListViewBean.getTitleStyle() != null && !"".equals(xinWenListViewBean.getTitleStyle()) && !"null".equals(xinWenListViewBean.getTitleStyle())) {
                if ("4".equals(xinWenListViewBean.getTitleStyle())) {
                    ((BasicHolder.BigADHolder) viewHolder).ad_icon_big.setVisibility(View.VISIBLE);
                } else {
                    ((BasicHolder.BigADHolder) viewHolder).ad_icon_big.setVisibility(View.GONE);
                }
            } else {
                ((BasicHolder.BigADHolder) viewHolder).ad_icon_big.setVisibility(View.GONE);
            }

            // The later diskCacheStrategy call replaces the earlier one, so RESULT is what applies
            // to this request.
            DrawableRequestBuilder<String> draweBuilder = Glide.with(mContext).load(xinWenListViewBean.getPicture())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .transform(new CenterCrop(mContext), new GlideRoundTransform2(mContext))
                    .placeholder(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_fourone}).getResourceId(0, 0))
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .dontAnimate();
            draweBuilder.into(((BasicHolder.BigADHolder) viewHolder).ad_imageview);
            ((BasicHolder.BigADHolder) viewHolder).big_ad_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(position);
                    }
                }
            });
        } else if (viewHolder instanceof BasicHolder.SmallSingleHolder) {
            ((BasicHolder.SmallSingleHolder) viewHolder).left_title.setText(s);

            // Video rows ("sp") show a length label and live rows ("zb") show a live icon; both
            // are reset for other rows so recycled holders stay correct.
            if (xinWenListViewBean.getClassify().equals("sp")) {
                ((BasicHolder.SmallSingleHolder) viewHolder).video_length_small.setVisibility(View.VISIBLE);
                ((BasicHolder.SmallSingleHolder) viewHolder).video_length_small.setText(xinWenListViewBean.getVideoLength());
            } else {
                ((BasicHolder.SmallSingleHolder) viewHolder).video_length_small.setVisibility(View.GONE);
            }

            if (xinWenListViewBean.getClassify().equals("zb")) {
                ((BasicHolder.SmallSingleHolder) viewHolder).live_icon.setVisibility(View.VISIBLE);
            } else {
                ((BasicHolder.SmallSingleHolder) viewHolder).live_icon.setVisibility(View.GONE);
            }

            // Read rows keep the read colour; unread rows switch colour and mask with night mode.
            if (xinWenListViewBean.isReading()) {
                ((BasicHolder.SmallSingleHolder) viewHolder).left_title.setTextColor(mContext.getResources().getColor(R.color.title_read));
            } else {
                if (AppApplication.getApp().isNightMode()) {
                    ((BasicHolder.SmallSingleHolder) viewHolder).left_title.setTextColor(mContext.getResources().getColor(R.color.detail_screen_bg));//列表的标题颜色
                    ((BasicHolder.SmallSingleHolder) viewHolder).left_zhezhao.setVisibility(View.VISIBLE);
                } else {
                    ((BasicHolder.SmallSingleHolder) viewHolder).left_title.setTextColor(mContext.getResources().getColor(R.color.zxs_title_textcolor));//列表的标题颜色
                    ((BasicHolder.SmallSingleHolder) viewHolder).left_zhezhao.setVisibility(View.GONE);
                }
            }

            String timeStr = xinWenListViewBean.getPubtime();
            String substring = TimeUtil.getTime2(timeStr);
            ((BasicHolder.SmallSingleHolder) viewHolder).left_time.setText(substring);
            Glide.with(mContext).load(xinWenListViewBean.getPicture()).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .transform(new GlideRoundTransform2(mContext))
                    .placeholder(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0))
                    .into(((BasicHolder.SmallSingleHolder) viewHolder).left_image);
            // Only the row at openUnInteresting shows the dislike button, so opening one row's
            // button closes the others on the next rebind.
            if (openUnInteresting == position) {
                ((BasicHolder.SmallSingleHolder) viewHolder).left_dislike.setVisibility(View.VISIBLE);
            } else {
                ((BasicHolder.SmallSingleHolder) viewHolder).left_dislike.setVisibility(View.GONE);
            }
            if (isShowUnIntersting) {
                ((BasicHolder.SmallSingleHolder) viewHolder).left_not_interested.setVisibility(View.VISIBLE);
            } else {
                ((BasicHolder.SmallSingleHolder) viewHolder).left_not_interested.setVisibility(View.GONE);
            }
            ((BasicHolder.SmallSingleHolder) viewHolder).left_not_interested.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: with openUnInteresting at -1, tapping row 5 sets it to 5; tapping
                    // row 5 again resets it to -1; tapping row 7 while 5 is open moves it to 7.
                    // notifyDataSetChanged is needed so the previously open row rebinds and hides
                    // its button.
                    if (openUnInteresting == position) {
                        openUnInteresting = -1;
                    } else {
                        openUnInteresting = position;
                    }
                    notifyDataSetChanged();
                }
            });
            ((BasicHolder.SmallSingleHolder) viewHolder).left_dislike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the dislike through BuBenUtils with user id, device id and article
                    // id, records the id in IgnoreList, then removes the row from the shared list
                    // and rebinds everything.
                    BuBenUtils.dislike(SharePreferences.getUserIdNoDefault(mContext), AppApplication.deviceId, xinWenListViewBean.getId());

                    IgnoreList.addData(xinWenListViewBean.getId());
                    list.remove(position);
                    openUnInteresting = -1;
                    notifyDataSetChanged();
                }
            });
            // Badge rules: isOriginal "Y" shows the original icon. Otherwise titleStyle picks one:
            // "0" hides it, "1" shows hot, "2" shows topic, "3" shows top and "4" shows ad. A "zt"
            // classify also shows topic once "1" has failed to match.
            if (!TextUtils.isEmpty(xinWenListViewBean.getIsOriginal()) && !"null".equals(xinWenListViewBean.getTitleStyle())) {
                if (xinWenListViewBean.getIsOriginal().equals("Y")) {
                    ((BasicHolder.SmallSingleHolder) viewHolder).left_titleStyle.setVisibility(View.VISIBLE);
                    ((BasicHolder.SmallSingleHolder) viewHolder).left_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr}).getResourceId(0, 0));
                } else {
                    if (xinWenListViewBean.getTitleStyle() != null && !"".equals(xinWenListViewBean.getTitleStyle()) && !"null".equals(xinWenListViewBean.getTitleStyle())) {
                        if ("0".equals(xinWenListViewBean.getTitleStyle())) {
                            ((BasicHolder.SmallSingleHolder) viewHolder).left_titleStyle.setVisibility(View.GONE);
                        } else if ("1".equals(xinWenListViewBean.getTitleStyle())) {
                            ((BasicHolder.SmallSingleHolder) viewHolder).left_titleStyle.setVisibility(View.VISIBLE);
                            ((BasicHolder.SmallSingleHolder) viewHolder).left_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).getResourceId(0, 0));
                        } else if ("2".equals(xinWenListViewBean.getTitleStyle()) || xinWenListViewBean.getClassify().equals("zt")) {
                            ((BasicHolder.SmallSingleHolder) viewHolder).left_titleStyle.setVisibility(View.VISIBLE);
                            ((BasicHolder.SmallSingleHolder) viewHolder).left_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0, 0));
                        } else if ("3".equals(xinWenListViewBean.getTitleStyle())) {
                            ((BasicHolder.SmallSingleHolder) viewHolder).left_titleStyle.setVisibility(View.VISIBLE);
                            ((BasicHolder.SmallSingleHolder) viewHolder).left_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0, 0));
                        } else if ("4".equals(xinWenListViewBean.getTitleStyle())) {
                            ((BasicHolder.SmallSingleHolder) viewHolder).left_titleStyle.setVisibility(View.VISIBLE);
                            ((BasicHolder.SmallSingleHolder) viewHolder).left_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_ad_attr}).getResourceId(0, 0));
                        }
                    } else {
                        ((BasicHolder.SmallSingleHolder) viewHolder).left_titleStyle.setVisibility(View.GONE);
                    }
                }
            } else {
                ((BasicHolder.SmallSingleHolder) viewHolder).left_titleStyle.setVisibility(View.GONE);
            }
            // Only the videoType "aivideo" shows the AI icon.
            if (!TextUtils.isEmpty(xinWenListViewBean.getVideoType()) && xinWenListViewBean.getVideoType().equals("aivideo")) {
                ((BasicHolder.SmallSingleHolder) viewHolder).icon_ai.setVisibility(View.VISIBLE);
            } else {
                ((BasicHolder.SmallSingleHolder) viewHolder).icon_ai.setVisibility(View.GONE);
            }
            ((BasicHolder.SmallSingleHolder) viewHolder).smallsinglelayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(position);
                    }
                }
            });

            // Picture-set rows show the picture count; getPicCount must return text, since it goes
            // straight to setText.
            if (xinWenListViewBean.getClassify().equals("pic")) {
                (((BasicHolder.SmallSingleHolder) viewHolder).count_images_0).setVisibility(View.VISIBLE);
                (((BasicHolder.SmallSingleHolder) viewHolder).count_images_0).setText(xinWenListViewBean.getPicCount());
            } else {
                (((BasicHolder.SmallSingleHolder) viewHolder).count_images_0).setVisibility(View.GONE);
            }
            // The icon is animated only for the article whose id matches the app's current audio
            // id while audio is playing; every other row gets the static icon.
            if (AppApplication.AudioPlayId.equals(xinWenListViewBean.getId()) && AppApplication.AudioPlayStatus) {
                Glide.with(mContext).load(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_list_audio_gif}).getResourceId(0, 0)).into(((BasicHolder.SmallSingleHolder) viewHolder).play_audio);
            } else {
                ((BasicHolder.SmallSingleHolder) viewHolder).play_audio.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_play_audio}).getResourceId(0, 0));
            }
            ((BasicHolder.SmallSingleHolder) viewHolder).play_audio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores rapid repeat taps. Tapping the playing article with an audio player
                    // present calls clickPause; any other tap loads the whole feed list into the
                    // player and starts it at this row's position. The context must be a
                    // BaseActivity.
                    if (!ClickUtils.isFastClick()) {
                        AppApplication.AudioClassify = 0;
                        if (AppApplication.AudioPlayId.equals(xinWenListViewBean.getId()) && ((BaseActivity) mContext).getAudio() != null) {
                            ((BaseActivity) mContext).getAudio().clickPause();
                        } else {
                            ((BaseActivity) mContext).setAudioShow(list).playAudio(position);
                        }
                    }
                }
            });
            // The audio button appears only for classify "zw".
            if (xinWenListViewBean.getClassify() != null && xinWenListViewBean.getClassify().equals("zw")) {
                (((BasicHolder.SmallSingleHolder) viewHolder).play_audio).setVisibility(View.VISIBLE);
            } else {
                ((BasicHolder.SmallSingleHolder) viewHolder).play_audio.setVisibility(View.GONE);
            }
        } else if (viewHolder instanceof BasicHolder.NoPicHolder) {
            ((BasicHolder.NoPicHolder) viewHolder).left_title.setText(s);

            // Same colour rules as the small-picture row, without a mask view.
            if (xinWenListViewBean.isReading()) {
                ((BasicHolder.NoPicHolder) viewHolder).left_title.setTextColor(mContext.getResources().getColor(R.color.title_read));
            } else {
                if (AppApplication.getApp().isNightMode()) {
                    ((BasicHolder.NoPicHolder) viewHolder).left_title.setTextColor(mContext.getResources().getColor(R.color.detail_screen_bg));//列表的标题颜色
                } else {
                    ((BasicHolder.NoPicHolder) viewHolder).left_title.setTextColor(mContext.getResources().getColor(R.color.zxs_title_textcolor));//列表的标题颜色
                }
            }

            String timeStr = xinWenListViewBean.getPubtime();
            String substring = TimeUtil.getTime2(timeStr);
            ((BasicHolder.NoPicHolder) viewHolder).left_time.setText(substring);

            // Same open and dislike logic as the small-picture row, but for the no-picture row's
            // buttons.
            if (openUnInteresting == position) {
                ((BasicHolder.NoPicHolder) viewHolder).left_dislike.setVisibility(View.VISIBLE);
            } else {
                ((BasicHolder.NoPicHolder) viewHolder).left_dislike.setVisibility(View.GONE);
            }
            if (isShowUnIntersting) {
                ((BasicHolder.NoPicHolder) viewHolder).left_not_interested.setVisibility(View.VISIBLE);
            } else {
                ((BasicHolder.NoPicHolder) viewHolder).left_not_interested.setVisibility(View.GONE);
            }
            ((BasicHolder.NoPicHolder) viewHolder).left_not_interested.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (openUnInteresting == position) {
                        openUnInteresting = -1;
                    } else {
                        openUnInteresting = position;
                    }
                    notifyDataSetChanged();
                }
            });
            ((BasicHolder.NoPicHolder) viewHolder).left_dislike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same dislike sequence as the small-picture row: report, record the id,
                    // remove the row, close the panel and rebind.
                    BuBenUtils.dislike(SharePreferences.getUserIdNoDefault(mContext), AppApplication.deviceId, xinWenListViewBean.getId());
                    IgnoreList.addData(xinWenListViewBean.getId());
                    list.remove(position);
                    openUnInteresting = -1;
                    notifyDataSetChanged();
                }
            });
            // Same badge rules as the small-picture row.
            if (!TextUtils.isEmpty(xinWenListViewBean.getIsOriginal()) && !"null".equals(xinWenListViewBean.getTitleStyle())) {
                if (xinWenListViewBean.getIsOriginal().equals("Y")) {
                    ((BasicHolder.NoPicHolder) viewHolder).left_titleStyle.setVisibility(View.VISIBLE);
                    ((BasicHolder.NoPicHolder) viewHolder).left_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr}).getResourceId(0, 0));
                } else {
                    if (xinWenListViewBean.getTitleStyle() != null && !"".equals(xinWenListViewBean.getTitleStyle()) && !"null".equals(xinWenListViewBean.getTitleStyle())) {
                        if ("0".equals(xinWenListViewBean.getTitleStyle())) {
                            ((BasicHolder.NoPicHolder) viewHolder).left_titleStyle.setVisibility(View.GONE);
                        } else if ("1".equals(xinWenListViewBean.getTitleStyle())) {
                            ((BasicHolder.NoPicHolder) viewHolder).left_titleStyle.setVisibility(View.VISIBLE);
                            ((BasicHolder.NoPicHolder) viewHolder).left_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).getResourceId(0, 0));
                        } else if ("2".equals(xinWenListViewBean.getTitleStyle()) || xinWenListViewBean.getClassify().equals("zt")) {
                            ((BasicHolder.NoPicHolder) viewHolder).left_titleStyle.setVisibility(View.VISIBLE);
                            ((BasicHolder.NoPicHolder) viewHolder).left_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0, 0));
                        } else if ("3".equals(xinWenListViewBean.getTitleStyle())) {
                            ((BasicHolder.NoPicHolder) viewHolder).left_titleStyle.setVisibility(View.VISIBLE);
                            ((BasicHolder.NoPicHolder) viewHolder).left_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0, 0));
                        } else if ("4".equals(xinWenListViewBean.getTitleStyle())) {
                            ((BasicHolder.NoPicHolder) viewHolder).left_titleStyle.setVisibility(View.VISIBLE);
                            ((BasicHolder.NoPicHolder) viewHolder).left_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_ad_attr}).getResourceId(0, 0));
                        }
                    } else {
                        ((BasicHolder.NoPicHolder) viewHolder).left_titleStyle.setVisibility(View.GONE);
                    }
                }
            } else {
                ((BasicHolder.NoPicHolder) viewHolder).left_titleStyle.setVisibility(View.GONE);
            }


            ((BasicHolder.NoPicHolder) viewHolder).nopiclayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(position);
                    }
                }
            });
            // Same audio icon and toggle logic as the small-picture row, using this holder's
            // button.
            if (AppApplication.AudioPlayId.equals(xinWenListViewBean.getId()) && AppApplication.AudioPlayStatus) {
                Glide.with(mContext).load(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_list_audio_gif}).getResourceId(0, 0)).into(((BasicHolder.NoPicHolder) viewHolder).play_audio_no_pic);
            } else {
                ((BasicHolder.NoPicHolder) viewHolder).play_audio_no_pic.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_play_audio}).getResourceId(0, 0));
            }
            ((BasicHolder.NoPicHolder) viewHolder).play_audio_no_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isFastClick()) {
                        AppApplication.AudioClassify = 0;
                        if (AppApplication.AudioPlayId.equals(xinWenListViewBean.getId()) && ((BaseActivity) mContext).getAudio() != null) {
                            ((BaseActivity) mContext).getAudio().clickPause();
                        } else {
                            ((BaseActivity) mContext).setAudioShow(list).playAudio(position);
                        }
                    }
                }
            });
            if (xinWenListViewBean.getClassify() != null && xinWenListViewBean.getClassify().equals("zw")) {
                (((BasicHolder.NoPicHolder) viewHolder).play_audio_no_pic).setVisibility(View.VISIBLE);
            } else {
                ((BasicHolder.NoPicHolder) viewHolder).play_audio_no_pic.setVisibility(View.GONE);
            }
            ((BasicHolder.NoPicHolder) viewHolder).left_source.setVisibility(View.GONE);
        } else if (viewHolder instanceof BasicHolder.BigSingleHolder) {
            // The big image row always uses a white title, laid over the picture.
            BasicHolder.BigSingleHolder holder = (BasicHolder.BigSingleHolder) viewHolder;
            holder.large_title.setText(s);
            if (AppApplication.getApp().isNightMode()) {
                holder.large_title.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.large_zhezhao.setVisibility(View.VISIBLE);
            } else {
                holder.large_title.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.large_zhezhao.setVisibility(View.GONE);
            }
            // The image is 16:9 across the screen width minus 26dp. Example: screenWidth 1080 px
            // at density 3 gives (1080 − 78) × 9 / 16 = 563 px with integer division. The night
            // mask gets the same height so it covers the image exactly.
            android.widget.FrameLayout.LayoutParams layoutParams = new android.widget.FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ((AppApplication.screenWidth - DensityUtils2.dip2px(mContext, 26)) * 9) / 16);

            holder.large_image.setLayoutParams(layoutParams);
            android.widget.FrameLayout.LayoutParams layoutParamsZHEZHAO = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ((AppApplication.screenWidth - DensityUtils2.dip2px(mContext, 26)) * 9) / 16);
            holder.large_zhezhao.setLayoutParams(layoutParamsZHEZHAO);


            if (AppApplication.getApp().isNightMode()) {
                holder.large_zhezhao.setVisibility(View.VISIBLE);
            } else {
                holder.large_zhezhao.setVisibility(View.GONE);
            }

            Glide.with(mContext).load(xinWenListViewBean.getPicture())
                    .transform(new CenterCrop(mContext), new GlideRoundTransform2(mContext))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .dontAnimate()
                    .placeholder(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getDrawable(0))
                    .into(holder.large_image);

            // Same tag codes as the big live row: "kong" hides, and "dj", "tt" and "rd" pick theme
            // icons.
            if (xinWenListViewBean.getTagStyle() != null && !"".equals(xinWenListViewBean.getTagStyle()) && !"null".equals(xinWenListViewBean.getTagStyle())) {
                holder.large_tag.setVisibility(View.VISIBLE);
                if ("kong".equals(xinWenListViewBean.getTagStyle())) {
                    holder.large_tag.setVisibility(View.GONE);
                } else if ("dj".equals(xinWenListViewBean.getTagStyle())) {
                    holder.large_tag.setVisibility(View.VISIBLE);
                    holder.large_tag.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_dujia_attr}).getResourceId(0, 0));
                } else if ("tt".equals(xinWenListViewBean.getTagStyle())) {
                    holder.large_tag.setVisibility(View.VISIBLE);
                    holder.large_tag.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).getResourceId(0, 0));
                } else if ("rd".equals(xinWenListViewBean.getTagStyle())) {
                    holder.large_tag.setVisibility(View.VISIBLE);
                    holder.large_tag.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_big_attr}).getResourceId(0, 0));
                }
            } else {
                holder.large_tag.setVisibility(View.GONE);
            }

            // Picture sets fill in the count text but keep it hidden; video rows show a play
            // button; all other rows hide both.
            if ("pic".equalsIgnoreCase(xinWenListViewBean.getClassify())) {
                (holder.large_picCount).setVisibility(View.GONE);
                (holder.large_picCount).setText(xinWenListViewBean.getPicCount() + " 图");
                (holder.large_button_play).setVisibility(View.GONE);
            } else if ("sp".equalsIgnoreCase(xinWenListViewBean.getClassify())) {
                (holder.large_picCount).setVisibility(View.GONE);
                (holder.large_button_play).setVisibility(View.VISIBLE);
            } else {
                (holder.large_picCount).setVisibility(View.GONE);
                (holder.large_button_play).setVisibility(View.GONE);
            }

            holder.bigsinglelayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(position);
                    }
                }
            });
            if (position == 0) {
                holder.divider_news_all.setVisibility(View.GONE);
            } else {
                holder.divider_news_all.setVisibility(View.VISIBLE);
            }
        } else if (viewHolder instanceof BasicHolder.ThreePicHolder) {
            // Same read, night and badge handling as the small-picture row, except titleStyle "4"
            // shows the headline icon here, not the ad icon.
            BasicHolder.ThreePicHolder holder = (BasicHolder.ThreePicHolder) viewHolder;
            holder.images_title.setText(s);
            if (xinWenListViewBean.isReading()) {
                holder.images_title.setTextColor(mContext.getResources().getColor(R.color.title_read));
            } else {
                if (AppApplication.getApp().isNightMode()) {
                    holder.images_title.setTextColor(mContext.getResources().getColor(R.color.detail_screen_bg));//列表的标题颜色
                    holder.imgs_zhezhao.setVisibility(View.VISIBLE);
                } else {
                    holder.images_title.setTextColor(mContext.getResources().getColor(R.color.zxs_title_textcolor));//列表的标题颜色
                    holder.imgs_zhezhao.setVisibility(View.GONE);
                }
            }

            String timeStr = xinWenListViewBean.getPubtime();
            String substring = TimeUtil.getTime2(timeStr);
            holder.images_time.setText(substring);

            if (!TextUtils.isEmpty(xinWenListViewBean.getIsOriginal()) && !"null".equals(xinWenListViewBean.getTitleStyle())) {
                if (xinWenListViewBean.getIsOriginal().equals("Y")) {
                    holder.images_titleStyle.setVisibility(View.VISIBLE);
                    holder.images_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr}).getResourceId(0, 0));
                } else {
                    if (xinWenListViewBean.getTitleStyle() != null && !"".equals(xinWenListViewBean.getTitleStyle()) && !"null".equals(xinWenListViewBean.getTitleStyle())) {
                        if ("0".equals(xinWenListViewBean.getTitleStyle())) {
                            holder.images_titleStyle.setVisibility(View.GONE);
                        } else if ("1".equals(xinWenListViewBean.getTitleStyle())) {
                            holder.images_titleStyle.setVisibility(View.VISIBLE);
                            holder.images_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).getResourceId(0, 0));
                        } else if ("2".equals(xinWenListViewBean.getTitleStyle())) {
                            holder.images_titleStyle.setVisibility(View.VISIBLE);
                            holder.images_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0, 0));
                        } else if ("3".equals(xinWenListViewBean.getTitleStyle())) {
                            holder.images_titleStyle.setVisibility(View.VISIBLE);
                            holder.images_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0, 0));
                        } else if ("4".equals(xinWenListViewBean.getTitleStyle())) {
                            holder.images_titleStyle.setVisibility(View.VISIBLE);
                            holder.images_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).getResourceId(0, 0));
                        }
                    } else {
                        // Clears any running animation on the badge before hiding it.
                        holder.images_titleStyle.clearAnimation();
                        holder.images_titleStyle.setVisibility(View.GONE);
                    }

                }

            } else {
                holder.images_titleStyle.setVisibility(View.GONE);
            }


            // Shares openUnInteresting with the other row types, so one open panel anywhere in the
            // feed closes the rest.
            if (openUnInteresting == position) {
                holder.images_dislike.setVisibility(View.VISIBLE);
            } else {
                holder.images_dislike.setVisibility(View.GONE);
            }
            if (isShowUnIntersting) {
                holder.images_not_interested.setVisibility(View.VISIBLE);
            } else {
                holder.images_not_interested.setVisibility(View.GONE);
            }
            holder.images_not_interested.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (openUnInteresting == position) {
                        openUnInteresting = -1;
                    } else {
                        openUnInteresting = position;
                    }
                    notifyDataSetChanged();
                }
            });
            holder.images_dislike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the small and no-picture rows, this dislike records the id in
                    // IgnoreList and removes the row without calling BuBenUtils.
                    IgnoreList.addData(xinWenListViewBean.getId());
                    list.remove(position);
                    openUnInteresting = -1;
                    notifyDataSetChanged();
                }
            });
            holder.item_images_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(position);
                    }
                }
            });

            List<String> listR;

            // Always passes three entries to the grid, in the order appPic1, appPic2, appPic3,
            // even when some are null.
            listR = new ArrayList<>();
            listR.add(xinWenListViewBean.getAppPic1());
            listR.add(xinWenListViewBean.getAppPic2());
            listR.add(xinWenListViewBean.getAppPic3());

            // Each column is one third of the screen width minus 36dp. Example: 1080 px at density
            // 3 gives (1080 − 108) / 3 = 324 px.
            ThreePic_Gridview_adapter gridView_adapter = new ThreePic_Gridview_adapter(mContext, listR, xinWenListViewBean, (AppApplication.screenWidth - DensityUtils2.dip2px(mContext, 36)) / 3);
            Log.i("gridView.getColumnWidth", "gridView.getColumnWidth==" + holder.gridView.getColumnWidth());
            holder.gridView.setAdapter(gridView_adapter);
            // Same audio icon and toggle logic as the small-picture row.
            if (AppApplication.AudioPlayId.equals(xinWenListViewBean.getId()) && AppApplication.AudioPlayStatus) {
                Glide.with(mContext).load(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_list_audio_gif}).getResourceId(0, 0)).into(holder.play_audio);
            } else {
                holder.play_audio.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_play_audio}).getResourceId(0, 0));
            }
            holder.play_audio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isFastClick()) {
                        AppApplication.AudioClassify = 0;
                        if (AppApplication.AudioPlayId.equals(xinWenListViewBean.getId()) && ((BaseActivity) mContext).getAudio() != null) {
                            ((BaseActivity) mContext).getAudio().clickPause();
                        } else {
                            ((BaseActivity) mContext).setAudioShow(list).playAudio(position);
                        }
                    }
                }
            });
            if (xinWenListViewBean.getClassify() != null && xinWenListViewBean.getClassify().equals("zw")) {
                (((BasicHolder.ThreePicHolder) viewHolder).play_audio).setVisibility(View.VISIBLE);
            } else {
                ((BasicHolder.ThreePicHolder) viewHolder).play_audio.setVisibility(View.GONE);
            }
        } else if (viewHolder instanceof BasicHolder.ZtTwHolder) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ((BasicHolder.ZtTwHolder) viewHolder).id_recyclerview_horizontal.setLayoutManager(linearLayoutManager);
            ((BasicHolder.ZtTwHolder) viewHolder).id_recyclerview_horizontal.setNestedScrollingEnabled(false);

            ((BasicHolder.ZtTwHolder) viewHolder).zt_big_title_scroll.getPaint().setFakeBoldText(true);
            // The title shows the tagPicture image before mStr; with no tagPicture it falls back
            // to a bundled icon chosen by theme.
            dealZtPhotoTitleTextView(xinWenListViewBean.getTagPicture(), ((BasicHolder.ZtTwHolder) viewHolder).zt_big_title_scroll);
            if (xinWenListViewBean.getExdata() != null) {
                ZT_RecyclerviewAdapter adapter = new ZT_RecyclerviewAdapter(mContext, xinWenListViewBean.getExdata(), xinWenListViewBean);
                adapter.setBottomCount(1);
                // Same child adapter as the kszt picture row, but with bottom style on.
                adapter.setBottomStyle(true);
                if (((BasicHolder.ZtTwHolder) viewHolder).id_recyclerview_horizontal.getItemDecorationCount() > 0) {
                    if (((BasicHolder.ZtTwHolder) viewHolder).id_recyclerview_horizontal.getItemDecorationAt(0) == null) {
                        ((BasicHolder.ZtTwHolder) viewHolder).id_recyclerview_horizontal.addItemDecoration(new SpaceItemDecoration(8));
                    }
                } else {
                    ((BasicHolder.ZtTwHolder) viewHolder).id_recyclerview_horizontal.addItemDecoration(new SpaceItemDecoration(8));
                }
                ((BasicHolder.ZtTwHolder) viewHolder).id_recyclerview_horizontal.setAdapter(adapter);
            }

            ((BasicHolder.ZtTwHolder) viewHolder).ll_new_zt_scroll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the topic itself through newsIntent, passing each bean field
                    // separately.
                    new NewsManager().newsIntent(mContext, xinWenListViewBean.getClassify(), xinWenListViewBean.getId(), xinWenListViewBean.getShareUrl(),
                            xinWenListViewBean.getPicture(), xinWenListViewBean.getVideo(), xinWenListViewBean.getLong_title(), xinWenListViewBean.getIsLinked(),
                            xinWenListViewBean.getContent(), xinWenListViewBean.getSource(), xinWenListViewBean.getPubtime(), xinWenListViewBean.getVideoShowType());
                }
            });

        } else if (viewHolder instanceof BasicHolder.ZtWzHolder) {
            // Uses the same fragment-pager setup as the kszt text row: a default tag, a distinct
            // pager id, one page per split sub-list, and a height of 48dp per entry of the first
            // page.
            if (TextUtils.isEmpty(xinWenListViewBean.getZtTag())) {
                xinWenListViewBean.setZtTag("热点");
            }
            String ztTag = xinWenListViewBean.getZtTag();
            BasicHolder.ZtWzHolder holder = (BasicHolder.ZtWzHolder) viewHolder;
            dealKSZTTextView(ztTag, holder.zt_vertical_title);
            holder.zt_vertical_title.getPaint().setFakeBoldText(true);
            holder.viewpager.setOffscreenPageLimit(3);
            holder.viewpager.setId(position + getItemCount());

            LinearLayout kszt_vertical = holder.content_layout;
            TypedArray ta = mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.zt_innner_bg});
            int zt_innner_bg = ta.getColor(0, 0);
            int radius = DensityUtils2.dip2px(mContext, mContext.getResources().getDimension(R.dimen.round_corners));
            TypedArray ta2 = mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.round_shadow});
            int round_shadow = ta2.getColor(0, 0);
            int shadowRadius = DensityUtils2.dip2px(mContext, mContext.getResources().getDimension(R.dimen.round_shadow_width));
            ShadowDrawable.setShadowDrawable(kszt_vertical, zt_innner_bg, radius, round_shadow, shadowRadius, 0, 0);

            // Built fresh on each bind; the anonymous pager adapter below and the page listener
            // both capture this list.
            final ArrayList<Fragment> mfragments = new ArrayList<>();

            List<List<XinWenListViewBean>> splitList = ListSplitUtils.getSplitList(3, xinWenListViewBean.getExdata());
            for (int i = 0; i < splitList.size(); i++) {
                List<XinWenListViewBean> dragSortList = new ArrayList<XinWenListViewBean>();
                dragSortList.addAll(splitList.get(i));
                mfragments.add(KsztNoPicFragment.newInstance(dragSortList));
            }
            FragmentPagerAdapter mPageAdapter = new FragmentPagerAdapter(((AppCompatActivity) mContext).getSupportFragmentManager()) {
                @NonNull
                @Override
                public Fragment getItem(int position) {
                    return mfragments.get(position);
                }

                @Override
                public int getCount() {
                    return mfragments.size();
                }

                @Override
                public long getItemId(int position) {
                    return mfragments.get(position).hashCode();
                }

                @Override
                public int getItemPosition(@NonNull Object object) {
                    return mfragments.contains(object) ? mfragments.indexOf(object) : POSITION_NONE;
                }
            };
            holder.viewpager.setAdapter(mPageAdapter);
            int itemListHeight = (DensityUtils2.dip2px(mContext, 48)) * splitList.get(0).size();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemListHeight);
            layoutParams.setMargins(0, DensityUtils2.dip2px(mContext, 10), 0, 10);
            holder.viewpager.setLayoutParams(layoutParams);
            holder.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    addIndicatorImageViews2(((BasicHolder.ZtWzHolder) viewHolder).ll_index_container, position, mContext, mfragments.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            addIndicatorImageViews2(holder.ll_index_container, 0, mContext, mfragments.size());

            // The more link, the big title and the header title all open the topic through
            // newsIntent, unlike the kszt text row, which opens search.
            holder.tv_more_zt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new NewsManager().newsIntent(mContext, xinWenListViewBean.getClassify(), xinWenListViewBean.getId(), xinWenListViewBean.getShareUrl(),
                            xinWenListViewBean.getPicture(), xinWenListViewBean.getVideo(), xinWenListViewBean.getLong_title(), xinWenListViewBean.getIsLinked(),
                            xinWenListViewBean.getContent(), xinWenListViewBean.getSource(), xinWenListViewBean.getPubtime(), xinWenListViewBean.getVideoShowType());
                }
            });

            holder.zt_big_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new NewsManager().newsIntent(mContext, xinWenListViewBean.getClassify(), xinWenListViewBean.getId(), xinWenListViewBean.getShareUrl(),
                            xinWenListViewBean.getPicture(), xinWenListViewBean.getVideo(), xinWenListViewBean.getLong_title(), xinWenListViewBean.getIsLinked(),
                            xinWenListViewBean.getContent(), xinWenListViewBean.getSource(), xinWenListViewBean.getPubtime(), xinWenListViewBean.getVideoShowType());
                }
            });
            holder.zt_vertical_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new NewsManager().newsIntent(mContext, xinWenListViewBean.getClassify(), xinWenListViewBean.getId(), xinWenListViewBean.getShareUrl(),
                            xinWenListViewBean.getPicture(), xinWenListViewBean.getVideo(), xinWenListViewBean.getLong_title(), xinWenListViewBean.getIsLinked(),
                            xinWenListViewBean.getContent(), xinWenListViewBean.getSource(), xinWenListViewBean.getPubtime(), xinWenListViewBean.getVideoShowType());
                }
            });

        } else if (viewHolder instanceof HomeBannerHolder) {
            /* 如果是多图
                * 1、有多个轮播图，则显示指示图片样式的轮播
                * 2、如果只有一个轮播图，则不可滑动，同时隐藏指示图片样式
                * */
            imagePagerAdapter = new ImagePagerAdapter(mContext);
            // A new data adapter is built on each bind, given the banner items and the holder's
            // computed height, and wrapped in InfinitePagerAdapter so the pager can keep scrolling
            // past the last item.
            imagePagerAdapter.setTopItems(swipperNewsList);
            imagePagerAdapter.setImageHeight(((HomeBannerHolder) viewHolder).calHeight);
            wrappedAdapter = new InfinitePagerAdapter(imagePagerAdapter);
            // Exposes the live banner pager through a public field so code outside the adapter can
            // reach it.
            infiniteViewPager = ((HomeBannerHolder) viewHolder).mViewPager;
            ((HomeBannerHolder) viewHolder).mViewPager.setAdapter(wrappedAdapter);
            ((HomeBannerHolder) viewHolder).mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    //采用取余的方式来获取数据
                    XinWenTopsLunBoBean xinWenTopsLunBoBean = swipperNewsList.get(position % swipperNewsList.size());
                    // Types "zt", "kb" and "zb" put a theme icon in front of the title: the
                    // leading non-breaking space at index 0 is covered by a CenterAlignImageSpan
                    // over the range 0 to 1. Any other type shows the plain title.
                    if (xinWenTopsLunBoBean.getType().equals("zt")) {
                        spannableString = new SpannableString("\u00A0 " + swipperNewsList.get(position % swipperNewsList.size()).getTitle());
                        TypedArray typedArray = mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.home_banner_zt});
                        final Drawable image = typedArray.getDrawable(0);
                        image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
                        spannableString.setSpan(new CenterAlignImageSpan(image), 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ((HomeBannerHolder) viewHolder).bannertitle.setText(spannableString);
                    } else if (xinWenTopsLunBoBean.getType().equals("kb")) {
                        spannableString = new SpannableString("\u00A0 " + swipperNewsList.get(position % swipperNewsList.size()).getTitle());
                        TypedArray typedArray = mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.home_banner_kb});
                        final Drawable image = typedArray.getDrawable(0);
                        image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
                        spannableString.setSpan(new CenterAlignImageSpan(image), 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ((HomeBannerHolder) viewHolder).bannertitle.setText(spannableString);
                    } else if (xinWenTopsLunBoBean.getType().equals("zb")) {
                        spannableString = new SpannableString("\u00A0 " + swipperNewsList.get(position % swipperNewsList.size()).getTitle());
                        TypedArray typedArray = mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.home_banner_live});
                        final Drawable image = typedArray.getDrawable(0);
                        image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
                        spannableString.setSpan(new CenterAlignImageSpan(image), 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ((HomeBannerHolder) viewHolder).bannertitle.setText(spannableString);
                    } else {
                        ((HomeBannerHolder) viewHolder).bannertitle.setText(xinWenTopsLunBoBean.getTitle());
                    }
                    // Rebuilds the dots with the current item enabled.
                    addIndicatorImageViews(((HomeBannerHolder) viewHolder).ll_index_container, swipperNewsList, position % swipperNewsList.size());
                }
            });

            // Writes calHeight back into the pager's params, repeating the height set in the
            // holder constructor.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ((HomeBannerHolder) viewHolder).mViewPager.getLayoutParams();
            layoutParams.height = ((HomeBannerHolder) viewHolder).calHeight;
            ((HomeBannerHolder) viewHolder).mViewPager.setLayoutParams(layoutParams);

            // With more than one item, the first title and dots are drawn now, because
            // onPageSelected does not fire for the starting page; here 0 % size is always 0.
            if (swipperNewsList.size() > 1) {
                XinWenTopsLunBoBean xinWenTopsLunBoBean = swipperNewsList.get(0 % swipperNewsList.size());
                if (xinWenTopsLunBoBean.getType().equals("zt")) {
                    spannableString = new SpannableString("\u00A0 " + swipperNewsList.get(0 % swipperNewsList.size()).getTitle());
                    TypedArray typedArray = mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.home_banner_zt});
                    final Drawable image = typedArray.getDrawable(0);
                    image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
                    spannableString.setSpan(new CenterAlignImageSpan(image), 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((HomeBannerHolder) viewHolder).bannertitle.setText(spannableString);
                } else if (xinWenTopsLunBoBean.getType().equals("kb")) {
                    spannableString = new SpannableString("\u00A0 " + swipperNewsList.get(0 % swipperNewsList.size()).getTitle());
                    TypedArray typedArray = mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.home_banner_kb});
                    final Drawable image = typedArray.getDrawable(0);
                    image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
                    spannableString.setSpan(new CenterAlignImageSpan(image), 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((HomeBannerHolder) viewHolder).bannertitle.setText(spannableString);
                } else if (xinWenTopsLunBoBean.getType().equals("zb")) {
                    spannableString = new SpannableString("\u00A0 " + swipperNewsList.get(0 % swipperNewsList.size()).getTitle());
                    TypedArray typedArray = mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.home_banner_live});
                    final Drawable image = typedArray.getDrawable(0);
                    image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
                    spannableString.setSpan(new CenterAlignImageSpan(image), 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((HomeBannerHolder) viewHolder).bannertitle.setText(spannableString);
                } else {
                    ((HomeBannerHolder) viewHolder).bannertitle.setText(xinWenTopsLunBoBean.getTitle());
                }
                addIndicatorImageViews(((HomeBannerHolder) viewHolder).ll_index_container, swipperNewsList, 0 % swipperNewsList.size());
                ((HomeBannerHolder) viewHolder).mViewPager.setScrollable(true); // 如果是多页滚动则恢复滚动
                ((HomeBannerHolder) viewHolder).mViewPager.setOnSingleTouchListener(new InfiniteViewPager.OnSingleTouchListener() {
                    @Override
                    public void onSingleTouch() {
                        XinWenTopsLunBoBean xinWenTopsLunBoBean1 = swipperNewsList.get(((HomeBannerHolder) viewHolder).mViewPager.getCurrentItem());
                        Log.e("test", "xinWenTopsLunBoBean===" + xinWenTopsLunBoBean1.getVideoShowType());
                        XinWenListViewBean xinWenListViewBean1 = new XinWenListViewBean();
                        xinWenListViewBean1.setClassify(xinWenTopsLunBoBean1.getType());
                        xinWenListViewBean1.setId(xinWenTopsLunBoBean1.getId());
                        xinWenListViewBean1.setPicture(xinWenTopsLunBoBean1.getPicture());
                        xinWenListViewBean1.setTitle(xinWenTopsLunBoBean1.getTitle());
                        xinWenListViewBean1.setLong_title(xinWenTopsLunBoBean1.getLong_title());
                        xinWenListViewBean1.setContent(xinWenTopsLunBoBean1.getContent());
                        xinWenListViewBean1.setSource(xinWenTopsLunBoBean1.getSource());
                        xinWenListViewBean1.setPubtime(xinWenTopsLunBoBean1.getPubtime());
                        xinWenListViewBean1.setReporterId(xinWenTopsLunBoBean1.getReporterId());
                        xinWenListViewBean1.setReporterName(xinWenTopsLunBoBean1.getReporterName());
                        xinWenListViewBean1.setReporterImg(xinWenTopsLunBoBean1.getReporterImg());
                        xinWenListViewBean1.setReporterType(xinWenTopsLunBoBean1.getReporterType());
                        xinWenListViewBean1.setLink(xinWenTopsLunBoBean1.getLink());
                        xinWenListViewBean1.setVideoShowType(xinWenTopsLunBoBean1.getVideoShowType());
                        Log.e("test", "xinWenListViewBean===" + xinWenListViewBean1.getVideoShowType());
                        new NewsManager().newsIntentFromBean(mContext, xinWenListViewBean1);
                    }
                });
                // Starts auto-scroll 3000 ms after binding. Each bind posts one more delayed start
                // on the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((HomeBannerHolder) viewHolder).mViewPager.startAutoScroll();
                    }
                }, 3000);
            } else {
                // A single item gets the same title logic with scrolling turned off; an empty list
                // sets no title. In both cases the dot container is hidden.
                if (swipperNewsList.size() == 1) {
                    if (swipperNewsList.get(0).getType().equals("zt")) {
                        spannableString = new SpannableString("\u00A0 " + swipperNewsList.get(0).getTitle());
                        TypedArray typedArray = mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.home_banner_zt});
                        final Drawable image = typedArray.getDrawable(0);
                        image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
                        spannableString.setSpan(new CenterAlignImageSpan(image), 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ((HomeBannerHolder) viewHolder).bannertitle.setText(spannableString);
                    } else if (swipperNewsList.get(0).getType().equals("kb")) {
                        spannableString = new SpannableString("\u00A0 " + swipperNewsList.get(0).getTitle());
                        TypedArray typedArray = mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.home_banner_kb});
                        final Drawable image = typedArray.getDrawable(0);
                        image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
                        spannableString.setSpan(new CenterAlignImageSpan(image), 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ((HomeBannerHolder) viewHolder).bannertitle.setText(spannableString);
                    } else if (swipperNewsList.get(0).getType().equals("zb")) {
                        spannableString = new SpannableString("\u00A0 " + swipperNewsList.get(0).getTitle());
                        TypedArray typedArray = mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.home_banner_live});
                        final Drawable image = typedArray.getDrawable(0);
                        image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
                        spannableString.setSpan(new CenterAlignImageSpan(image), 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ((HomeBannerHolder) viewHolder).bannertitle.setText(spannableString);
                    } else {
                        ((HomeBannerHolder) viewHolder).bannertitle.setText(swipperNewsList.get(0).getTitle());
                    }
                    ((HomeBannerHolder) viewHolder).mViewPager.setScrollable(false);
                }
                ((HomeBannerHolder) viewHolder).ll_index_container.setVisibility(View.GONE);
            }
            // The night mask is toggled on every bind, like the other rows.
            if (AppApplication.getApp().isNightMode()) {
                ((HomeBannerHolder) viewHolder).zhezhao.setVisibility(View.VISIBLE);
            } else {
                ((HomeBannerHolder) viewHolder).zhezhao.setVisibility(View.GONE);
            }
        } else if (viewHolder instanceof AnnouncementViewHolder) {
            ((AnnouncementViewHolder) viewHolder).announcementtv.getPaint().setFakeBoldText(true);
            // A new announcement adapter is built on each bind from announcementList and published
            // through the public field.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ((AnnouncementViewHolder) viewHolder).announcement_horizontal_list.setLayoutManager(linearLayoutManager);
            announcementHomeAdapter = new AnnouncementHomeAdapter(mContext, announcementList);
            announcementHomeAdapter.setBottomCount(1);
            // Adds spacing only when the list has no decoration yet, as in the other horizontal
            // rows.
            if (((AnnouncementViewHolder) viewHolder).announcement_horizontal_list.getItemDecorationCount() > 0) {
                if (((AnnouncementViewHolder) viewHolder).announcement_horizontal_list.getItemDecorationAt(0) == null) {
                    ((AnnouncementViewHolder) viewHolder).announcement_horizontal_list.addItemDecoration(new SpaceItemDecoration(8));
                }
            } else {
                ((AnnouncementViewHolder) viewHolder).announcement_horizontal_list.addItemDecoration(new SpaceItemDecoration(8));
            }
            ((AnnouncementViewHolder) viewHolder).announcement_horizontal_list.setAdapter(announcementHomeAdapter);
            ((AnnouncementViewHolder) viewHolder).announcement_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The more button and the header both post Jump2Announcement and leave the
                    // navigation to whichever subscriber handles it.
                    EventBus.getDefault().post(new Jump2Announcement());
                }
            });
            ((AnnouncementViewHolder) viewHolder).announcementtv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new Jump2Announcement());
                }
            });
        } else if (viewHolder instanceof ZJViewHolder) {
            ((ZJViewHolder) viewHolder).recommandtv.getPaint().setFakeBoldText(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ((ZJViewHolder) viewHolder).hs_horizontal_list.setLayoutManager(linearLayoutManager);
            // A new adapter is built from zjList on each bind and published through hsHomeAdapter.
            hsHomeAdapter = new HsHomeAdapter(mContext, zjList);
            hsHomeAdapter.setBottomCount(1);
            if (((ZJViewHolder) viewHolder).hs_horizontal_list.getItemDecorationCount() > 0) {
                if (((ZJViewHolder) viewHolder).hs_horizontal_list.getItemDecorationAt(0) == null) {
                    ((ZJViewHolder) viewHolder).hs_horizontal_list.addItemDecoration(new SpaceItemDecoration(8));
                }
            } else {
                ((ZJViewHolder) viewHolder).hs_horizontal_list.addItemDecoration(new SpaceItemDecoration(8));
            }
            ((ZJViewHolder) viewHolder).hs_horizontal_list.setAdapter(hsHomeAdapter);
            ((ZJViewHolder) viewHolder).vtalk_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The more link opens JwAcademyActivity with type "jwyjy".
                    Intent i = new Intent(mContext, JwAcademyActivity.class);
                    i.putExtra("type", "jwyjy");
                    mContext.startActivity(i);
                }
            });

        } else if (viewHolder instanceof ReporterViewHolder) {
            ((ReporterViewHolder) viewHolder).reporterchannel.getPaint().setFakeBoldText(true);
        } else if (viewHolder instanceof PGViewHolder) {
            ((PGViewHolder) viewHolder).pg_title.getPaint().setFakeBoldText(true);
            // Binds only when at least three items exist; with fewer, the row keeps whatever its
            // layout or an earlier bind left. Each time label is characters 11 to 15 of pubtime,
            // the HH:mm part of a yyyy-MM-dd HH:mm:ss string; a pubtime shorter than 16 characters
            // throws.
            if (pgList.size() >= 3) {
                ((PGViewHolder) viewHolder).pgtime1.setText(pgList.get(0).getPubtime().substring(11, 16));
                ((PGViewHolder) viewHolder).pgtime2.setText(pgList.get(1).getPubtime().substring(11, 16));
                ((PGViewHolder) viewHolder).pgtime3.setText(pgList.get(2).getPubtime().substring(11, 16));

                ((PGViewHolder) viewHolder).pg_title_01.setText(pgList.get(0).getTitle());
                ((PGViewHolder) viewHolder).pg_title_02.setText(pgList.get(1).getTitle());
                ((PGViewHolder) viewHolder).pg_title_03.setText(pgList.get(2).getTitle());
                ((PGViewHolder) viewHolder).pg_title_01.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts the item event first, with playAudio false, then asks the main
                        // activity to switch to tab 1, so the target screen receives the id before
                        // or while it is shown.
                        XinWenListViewBean xinWenListViewBean = pgList.get(0);
                        MainToPanguEvent mainToPanguEvent = new MainToPanguEvent();
                        mainToPanguEvent.setId(xinWenListViewBean.getId());
                        mainToPanguEvent.setPlayAudio(false);
                        EventBus.getDefault().post(mainToPanguEvent);
                        MainActivityEvent activityEvent = new MainActivityEvent();
                        activityEvent.setTabIndex(1);
                        EventBus.getDefault().post(activityEvent);
                    }
                });
                ((PGViewHolder) viewHolder).pg_title_02.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        XinWenListViewBean xinWenListViewBean = pgList.get(1);
                        MainToPanguEvent mainToPanguEvent = new MainToPanguEvent();
                        mainToPanguEvent.setId(xinWenListViewBean.getId());
                        mainToPanguEvent.setPlayAudio(false);
                        EventBus.getDefault().post(mainToPanguEvent);
                        MainActivityEvent activityEvent = new MainActivityEvent();
                        activityEvent.setTabIndex(1);
                        EventBus.getDefault().post(activityEvent);
                    }
                });
                ((PGViewHolder) viewHolder).pg_title_03.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        XinWenListViewBean xinWenListViewBean = pgList.get(2);
                        MainToPanguEvent mainToPanguEvent = new MainToPanguEvent();
                        mainToPanguEvent.setId(xinWenListViewBean.getId());
                        mainToPanguEvent.setPlayAudio(false);
                        EventBus.getDefault().post(mainToPanguEvent);
                        MainActivityEvent activityEvent = new MainActivityEvent();
                        activityEvent.setTabIndex(1);
                        EventBus.getDefault().post(activityEvent);
                    }
                });

                //listen more and enter pangu home module
                ((PGViewHolder) viewHolder).tv_more_pg.setOnClickListener(new View.OnClickListener() {
                    // Loads pgList into the audio player and starts it at index 0. The context
                    // must be a BaseActivity.
                    @Override
                    public void onClick(View v) {
                        ((BaseActivity) mContext).setAudioShow(pgList).playAudio(0);
                    }
                });
                ((PGViewHolder) viewHolder).enterpg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switches to tab 1, then posts ChangeKBFragment(1) for that screen to
                        // select its inner fragment.
                        MainActivityEvent activityEvent = new MainActivityEvent();
                        activityEvent.setTabIndex(1);
                        EventBus.getDefault().post(activityEvent);
                        ChangeKBFragment changeKBFragment = new ChangeKBFragment(1);
                        EventBus.getDefault().post(changeKBFragment);
                    }
                });
            }
        } else if (viewHolder instanceof KBViewHolder) {
            ((KBViewHolder) viewHolder).kuaiBaoTextSwitcherView.setData(kbList);
            ((KBViewHolder) viewHolder).kuaiBaoTextSwitcherView.startTimer();
            ((KBViewHolder) viewHolder).moreKb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the bean the switcher is showing at tap time, posts it with playAudio
                    // true, then switches to tab 0.
                    KuaiBaoBean kuaiBaoBean = ((KBViewHolder) viewHolder).kuaiBaoTextSwitcherView.getCurrentBean();
                    MainToKuaiBaoEvent mainToKuaiBaoEvent = new MainToKuaiBaoEvent();
                    mainToKuaiBaoEvent.setId(kuaiBaoBean.getId());
                    mainToKuaiBaoEvent.setPlayAudio(true);
                    EventBus.getDefault().post(mainToKuaiBaoEvent);
                    MainActivityEvent activityEvent = new MainActivityEvent();
                    activityEvent.setTabIndex(0);
                    EventBus.getDefault().post(activityEvent);
                }
            });

            // The entry icon appears only when the app flag ShowTycEntrance is exactly "y".
            if (AppApplication.ShowTycEntrance.equals("y")) {
                ((KBViewHolder) viewHolder).tyc_main_enter.setVisibility(View.VISIBLE);
            } else {
                ((KBViewHolder) viewHolder).tyc_main_enter.setVisibility(View.GONE);
            }
            ((KBViewHolder) viewHolder).tyc_main_enter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks for tab 3 with inner tab 1 through a single GoTycEvent.
                    GoTycEvent goTycEvent = new GoTycEvent();
                    goTycEvent.setTabIndex(3);
                    goTycEvent.setInnerTabIndex(1);
                    EventBus.getDefault().post(goTycEvent);
                }
            });
        } else if (viewHolder instanceof ZBAreaHolder) {
            // Copies exdata into a raw list that the page listener and the click handler capture,
            // so later changes to the bean's exdata do not affect this bind.
            List tempZbList = new ArrayList();
            tempZbList.addAll(xinWenListViewBean.getExdata());
            // The title starts from the first live item; with an empty exdata, zbStr keeps the
            // value from an earlier row.
            if (xinWenListViewBean.getExdata().size() > 0) {
                zbStr = xinWenListViewBean.getExdata().get(0).getTitle();
            }
            ((ZBAreaHolder) viewHolder).zb_title.setText(dealZbPhotoTitleTextView());
            ((ZBAreaHolder) viewHolder).zb_title.getPaint().setFakeBoldText(true);
            // With fewer than two items the dots are made INVISIBLE rather than GONE, so the row's
            // layout height stays the same.
            if (tempZbList.size() < 2) {
                ((ZBAreaHolder) viewHolder).zb_index_container.setVisibility(View.INVISIBLE);
            } else {
                ((ZBAreaHolder) viewHolder).zb_index_container.removeAllViews();
                ((ZBAreaHolder) viewHolder).zb_index_container.setVisibility(View.VISIBLE);
                // One 5dp dot per item, 7dp apart with no margin before the first, and only the
                // first starts enabled. Night mode picks a separate dot drawable.
                for (int i = 0; i < tempZbList.size(); i++) {
                    ImageView pointImg = new ImageView(mContext);
                    LinearLayout.LayoutParams layoutParams =
                            new LinearLayout.LayoutParams(DensityUtils2.dip2px(mContext, 5), DensityUtils2.dip2px(mContext, 5));
                    if (i == 0) {
                        layoutParams.leftMargin = DensityUtils2.dip2px(mContext, 0);
                    } else {
                        layoutParams.leftMargin = DensityUtils2.dip2px(mContext, 7);
                    }
                    pointImg.setLayoutParams(layoutParams);
                    if (AppApplication.getApp().isNightMode()) {
                        pointImg.setBackgroundResource(R.drawable.live_area_indicate_n);
                    } else {
                        pointImg.setBackgroundResource(R.drawable.live_area_indicate);
                    }
                    if (i == 0) {
                        pointImg.setEnabled(true);
                    } else {
                        pointImg.setEnabled(false);
                    }
                    ((ZBAreaHolder) viewHolder).zb_index_container.addView(pointImg);
                }
            }
            if (xinWenListViewBean.getExdata() != null) {
                // Old page listeners are cleared before a new one is added, so a recycled holder
                // does not run listeners from earlier binds.
                final LiveAreaBannerAdapter myPagerAdapter = new LiveAreaBannerAdapter(tempZbList, mContext);
                ((ZBAreaHolder) viewHolder).zb_banner.setAdapter(myPagerAdapter);
                ((ZBAreaHolder) viewHolder).zb_banner.clearOnPageChangeListeners();
                // A single item turns swiping off and adds no page listener.
                if (tempZbList.size() == 1) {
                    ((ZBAreaHolder) viewHolder).zb_banner.setScrollble(false);
                } else {
                    ((ZBAreaHolder) viewHolder).zb_banner.setScrollble(true);
                    ((ZBAreaHolder) viewHolder).zb_banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            if (tempZbList.size() == 0) {
                                return;
                            }
                            // Updates from onPageScrolled, so the dots and title change as soon as
                            // a drag begins rather than when the page settles. Example: 3 items
                            // and pager position 4 give 4 % 3 = 1, so dot 1 lights.
                            position = position % (tempZbList.size());
                            // 只点亮当前页对应的指示点
                            if (((ZBAreaHolder) viewHolder).zb_index_container.getChildCount() > 0) {
                                for (int j = 0; j < tempZbList.size(); j++) {
                                    ((ZBAreaHolder) viewHolder).zb_index_container.getChildAt(j).setEnabled(j == position ? true : false);
                                }
                            }
                            // Updates the shared zbStr before rebuilding the title, since
                            // dealZbPhotoTitleTextView reads that field and not a parameter.
                            zbStr = ((XinWenListViewBean) tempZbList.get(position)).getTitle();
                            ((ZBAreaHolder) viewHolder).zb_title.setText(dealZbPhotoTitleTextView());
                        }

                        @Override
                        public void onPageSelected(int position) {

                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                }

            }
            ((ZBAreaHolder) viewHolder).more_live.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpToLive jumpToLive = new JumpToLive();
                    EventBus.getDefault().post(jumpToLive);
                }
            });
            ((ZBAreaHolder) viewHolder).zb_area.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Maps the pager position back into the list with the same modulo, then calls
                    // CySDKUtil with "zb-" plus the id before opening SurfaceViewTestActivity with
                    // the item's id, picture, video, title, classify and orientation.
                    int currentPosition = ((ZBAreaHolder) viewHolder).zb_banner.getCurrentItem() % tempZbList.size();
                    XinWenListViewBean xinWenListViewBean = (XinWenListViewBean) tempZbList.get(currentPosition);
                    CySDKUtil.getTopic_id(mContext, "zb-" + xinWenListViewBean.getId(), xinWenListViewBean.getShareUrl());
                    Intent intent = new Intent(mContext, SurfaceViewTestActivity.class);
                    intent.putExtra("id", xinWenListViewBean.getId());
                    intent.putExtra("top_img", xinWenListViewBean.getPicture());
                    intent.putExtra("video", xinWenListViewBean.getVideo());
                    intent.putExtra("title", xinWenListViewBean.getTitle());
                    intent.putExtra("classify", xinWenListViewBean.getClassify());
                    intent.putExtra("mPortrait", xinWenListViewBean.getVideoShowType());
                    mContext.startActivity(intent);
                }
            });
        } else if (viewHolder instanceof SPRECOMMENDHolder) {
            ((SPRECOMMENDHolder) viewHolder).recommandSp.getPaint().setFakeBoldText(true);
            // Gives the whole videoAreaList to the grid adapter; the header and the enter link
            // both post JumpSpChannel.
            SPRecommend_Gridview_adapter recommend_gridview_adapter = new SPRecommend_Gridview_adapter(mContext, videoAreaList);
            ((SPRECOMMENDHolder) viewHolder).gridview.setAdapter(recommend_gridview_adapter);
            ((SPRECOMMENDHolder) viewHolder).enterspchannel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpSpChannel jumpSpChannel = new JumpSpChannel();
                    EventBus.getDefault().post(jumpSpChannel);
                }
            });
            ((SPRECOMMENDHolder) viewHolder).recommandSp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpSpChannel jumpSpChannel = new JumpSpChannel();
                    EventBus.getDefault().post(jumpSpChannel);
                }
            });
        } else if (viewHolder instanceof BasicHolder.PicHolder) {
            // Shows the picture with a center crop and rounded corners, the same tag codes as the
            // big rows, and the title without search highlighting; the picture count stays hidden.
            if (AppApplication.getApp().isNightMode()) {
                ((BasicHolder.PicHolder) viewHolder).large_zhezhao_pic.setVisibility(View.VISIBLE);
            } else {
                ((BasicHolder.PicHolder) viewHolder).large_zhezhao_pic.setVisibility(View.GONE);
            }

            DrawableRequestBuilder<String> draweBuilder = Glide.with(mContext).load(xinWenListViewBean.getPicture())
                    .transform(new CenterCrop(mContext), new GlideRoundTransform2(mContext))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .dontAnimate()
                    .placeholder(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getDrawable(0));
            draweBuilder.into(((BasicHolder.PicHolder) viewHolder).large_image_pic);
            // Same tag codes as the big rows: "kong" hides, and "dj", "tt" and "rd" pick theme
            // icons.
            if (xinWenListViewBean.getTagStyle() != null && !"".equals(xinWenListViewBean.getTagStyle()) && !"null".equals(xinWenListViewBean.getTagStyle())) {
                ((BasicHolder.PicHolder) viewHolder).largeTag.setVisibility(View.VISIBLE);
                if ("kong".equals(xinWenListViewBean.getTagStyle())) {
                    ((BasicHolder.PicHolder) viewHolder).largeTag.setVisibility(View.GONE);
                } else if ("dj".equals(xinWenListViewBean.getTagStyle())) {
                    ((BasicHolder.PicHolder) viewHolder).largeTag.setVisibility(View.VISIBLE);
                    ((BasicHolder.PicHolder) viewHolder).largeTag.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_dujia_attr}).getResourceId(0, 0));
                } else if ("tt".equals(xinWenListViewBean.getTagStyle())) {
                    ((BasicHolder.PicHolder) viewHolder).largeTag.setVisibility(View.VISIBLE);
                    ((BasicHolder.PicHolder) viewHolder).largeTag.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).getResourceId(0, 0));
                } else if ("rd".equals(xinWenListViewBean.getTagStyle())) {
                    ((BasicHolder.PicHolder) viewHolder).largeTag.setVisibility(View.VISIBLE);
                    ((BasicHolder.PicHolder) viewHolder).largeTag.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_big_attr}).getResourceId(0, 0));
                }
            } else {
                ((BasicHolder.PicHolder) viewHolder).largeTag.setVisibility(View.GONE);
            }

            xinWenListViewBean.getPicCount();

            ((BasicHolder.PicHolder) viewHolder).large_picCount_pic.setVisibility(View.GONE);
            (((BasicHolder.PicHolder) viewHolder).large_title_pic).setText(xinWenListViewBean.getTitle());

            ((BasicHolder.PicHolder) viewHolder).item_large_layout_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(position);
                    }
                }
            });
        }
    }

    /**
     * One row per list entry; the dislike handlers shrink this count by removing entries.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up views from the single-banner layout; view type 1000 in onCreateViewHolder inflates
     * it, and onBindViewHolder has no branch for it.
     */
    public static class SingleBannerHolder extends RecyclerView.ViewHolder {

        LinearLayout item_large_image_layout, item_large_zb_layout;
        ImageView bigImageView, large_tag, large_zb_tag, xc_img;
        View news_zhezhao, large_zb_zhezhao;
        TextView large_title, large_zb_title;

        JCVideoPlayerHome jc_video;

        public SingleBannerHolder(View itemView) {
            super(itemView);
            item_large_image_layout = itemView.findViewById(R.id.item_large_image_layout);
            item_large_zb_layout = itemView.findViewById(R.id.item_large_zb_layout);

            bigImageView = itemView.findViewById(R.id.large_image);
            news_zhezhao = itemView.findViewById(R.id.large_zhezhao);
            large_title = itemView.findViewById(R.id.large_title);
            large_tag = itemView.findViewById(R.id.large_tag);

            jc_video = itemView.findViewById(R.id.jc_video);
            large_zb_zhezhao = itemView.findViewById(R.id.large_zb_zhezhao);
            large_zb_tag = itemView.findViewById(R.id.large_zb_tag);
            large_zb_title = itemView.findViewById(R.id.large_zb_title);
            xc_img = itemView.findViewById(R.id.xc_img);
        }
    }

    //直播专区
    static class ZBAreaHolder extends RecyclerView.ViewHolder {
        TextView zb_title;
        LinearLayout zb_index_container, zb_area;
        ImageView more_live;
        WrapViewPager zb_banner;

        public ZBAreaHolder(View itemView) {
            super(itemView);
            zb_area = itemView.findViewById(R.id.zb_area);
            zb_title = itemView.findViewById(R.id.zb_title);
            zb_index_container = itemView.findViewById(R.id.zb_index_container);
            zb_banner = itemView.findViewById(R.id.zb_banner);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) zb_banner.getLayoutParams();
            // The carousel is 5/16 of the screen width minus 26dp, set once at creation. Example:
            // 1080 px at density 3 gives 1002 × 5 / 16 = 313 px. It reads the static context, so
            // an adapter must have been constructed first.
            layoutParams.height = ((AppApplication.screenWidth - DensityUtils2.dip2px(mContext, 26)) * 5) / 16;
            zb_banner.setLayoutParams(layoutParams);
            more_live = itemView.findViewById(R.id.more_live);
        }
    }

    //财经综合模式
    public static class CJZHHolder extends RecyclerView.ViewHolder {
        ImageView cj_title;
        TextView cj_content, cj_pubtime;

        LinearLayout cjzhmainlayout;

        public CJZHHolder(View itemView) {
            super(itemView);
            cj_title = itemView.findViewById(R.id.cj_title);
            cj_content = itemView.findViewById(R.id.cj_content);
            cj_pubtime = itemView.findViewById(R.id.cj_pubtime);
            cjzhmainlayout = itemView.findViewById(R.id.cjzhmainlayout);
        }
    }

    //其他section模式
    public static class CJZHOTHERHolder extends RecyclerView.ViewHolder {
        TextView cj_title;
        TextView cj_content, cj_pubtime;

        LinearLayout cjzhmainlayout;

        public CJZHOTHERHolder(View itemView) {
            super(itemView);
            cj_title = itemView.findViewById(R.id.cj_title);
            // The title is made bold once here, since the bind step only changes its text.
            cj_title.getPaint().setFakeBoldText(true);
            cj_content = itemView.findViewById(R.id.cj_content);
            cj_pubtime = itemView.findViewById(R.id.cj_pubtime);
            cjzhmainlayout = itemView.findViewById(R.id.cjzhmainlayout);
        }
    }


    public static class KsztTWHolder extends RecyclerView.ViewHolder {
        LinearLayout kszt_horizontal;
        TextView kszt_horizontal_title;
        RecyclerView kszt_recyclerview_horizontal;

        public KsztTWHolder(View itemView) {
            super(itemView);
            kszt_horizontal = itemView.findViewById(R.id.kszt_horizontal);
            kszt_horizontal_title = itemView.findViewById(R.id.kszt_horizontal_title);
            kszt_recyclerview_horizontal = itemView.findViewById(R.id.kszt_recyclerview_horizontal);
        }
    }

    public static class KsztNewsHolder extends RecyclerView.ViewHolder {
        LinearLayout kszt_vertical, allkszt;
        TextView kszt_vertical_title, kszt_vertical_style;
        NoScrollListview kszt_noscroll_listview;
        ViewPager viewpager;

        public KsztNewsHolder(View itemView) {
            super(itemView);
            kszt_vertical = itemView.findViewById(R.id.kszt_vertical);
            allkszt = itemView.findViewById(R.id.allkszt);
            kszt_vertical_title = itemView.findViewById(R.id.kszt_vertical_title);
            kszt_vertical_style = itemView.findViewById(R.id.kszt_vertical_style);
            kszt_noscroll_listview = itemView.findViewById(R.id.kszt_noscroll_listview);
            viewpager = itemView.findViewById(R.id.viewpager);
        }
    }

    public static class KsztTextHolder extends RecyclerView.ViewHolder {
        LinearLayout kszt_vertical, ll_index_container;
        TextView allkszt, kszt_vertical_title, kszt_vertical_style;

        ViewPager viewpager;

        public KsztTextHolder(View itemView) {
            super(itemView);
            kszt_vertical = itemView.findViewById(R.id.kszt_vertical);
            ll_index_container = itemView.findViewById(R.id.ll_index_container);
            allkszt = itemView.findViewById(R.id.allkszt);
            kszt_vertical_title = itemView.findViewById(R.id.kszt_vertical_title);
            kszt_vertical_style = itemView.findViewById(R.id.kszt_vertical_style);
            viewpager = itemView.findViewById(R.id.viewpager);
        }
    }

    static class ZJViewHolder extends RecyclerView.ViewHolder {
        RecyclerView hs_horizontal_list;
        TextView recommandtv;
        TextView vtalk_more;

        public ZJViewHolder(View itemView) {
            super(itemView);
            hs_horizontal_list = itemView.findViewById(R.id.hs_horizontal_list);
            vtalk_more = itemView.findViewById(R.id.vtalk_more);
            recommandtv = itemView.findViewById(R.id.recommandtv);
        }
    }

    //记者频道
    static class ReporterViewHolder extends RecyclerView.ViewHolder {
        NoScrollGridView reporterGridview;
        TextView reporterchannel;

        public ReporterViewHolder(View itemView) {
            super(itemView);
            reporterGridview = itemView.findViewById(R.id.gridview);
            reporterchannel = itemView.findViewById(R.id.reporterchannel);
        }
    }

    static class AnnouncementViewHolder extends RecyclerView.ViewHolder {
        RecyclerView announcement_horizontal_list;
        TextView announcementtv;
        ImageView announcement_more;

        public AnnouncementViewHolder(View itemView) {
            super(itemView);
            // Reads the horizontal list from the announcement layout under the id
            // hs_horizontal_list, the same id the ZJ layout uses.
            announcement_horizontal_list = itemView.findViewById(R.id.hs_horizontal_list);
            announcementtv = itemView.findViewById(R.id.announcementtv);
            announcement_more = itemView.findViewById(R.id.announcement_more);
        }

    }

    //单独记者列表
    public static class SingleReporterHolder extends RecyclerView.ViewHolder {
        CircularImage reporterHeader;
        TextView reporterName, pubtime, newsTitle;
        FrameLayout singleReporterLayout;

        public SingleReporterHolder(View itemView) {
            super(itemView);
            reporterHeader = itemView.findViewById(R.id.reporterPic);
            reporterName = itemView.findViewById(R.id.reporterName);
            pubtime = itemView.findViewById(R.id.pubtime);
            newsTitle = itemView.findViewById(R.id.newsTitle);
            singleReporterLayout = itemView.findViewById(R.id.singleReporterLayout);
        }
    }

    /**
     * BigZBHolder and BigSPHolder look up the same views from the same layout; onBindViewHolder
     * binds them differently because they are separate classes.
     */
    static class BigZBHolder extends RecyclerView.ViewHolder {

        FrameLayout item_large_zb_layout;
        JCVideoPlayerHome jc_video;
        View large_zb_zhezhao, day_shadow;
        ImageView large_zb_tag, xc_img;
        TextView large_zb_title;

        View divider_news_all;

        public BigZBHolder(View itemView) {
            super(itemView);
            item_large_zb_layout = itemView.findViewById(R.id.item_large_zb_layout);
            jc_video = itemView.findViewById(R.id.jc_video);
            large_zb_zhezhao = itemView.findViewById(R.id.large_zb_zhezhao);
            large_zb_tag = itemView.findViewById(R.id.large_zb_tag);
            large_zb_title = itemView.findViewById(R.id.large_zb_title);
            xc_img = itemView.findViewById(R.id.xc_img);
            day_shadow = itemView.findViewById(R.id.day_shadow);

            divider_news_all = itemView.findViewById(R.id.divider_news_all);
        }
    }

    static class BigSPHolder extends RecyclerView.ViewHolder {

        FrameLayout item_large_zb_layout;
        JCVideoPlayerHome jc_video;
        View large_zb_zhezhao, day_shadow;
        ImageView large_zb_tag, xc_img;
        TextView large_zb_title;

        View divider_news_all;

        public BigSPHolder(View itemView) {
            super(itemView);
            item_large_zb_layout = itemView.findViewById(R.id.item_large_zb_layout);
            jc_video = itemView.findViewById(R.id.jc_video);
            large_zb_zhezhao = itemView.findViewById(R.id.large_zb_zhezhao);
            large_zb_tag = itemView.findViewById(R.id.large_zb_tag);
            large_zb_title = itemView.findViewById(R.id.large_zb_title);
            xc_img = itemView.findViewById(R.id.xc_img);
            day_shadow = itemView.findViewById(R.id.day_shadow);

            divider_news_all = itemView.findViewById(R.id.divider_news_all);
        }
    }

    static class KBViewHolder extends RecyclerView.ViewHolder {
        KuaiBaoTextSwitcherView kuaiBaoTextSwitcherView;
        ImageView moreKb, tyc_main_enter;

        public KBViewHolder(View itemView) {
            super(itemView);
            // The switcher and the more button come from the KB layout under the ids tsw and
            // morekb.
            kuaiBaoTextSwitcherView = itemView.findViewById(R.id.tsw);
            moreKb = itemView.findViewById(R.id.morekb);
            tyc_main_enter = itemView.findViewById(R.id.tyc_main_enter);
        }
    }

    static class PGViewHolder extends RecyclerView.ViewHolder {
        TextView pg_title;
        ImageView tv_more_pg;
        TextView pg_title_01, pg_title_02, pg_title_03;
        TextView pgtime1, pgtime2, pgtime3;
        TextView enterpg;

        public PGViewHolder(View itemView) {
            super(itemView);
            pg_title = itemView.findViewById(R.id.pg_title);
            tv_more_pg = itemView.findViewById(R.id.tv_more_pg);
            pg_title_01 = itemView.findViewById(R.id.pg_title_01);
            pg_title_02 = itemView.findViewById(R.id.pg_title_02);
            pg_title_03 = itemView.findViewById(R.id.pg_title_03);
            pgtime1 = itemView.findViewById(R.id.pgtime1);
            pgtime2 = itemView.findViewById(R.id.pgtime2);
            pgtime3 = itemView.findViewById(R.id.pgtime3);
            enterpg = itemView.findViewById(R.id.enterpg);
        }
    }

    public static class SPRECOMMENDHolder extends RecyclerView.ViewHolder {
        TextView recommandSp, enterspchannel;
        NoScrollGridView gridview;

        public SPRECOMMENDHolder(View itemView) {
            super(itemView);
            recommandSp = itemView.findViewById(R.id.recommandsp);
            gridview = itemView.findViewById(R.id.gridview);
            enterspchannel = itemView.findViewById(R.id.enterspchannel);
        }

    }

    public static class HomeBannerHolder extends RecyclerView.ViewHolder {

        InfiniteViewPager mViewPager;
        TextView bannertitle;
        ImageView lunboSinglePic;
        LinearLayout ll_index_container;
        View dayShadow, zhezhao;
        /**
         * Banner height in pixels, computed once in the constructor and read at bind time for the
         * pager and the image adapter.
         */
        int calHeight = 0;

        public HomeBannerHolder(View itemView) {
            super(itemView);
            FrameLayout.LayoutParams layoutParams;
            mViewPager = itemView.findViewById(R.id.headlines_view_vp);
            layoutParams = (FrameLayout.LayoutParams) mViewPager.getLayoutParams();
            // A 16:9 banner across the screen width minus 26dp. Example: 1080 px at density 3
            // gives 1002 × 9 / 16 = 563 px.
            layoutParams.height = ((AppApplication.screenWidth - DensityUtils2.dip2px(mContext, 26)) * 9) / 16;
            calHeight = layoutParams.height;
            mViewPager.setLayoutParams(layoutParams);
            lunboSinglePic = itemView.findViewById(R.id.singleimage);
            bannertitle = itemView.findViewById(R.id.bannertitle);
            dayShadow = itemView.findViewById(R.id.day_shadow);
            zhezhao = itemView.findViewById(R.id.zhezhao);
            ll_index_container = itemView.findViewById(R.id.ll_index_container);
        }
    }


    /**
     * Builds the title as a non-breaking space, a space and then mStr, so mStr must already hold
     * the current row's title. IconTextSpan draws ztTag as a coloured badge over the first
     * character, with colours chosen by night mode.
     */
    private void dealKSZTTextView(String ztTag, TextView tv) {
        ksztMsp = new SpannableString("\u00A0 " + mStr);
        TypedArray typedArray = mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.home_kszt_style});
        new ForegroundColorSpan(typedArray.getColor(0, 0));

        if (AppApplication.getApp().isNightMode()) {
            // Night mode uses the dark badge background with the dark title colour; day mode uses
            // the day background with white text.
            IconTextSpan iconSpan = new IconTextSpan(mContext, R.color.kszt_icon_bg_n, ztTag, R.color.kszt_dark_title);
            ksztMsp.setSpan(iconSpan, 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(ksztMsp);
        } else {
            IconTextSpan iconSpan = new IconTextSpan(mContext, R.color.kszt_icon_bg_d, ztTag, R.color.white);
            ksztMsp.setSpan(iconSpan, 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(ksztMsp);
        }
        tv.getPaint().setFakeBoldText(true);
    }

    /**
     * 专题图片列表--加粗显示
     *
     * @param url
     * @param ztTitle
     */
    private void dealZtPhotoTitleTextView(String url, TextView ztTitle) {
        // An empty url uses a bundled icon chosen by theme; otherwise the icon is fetched with
        // Glide and the span is applied when it arrives.
        mMsp = new SpannableString("\u00A0 " + mStr);
        if (TextUtils.isEmpty(url)) {
            if (AppApplication.getApp().isNightMode()) {
                mRightDrawable = mContext.getResources().getDrawable(R.drawable.icon_subject_news_n);
            } else {
                mRightDrawable = mContext.getResources().getDrawable(R.drawable.icon_subject_news_d);
            }
            // 这一步必须要做,否则不会显示.
            mRightDrawable.setBounds(0, 0, mRightDrawable.getMinimumWidth(), mRightDrawable.getMinimumHeight());
            mMsp.setSpan(new CenterAlignImageSpan(mRightDrawable), 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            ztTitle.setText(mMsp);
        } else {
            // Asynchronous: ztTitle keeps its previous text until the image arrives. The span is
            // then applied to the spannable built in this call.
            final SpannableString msp = mMsp;
            Glide.with(mContext).load(url).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    mRightDrawable = resource;
                    // 这一步必须要做,否则不会显示.
                    mRightDrawable.setBounds(0, 0, mRightDrawable.getIntrinsicWidth() * DensityUtils2.dip2px(mContext, 15) / mRightDrawable.getIntrinsicHeight(), DensityUtils2.dip2px(mContext, 15));//左上右下
                    msp.setSpan(new CenterAlignImageSpan(mRightDrawable), 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ztTitle.setText(msp);
                }
            });
        }
    }

    /**
     * 直播专区标题 前面有直播类型图标
     */
    private SpannableString dealZbPhotoTitleTextView() {
        // Reads the shared zbStr, so callers set it first. The leading non-breaking space is the
        // character the live icon covers.
        zbMsp = new SpannableString("\u00A0 " + zbStr);
        TypedArray typedArray = mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.icon_live_area});
        mRightDrawable = typedArray.getDrawable(0);
        // 这一步必须要做,否则不会显示.
        mRightDrawable.setBounds(0, 0, mRightDrawable.getMinimumWidth(), mRightDrawable.getMinimumHeight());
        zbMsp.setSpan(new CenterAlignImageSpan(mRightDrawable), 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return zbMsp;
    }

    /**
     * Replaces any earlier listener; passing null turns off the card-tap callbacks.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * add banner item indicator imageviews
     */
    public void addIndicatorImageViews(LinearLayout ll_index_container, List<XinWenTopsLunBoBean> lunboList, int pageIndex) {
        // Clears and rebuilds all dots on every call, so it is safe to call on each page change.
        // Fewer than two items leaves the container empty.
        ll_index_container.removeAllViews();
        if (lunboList.size() < 2) {
            return;
        }
        for (int i = 0; i < lunboList.size(); i++) {
            ImageView pointImg = new ImageView(mContext);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i == 0) {
                layoutParams.leftMargin = DensityUtils2.dip2px(mContext, 0);
            } else {
                layoutParams.leftMargin = DensityUtils2.dip2px(mContext, 7);
            }
            pointImg.setLayoutParams(layoutParams);
            if (AppApplication.getApp().isNightMode()) {
                pointImg.setImageResource(R.drawable.indicator_long_n);
            } else {
                pointImg.setImageResource(R.drawable.indicator_long);
            }

            // Exactly one dot, the one at pageIndex, is enabled; a pageIndex outside 0 to size − 1
            // leaves all dots disabled.
            if (i == pageIndex) {
                pointImg.setEnabled(true);
            } else {
                pointImg.setEnabled(false);
            }
            ll_index_container.addView(pointImg);
        }
    }

    /**
     * Same dot-building steps as addIndicatorImageViews, but takes a count instead of a list and
     * uses the kszt dot drawables. Its context parameter shadows the field of the same name.
     */
    private void addIndicatorImageViews2(LinearLayout ll_index_container, int pageIndex, Context mContext, int size) {
        ll_index_container.removeAllViews();
        if (size < 2) {
            return;
        }
        for (int i = 0; i < size; i++) {
            ImageView pointImg = new ImageView(mContext);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i == 0) {
                layoutParams.leftMargin = DensityUtils2.dip2px(mContext, 0);
            } else {
                layoutParams.leftMargin = DensityUtils2.dip2px(mContext, 7);
            }
            pointImg.setLayoutParams(layoutParams);
            if (AppApplication.getApp().isNightMode()) {
                pointImg.setImageResource(R.drawable.indicator_kszt_long_n);
            } else {
                pointImg.setImageResource(R.drawable.indicator_kszt_long);
            }

            // Marks only the current page's dot as enabled, as in addIndicatorImageViews.
            if (i == pageIndex) {
                pointImg.setEnabled(true);
            } else {
                pointImg.setEnabled(false);
            }
            ll_index_container.addView(pointImg);
        }

    }

}
