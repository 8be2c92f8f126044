/*
 * Shows one news item inside a host that must be a BaseActivity. The host is either a full screen
 * or, when the "isPush" argument is "Y", a BottomSheetContainerFragment. initViews binds the
 * views, then loadArguments reads the id and classify, builds a QR code and requests the item. The
 * success callback fills the visible header and a duplicate set of h_ views, builds the text
 * handed to the audio player and loads the body HTML into the WebView. Click handlers reuse the
 * loaded newsBean and a cached share bitmap for sharing, add local likes (sent in onPause) and put
 * this item into the app-wide play list. EventBus events re-theme the views and keep the audio
 * icons in step with the player.
 */
package app.news.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;

import app.base.BaseActivity;
import app.base.BaseFragment2;
import app.behavior.BehaviorUrls;
import app.interaction.InteractionApi;
import app.jump.OperationsTracker;
import app.jump.UrlRouter;
import app.operations.OperationsReporter;
import app.permission2.PermissionManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.CJNewsUmengSharePopupwindow;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.calbedor.bj.zxs.activity.AllTypeSearchActivity;
import com.calbedor.bj.zxs.activity.CjzhListActivity;
import com.calbedor.bj.zxs.adapter.CJNewsExpandableAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.bean.CJNewsBean;
import com.calbedor.bj.zxs.bean.ChangeTheme;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.dao.NewsHistroyDao;
import com.calbedor.bj.zxs.dialog.CjNewsPopupwindow;
import com.calbedor.bj.zxs.dialog.CustomSharePopup;
import com.calbedor.bj.zxs.event.AudioEvent;
import com.calbedor.bj.zxs.event.ClearEvent;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.ActivityStack;
import com.calbedor.bj.zxs.utils.ActivityUtils;
import com.calbedor.bj.zxs.utils.AppUtils;
import com.calbedor.bj.zxs.utils.ClickUtils;
import com.calbedor.bj.zxs.utils.DateFormatUtils;
import com.calbedor.bj.zxs.utils.FileUtils;
import com.calbedor.bj.zxs.utils.ListDeepCopy;
import com.calbedor.bj.zxs.utils.QrCodeUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.StatusBarUtil;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.NoScrollExpandableListview;
import com.calbedor.bj.zxs.wigdet.AutoDismissDialog;
import com.calbedor.bj.zxs.wigdet.BigImageView;
import com.calbedor.bj.zxs.wigdet.BottomSheetContainerFragment;
import com.calbedor.bj.zxs.wigdet.DensityUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 具体新闻内容界面
 *
 */

public class CjzhNewsFragment extends BaseFragment2 implements View.OnClickListener, UMShareListener {

    /**
     * Must be present in the arguments: loadArguments and the audio handlers call equals on it,
     * and it is compared with AppApplication.playingNewsId to pick the playing or idle audio icon.
     */
    public String newsId = "";//新闻id
    /**
     * Starts as the "classify" argument and is replaced by the server's value in onSuccess. Later
     * branches call equals on it, so it must not be null, and "qt" switches the picture source and
     * hides the more-reports link.
     */
    String classify = "";//栏目id
    String otherClassify = "";//栏目id
    RelativeLayout pushLayout;//推送标题layout
    LinearLayout pushFloatLayout;//推送悬浮布局
    LinearLayout headBar;//顶部View
    WebView contentWebView;//正文
    ImageView loadingPic;//加载图片
    TextView pubTimeView;//发布日期
    TextView pubTimeHideView;//隐藏发布日期
    TextView moreCjnewsText;//更多秉承报道
    BigImageView topPicView;//顶部图


    ImageView zanTopIcon;//点赞
    ImageView playAudioButton;//播放音频


    /**
     * Gets its own adapter in onSuccess with night mode forced on, whatever the current theme.
     */
    NoScrollExpandableListview hiddenLanmuList;//分享图中的栏目列表
    TextView mainTitleView;//秉承报导图上标题
    TextView detailDesc;//秉承报导图上描述
    BigImageView topPicHidden;//分享图顶部图

    ImageView playAudioHideButton;//隐藏播放按钮

    NewsHistroyDao historyDao;
    /**
     * Base for the QR code text. It ends with '?', so loadArguments can append "id=..." as the
     * first query parameter without a separator.
     */
    public String financeUrl = "http://finance.news.example/app/financeGather.jsp?";

    /**
     * Set from the "notice" argument and falls back to 0 when it is absent or the read throws.
     */
    private int noticeFlagValue = 0;

    /**
     * Sets the share popup's content before a direct platform share. A null or empty picture URL
     * is swapped for the default logo here; the literal string "null" is only handled by the
     * share-button path in onClick. If the response has not arrived yet, newsBean is null and the
     * popup keeps whatever content it had before.
     */
    private void prepareShare() {
        if (sharePicUrl == null || "".equals(sharePicUrl)) {
            sharePicUrl = "http://finance.news.example/app/resource/img/logo180x180.png";
        }
        if (newsBean != null) {
            sharePopup.setShareContentWithThumb(newsBean.getId(), "3", newsBean.getTitle(), AppApplication.getShareSource(), sharePicUrl, newsBean.getShareUrl());
        }
    }

    /**
     * Hands the result to UMShareAPI so that the share SDK can finish the exchange with the
     * platform app and call this fragment's UMShareListener methods.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }


    ImageView shareButton;//分享按钮
    TextView readCountView;//阅读数量
    String shareUrl = "";//分享链接
    LinearLayout timeLayout;//时间布局
    LinearLayout rawLayout;
    LinearLayout childLayout;
    LinearLayout shareLayout;//生成分享图View
    LinearLayout shareContainLayout;//内容容器
    RelativeLayout headBarHide;//隐藏头部
    NestedScrollView scrollView;
    View topShadow;//阴影
    TextView dateView;
    TextView dateHideView;
    TextView descView;
    TextView titleHideText;//隐藏的titleView
    /**
     * Visible column list; its groups are all expanded in code, so no expand arrow is needed.
     */
    NoScrollExpandableListview lanmuList;
    CJNewsExpandableAdapter lanmuAdapter;
    CJNewsExpandableAdapter hiddenLanmuAdapter;
    RelativeLayout shareBottomLayout;
    LinearLayout zanTopLayout;//点赞顶部
    TextView zanNumText;//点赞数字
    TextView mainTitle,shareNews;//大标题

    ImageView backButton;
    ImageView backHideButton;
    ImageView shareHideButton;



    ImageView weixinIcon;
    ImageView circleIcon;
    ImageView weiboIcon;
    ImageView downloadIcon;
    ImageView qrCodeView;
    RelativeLayout topLayout;
    CjNewsPopupwindow cjNewsPopup;
    CJNewsUmengSharePopupwindow sharePopup;
    /**
     * Rebuilt from scratch on every loadArguments call, so a reload after a theme change does not
     * append a second query string.
     */
    StringBuffer urlBuilder;

    /**
     * Text passed to the player through listViewBean: the title, then the summary, then every
     * column item's title and intro. It is cleared at the start of each successful load so that
     * reloads don't double it.
     */
    StringBuffer audioTextBuffer = new StringBuffer();

    /**
     * Stays false until a successful load has built the audio text; play clicks before that return
     * at once.
     */
    boolean audioReady = false;//标记音频是否可以播放
    /**
     * Holds at most the single listViewBean. It is only filled while empty, so reloads don't add
     * duplicates, and the play handler acts only when its size is exactly 1.
     */
    List<Object> audioList = new ArrayList<Object>();

    /**
     * One instance is reused across loads and only its fields are rewritten. When
     * AppApplication.playList is audioList itself, the player sees these later field updates too.
     */
    XinWenListViewBean listViewBean = new XinWenListViewBean();
    Animation addScoreAnim;
    /**
     * "Y" marks push mode. It decides whether back dismisses the parent sheet or finishes the
     * activity, and whether the scroll listener fades in the spare header.
     */
    String isPushFlag = "N";

    /**
     * Sends every link the body tries to open to UrlRouter and returns true, so the WebView itself
     * never navigates away from the article. The request-based overload is called on API 24 and
     * later, the String overload on older releases.
     */
    private class DetailWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            UrlRouter router = new UrlRouter();
            router.openUrl(getActivity(), request.getUrl().toString());
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            UrlRouter router = new UrlRouter();
            router.openUrl(getActivity(), url);
            return true;
        }
    }

    /**
     * Chooses the night or day asset template from the app's current mode and puts the body in
     * place of the #CONTENT# marker. A null, empty or literal "null" body hides the WebView, but
     * the template is still loaded, with its marker left in place.
     */
    public void loadContentHtml(String content) {
        String pageHtml = "";
        if (AppApplication.getInstance().isNightMode()) {
            pageHtml = FileUtils.readAssetAsString(getActivity(), "cjzhDetailedViewNight.html");
        } else {
            pageHtml = FileUtils.readAssetAsString(getActivity(), "cjzhDetailedView.html");
        }
        if (content != null && !"".equals(content) && !"null".equals(content)) {
            pageHtml = pageHtml.replace("#CONTENT#", content);
            contentWebView.setVisibility(View.VISIBLE);
        } else {
            contentWebView.setVisibility(View.GONE);
        }
        Log.i("test","cjzh="+content);
        // A null base URL means relative links in the body have no page to resolve against.
        contentWebView.loadDataWithBaseURL(null, pageHtml, "text/html", "utf-8", null);
        contentWebView.setWebViewClient(new DetailWebViewClient());
    }

    /**
     * Push mode swaps the normal header for the push bar and its floating layout; the back, close
     * and share buttons on these layouts are wired in bindViews.
     */
    public void showPushLayout() {
        pushLayout.setVisibility(View.VISIBLE);
        pushFloatLayout.setVisibility(View.VISIBLE);
        headBar.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xinwen_cjzh_fragment;
    }

    @Override
    protected String getTitle() {
        return null;
    }

    /**
     * Raw publish time from the response, kept for the reading record written in onPause.
     */
    String pubTime;
    /**
     * Order matters: bindViews must run before loadArguments, which writes into the audio buttons
     * and the QR view, and before setupScrollListener, which needs scrollView.
     */
    @Override
    protected void initViews(View view) {
        historyDao = new NewsHistroyDao(getActivity());
        ActivityUtils.setTranslucentStatus(getActivity());
        ActivityUtils.hideTitleBar(getActivity());
        bindViews(view);
        loadArguments();
        setupScrollListener();

    }
    /**
     * Finds every view, wires the click targets to onClick and sets up the WebView and the share
     * popup.
     */
    private void bindViews(View view){

        loadingPic = view.findViewById(R.id.loading_pic);

        // The loading GIF is resolved from the theme attribute channel_loading_gif, so day and
        // night themes can supply different files; getResourceId returns 0 when the attribute is
        // missing.
        Glide.with(getActivity())
                .load(getActivity().obtainStyledAttributes(new int[]{R.attr.channel_loading_gif}).getResourceId(0, 0))
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(loadingPic);

        shareNews = view.findViewById(R.id.title);
        topLayout = view.findViewById(R.id.toplayout);
        headBar = view.findViewById(R.id.head_bar);
        pushFloatLayout = view.findViewById(R.id.push_float_layout);
        pushCloseButton = view.findViewById(R.id.push_close);
        pushCloseButton.setOnClickListener(this);
        pushShareButton = view.findViewById(R.id.push_share);
        pushShareButton.setOnClickListener(this);
        pushLayout = view.findViewById(R.id.pushlayout);

        contentWebView = view.findViewById(R.id.webview);
        // Transparent so the themed page background shows behind the body text.
        contentWebView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings settings = contentWebView.getSettings();
        // JavaScript is enabled because the body runs inside a local HTML template rather than as
        // plain text.
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // setMixedContentMode exists only from API 21. With ALWAYS_ALLOW, the body can load
        // resources whatever their mix of secure and insecure schemes.
        if (Build.VERSION.SDK_INT >= 21){//兼容5.0以上版本
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Keeps the WebView from taking focus inside the scroll view.
        contentWebView.setFocusable(false);
        // Body text zoom is fixed at the third entry of AppConstant.TEXTSIZE.
        settings.setTextZoom(AppConstant.TEXTSIZE[2]);//设置webview字体大小
        zanTopLayout = view.findViewById(R.id.zan_top_layout);
        zanTopLayout.setOnClickListener(this);
        zanTopIcon = view.findViewById(R.id.zan_top);// 点赞图标
        zanTopIcon.setOnClickListener(this);
        playAudioButton = view.findViewById(R.id.play_audio);//播放音乐
        playAudioButton.setOnClickListener(this);
        playAudioHideButton = view.findViewById(R.id.play_audio_hide);//播放音乐
        playAudioHideButton.setOnClickListener(this);
        qrCodeView = view.findViewById(R.id.qrcode);
        shareBottomLayout = view.findViewById(R.id.sharebottomlayout);
        shareLayout = view.findViewById(R.id.sharelayout);
        topPicHidden = view.findViewById(R.id.h_toppic);
        mainTitleView = view.findViewById(R.id.h_maintitle);
        detailDesc = view.findViewById(R.id.h_desc);
        hiddenLanmuList = view.findViewById(R.id.h_expandableListView);
        hiddenLanmuList.setFocusable(false);
        // Removes the expand arrows; onSuccess expands every group in code.
        hiddenLanmuList.setGroupIndicator(null);
        rawLayout = view.findViewById(R.id.rawlayout);
        childLayout = view.findViewById(R.id.childlayout);

        weixinIcon = view.findViewById(R.id.icon_weixin);
        circleIcon = view.findViewById(R.id.icon_circle);
        weiboIcon = view.findViewById(R.id.icon_weibo);
        downloadIcon = view.findViewById(R.id.icon_download);

        weixinIcon.setOnClickListener(this);
        circleIcon.setOnClickListener(this);
        weiboIcon.setOnClickListener(this);
        downloadIcon.setOnClickListener(this);

        addScoreAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.add_score_anim);

        moreCjnewsText = view.findViewById(R.id.morecjnews);//更多秉承报道
        moreCjnewsText.setOnClickListener(this);

        shareContainLayout = view.findViewById(R.id.share_contain);

        zanNumText = view.findViewById(R.id.icon_zan_num);//点赞数字
        zanNumText.setOnClickListener(this);
        readCountView = view.findViewById(R.id.readCount);//阅读数量
        scrollView = view.findViewById(R.id.scrollview);

        dateView = view.findViewById(R.id.news_date);//时间
        dateView.setOnClickListener(this);
        dateHideView = view.findViewById(R.id.news_date_hide);//时间
        timeLayout = view.findViewById(R.id.timelayout);//时间布局
        timeLayout.setOnClickListener(this);//时间布局
        descView = view.findViewById(R.id.desc);//摘要
        lanmuList = view.findViewById(R.id.expandableListView);//栏目ListView
        lanmuList.setGroupIndicator(null);
        lanmuList.setFocusable(false);
        pubTimeView = view.findViewById(R.id.pubtime);//发布时间
        pubTimeHideView = view.findViewById(R.id.pubtime_hide);//隐藏发布时间
        mainTitle = view.findViewById(R.id.maintitle);//大标题
        topShadow = view.findViewById(R.id.top_shadow);//顶部阴影，控制分割线显示
        topPicView = view.findViewById(R.id.toppic);

        backButton = view.findViewById(R.id.back);
        backButton.setOnClickListener(this);
        backHideButton = view.findViewById(R.id.back_hide);
        backHideButton.setOnClickListener(this);
        titleHideText = view.findViewById(R.id.title_hide);
        shareButton = view.findViewById(R.id.share);
        shareButton.setOnClickListener(this);
        shareHideButton = view.findViewById(R.id.share_hide);
        shareHideButton.setOnClickListener(this);

        headBarHide = view.findViewById(R.id.head_bar_hide);
        // One share popup is built per view binding and reused by every share click. This fragment
        // receives its share results through the UMShareListener callbacks.
        sharePopup = new CJNewsUmengSharePopupwindow(getActivity());
        sharePopup.setColumnCount(AppApplication.appScreenWidth);
        sharePopup.setShareListener(this);

    }
    /**
     * Runs once from initViews and again after each theme change event. Each run re-reads the
     * arguments, resets the audio icons, redraws the QR code and requests the item again.
     * getArguments must not be null.
     */
    private void loadArguments(){
        Bundle args = getArguments();
        isPushFlag = args.getString("isPush", "N");

        // Only the exact value "Y" turns on push mode; any other value keeps the normal header.
        if (isPushFlag.equals("Y")) {//是推送消息
            showPushLayout();
        }
        newsId = args.getString("id");
        otherClassify = args.getString("other_classify");

        // If the global player is already playing this item, both audio buttons show the animated
        // theme GIF; otherwise both get the static idle icon.
        if (newsId.equals(AppApplication.playingNewsId) && AppApplication.isAudioPlaying) {
            Glide.with(getActivity())
                    .load(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.news_detail_audio_gif}).getResourceId(0, 0))
                    .into(playAudioButton);
            Glide.with(getActivity())
                    .load(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.news_detail_audio_gif}).getResourceId(0, 0))
                    .into(playAudioHideButton);
        } else {
            playAudioButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.news_detail_audio_default}).getResourceId(0, 0));
            playAudioHideButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.news_detail_audio_default}).getResourceId(0, 0));
        }

        classify = args.getString("classify");
        // Any failure while reading the notice flag leaves it at 0.
        try {
            noticeFlagValue = args.getInt("notice",0);
        }catch (Exception e){
            noticeFlagValue = 0;
        }


        // For newsId "123" and classify "cjzh", the QR text is financeUrl followed by
        // "id=123&classify=cjzh". It uses the argument's classify, not the server value that
        // arrives later.
        urlBuilder = new StringBuffer();
        urlBuilder.append(financeUrl);
        urlBuilder.append("id=" + newsId);
        urlBuilder.append("&classify=" + classify);
        // The QR bitmap is 40 dp square, converted to pixels for this screen.
        qrCodeView.setImageBitmap(QrCodeUtils.createQrCode(urlBuilder.toString(), DensityUtils.dpToPx(getActivity(), 40), DensityUtils.dpToPx(getActivity(), 40)));//创建一个二维码图片
        // The request is bound to the activity's DESTROY event, so a response that arrives after
        // destruction is not delivered. It runs on the io scheduler and its callbacks run on the
        // main thread. The cast requires the host to be a BaseActivity.
        IdeaApi.getApiService().getCjNews(SharedPrefsUtils.getUserId(getActivity(), ""), 1, newsId, 20, "android")
                .compose(((BaseActivity) getActivity()).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<BasicBean<CJNewsBean>>(getActivity(), false) {
                    // On failure the loading GIF stays up and only the auto-dismissing dialog is
                    // shown.
                    @Override
                    public void onFail(BasicBean<CJNewsBean> response) {
                        AutoDismissDialog autoDismissDialog = new AutoDismissDialog();
                        autoDismissDialog.showDialog(BaseActivity.screenWidth, getActivity());
                    }

                    @Override
                    public void onSuccess(BasicBean<CJNewsBean> response) {
                        // newsBean is assigned before the msgcode check, so a non-zero code still
                        // replaces it with whatever data arrived, and the share paths use that
                        // value.
                        newsBean = response.getData();
                        Log.i("test", "response=" + response.toString());
                        if (response.getMsgcode() == 0 && newsBean != null) {
                            audioTextBuffer.setLength(0);
                            audioTextBuffer.append(response.getData().getTitle());//添加文本
                            // The summary is appended only if the title put something into the
                            // buffer.
                            if(!TextUtils.isEmpty(audioTextBuffer)){
                                audioTextBuffer.append(response.getData().getNewsJson().getDesc());
                            }
                            // From here on, the server's classify drives the picture source, the
                            // title, the more link, the history row and the like report.
                            classify = response.getData().getClassify();
                            listViewBean.setId(newsBean.getId());
                            listViewBean.setClassify(classify);
                            mainTitle.getPaint().setFakeBoldText(true);
                            pubTime = newsBean.getPubtime();
                            String[] times = newsBean.getPubtime().split(" ");
                            sharePicUrl = newsBean.getSharePic();
                            newsTitle = newsBean.getTitle();
                            listViewBean.setTitle(newsTitle);
                            if(getActivity()!=null) {
                                // The operations report is sent only while the fragment is still
                                // attached to an activity.
                                OperationsReporter.sendOperations(getActivity(), "3", "3", newsId, newsTitle);
                            }
                            shareUrl = newsBean.getShareUrl();//设置分享链接
                            // An empty or "0" read count hides the counter; any other value is
                            // shown as received.
                            if (TextUtils.isEmpty(newsBean.getRead_count()) || newsBean.getRead_count().equals("0")) {
                                readCountView.setVisibility(View.GONE);
                            } else {
                                readCountView.setText(newsBean.getRead_count());
                            }
                            // Attached only to the duplicate top picture. When that picture is
                            // ready, it waits 1000 ms so the duplicate views can be set and laid
                            // out, then shrinks the container and hides shareLayout. It then
                            // builds the long-image popup from getShareBitmap if none exists yet.
                            // That call runs right after GONE, in the same message and before any
                            // new layout pass, so it still sees shareLayout's last measured width
                            // and height. The bitmap it creates becomes the cached one for all
                            // later shares.
                            RequestListener listener = new RequestListener() {
                                @Override
                                public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    Log.i("test", "onResourceReady===");
                                    Handler h = new Handler();
                                    h.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            shareContainLayout.setMinimumHeight(0);
                                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                                            shareContainLayout.setLayoutParams(params);
                                            shareLayout.setVisibility(View.GONE);
                                            if(cjNewsPopup==null){
                                                // The runnable can fire after the fragment is
                                                // detached, and a zero screen height would make a
                                                // useless crop height, so both are checked first.
                                                if(BaseActivity.screenHeight>0&&getActivity()!=null){
                                                    cjNewsPopup = new CjNewsPopupwindow(getActivity());
                                                    cjNewsPopup.setCropHeight(2*BaseActivity.screenHeight);
                                                    cjNewsPopup.showLongPic(getShareBitmap());
                                                }
                                            }
                                        }
                                    },1000);
                                    // Returning false lets Glide still set the loaded image into
                                    // the view.
                                    return false; //false 才能让图片继续显示出来
                                }
                            };
                            // "qt" items use getPicture, all others getCjzhTopPic. The visible
                            // copy gets a theme placeholder; the duplicate gets none, and its load
                            // completing is what triggers the share-bitmap runnable above. Both
                            // copies round only the top corners with a radius of 15 and a margin
                            // of 0. RESULT caches the transformed image, not the source.
                            if (classify.equals("qt")) {
                                Glide.with(getActivity())
                                        .load(newsBean.getPicture())
                                        .bitmapTransform(new RoundedCornersTransformation(getActivity(), 15, 0, RoundedCornersTransformation.CornerType.TOP))
                                        .placeholder(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getDrawable(0))
                                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                        .dontAnimate()
                                        .into(topPicView);
                                Glide.with(getActivity())
                                        .load(newsBean.getPicture())
                                        .bitmapTransform(new RoundedCornersTransformation(getActivity(), 15, 0, RoundedCornersTransformation.CornerType.TOP))
                                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                        .dontAnimate()
                                        .listener(listener)
                                        .into(topPicHidden);
                            } else {
                                Glide.with(getActivity())
                                        .load(newsBean.getCjzhTopPic())
                                        .bitmapTransform(new RoundedCornersTransformation(getActivity(), 15, 0, RoundedCornersTransformation.CornerType.TOP))
                                        .placeholder(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getDrawable(0))
                                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                        .dontAnimate()
                                        .into(topPicView);
                                Glide.with(getActivity())
                                        .load(newsBean.getCjzhTopPic())
                                        .bitmapTransform(new RoundedCornersTransformation(getActivity(), 15, 0, RoundedCornersTransformation.CornerType.TOP))
                                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                        .dontAnimate()
                                        .listener(listener)
                                        .into(topPicHidden);
                            }

                            // Only these four classify values set the big title. For any other
                            // value, mainTitle keeps its previous text, and mainTitleView copies
                            // whatever it holds.
                            if (classify.equals("cjzh")) {
                                mainTitle.setText(newsBean.getTitle());
                            } else if (classify.equals("cjxwc")) {
                                mainTitle.setText(newsBean.getTitle());

                            } else if (classify.equals("cjwbc")) {
                                mainTitle.setText(newsBean.getTitle());
                            } else if (classify.equals("qt")) {
                                mainTitle.setText(newsBean.getTitle());
                            }

                            String dateStr = times[0];//日期部分，格式为 年-月-日
                            titleHideText.setText(newsBean.getTitle());
                            mainTitleView.setText(mainTitle.getText().toString());
                            String dateArr[] = dateStr.split("-");

                            // The date must split into at least three parts: "YYYY-MM-DD" becomes
                            // "MM/DD", and fewer parts throw ArrayIndexOutOfBoundsException.
                            dateView.setText(dateArr[1] + "/" + dateArr[2]);
                            dateHideView.setText(dateArr[1] + "/" + dateArr[2]);
                            // Both weekday labels take text that DateFormatUtils builds from the
                            // parsed full publish time, not from the split pieces.
                            pubTimeView.setText(DateFormatUtils.getChineseWeekday(DateFormatUtils.parseDate(newsBean.getPubtime())));
                            pubTimeHideView.setText(DateFormatUtils.getChineseWeekday(DateFormatUtils.parseDate(newsBean.getPubtime())));
                            timeLayout.setVisibility(View.VISIBLE);


                            // An empty summary hides both summary views; otherwise descView is
                            // shown and both get the text.
                            if (TextUtils.isEmpty(newsBean.getNewsJson().getDesc())) {
                                descView.setVisibility(View.GONE);
                                detailDesc.setVisibility(View.GONE);
                            } else {
                                descView.setVisibility(View.VISIBLE);
                                descView.setText(newsBean.getNewsJson().getDesc());
                                detailDesc.setText(newsBean.getNewsJson().getDesc());
                            }

                            // The adapter receives the column list twice, plus the screen width.
                            // The loop expands every group and adds each item's title and intro to
                            // the audio text, so two columns of 3 and 1 items make 8 appends.
                            lanmuAdapter = new CJNewsExpandableAdapter(getActivity(), newsBean.getNewsJson().getLanmulist(), newsBean.getNewsJson().getLanmulist(), AppUtils.getScreenWidth(getActivity()));
                            lanmuList.setAdapter(lanmuAdapter);
                            for (int i = 0; i < newsBean.getNewsJson().getLanmulist().size(); i++) {
                                lanmuList.expandGroup(i);
                                CJNewsBean.LanmuItem lanmuItemBean = newsBean.getNewsJson().getLanmulist().get(i);
                                for (int k = 0; k < lanmuItemBean.getNewslist().size(); k++) {
                                    audioTextBuffer.append(lanmuItemBean.getNewslist().get(k).getTitle());//添加文本
                                    audioTextBuffer.append(lanmuItemBean.getNewslist().get(k).getIntro());
                                }
                            }

                            lanmuAdapter.setActionListener(new CJNewsExpandableAdapter.OnActionSelectListener() {
                                @Override
                                public void onActionSelected(String action, String data) {
                                    // These two action strings come from the adapter. The first
                                    // keeps the text in commentContent and opens the card popup;
                                    // the second starts the search screen with the text as keyword
                                    // and autosearch on. Empty data does nothing in either case.
                                    if ("卡片分享".equals(action)) {
                                        if(!TextUtils.isEmpty(data)){
                                            commentContent = data;
                                            showCommentDialog();
                                        }
                                    }else if("站内搜索".equals(action)){
                                        if(!TextUtils.isEmpty(data)){
                                            Intent intent = new Intent(getActivity(), AllTypeSearchActivity.class);
                                            intent.putExtra("keyword",data);
                                            intent.putExtra("autosearch",true);
                                            getActivity().startActivity(intent);
                                        }
                                    }
                                }
                            });
                            // Set only after the audio text is complete, which opens the play
                            // handler.
                            audioReady = true;


                            Log.i("test", "audio text==" + audioTextBuffer.toString());
                            listViewBean.setContentText(audioTextBuffer.toString());
                            // Only the first successful load adds the bean; later loads just
                            // update its fields through setContentText.
                            if (audioList.isEmpty()) {
                                audioList.add(listViewBean);
                            }

                            // A second adapter over the same column list for the duplicate list,
                            // with night mode forced on and every group expanded.
                            hiddenLanmuAdapter = new CJNewsExpandableAdapter(getActivity(), newsBean.getNewsJson().getLanmulist(), newsBean.getNewsJson().getLanmulist(), AppUtils.getScreenWidth(getActivity()));
                            hiddenLanmuAdapter.setNightMode(true);
                            hiddenLanmuList.setAdapter(hiddenLanmuAdapter);
                            for (int i = 0; i < newsBean.getNewsJson().getLanmulist().size(); i++) {
                                hiddenLanmuList.expandGroup(i);
                            }
                            // isGrey "yes" disables, unwires and hides the like controls.
                            // Otherwise the icon shows whether isQiang is "Y", and the count is
                            // parsed from getQiang, which must be a decimal integer string or
                            // parseInt throws. The count shows "0" when zero or below, the exact
                            // number below 99999, and "99999+" from 99999 up, so 99999 itself
                            // shows "99999+".
                            if (!TextUtils.isEmpty(response.getData().getIsGrey()) && response.getData().getIsGrey().equals("yes")) {
                                zanTopIcon.setImageDrawable(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.grey_zan_zw_bottom}).getDrawable(0));
                                zanTopIcon.setClickable(false);
                                zanTopIcon.setEnabled(false);
                                zanTopIcon.setOnClickListener(null);
                                zanTopLayout.setOnClickListener(null);
                                //屏蔽点赞按钮 隐藏点赞按钮
                                zanNumText.setVisibility(View.GONE);
                                zanTopLayout.setVisibility(View.GONE);
                            } else {
                                if ("Y".equals(newsBean.getIsQiang())) {
                                    zanTopIcon.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_finish_icon_top_attr}).getResourceId(0, 0));
                                } else {
                                    zanTopIcon.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_icon_top_attr}).getResourceId(0, 0));
                                }
                                zanCount = Integer.parseInt(newsBean.getQiang());
                                if (zanCount > 0) {
                                    if (zanCount < 99999) {
                                        zanNumText.setText("" + zanCount);
                                    } else {
                                        zanNumText.setText("99999+");
                                    }
                                } else {
                                    zanNumText.setText("0");
                                }
                            }

                            // The content is revealed only on a successful load; the failure paths
                            // leave the loading GIF showing.
                            loadingPic.setVisibility(View.GONE);
                            scrollView.setVisibility(View.VISIBLE);
                            shareContainLayout.setVisibility(View.VISIBLE);
                            //qt 分类不显示更多入口
                            if (classify.equals("qt")) {
                                moreCjnewsText.setVisibility(View.GONE);
                            } else {
                                moreCjnewsText.setVisibility(View.VISIBLE);
                            }
                            // A history row is written on every successful load, including the
                            // reloads triggered by theme changes.
                            historyDao.insertBasic(newsBean.getId(), newsBean.getTitle(), classify, newsBean.getPicture(), newsBean.getPubtime(), "", "", "", "");  //新闻历史记录
                            // The body goes in last, after all the header views are filled.
                            loadContentHtml(newsBean.getContent());
                        } else {
                            AutoDismissDialog autoDismissDialog = new AutoDismissDialog();
                            autoDismissDialog.showDialog(BaseActivity.screenWidth, getActivity());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
    /**
     * One dispatcher for every clickable view wired in bindViews; several ids share a case when
     * they are copies of the same button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回键
            case R.id.back_hide://返回键
                // In push mode the parent fragment is expected to be a
                // BottomSheetContainerFragment. A failing cast or null parent is swallowed, so
                // back then does nothing; outside push mode the activity is finished.
                if (isPushFlag.equals("Y")) {
                    try {
                        ((BottomSheetContainerFragment) getParentFragment()).dismiss();
                    } catch (Exception e) {
                    }
                } else {
                    getActivity().finish();
                }
                break;


            // Each direct platform button refreshes the popup content through prepareShare,
            // shares, then dismisses the popup.
            case R.id.icon_weixin://分享到微信好友

                prepareShare();

                sharePopup.shareToWeixin();
                sharePopup.dismiss();
                break;
            case R.id.icon_circle://分享到微信朋友圈

                prepareShare();
                sharePopup.shareToWeixinCircle();
                sharePopup.dismiss();
                break;
            case R.id.icon_weibo://分享到微博

                prepareShare();
                sharePopup.shareToSina();
                sharePopup.dismiss();

                break;
            // The fast-click guard stops repeat taps from reopening the long-image popup, but the
            // share popup is dismissed either way.
            case R.id.icon_download://生成长截图分享
                if (!ClickUtils.isFastClick()) {
                    showCjPopup();
                }

                sharePopup.dismiss();
                break;
            case R.id.morecjnews://更多秉承报道

                //跳转到秉承列表
                Log.i("click", "getActivity===" + getActivity().getClass().getName());
                Intent it = new Intent(getActivity(), CjzhListActivity.class);
                startActivity(it);

                break;
            // Three views share this like handler. Each tap raises the shown count and the local
            // count, stores "count,id," in preferences and sends a scoring log. After three taps
            // on id "123", the stored value is "3,123,", which onPause splits into "3" and "123".
            case R.id.zan_top_layout:
            case R.id.zan_top://点赞按钮
            case R.id.icon_zan_num:
                zanCount++;
                localZanCount++;
                SharedPrefsUtils.setXinwenzan(getActivity(), localZanCount + "," + newsId + ",");
                // The same cap as the initial display: counts from 99999 up show "99999+".
                if (zanCount < 99999) {
                    zanNumText.setText("" + zanCount);
                } else {
                    zanNumText.setText("99999+");
                }
                zanTopIcon.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_finish_icon_top_attr}).getResourceId(0, 0));
                BehaviorUrls.reportCollect(SharedPrefsUtils.getUserIdOrEmpty(getActivity()), AppApplication.deviceGuid, newsId);//加分日志
                break;
            case R.id.play_audio_hide:
            case R.id.play_audio://播放音频

                // Nothing to read before a successful load has built the text.
                if (!audioReady) {
                    //没有文字，不播放语音
                    return;
                }

                // With the main activity in the stack, the play list shares audioList itself and
                // isAudioPlaying is set here. Without it, a deep copy is used and the mini player is
                // told to play item 0 directly.
                if (ActivityStack.hasMainActivity()) {
                    // The branch runs only when nothing is playing and no mini player exists. It
                    // makes this item the whole play list and shows the player. If the player
                    // already exists, tapping the item it is playing toggles pause, and tapping a
                    // different item replaces the list and refreshes the player's next button. If
                    // audio is flagged as playing but no mini player exists, the else path finds
                    // no fragment and does nothing.
                    if (!ClickUtils.isFastClick()) {
                        Log.i("test", "tag3");
                        AppApplication.audioQueueSource = 0;
                        if (!AppApplication.isAudioPlaying && ((BaseActivity)getActivity()).getMiniAudioFragment() == null) {
                            if (audioList.size() == 1) {
                                Log.i("test", "tag4");
                                AppApplication.playList = audioList;
                                AppApplication.playIndex = 0;
                                AppApplication.isAudioPlaying = true;

                                ((BaseActivity)getActivity()).showMiniAudio(false);


                                EventBus.getDefault().post(new ClearEvent());
                            }
                        } else {
                            Log.i("test", "tag5");
                            if (((BaseActivity)getActivity()).getMiniAudioFragment() != null) {
                                if (newsId.equals(AppApplication.playingNewsId)) {
                                    ((BaseActivity)getActivity()).getMiniAudioFragment().clickPauseButton();

                                } else {
                                    if (audioList.size() == 1) {
                                        AppApplication.playList = audioList;
                                        AppApplication.playIndex = 0;
                                        EventBus.getDefault().post(new ClearEvent());
                                        ((BaseActivity)getActivity()).getMiniAudioFragment().updateNextButton();
                                        ((BaseActivity)getActivity()).showMiniAudio(false);


                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Unlike the branch above, isAudioPlaying is not set here; playback is started
                    // with playItem(0). getMiniAudioFragment must return the fragment right after
                    // showMiniAudio(false), or playItem throws.
                    if (!ClickUtils.isFastClick()) {
                        AppApplication.audioQueueSource = 0;
                        if (!AppApplication.isAudioPlaying && ((BaseActivity)getActivity()).getMiniAudioFragment() == null) {
                            Log.i("test", "tag0");
                            if (audioList.size() == 1) {
                                Log.i("test", "tag1");
                                AppApplication.playList = ListDeepCopy.copyList(audioList);
                                AppApplication.playIndex = 0;

                                ((BaseActivity)getActivity()).showMiniAudio(false);
                                ((BaseActivity)getActivity()).getMiniAudioFragment().playItem(0);
                                EventBus.getDefault().post(new ClearEvent());
                            }
                        } else {
                            Log.i("test", "tag2");
                            if (((BaseActivity)getActivity()).getMiniAudioFragment() != null) {
                                if (newsId.equals(AppApplication.playingNewsId)) {
                                    ((BaseActivity)getActivity()).getMiniAudioFragment().clickPauseButton();

                                } else {
                                    if (audioList.size() == 1) {
                                        AppApplication.playList = ListDeepCopy.copyList(audioList);
                                        AppApplication.playIndex = 0;
                                        EventBus.getDefault().post(new ClearEvent());
                                        ((BaseActivity)getActivity()).getMiniAudioFragment().updateNextButton();
                                        ((BaseActivity)getActivity()).showMiniAudio(false);

                                    }
                                }
                            }
                        }
                    }
                }
                break;
            // The parent must be a BottomSheetContainerFragment; unlike the back path, a failing
            // cast here is not caught.
            case R.id.push_close:
                ((BottomSheetContainerFragment) getParentFragment()).closeSheet();
                break;
            case R.id.push_share:
            case R.id.share:
            case R.id.share_hide:
                // Focus is cleared from the column list before the popup opens.
                if(lanmuList!=null){
                    lanmuList.clearFocus();
                }

                // Sharing needs a loaded item; until then the tap does nothing. Here the literal
                // "null" picture URL is replaced too. The popup gets the cached share bitmap, is
                // rebuilt with initView and opens at the bottom over the scroll view. Its
                // single-item callback closes it and opens the long-image popup.
                if (newsBean != null) {
                    if (sharePicUrl == null || "".equals(sharePicUrl) || "null".equals(sharePicUrl)) {
                        sharePicUrl = "http://finance.news.example/app/resource/img/logo180x180.png";
                    }
                    sharePopup.setShareContentWithThumb(newsBean.getId(), "3", newsBean.getTitle(), AppApplication.getShareSource(), sharePicUrl, newsBean.getShareUrl());
                    sharePopup.setSourceBitmap(getShareBitmap());
                    sharePopup.initView();
                    sharePopup.showAtLocation(scrollView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                    sharePopup.setListener(new CJNewsUmengSharePopupwindow.SingleItemCallback() {
                        @Override
                        public void onSingleClick() {
                            sharePopup.dismiss();
                            showCjPopup();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Takes every posted object and dispatches on its runtime type; types not tested here are
     * ignored.
     */
    @Subscribe
    public void onEvent(Object event) {
        if (event instanceof ChangeTheme) {
            // Only a ChangeTheme whose message is "tag" triggers the re-theme; getMsg must not
            // return null. Two night-mode flags are read: the activity's app field for the
            // activity theme, and AppApplication's instance for the status bar. After the theme is
            // set, each view below re-resolves its attribute from the new theme. loadArguments
            // then reloads the item, so the day or night HTML template and both adapters are
            // rebuilt.
            if (((ChangeTheme) event).getMsg().equals("tag")) {
                Log.i("recreate", "cjzh fragment recreate");

                if (((BaseActivity)getActivity()).app.isNightMode()) {
                    ((BaseActivity)getActivity()).setTheme(R.style.nightTheme);
                } else {
                    ((BaseActivity)getActivity()).setTheme(R.style.normalTheme);
                }
                if (AppApplication.getInstance().isNightMode()) {
                    StatusBarUtil.setActivityStatusBarColor(getActivity(), R.color.zxs_bg_night);
                    StatusBarUtil.clearDarkMode(getActivity().getWindow());
                } else {
                    StatusBarUtil.setActivityStatusBarColor(getActivity(), R.color.zxs_mine_bg);
                    StatusBarUtil.setDarkMode(getActivity().getWindow());
                }
                //更新UI
                topLayout.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.bg_recommend}).getDrawable(0));
                childLayout.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_title_bar_attr}).getDrawable(0));
                readCountView.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.read_count_color}).getColor(0, 0));
                descView.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.cj_desc}).getColor(0, 0));
                mainTitle.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));
                mainTitle.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.recommmand_refresh_bg}).getDrawable(0));
                dateView.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.cj_date_color}).getColor(0, 0));
                timeLayout.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.cj_top_shadow}).getDrawable(0));
                headBar.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.mainbackground}).getDrawable(0));

                backButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.news_back_attr}).getResourceId(0, 0));
                shareNews.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.news_title}).getColor(0, 0));
                playAudioButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.news_detail_audio_default}).getResourceId(0, 0));
                shareButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.newsdetail_share_icon_attr}).getResourceId(0, 0));

                moreCjnewsText.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.cj_news_more_button}).getDrawable(0));
                headBarHide.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.mainbackground}).getDrawable(0));
                backHideButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.news_back_attr}).getResourceId(0, 0));
                shareHideButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.newsdetail_share_icon_attr}).getResourceId(0, 0));
                playAudioHideButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.news_detail_audio_default}).getResourceId(0, 0));
                titleHideText.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));


                loadArguments();

            }
        } else if (event instanceof ClearEvent) {//隐藏底部mini播放器
            // A ClearEvent, which the play handler posts after showing the player, leads to
            // another showMiniAudio(false) call on the host activity.
            Log.i("test", "Cjzh---MainAudioOpen");
            ((BaseActivity)getActivity()).showMiniAudio(false);
        } else if (event instanceof AudioEvent) {
            AudioEvent audioEvent = (AudioEvent) event;
            // Status 1 shows the animated icons only if the playing item is this one; other items
            // reset to the idle icon. Status 2 resets the icons. Status 3 resets them and stops
            // speech, but only while an activity and theme exist, and the mini player fragment
            // must then be non-null.
            if (audioEvent.getPlayStatus() == 1) {//正在播放
                if (newsId.equals(AppApplication.playingNewsId)) {
                    Glide.with(getActivity())
                            .load(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.news_detail_audio_gif}).getResourceId(0, 0))
                            .into(playAudioButton);
                    Glide.with(getActivity())
                            .load(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.news_detail_audio_gif}).getResourceId(0, 0))
                            .into(playAudioHideButton);
                } else {
                    playAudioButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.news_detail_audio_default}).getResourceId(0, 0));
                    playAudioButton.setBackground(null);
                    playAudioHideButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.news_detail_audio_default}).getResourceId(0, 0));
                }
            } else if (audioEvent.getPlayStatus() == 2) {//暂停
                playAudioButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.news_detail_audio_default}).getResourceId(0, 0));
                playAudioButton.setBackground(null);
                playAudioHideButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.news_detail_audio_default}).getResourceId(0, 0));

            } else if (audioEvent.getPlayStatus() == 3) {//退出
                if(getActivity()!=null&&getActivity().getTheme()!=null) {
                    playAudioButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.news_detail_audio_default}).getResourceId(0, 0));
                    playAudioButton.setBackground(null);
                    playAudioHideButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.news_detail_audio_default}).getResourceId(0, 0));
                    ((BaseActivity)getActivity()).getMiniAudioFragment().stopSpeech();
                }

            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // newsTitle stays empty until a successful load, so pausing before that writes no reading
        // record.
        if (!TextUtils.isEmpty(newsTitle)) {
            OperationsTracker.addRecord(getActivity(), "4", "3", newsId, newsTitle, pubTime);
        }


        // Sent only after at least one like tap. The stored value must split into exactly two
        // fields: "3,123," gives ["3","123"] because the trailing empty string is dropped. The
        // first field is sent as the count together with this fragment's newsId and classify.
        if (localZanCount > 0) {
            String zanData[] = ((String) SharedPrefsUtils.getXinwenzan(getActivity(), "")).split(",");
            if (zanData != null && zanData.length == 2) {
                int zs = Integer.parseInt(zanData[0]);
                InteractionApi.likeItemAt(SharedPrefsUtils.getUserId(getActivity(), ""), newsId, zs, classify,getActivity());
            }
        }
    }
    /**
     * Shown like total: the server count at load, plus one per tap.
     */
    int zanCount;
    /**
     * 本地点赞数量
     */
    int localZanCount;

    /**
     * Text taken from the column adapter's card action; showCommentDialog reads it.
     */
    String commentContent;

    /**
     * Needs newsBean to be loaded; it is only called from the adapter listener, which exists only
     * after a successful load. The popup gets the selected text plus the item's time, picture,
     * title and share link, prepares its image and opens at the top.
     */
    public void showCommentDialog() {
        XinWenListViewBean bean = new XinWenListViewBean();
        bean.setContent(commentContent);
        bean.setPubtime(newsBean.getPubtime());
        bean.setPicture(newsBean.getPicture());
        bean.setTitle(newsBean.getTitle());
        bean.setShareUrl(newsBean.getShareUrl());
        CustomSharePopup popupView = new CustomSharePopup(getActivity(), bean);
        popupView.prepareImage();
        popupView.showAtLocation(scrollView, Gravity.TOP, 0, 0);

    }

    /**
     * Builds the long-image popup on first use, showing the host's waiting dialog first, with a
     * crop height of twice the screen height (1920 gives 3840). The delayed runnable in onSuccess
     * may already have built it, and every later call just shows the existing one.
     */
    public void showCjPopup(){
        if(cjNewsPopup==null){
            ((BaseActivity)getActivity()).showWaitingDialog();
            cjNewsPopup = new CjNewsPopupwindow(getActivity());
            cjNewsPopup.setCropHeight(2*BaseActivity.screenHeight);
            cjNewsPopup.showLongPic(getShareBitmap());
        }

        cjNewsPopup.showAtLocation(scrollView, Gravity.TOP, 0, 0);
    }

    /**
     * Cached share image: built once by whichever of getShareBitmap or buildShareBitmap runs
     * first, then returned as is for the rest of the fragment's life. Content changes after that
     * are not shown in it.
     */
    Bitmap shareBitmap;
    /**
     * Measures shareLayout at exactly its current size, draws it onto a white RGB_565 bitmap of
     * that size and caches the result. RGB_565 has no alpha and uses 2 bytes per pixel, so 1080 by
     * 5000 takes about 10.8 MB. shareLayout must already have been laid out: a width or height of
     * 0 makes createBitmap throw IllegalArgumentException.
     */
    public Bitmap getShareBitmap(){
        if(shareBitmap==null){
            Log.i("sharelayout","sharelayout="+shareLayout.getWidth());
            Log.i("sharelayout","sharelayout="+shareLayout.getHeight());

            int widthSpec = View.MeasureSpec.makeMeasureSpec(shareLayout.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(shareLayout.getHeight(), View.MeasureSpec.EXACTLY);
            shareLayout.measure(widthSpec, heightSpec);
            shareBitmap = Bitmap.createBitmap(shareLayout.getWidth(), shareLayout.getHeight(),
                    Bitmap.Config.RGB_565);
            Canvas c = new Canvas(shareBitmap);      //装载画布
            c.drawColor(Color.WHITE);
            shareLayout.draw(c);
        }

        return shareBitmap;
    }
    /**
     * Same steps and same cache field as getShareBitmap, so the two always return the same bitmap
     * once either has run.
     */
    public Bitmap buildShareBitmap() {

        if(shareBitmap==null){
            int widthSpec = View.MeasureSpec.makeMeasureSpec(shareLayout.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(shareLayout.getHeight(), View.MeasureSpec.EXACTLY);
            shareLayout.measure(widthSpec, heightSpec);
            shareBitmap = Bitmap.createBitmap(shareLayout.getWidth(), shareLayout.getHeight(),
                    Bitmap.Config.RGB_565);
            Canvas c = new Canvas(shareBitmap);      //装载画布
            c.drawColor(Color.WHITE);
            shareLayout.draw(c);
        }

        return shareBitmap;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are handed to PermissionManager along with the host activity.
        PermissionManager.getInstance().handlePermissionResult(getActivity(), requestCode, permissions, grantResults);
    }

    /**
     * Taken from the response. The share paths swap a null or empty value for the default logo,
     * and the share-button path also swaps the string "null".
     */
    String sharePicUrl;//分享新闻图地址
    String newsTitle = "";
    TextView pushCloseButton;//关闭按钮
    ImageView pushShareButton;//分享按钮

    /**
     * Null until the first response arrives; the share and card paths read it.
     */
    CJNewsBean newsBean;//返回数据

    /**
     * Of the share callbacks, only a successful result gives feedback; start, error and cancel do
     * nothing.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA media) {
        ToastUtil.showToast("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA media, Throwable error) {

    }

    @Override
    public void onCancel(SHARE_MEDIA media) {

    }

    /**
     * Uses the NestedScrollView listener, which works on all supported API levels.
     */
    public void setupScrollListener() {
        // Outside push mode, once the scroll passes mainTitle's top, the spare header fades in
        // with alpha = (scrollY − title y) / head bar height. With the title at 300 and a 150 px
        // bar, scrollY 375 gives 0.5, and past 450 the value goes above 1. Scrolling back above
        // the title hides the header and its shadow. The host's audio views are refreshed on every
        // scroll event, in either mode.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, final int scrollX, final int scrollY, int oldScrollX, int oldScrollY) {

                if (isPushFlag.equals("N")) {

                    if (scrollY > mainTitle.getY()) {
                        headBarHide.setVisibility(View.VISIBLE);
                        float alpha = (scrollY - mainTitle.getY()) / headBar.getHeight();
                        headBarHide.setAlpha(alpha);
                        topShadow.setVisibility(View.VISIBLE);
                    } else {
                        headBarHide.setVisibility(View.GONE);
                        headBarHide.setAlpha(0);
                        topShadow.setVisibility(View.GONE);
                    }
                }
                ((BaseActivity)getActivity()).refreshAudioViews();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every time this fragment resumes, all JCVideoPlayer videos are released.
        JCVideoPlayer.releaseAllVideos();
    }
}
