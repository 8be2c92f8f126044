/*
 * Shows one video news item: a player at the top, a WebView that renders the article by filling
 * placeholders in a bundled HTML template, and below it like, collect and comment controls, an
 * album and topic entry, editor picks, hot words and a paged related-news list. initViews reads
 * the fragment arguments and builds the views through findViews. If the arguments carry content,
 * loadDetail renders it at once; either way loadVideoNewsDetail is requested, and its success
 * handler replaces newsBean and sets up most sections. When a page finishes loading, PageClient
 * injects click handlers, places the reporter card and, after 100 ms, builds any sections still
 * missing; extrasLoaded keeps that run and the detail response from both building them. Like taps
 * and collect changes are held in fields and preferences and sent from onPause, and with isPush
 * "Y" the fragment sits in a bottom sheet whose back and close buttons act on the parent
 * BottomSheetContainerFragment.
 */
package app.news.detail;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.bumptech.glide.Glide;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.base.BaseFragment2;
import app.behavior.BehaviorUrls;
import app.download.DownloadInfo;
import app.download.DownloadObserver;
import app.download.VideoDownloader;
import app.interaction.InteractionApi;
import app.jump.NewsIntentFactory;
import app.jump.OperationsTracker;
import app.jump.UrlRouter;
import app.operations.OperationsReporter;
import app.permission2.PermissionManager;

import cn.jzvd.Jzvd;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.UmengSharePopupwindowZw;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.TopicCountResp;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;
import com.calbedor.bj.zxs.Likeview.LikeView;
import com.calbedor.bj.zxs.activity.AlbumActivity;
import com.calbedor.bj.zxs.activity.AllTypeSearchActivity;
import com.calbedor.bj.zxs.activity.KuaiBaoPingLunActivity;
import com.calbedor.bj.zxs.activity.ReporterDetailActivity;
import com.calbedor.bj.zxs.activity.TikTokActivity;
import com.calbedor.bj.zxs.activity.XinWenImageShowActivity;
import com.calbedor.bj.zxs.activity.XinWenPingLunActivity;
import com.calbedor.bj.zxs.activity.ZTDetailActivityNew2;
import com.calbedor.bj.zxs.adapter.CommentAdapter;
import com.calbedor.bj.zxs.adapter.EditorSelectAdapter;
import com.calbedor.bj.zxs.adapter.NewsListAdapter2;
import com.calbedor.bj.zxs.adapter.NewsListAdapter8;
import com.calbedor.bj.zxs.adapter.UmengShareAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.bean.ChangeTheme;
import com.calbedor.bj.zxs.bean.DataPics;
import com.calbedor.bj.zxs.bean.ReporterBean;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.bean.YXVideoListBean;
import com.calbedor.bj.zxs.bean.Zhuanlan;
import com.calbedor.bj.zxs.bean.special;
import com.calbedor.bj.zxs.dao.AlbumStoreDao;
import com.calbedor.bj.zxs.dao.NewsHistroyDao;
import com.calbedor.bj.zxs.dao.ReporterStoreDao;
import com.calbedor.bj.zxs.dao.VideoDownloadDao;
import com.calbedor.bj.zxs.dialog.CustomSharePopup;
import com.calbedor.bj.zxs.dialog.ShareDialog;
import com.calbedor.bj.zxs.dialog.SpecialZwSharePopup;
import com.calbedor.bj.zxs.event.AudioEvent;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.VideoNewsBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.CyanSdkUtil;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.FileUtils;
import com.calbedor.bj.zxs.utils.HtmlImageUtils;
import com.calbedor.bj.zxs.utils.JVerifyLoginUtils;
import com.calbedor.bj.zxs.utils.LogCache;
import com.calbedor.bj.zxs.utils.LoginStateUtils;
import com.calbedor.bj.zxs.utils.NetworkUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.StatusBarUtil;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.video.VideoDataHolder;
import com.calbedor.bj.zxs.view.CircularImage;
import com.calbedor.bj.zxs.view.CommentDialog;
import com.calbedor.bj.zxs.view.CustomWebView;
import com.calbedor.bj.zxs.wigdet.AutoDismissDialog;
import com.calbedor.bj.zxs.wigdet.BottomSheetContainerFragment;
import com.calbedor.bj.zxs.wigdet.CommonFlowLayout;
import com.calbedor.bj.zxs.wigdet.DownloadTempDialog;
import com.calbedor.bj.zxs.wigdet.FontSliderBar;
import com.calbedor.bj.zxs.wigdet.IntCallback;
import com.calbedor.bj.zxs.wigdet.PushSettingDialog;
import com.calbedor.bj.zxs.wigdet.SetTextSizeViewForNews;
import com.calbedor.bj.zxs.wigdet.SpaceItemDecoration;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import custom.JzvdSpNormal;
import custom.JzvdStdVolume;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;

public class NewsDetailFragment extends BaseFragment2 implements UMShareListener, View.OnClickListener {
    /**
     * Static, so every instance shares it. loadComments stores the topic id from the comment
     * response here, and the write-comment click overwrites it with CyanSdkUtil.topicId just
     * before opening CommentDialog with it.
     */
    public static long topicId;
    public static final int PAGE_SIZE = 5;
    private View scrollChild;
    private TextView zanNumberTop;
    RecyclerView leftTopRecycler;
    String htmlContent;
    /**
     * Like count shown in zanNum (capped as "99+" above 99) and zanNumberTop. It is parsed from
     * newsBean.getQiang() when detail data arrives and raised by one on each like tap, without a
     * server round trip.
     */
    private int zanCount;
    ImageView dividerLine3;
    private String[] menuItems;
    LinearLayout saveLayout;
    RelativeLayout pushLayout;
    private String[] shareLabels;
    private Animation addScoreAnim;
    UmengShareAdapter shareAdapter;
    LinearLayout pushFloatLayout;
    private String[] sortKeys;
    private LinearLayout moreNewsLayout;
    XinWenListViewBean newsBean;
    ImageView pushShare;
    /**
     * Text size key: one of SMALLEST, SMALLER, NORMAL, LARGER or LARGEST. It is read from the
     * "wordSize" preference in initViews and mapped to AppConstant.TEXTSIZE indexes 0 to 4 by
     * applyTextSize and loadArticleHtml.
     */
    private String fontSize;
    private LinearLayout commentLayout;
    TextView pushCloseText;
    private ImageView commentIcon;
    private View popupView;
    RecyclerView relatedRecycler;
    LinearLayout detailFootLayout;
    private LinearLayout footLayout;
    LinearLayoutManager relatedLayoutManager;
    private TextView newestTitle;
    NewsListAdapter2 relatedAdapter;
    private TextView listTitle;
    ReporterStoreDao reporterStoreDao;
    private RelativeLayout dialogLayout;
    TextView nightModeText;
    SmartRefreshLayout refreshLayout;
    ReporterBean reporterBean;
    String hotWords;
    TextView textSizeText;
    LinearLayout hotwordSearchLayout;
    TextView leftA;
    LinearLayout hotwordLayout;
    TextView rightA;
    CommonFlowLayout hotwordFlow;
    TextView saveToAlbumText;
    ImageView dividerLine1;
    ImageView dividerLine2;
    ImageView subscribeIcon;
    TextView hotwordSearch;
    ImageView saveToAlbumIcon;
    View reporterView;
    LinearLayout textSizeLayout;
    SetTextSizeViewForNews textSizeView;
    ImageView nightSwitch;
    RecyclerView editorRecycler;
    ImageView nightSwitchOn;
    RelativeLayout editorLayout;
    ImageView nightSwitchOff;
    EditorSelectAdapter editorAdapter;
    String contentHtml;
    TextView editorTitle;
    String pubTime;
    View videoDivider;
    String source;
    View divider2;
    private String userId;
    String title;
    LinearLayout middleShareLayout;
    private CyanSdk cyanSdk;
    String picture;
    TextView shareToText;
    CustomWebView webView;
    String video;
    LinearLayout zanTopLayout;
    private WebSettings webSettings;
    String portrait;
    ImageView zanTopIcon;
    private View commentDivider;
    private TextView checkMoreComment;
    private CommentAdapter commentAdapter;
    ImageView wechatIcon;
    FontSliderBar fontSlider;
    ImageView circleIcon;
    private View blankView;
    private ListView commentList;
    private String newsUrl;
    ImageView weiboIcon;
    private TextView writeComment;
    /**
     * Both newsId and newsKey hold the bundle "id". newsId goes to the detail API and the
     * operation records, newsKey to comment topics, history, collect and like records.
     */
    private String newsId;
    ImageView sharePicture;
    private LikeView collectLike;
    public JzvdStdVolume videoPlayer;
    RelativeLayout ztLayout;
    private ImageView backIcon;
    NestedScrollView scrollView;
    TextView ztTitle;
    private ImageView settingIcon;
    private ProgressBar progressBar;
    TextView newsBelong;
    private ImageView shareIcon;
    ImageView ztArrow;
    private ImageView aiVideoIcon;
    /**
     * Read on every onResume from the "wifi_autoplayvideo" preference, defaulting to true. The
     * detail success handler combines it with networkType for autoplay.
     */
    private boolean autoPlayVideo;
    String ztId;
    private LinearLayout commentsLayout;
    /**
     * Refreshed in initViews and onResume. Autoplay only proceeds when this equals 1.
     */
    private int networkType;
    TextView albumTitle;
    private LikeView zanLike;
    RelativeLayout albumLayout;
    NewsListAdapter8 listAdapter;
    ImageView subscribeAlbum;
    /**
     * Comma-joined ids of news already opened, read from preferences. filterReadNews,
     * onRelatedClick and onResume test ids against it with String.contains, which is a substring
     * test.
     */
    private String readIds;
    ImageView albumDivider;
    UmengSharePopupwindowZw sharePopup;
    LinearLayout mainLayout;
    ImageView commentDividerTop;
    String shareUrl;
    /**
     * True while the collect state differs from the state the screen started with. onPause calls
     * reportCollectState only when it is set, and a failed detail load clears it.
     */
    private boolean needCollectSync;
    AlbumStoreDao albumStoreDao;
    LinearLayout headBar;
    private TextView commentCount;
    PopupWindow popupWindow;
    FrameLayout mainFrame;
    private RelativeLayout moreCommentLayout;
    private AnimationDrawable loadingAnim;
    RelativeLayout zanBottom;
    View emptyView;
    /**
     * "Y" or "N". It is taken from newsBean.getIsCollect() on success and toggled by the collect
     * button. The handler reads it with equals, so it must be set before the first tap, which
     * detail data does before the button is enabled.
     */
    private String collectState;
    private TextView zanNum;
    NewsHistroyDao historyDao;
    /**
     * Related news shown by relatedAdapter. Page 1 replaces the list, later pages append to it,
     * and onRelatedClick filters it in place.
     */
    private List<XinWenListViewBean> relatedNews = new ArrayList<>();
    /**
     * Images parsed from the article HTML. Each successful detail load appends the images of that
     * load. openImage turns the list into the gallery list and finds the tapped image by its src.
     */
    private ArrayList<DataPics> dataPics = new ArrayList<>();
    String shareImage = "";
    private List<String> searchWords = new ArrayList<>();
    String newsKey = "";
    /**
     * Starts as newsUrl with the id, a "user" flag and pageSize 3, built in initViews. The share
     * URL from detail data replaces it, and both comment entry points pass it to
     * XinWenPingLunActivity as "url".
     */
    private String contentUrl = "";
    String classify = "";
    /**
     * Formats comment timestamps as in "2019-07-01 08:05" style: four-digit year, then month, day,
     * 24-hour hour and minutes, using the default locale.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    /**
     * Comment rows as maps with keys id, nickname, time, content, ip_location and user_icon, as
     * built by toCommentMap. A refresh load clears the list before refilling it.
     */
    private List<HashMap<String, Object>> commentMaps = new ArrayList<>();
    /**
     * Next related page to request. It starts at 1, rises by one after every successful related
     * load, and is also the page argument of loadVideoNewsDetail.
     */
    private int relatedPage = 1;
    /**
     * Always 1 here. It is passed as the page when the detail response triggers the first
     * related-news request.
     */
    int pageIndex = 1;
    AppApplication app = AppApplication.getInstance();
    //点赞点击次数
    private int zanClickCount;
    private int touchCount = 0;
    /**
     * Message 99 is posted by the card-share menu action. The dialog then opens from this
     * handler's queue after the selection callback returns rather than inside it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 99:
                    showCardShareDialog();
                    break;
            }
        }
    };
    /**
     * Album ("special") fields copied from detail data. The title is the lookup key in
     * albumStoreDao, and all seven fields build the Zhuanlan saved on subscribe.
     */
    String specialHorizontalImg = "";
    String specialVerticalImg = "";
    String specialId = "";
    String specialTitle = "";
    String specialTitle2 = "";
    String specialZjType = "";
    String specialShortContent = "";
    /**
     * Becomes true once the album block, editor picks, related request and check-more-comment
     * click have been set up. This happens in the refresh branch of the detail response or in
     * PageClient's delayed run, whichever comes first; the delayed run skips them afterwards.
     */
    boolean extrasLoaded = false;
    boolean isAiVideo = false;
    /**
     * Reporter subscription state. showReporterCard and onResume set it from reporterStoreDao, and
     * the subscribe icon toggles it together with the stored row.
     */
    boolean subscribed = false;
    String reporterId = "";
    String reporterName = "";
    String reporterImg = "";
    String reporterType = "";
    String reporterSummary = "";
    /**
     * Set true as loadRelatedNews starts. Nothing in this class sets it back, so the two automatic
     * triggers, in the detail response and in PageClient, start at most one related request
     * between them; load-more does not check it.
     */
    boolean relatedLoading = false;
    /**
     * Ids of the editor picks joined with commas, for example "11,12". It is rebuilt on each
     * detail response and passed as the ids argument of every related-news request.
     */
    private StringBuffer relatedIds = new StringBuffer();
    private List<XinWenListViewBean> editorPicks = new ArrayList<>();
    /**
     * State for the portrait player resize in setScrollListener. lastScrollY starts at -1, so the
     * first scroll event counts as moving down by scrollY + 1; scrollDown records the last
     * direction; firstScroll makes the player size get measured once.
     */
    int lastScrollY = -1;
    boolean scrollDown = true;
    boolean scrolledToTop = false;
    boolean firstScroll = true;
    int videoHeight = 0;
    int videoWidth = 0;
    /**
     * Set in findViews from AppApplication.displayWidth. It is the tallest the portrait player
     * grows back to, and videoMinHeight, the 16:9 height of that width, is the shortest it shrinks
     * to.
     */
    int screenWidth = -1;
    int videoMinHeight = -1;
    int scrollDelta = -1;
    /**
     * 50 when a reporter id is present, otherwise 0. It is recomputed from the bundle and again
     * from detail data, and passed to the page script setContentMargin after each load.
     */
    int contentMargin = 0;
    /**
     * "Y" when the fragment is shown as a push bottom sheet. It is read from the bundle with
     * default "N" and decides the layout, the back button and whether related news gets an
     * adapter.
     */
    String isPush = "N";
    /**
     * "no" lets the album, editor picks, related list and middle share row appear. Any other value
     * pulls the like block up and hides the middle share row.
     */
    String importantNews = "no";
    /**
     * Preference-backed flag for storage permission denials. The first denial shows a failure
     * toast and stores "false"; each later denial opens PushSettingDialog, which can lead to the
     * system settings.
     */
    String isShowPermission = "false";
    /**
     * Checked by the player's onStart callback and cleared after one use.
     */
    boolean startPlayPending = false;
    /**
     * Text chosen with the card-share menu item, used as the content of the card dialog.
     */
    String shareCardText = "";
    /**
     * Set in PageClient when a page finishes while the network type is non-zero. When it is false
     * the settings popup hides its share items.
     */
    boolean webPageLoaded = false;
    /**
     * Filled once from the comma-separated hotWords and shuffled. Later loadHotWords calls reuse
     * the same order.
     */
    List<String> hotWordList = new ArrayList<>();

    /**
     * Shared by the player's download button and the popup's save entry. PermissionManager calls
     * it once onRequestPermissionsResult forwards the result.
     */
    PermissionManager.PermissionCallback permissionCallback = new PermissionManager.PermissionCallback() {

        @Override
        public void onGranted() {
            // The settings popup may still be open when the save entry triggered this; it is
            // closed before the download starts.
            if (null != popupWindow && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }

            Log.i("test", "downloadPermissionsResult");

            // mkdir creates only the last directory of the path, so the parent of
            // AppConstant.cacheDirectory must already exist.
            File file = new File(AppConstant.cacheDirectory);
            if (!file.exists()) {
                file.mkdir();
            }

            // A row with this id and d_isFinish "y" means a finished earlier download, so only a
            // toast is shown and nothing is downloaded again.
            if (new VideoDownloadDao(getActivity()).queryList("d_id=? and d_isFinish=?", new String[]{newsBean.getId(), "y"}).size() > 0) {
                ToastUtil.showToast("视频已下载，请去相册中查看");
            } else {

                // Hint dialog placed at offset (0, 120) that dismisses itself.
                DownloadTempDialog hintDialog = new DownloadTempDialog();
                hintDialog.init(getActivity(), newsBean);
                hintDialog.setPosition(0, 120);
                hintDialog.showAutoDismiss();

                Log.i("test", "start download===" + newsBean.toString());

                // Portrait videos store their thumbnail as picture. This changes newsBean itself,
                // so later reads of getPicture() in this fragment see the thumbnail too.
                if (!TextUtils.isEmpty(newsBean.getVideoShowType()) && newsBean.getVideoShowType().equals("portrait")
                        && !TextUtils.isEmpty(newsBean.getThumbnail())) {
                    newsBean.setPicture(newsBean.getThumbnail());
                }

                // The row is inserted before the download starts and only marked finished in
                // onComplete. A download that never completes leaves a row without d_isFinish "y",
                // so the check above lets it download again.
                new VideoDownloadDao(getActivity()).insert(newsBean);

                // The file name used later comes from newsBean.getVideo_filename(), which
                // loadVideoNewsDetail set from the last path segment of the video URL.
                VideoDownloader.getInstance(getActivity()).download(newsBean.getVideo(), new DownloadObserver() {
                    @Override
                    public void onNext(DownloadInfo downloadInfo) {
                        super.onNext(downloadInfo);
                    }

                    @Override
                    public void onComplete() {
                        // The download can end after the fragment has left its activity; without
                        // this check the toast and DAO would run against a null or finishing
                        // activity.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }

                        Log.i("test", "sp fragment onComplete");
                        ToastUtil.showToast("下载完成");

                        // Marks the row finished, which is what the already-downloaded check looks
                        // for next time.
                        ContentValues values = new ContentValues();
                        values.put("d_isFinish", "y");

                        new VideoDownloadDao(getActivity()).update(values, "d_id= ?", new String[]{newsBean.getId()});

                        //通知媒体库扫描下载的视频
                        AppApplication.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(AppConstant.cacheDirectory + "/" + newsBean.getVideo_filename()))));
                    }
                });
            }
        }

        @Override
        public void onDenied() {
            // The preference defaults to "true", so a first denial takes the toast branch and
            // stores "false" for next time.
            isShowPermission = (String) SharedPrefsUtils.getDownloadPermission(getActivity(), "true");
            Log.i("Permission", "isShowPermission==" + isShowPermission);
            if (isShowPermission.equals("true")) {
                ToastUtil.showToast(getActivity(), "保存失败");
                SharedPrefsUtils.setDownloadPermission(getActivity(), "false");
            } else {
                // Taking the positive button opens system settings; the negative one only repeats
                // the failure toast.
                new PushSettingDialog(getActivity())
                        .setContent("相册权限被禁用，请到设置中允许示例新闻客户端访问权限设置")
                        .setListener(new PushSettingDialog.ButtonClickListener() {
                            @Override
                            public void onButtonClick(AlertDialog dialog, boolean success) {
                                dialog.dismiss();
                                if (success) {
                                    // 跳转到应用设置页面
                                    Intent intent = new Intent();
                                    // Settings intent by platform level: 26 and up open the app
                                    // details page; 21 to 25 open app notification settings with
                                    // package and uid extras; 19 opens app details with the
                                    // default category; 20 and below take the last branch, which
                                    // for levels 9 and up also opens app details.
                                    if (Build.VERSION.SDK_INT >= 26) {
                                        // android 8.0引导
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                                    } else if (Build.VERSION.SDK_INT >= 21) {
                                        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                                        intent.putExtra("app_package", getActivity().getPackageName());
                                        intent.putExtra("app_uid", getActivity().getApplicationInfo().uid);
                                    } else if (Build.VERSION.SDK_INT == 19) {
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                                        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                                    } else {
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        if (Build.VERSION.SDK_INT >= 9) {
                                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                                        } else if (Build.VERSION.SDK_INT <= 8) {
                                            intent.setAction(Intent.ACTION_VIEW);
                                            intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                                            intent.putExtra("com.android.settings.ApplicationPkgName", getActivity().getPackageName());
                                        }
                                    }
                                    startActivity(intent);
                                } else {
                                    ToastUtil.showToast(getActivity(), "保存失败");
                                }
                            }
                        }).show();
            }
        }
    };

    /**
     * Adds onclick handlers to every img and a element of the loaded page. They call JsBridge
     * through the "imagelistner" name that loadArticleHtml and applyTheme register. The index
     * argument is not what openImage relies on; it finds the picture by its src.
     */
    private void injectImageClickScript() {
        webView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); " +
                "var objs2 = document.getElementsByTagName(\"a\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{    objs[i].onclick=function()  " +
                "    {          window.imagelistner.openImage(this.src,i);      " +
                "}  }" +
                "for(var j=0;j<objs2.length;j++)  " +
                "{    objs2[j].onclick=function()  " +
                "    {          window.imagelistner.hrefto(this.innerText,j);      " +
                "}  }" +
                "})()");
    }

    /**
     * Picks the status bar color and icon style from AppApplication.isLoggedIn(): true gives the
     * night color with dark icons cleared, false gives the light color with dark icons.
     */
    private void applyStatusBarTheme() {
        if (AppApplication.getInstance().isLoggedIn()) {
            StatusBarUtil.setActivityStatusBarColor(getActivity(), R.color.zxs_bg_night);
            StatusBarUtil.clearDarkMode(getActivity().getWindow());
        } else {
            StatusBarUtil.setActivityStatusBarColor(getActivity(), R.color.zxs_mine_bg);
            StatusBarUtil.setDarkMode(getActivity().getWindow());
        }
    }

    /**
     * Runs after the night switch. It sets the activity theme first, because every
     * obtainStyledAttributes call below reads colors and drawables from that theme, then
     * re-renders the article and recolors each section.
     */
    private void applyTheme() {
        if (AppApplication.getInstance().isLoggedIn()) {
            getActivity().setTheme(R.style.nightTheme);
        } else {
            getActivity().setTheme(R.style.normalTheme);
        }

        // Setting the same adapters again makes their rows bind anew under the new theme. In push
        // mode related news gets no adapter and its title stays hidden.
        if (isPush.equals("N")) {
            relatedRecycler.setAdapter(relatedAdapter);
        } else {
            newestTitle.setVisibility(View.GONE);
        }

        commentList.setAdapter(commentAdapter);

        if (null != editorAdapter) {
            editorRecycler.setAdapter(editorAdapter);
        }

        // Each obtainStyledAttributes call reads one attribute from the theme set above; 0 is the
        // fallback color.
        refreshLayout.setBackgroundColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.bg_recommend}).getColor(0, 0));

        // Rebuilds the article HTML from the template. Unlike loadArticleHtml it picks the
        // template by reporterId instead of reporterBean, puts pubTime in whole, and leaves
        // #COUNT# as it is.
        if (null != webView) {
            webSettings.setSupportZoom(true);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.getSettings().setJavaScriptEnabled(true);
            // replaceAll takes a regex, so "." matches any character. For example "pic.jpg/"
            // becomes "pic.jpg", and "picxjpg/" would lose its slash as well.
            contentHtml = contentHtml.replaceAll(".jpg/", ".jpg");

            // Four templates: with or without a reporter block, each in a night and a day version
            // chosen by isLoggedIn().
            if (TextUtils.isEmpty(reporterId)) {
                if (AppApplication.getInstance().isLoggedIn()) {
                    htmlContent = FileUtils.readAssetAsString(getActivity(), "xhwDetailedViewNoReporterNightSp.html");
                } else {
                    htmlContent = FileUtils.readAssetAsString(getActivity(), "xhwDetailedViewNoReporterSp.html");
                }
            } else {
                if (AppApplication.getInstance().isLoggedIn()) {
                    htmlContent = FileUtils.readAssetAsString(getActivity(), "xhwDetailedViewNight.html");
                } else {
                    htmlContent = FileUtils.readAssetAsString(getActivity(), "xhwDetailedView.html");
                }
            }

            // null, empty and the literal text "null" all count as missing, here and for title,
            // source and time below.
            if (null == contentHtml || "".equals(contentHtml) || "null".equals(contentHtml)) {
                htmlContent = htmlContent.replace("#CONTENT#", "");
            } else {
                htmlContent = htmlContent.replace("#CONTENT#", contentHtml);
            }

            if (null == title || "".equals(title) || "null".equals(title)) {
                // replaceAll treats '$' and '\' in the replacement text as group references and
                // escapes, while replace inserts the text literally. Titles and sources go
                // through replace here.
                htmlContent = htmlContent.replaceAll("#TITLE#", "");
            } else {
                htmlContent = htmlContent.replace("#TITLE#", title);
            }

            // The separator " ｜ " appears only when both source and time exist. Only a time gives
            // the time alone, only a source gives the source alone, and neither leaves all three
            // placeholders empty.
            if (null == source || "".equals(source) || "null".equals(source)) {
                if (null == pubTime || "".equals(pubTime) || "null".equals(pubTime)) {
                    htmlContent = htmlContent.replace("#SHUXIAN#", "");
                    htmlContent = htmlContent.replaceAll("#TIME#", "");
                } else {
                    htmlContent = htmlContent.replace("#SHUXIAN#", "");
                    htmlContent = htmlContent.replaceAll("#TIME#", pubTime);
                }
                htmlContent = htmlContent.replaceAll("#SOURCE#", "");
            } else {
                if (null == pubTime || "".equals(pubTime) || "null".equals(pubTime)) {
                    htmlContent = htmlContent.replace("#SOURCE#", source);
                    htmlContent = htmlContent.replace("#SHUXIAN#", "");
                    htmlContent = htmlContent.replaceAll("#TIME#", "");
                } else {
                    htmlContent = htmlContent.replace("#SOURCE#", source);
                    htmlContent = htmlContent.replace("#SHUXIAN#", " ｜ ");
                    htmlContent = htmlContent.replaceAll("#TIME#", pubTime);
                }
            }
            webView.getSettings().setJavaScriptEnabled(true);
            // Loaded with a null base URL. The interface and client are set right after, so they
            // apply once this load finishes.
            webView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
            //给图片添加监听，点击图片跳转
            webView.addJavascriptInterface(new JsBridge(getActivity()), "imagelistner");
            webView.setWebViewClient(new PageClient());
        }

        // Status bar and hot words are redone because their colors come from the new theme.
        applyStatusBarTheme();

        loadHotWords();

        albumTitle.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.news_album_blue_text}).getColor(0, 0));
        albumDivider.setBackgroundColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.get_more_comment_divide}).getColor(0, 0));

        mainLayout.setBackgroundColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.mainbackground}).getColor(0, 0));
        footLayout.setBackgroundColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.bg_recommend}).getColor(0, 0));
        shareIcon.setImageDrawable(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.share_icon_attr}).getDrawable(0));
        commentIcon.setImageDrawable(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.comment_icon_attr}).getDrawable(0));
        writeComment.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.mypinglunback}).getDrawable(0));
        if (!TextUtils.isEmpty(newsBean.getCmtp()) && newsBean.getCmtp().equals("yes")) {
            writeComment.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.mypingluntextcolor}).getColor(0, 0));
            commentIcon.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.comment_icon_attr}).getResourceId(0, 0));
        } else {
            writeComment.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.nodiscuss}).getColor(0, 0));
            commentIcon.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.commment_grey}).getResourceId(0, 0));
        }
        commentCount.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_default_icon_attr}).getColor(0, 0));
        zanNum.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.zan_news_text_attr}).getColor(0, 0));
        commentDivider.setBackgroundColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.news_comment_divide}).getColor(0, 0));
        blankView.setBackgroundColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.news_comment_divide}).getColor(0, 0));
        moreNewsLayout.setBackgroundColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.mainbackground}).getColor(0, 0));
        newestTitle.setBackgroundColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.mainbackground}).getColor(0, 0));
        newestTitle.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.mycontenttextcolor}).getColor(0, 0));
        listTitle.setBackgroundColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.mainbackground}).getColor(0, 0));
        listTitle.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.mycontenttextcolor}).getColor(0, 0));

        zanNumberTop.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_top_textcolor}).getColor(0, 0));

        // A row with this album title means it is subscribed, which the order_false drawable
        // shows; no row shows order_true.
        if (albumStoreDao.queryList("title=?", new String[]{specialTitle}).size() > 0) {
            this.subscribeAlbum.setImageDrawable(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.news_album_order_false}).getDrawable(0));
        } else {
            this.subscribeAlbum.setImageDrawable(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.news_album_order_true}).getDrawable(0));
        }

        // These popup views exist only after showTextSizePopup has run, and are recolored only
        // while the popup is on screen.
        if (null != popupWindow && popupWindow.isShowing()) {
            textSizeView.postInvalidate();
            nightModeText.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.newsSettingText}).getColor(0, 0));
            textSizeText.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.newsSettingText}).getColor(0, 0));
            dividerLine1.setBackgroundColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.newsSettingDivide}).getColor(0, 0));
            dividerLine2.setBackgroundColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.newsSettingDivide}).getColor(0, 0));
            dividerLine3.setBackgroundColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.newsSettingDivide}).getColor(0, 0));
            saveToAlbumIcon.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.icon_save_album}).getResourceId(0, 0));
            saveToAlbumText.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.share_platform_textcolor}).getColor(0, 0));
            textSizeLayout.setBackgroundColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.bottom_bg_attr}).getColor(0, 0));
            textSizeText.setBackgroundColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.bottom_bg_attr}).getColor(0, 0));
            dialogLayout.setBackgroundColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.bottom_bg_attr}).getColor(0, 0));
            leftA.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.newsSettingText}).getColor(0, 0));
            rightA.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.newsSettingText}).getColor(0, 0));

            shareAdapter.notifyDataSetChanged();
        }

        zanLike.setDefaultIcon(getActivity().getTheme()
                .obtainStyledAttributes(new int[]{R.attr.kb_zan_icon_top_attr}).getDrawable(0));
        zanLike.setCheckedIcon(
                getActivity().getTheme()
                        .obtainStyledAttributes(new int[]{R.attr.kb_zan_finish_icon_solid_attr}).getDrawable(0));
        collectLike.setDefaultIcon(
                getActivity().getTheme()
                        .obtainStyledAttributes(new int[]{R.attr.collect_icon_attr}).getDrawable(0));
        collectLike.setCheckedIcon(
                getActivity().getTheme()
                        .obtainStyledAttributes(new int[]{R.attr.collect_finish_icon_attr}).getDrawable(0));
        checkMoreComment.setBackgroundColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.mainbackground}).getColor(0, 0));
        zanTopLayout.setBackgroundResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_top_bg}).getResourceId(0, 0));

        //更新收藏状态
        if ("Y".equals(newsBean.getIsCollect())) {
            // zanLike follows the collect flag here, but the grey and isQiang branches below set
            // it again, so its final state comes from those.
            collectLike.setCheckedWithoutAnimator(true);
            collectState = "Y";
            zanLike.setCheckedWithoutAnimator(true);
        } else {
            collectLike.setCheckedWithoutAnimator(false);
            zanLike.setCheckedWithoutAnimator(false);
            collectState = "N";
        }

        // With no likes, zanNum stays invisible but keeps its space in the layout.
        if (zanCount > 0) {
            zanNum.setVisibility(View.VISIBLE);
        } else {
            zanNum.setVisibility(View.INVISIBLE);
        }

        //该内容本身属于灰色显示
        if (!TextUtils.isEmpty(newsBean.getIsGrey()) && !newsBean.getIsGrey().equals("no")) {
            // Any isGrey value other than empty or "no" uses the grey icon for both states, turns
            // off clicks on zanLike, and hides the top like block and both counters.
            zanLike.setDefaultIcon(getActivity().getTheme()
                    .obtainStyledAttributes(new int[]{R.attr.grey_zan_zw_bottom}).getDrawable(0));
            zanLike.setCheckedIcon(getActivity().getTheme()
                    .obtainStyledAttributes(new int[]{R.attr.grey_zan_zw_bottom}).getDrawable(0));
            zanLike.setCheckedWithoutAnimator(true);
            zanLike.setClickable(false);
            zanLike.setEnabled(false);
            zanLike.setOnClickListener(null);
            zanTopLayout.setVisibility(View.GONE);
            zanNum.setVisibility(View.GONE);
            zanNumberTop.setVisibility(View.GONE);
        } else if ("Y".equals(newsBean.getIsQiang())) {
            zanNum.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_icon_attr}).getColor(0, 0));
            zanLike.setCheckedWithoutAnimator(true);
            zanTopIcon.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_finish_icon_top_attr}).getResourceId(0, 0));
        } else {
            zanNum.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_default_icon_attr}).getColor(0, 0));
            zanLike.setCheckedWithoutAnimator(false);
            zanTopIcon.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_icon_top_attr}).getResourceId(0, 0));
        }

        editorTitle.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));

        videoDivider.setBackgroundColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.news_comment_divide}).getColor(0, 0));

        divider2.setBackgroundColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.list_line}).getColor(0, 0));

        ztLayout.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.news_belong_zt_bg}).getDrawable(0));

        newsBelong.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.news_album_default_text}).getColor(0, 0));

        ztArrow.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.news_zt_arrow}).getResourceId(0, 0));

        ztTitle.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.channel_select}).getColor(0, 0));

        // The switch views exist only once the popup has been built, hence the null checks.
        if (AppApplication.getInstance().isLoggedIn()) {
            if (null != nightSwitch) {
                nightSwitch.setImageResource(R.drawable.bg_switch_on);
                nightSwitchOn.setVisibility(View.VISIBLE);
                nightSwitchOff.setVisibility(View.GONE);
            }
        } else {
            if (null != nightSwitch) {
                nightSwitch.setImageResource(R.drawable.bg_switch_off);
                nightSwitchOn.setVisibility(View.GONE);
                nightSwitchOff.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fast path used when the arguments carry the content. The passed-in HTML is rendered at once,
     * then the full detail is requested; its response renders the article again and loads comments
     * again.
     */
    private void loadDetail() {
        loadArticleHtml(contentHtml, source, title, pubTime, fontSize, "");

        // relatedPage serves as the page argument here, which is 1 on first use.
        loadVideoNewsDetail(newsId, relatedPage, true);

        loadComments(true);
    }

    /**
     * Loads the first page of up to 30 comments for the topic named by
     * AppApplication.zwTopicPrefix plus newsKey, with shareUrl and title identifying it. A failed
     * request changes nothing on screen.
     */
    private void loadComments(boolean refresh) {
        Log.i("getCommentList", "shareUrl=" + shareUrl);
        Log.i("getCommentList", "mtitle=" + title);

        cyanSdk.loadTopic(AppApplication.zwTopicPrefix + newsKey, shareUrl, title, "jingwei", 30, 1, "", "", 0, 0, new CyanRequestListener<TopicLoadResp>() {
            @Override
            public void onRequestSucceeded(TopicLoadResp response) {
                // Every successful response overwrites the static topicId.
                topicId = response.topic_id;

                // On refresh commentMaps is cleared, then comments are appended to it. The visibility rules apply only on
                // refresh: none hides the section, more than three shows "check more".
                if (response.comments != null) {
                    if (refresh) {
                        commentMaps.clear();
                    }
                    for (Comment comment : response.comments) {
                        HashMap<String, Object> map = toCommentMap(comment);
                        commentMaps.add(map);
                    }

                    // On refresh the section is hidden when the list is empty. Otherwise a new
                    // CommentAdapter is attached, and with more than three comments the "check
                    // more" entry and its top divider are shown; for example four comments show
                    // it, three do not.
                    if (refresh) {
                        if (null == commentMaps || commentMaps.size() == 0) {
                            commentLayout.setVisibility(View.GONE);
                            checkMoreComment.setVisibility(View.GONE);
                            commentDivider.setVisibility(View.GONE);
                            commentList.setVisibility(View.GONE);
                            commentDividerTop.setVisibility(View.GONE);
                        } else {
                            commentLayout.setVisibility(View.VISIBLE);
                            commentList.setVisibility(View.VISIBLE);

                            commentAdapter = new CommentAdapter(getActivity(), commentMaps);
                            commentList.setAdapter(commentAdapter);

                            if (commentMaps.size() > 3) {
                                checkMoreComment.setVisibility(View.VISIBLE);
                                commentDividerTop.setVisibility(View.VISIBLE);
                            } else {
                                checkMoreComment.setVisibility(View.GONE);
                                commentDividerTop.setVisibility(View.GONE);
                            }

                            commentDivider.setVisibility(View.VISIBLE);

                            commentsLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    // A "no" value of cmtp hides the whole comment section and its title whatever
                    // the list holds, applied after the visibility rules above.
                    if (newsBean != null) {
                        String cmtp = newsBean.getCmtp();
                        if (cmtp.equals("no")) {
                            commentLayout.setVisibility(View.GONE);
                            listTitle.setVisibility(View.GONE);
                            checkMoreComment.setVisibility(View.GONE);
                            commentDivider.setVisibility(View.GONE);
                            commentList.setVisibility(View.GONE);
                            commentDividerTop.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onRequestFailed(CyanException e) {
            }
        });
    }

    /**
     * Turns one comment into the map row CommentAdapter reads. create_time is taken as
     * milliseconds since the epoch and formatted with dateFormat, and nickname and avatar come
     * from passport.
     */
    private HashMap<String, Object> toCommentMap(Comment comment) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", comment.comment_id);
        map.put("nickname", comment.passport.nickname);
        map.put("time", dateFormat.format(new Date(comment.create_time)));
        map.put("content", comment.content);
        map.put("ip_location", comment.ip_location);
        map.put("user_icon", comment.passport.img_url);
        return map;
    }

    private void hideAd() {
        webView.loadUrl("javascript:setAdHeight(0)");
    }

    /**
     * Binds the layout's views and wires their listeners. initViews calls it after reading the
     * arguments, because the layout here depends on isPush and portrait.
     */
    private void findViews(View view) {
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        // Pull-to-refresh is off; the layout is used only for loading more related news.
        refreshLayout.setEnableRefresh(false);

        detailFootLayout = (LinearLayout) view.findViewById(R.id.detail_foot_layout);

        pushCloseText = (TextView) view.findViewById(R.id.push_close);
        pushCloseText.setOnClickListener(this);

        pushShare = (ImageView) view.findViewById(R.id.push_share);
        pushShare.setOnClickListener(this);
        pushFloatLayout = (LinearLayout) view.findViewById(R.id.push_float_layout);

        pushLayout = (RelativeLayout) view.findViewById(R.id.pushlayout);

        hotwordSearchLayout = (LinearLayout) view.findViewById(R.id.hotword_search_layout);

        hotwordLayout = (LinearLayout) view.findViewById(R.id.hotword_layout);

        emptyView = view.findViewById(R.id.emptyview);

        newsBelong = (TextView) view.findViewById(R.id.news_belong);

        ztArrow = (ImageView) view.findViewById(R.id.news_zt_arrow);

        hotwordSearch = (TextView) view.findViewById(R.id.hotword_search);
        hotwordSearch.getPaint().setFakeBoldText(true);
        ztTitle = (TextView) view.findViewById(R.id.zt_title);
        ztTitle.getPaint().setFakeBoldText(true);

        ztLayout = (RelativeLayout) view.findViewById(R.id.zt_layout);
        ztLayout.setOnClickListener(this);

        zanTopIcon = (ImageView) view.findViewById(R.id.zan_top);
        zanTopIcon.setOnClickListener(this);

        wechatIcon = (ImageView) view.findViewById(R.id.wechat);
        circleIcon = (ImageView) view.findViewById(R.id.circle);
        weiboIcon = (ImageView) view.findViewById(R.id.weibo);
        sharePicture = (ImageView) view.findViewById(R.id.share_picture);

        wechatIcon.setOnClickListener(this);
        circleIcon.setOnClickListener(this);
        weiboIcon.setOnClickListener(this);
        sharePicture.setOnClickListener(this);

        middleShareLayout = (LinearLayout) view.findViewById(R.id.middle_share_layout);

        shareToText = (TextView) view.findViewById(R.id.share_to_textview);

        zanTopLayout = (LinearLayout) view.findViewById(R.id.zan_top_layout);

        divider2 = view.findViewById(R.id.video_xinwen_divide_line);

        videoDivider = view.findViewById(R.id.kongbai4);

        // In push mode load-more is disabled and the divider above the related list is hidden.
        if (isPush.equals("Y")) {
            refreshLayout.setEnableLoadMore(false);

            videoDivider.setVisibility(View.GONE);
        }

        editorTitle = (TextView) view.findViewById(R.id.editor_select_title);
        editorTitle.getPaint().setFakeBoldText(true);
        editorRecycler = (RecyclerView) view.findViewById(R.id.editor_select_recyclerview);

        // Horizontal strip of editor picks. Nested scrolling is off so vertical drags go to the
        // outer scroll view.
        LinearLayoutManager editorLayoutManager = new LinearLayoutManager(getActivity());

        editorLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为横向

        editorRecycler.setLayoutManager(editorLayoutManager);

        editorRecycler.setNestedScrollingEnabled(false);

        editorLayout = (RelativeLayout) view.findViewById(R.id.editor_select_layout);

        scrollView = (NestedScrollView) view.findViewById(R.id.scrollview);

        // Returning false leaves the event to NestedScrollView, so scrolling works as usual while
        // moves are counted.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    touchCount++;
                }
                return false;
            }
        });
        // The scroll view's first child is kept only on the first call.
        if (scrollChild == null)
            scrollChild = scrollView.getChildAt(0);

        writeComment = (TextView) view.findViewById(R.id.write_comment);
        collectLike = (LikeView) view.findViewById(R.id.collect);
        zanLike = (LikeView) view.findViewById(R.id.zan);
        shareIcon = (ImageView) (view.findViewById(R.id.shared));

        // These controls start disabled. The detail response enables collect and share, enables
        // like unless the item is grey, and enables writing only when cmtp is "yes", so none of
        // their handlers runs before newsBean exists.
        writeComment.setEnabled(false);
        collectLike.setEnabled(false);
        zanLike.setEnabled(false);
        shareIcon.setEnabled(false);

        aiVideoIcon = (ImageView) view.findViewById(R.id.videotype);

        commentCount = (TextView) view.findViewById(R.id.more_pinglun);
        commentCount.getPaint().setFakeBoldText(true);

        moreCommentLayout = (RelativeLayout) view.findViewById(R.id.rl_more_comment);

        webView = (CustomWebView) view.findViewById(R.id.webview);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);

        // Adds two custom items to the WebView text selection menu. The listener gets the item
        // label as title and the selected text as value.
        webView.setCustomMenuItems("站内搜索", "卡片分享");

        webView.setActionSelectListener(new CustomWebView.OnActionSelectListener() {
            @Override
            public void onActionSelected(String title, String value) {
                Log.i("customwebview", "setActionSelectListener title=" + value + ",value=" + title);
                // Site search starts only with some text selected; it opens the search screen with
                // the text and auto-search on.
                if (("站内搜索").equals(title) && !TextUtils.isEmpty(value)) {
                    Log.i("customwebview", "click 站内搜索");
                    Intent intent = new Intent(getActivity(), AllTypeSearchActivity.class);
                    intent.putExtra("keyword", value);
                    intent.putExtra("autosearch", true);
                    getActivity().startActivity(intent);
                } else if (("卡片分享").equals(title)) {
                    Log.i("customwebview", "click 卡片分享" + value);
                    // Empty selections are ignored; otherwise the text is kept and message 99
                    // opens the card share dialog.
                    if (!TextUtils.isEmpty(value)) {
                        shareCardText = value;
                        handler.sendEmptyMessage(99);
                    }
                }
            }
        });

        webSettings = webView.getSettings();

        relatedRecycler = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Vertical scrolling is switched off, so the related list shows all rows and scrolls with
        // the outer NestedScrollView.
        relatedLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        relatedRecycler.setLayoutManager(relatedLayoutManager);

        commentList = (ListView) view.findViewById(R.id.xinwen_pull_list);
        commentDivider = view.findViewById(R.id.kongbai3);
        checkMoreComment = (TextView) view.findViewById(R.id.tv_check_more_comment);
        // The comment list and its divider stay hidden until loadComments finds comments.
        commentList.setVisibility(View.GONE);
        commentDivider.setVisibility(View.GONE);

        commentsLayout = (LinearLayout) view.findViewById(R.id.pinglun_layout);

        zanBottom = (RelativeLayout) view.findViewById(R.id.zan_bottom);
        zanBottom.setOnClickListener(this);

        albumDivider = (ImageView) view.findViewById(R.id.albumdivideTop);

        mainFrame = (FrameLayout) view.findViewById(R.id.mainlayout);
        headBar = (LinearLayout) view.findViewById(R.id.head_bar);

        //专辑按钮
        subscribeAlbum = (ImageView) view.findViewById(R.id.subscribeAlbum);
        //专辑专区
        albumLayout = (RelativeLayout) view.findViewById(R.id.albumLayout);
        //专辑标题
        albumTitle = (TextView) view.findViewById(R.id.albumTitle);
        commentDivider = view.findViewById(R.id.kongbai3);

        blankView = view.findViewById(R.id.kongbai5);

        footLayout = (LinearLayout) view.findViewById(R.id.ll_foot);

        mainLayout = (LinearLayout) view.findViewById(R.id.lin);

        commentLayout = (LinearLayout) view.findViewById(R.id.ll_comment);

        moreNewsLayout = (LinearLayout) view.findViewById(R.id.more_news);

        newestTitle = (TextView) view.findViewById(R.id.xinwen_pull_list_newset_tv);
        newestTitle.getPaint().setFakeBoldText(true);

        listTitle = (TextView) view.findViewById(R.id.xinwen_pull_list_tv);

        listTitle.getPaint().setFakeBoldText(true);

        zanNum = (TextView) view.findViewById(R.id.zan_num);
        zanNum.getPaint().setFakeBoldText(true);

        zanNumberTop = (TextView) view.findViewById(R.id.zan_number_top);
        zanNumberTop.setOnClickListener(this);

        settingIcon = (ImageView) view.findViewById(R.id.iv_set);
        commentIcon = (ImageView) view.findViewById(R.id.iv_comment_num);
        settingIcon.setVisibility(View.VISIBLE);

        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

        backIcon = (ImageView) view.findViewById(R.id.onback);
        backIcon.setOnClickListener(this);

        commentDividerTop = (ImageView) view.findViewById(R.id.dividetop);

        // Animation loaded here and kept in addScoreAnim.
        addScoreAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.add_score_anim);

        videoPlayer = (JzvdStdVolume) view.findViewById(R.id.jc_detail_video2);

        isPush.equals("Y");
        // Player height equals the display width for portrait videos, a square. Other videos get
        // 16:9, for example a 1080-wide display gives 1080 * 9 / 16 = 607. emptyView gets the same
        // height so the content below starts under the player.
        if (!TextUtils.isEmpty(portrait) && portrait.equals("portrait")) {//竖屏全屏
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AppApplication.displayWidth);

            videoPlayer.setLayoutParams(layoutParams);
            videoPlayer.setIsVertical(true);

            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppApplication.displayWidth);

            emptyView.setLayoutParams(layoutParams2);
        } else {//横屏
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AppApplication.displayWidth * 9 / 16);

            videoPlayer.setLayoutParams(layoutParams);
            videoPlayer.setIsVertical(false);

            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppApplication.displayWidth * 9 / 16);

            emptyView.setLayoutParams(layoutParams2);
        }

        // videoMinHeight is the 16:9 height of the display width, the floor for the portrait
        // shrink in setScrollListener; for 1080 it is 607.
        screenWidth = AppApplication.displayWidth;

        videoMinHeight = screenWidth * 9 / 16;

        // The player's download button asks for storage read and write permissions; the download
        // itself runs in permissionCallback.onGranted.
        videoPlayer.setJcPlayerDownloadInterface(new JzvdStdVolume.DownloadListener() {
            @Override
            public void onDownloadClick() {
                PermissionManager.getInstance().requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, permissionCallback);
            }
        });

        // Player lifecycle hooks: a finished video releases every player, and preparation posts
        // AudioEvent(3, -1) on the EventBus.
        videoPlayer.setOnStartListener(new JzvdSpNormal.onStartClickListener() {

            @Override
            public void onFinish() {
                Jzvd.releaseAllVideos();
            }

            @Override
            public void onPrepare() {
                EventBus.getDefault().post(new AudioEvent(3, -1));
            }

            @Override
            public void onStart() {
                // startPlayPending is cleared after one use. In push mode the video opens alone in
                // TikTokActivity at index 0; otherwise gotoFullscreen() is called on the player.
                if (startPlayPending) {
                    // Push mode passes a one-item list to VideoDataHolder with index 0, copying
                    // the fields that screen needs from newsBean, then starts TikTokActivity.
                    if (isPush.equals("Y")) {
                        List<YXVideoListBean> videoLists = new ArrayList<>();
                        YXVideoListBean bean = new YXVideoListBean();
                        bean.setQiang(newsBean.getQiang());
                        bean.setIsCollect(newsBean.getIsCollect());

                        bean.setQiang(newsBean.getQiang());

                        bean.setPicture(newsBean.getPicture());
                        bean.setSharePic(newsBean.getPicture());
                        bean.setShareUrl(newsBean.getShareUrl());

                        bean.setVideo(newsBean.getVideo());
                        bean.setVideoType(newsBean.getVideoType());

                        bean.setTitle(newsBean.getTitle());
                        bean.setPubtime(newsBean.getPubtime());
                        bean.setId(newsBean.getId());

                        bean.setVideoShowType(newsBean.getVideoShowType());

                        videoLists.add(bean);
                        VideoDataHolder.getInstance().setVideos(videoLists);
                        VideoDataHolder.getInstance().setSelectedIndex(0);

                        Intent intent = new Intent(getActivity(), TikTokActivity.class);
                        getActivity().startActivity(intent);

                        startPlayPending = false;
                    } else {
                        // Outside push mode the same player simply switches to fullscreen.
                        videoPlayer.gotoFullscreen();
                        startPlayPending = false;
                        Log.i("jcPlayer", "jcPlayer startWindowFullscreen");
                    }
                }
            }

            @Override
            public void onPause() {
            }
        });

        // Collect toggles locally and at once. The server call waits for onPause, or for the night
        // switch, through needCollectSync.
        collectLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // userId is refreshed so the later collect request uses the current login.
                userId = SharedPrefsUtils.getUserId(getActivity(), "");
                // Uncollecting reports the click with "1" and collecting with "0"; only collecting
                // plays the check animation.
                if (collectState.equals("Y")) {
                    collectLike.setCheckedWithoutAnimator(false);
                    collectState = "N";
                    ToastUtil.showToast("取消收藏成功");
                    //发送取消收藏行为
                    BehaviorUrls.reportClick(SharedPrefsUtils.getUserIdOrEmpty(getActivity()), AppApplication.deviceGuid, newsKey, "1");
                } else {
                    collectLike.setChecked(true);
                    collectState = "Y";
                    ToastUtil.showToast("收藏成功");
                    BehaviorUrls.reportClick(SharedPrefsUtils.getUserIdOrEmpty(getActivity()), AppApplication.deviceGuid, newsKey, "0");
                }
                // Stores "newsKey,state,classify,5,null"; the last field is the text "null"
                // because a null is concatenated, for example "123,Y,sp,5,null".
                SharedPrefsUtils.setCollect(getActivity(), newsKey + "," + collectState + "," + classify + "," + "5" + "," + null);
                // needCollectSync flips on every click, so an even number of clicks (back to the
                // original state) leaves it false and onPause sends no collect update.
                if (!needCollectSync) {
                    needCollectSync = true;
                } else {
                    needCollectSync = false;
                }
            }
        });

        backIcon.setOnClickListener(this);

        // The popup is built and shown only when none exists and detail data has arrived. Its
        // dismiss listener clears popupWindow, so the next tap builds a fresh one.
        settingIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null == popupWindow && null != newsBean) {
                    showTextSizePopup();
                    setWindowAlpha(0.7f);
                    popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });

        // Replaces the listener set on pushShare earlier in this method. Both share buttons open
        // showShareDialog through weak-reference listeners.
        pushShare.setOnClickListener(new NormalInitClickListener(this));
        shareIcon.setOnClickListener(new ShareClickListener(this));

        // Each load-more asks for relatedPage with the editor-pick ids; loadRelatedNews raises
        // relatedPage when the page arrives.
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadRelatedNews(newsKey, relatedIds.toString(), relatedPage);
            }
        });
    }

    /**
     * Sends the current collect state; called from onPause only when needCollectSync is set.
     */
    private void reportCollectState() {
        //取消收藏后刷新服务端
        InteractionApi.collectItem((BaseActivity) getActivity(), userId, newsKey, collectState, classify, "5", null);
    }

    /**
     * Asks for the comment count of the same topic key used by loadComments. A count of 0 hides
     * the badge, any other count is shown, and failure leaves it unchanged.
     */
    private void refreshCommentCount() {
        CyanSdk.getInstance(getActivity()).getCommentCount(AppApplication.zwTopicPrefix + newsKey, shareUrl, 0L, new CyanRequestListener<TopicCountResp>() {
            @Override
            public void onRequestSucceeded(TopicCountResp response) {
                if ("0".equals(String.valueOf(response.count))) {
                    commentCount.setVisibility(View.GONE);
                } else {
                    commentCount.setVisibility(View.VISIBLE);
                    commentCount.setText(String.valueOf(response.count));
                }
            }

            @Override
            public void onRequestFailed(CyanException e) {

            }
        });
    }

    /**
     * Fills sharePopup with the title, share source, image and share URL before any direct share.
     * An empty share image falls back to a fixed logo URL.
     */
    private void shareDefault() {
        if (null == shareImage || "".equals(shareImage)) {
            shareImage = "http://news.example/app/resource/img/logo180x180.png";
        }
        sharePopup.setFullShareContent(newsId, "5", newsBean.getTitle(),
                AppApplication.getShareSource(), shareImage, newsBean.getShareUrl());
    }

    /**
     * Reads the stored like record "count,newsKey,". split drops the trailing empty field, so
     * "3,123," gives ["3", "123"] and the count 3 is sent with type "sp". Any other shape sends
     * nothing.
     */
    private void reportZanCount() {
        String zantimes = (String) SharedPrefsUtils.getVoidOxinwenzan(getActivity(), "");
        String[] str = zantimes.split(",");
        if (null != str && str.length == 2) {
            String zanCounts = str[0];
            InteractionApi.likeItemAt(userId, newsId, Integer.parseInt(zanCounts), "sp", getActivity());
        }
    }

    /**
     * Builds the bottom settings popup: a share row, a save-video entry, the night switch and the
     * text size slider. Its views are kept in fields so applyTheme can recolor them while the
     * popup is showing.
     */
    private void showTextSizePopup() {
        LayoutInflater inflater = getLayoutInflater();
        popupView = inflater.inflate(R.layout.popupwindow_news_details, null);

        leftTopRecycler = (RecyclerView) popupView.findViewById(R.id.lefttop_recyclerview);

        saveLayout = (LinearLayout) popupView.findViewById(R.id.saveLayout);
        dividerLine3 = (ImageView) popupView.findViewById(R.id.divideline3);
        ImageView invisableImg = (ImageView) popupView.findViewById(R.id.invisableimg);

        saveLayout.setVisibility(View.VISIBLE);
        dividerLine3.setVisibility(View.VISIBLE);

        LinearLayoutManager top_manager = new LinearLayoutManager(getActivity());

        top_manager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为横向

        leftTopRecycler.setLayoutManager(top_manager);

        // The adapter shows the save item, and hides its share items until the article page has
        // finished loading with a network.
        shareAdapter = new UmengShareAdapter(getActivity());

        shareAdapter.setShowSaveItem(true);

        if (!webPageLoaded) {
            shareAdapter.hideShareItems();
        }

        shareAdapter.setScreenWidth(AppApplication.displayWidth);

        leftTopRecycler.setAdapter(shareAdapter);

        shareAdapter.setOnItemClickListener(new ShareItemListener(this, invisableImg));
        // Saving only starts for items that have a video URL; it goes through the same permission
        // flow as the player's download button.
        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(newsBean.getVideo())) {
                    PermissionManager.getInstance().requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE}, permissionCallback);
                }
            }
        });

        dialogLayout = (RelativeLayout) popupView.findViewById(R.id.dialoglayout);

        nightModeText = (TextView) popupView.findViewById(R.id.night_mode);
        textSizeText = (TextView) popupView.findViewById(R.id.tvSize);
        dividerLine1 = (ImageView) popupView.findViewById(R.id.divideline1);

        dividerLine2 = (ImageView) popupView.findViewById(R.id.divideline2);

        saveToAlbumIcon = (ImageView) popupView.findViewById(R.id.saveToAlbum);

        // The save icon takes one sixth of the display width.
        LinearLayout.LayoutParams para1 = new LinearLayout.LayoutParams(AppApplication.displayWidth / 6, LinearLayout.LayoutParams.WRAP_CONTENT);
        saveToAlbumIcon.setLayoutParams(para1);

        saveToAlbumText = (TextView) popupView.findViewById(R.id.saveToAlbumTv);

        textSizeLayout = (LinearLayout) popupView.findViewById(R.id.setTextSizeLayout);

        textSizeView = (SetTextSizeViewForNews) popupView.findViewById(R.id.setTextSizeView);

        nightSwitch = (ImageView) popupView.findViewById(R.id.nightmode_switch);
        nightSwitchOn = (ImageView) popupView.findViewById(R.id.nightmode_switch_btn_on);
        nightSwitchOff = (ImageView) popupView.findViewById(R.id.nightmode_switch_btn_off);

        leftA = (TextView) popupView.findViewById(R.id.leftA);
        rightA = (TextView) popupView.findViewById(R.id.rightA);

        // The switch shows "on" when isLoggedIn() returns true, the same test applyTheme uses to
        // pick night resources.
        if (AppApplication.getInstance().isLoggedIn()) {
            nightSwitch.setImageResource(R.drawable.bg_switch_on);
            nightSwitchOn.setVisibility(View.VISIBLE);
            nightSwitchOff.setVisibility(View.GONE);
        } else {
            nightSwitch.setImageResource(R.drawable.bg_switch_off);
            nightSwitchOn.setVisibility(View.GONE);
            nightSwitchOff.setVisibility(View.VISIBLE);
        }
        // Before re-theming, the switch posts ChangeTheme on the EventBus and sends any pending
        // collect (type "3", with the title) and like count. needCollectSync and zanClickCount are
        // left as they are.
        nightSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //夜间模式切换事件
                EventBus.getDefault().post(new ChangeTheme("tag"));

                if (needCollectSync) {
                    InteractionApi.collectItem((BaseActivity) getActivity(), userId, newsKey, collectState, classify, "3", title);
                }

                if (zanClickCount > 0) {
                    reportZanCount();
                }

                // Recolors this screen and re-renders the article under the new theme.
                applyTheme();
            }
        });

        // Moves the slider to the stored size: SMALLEST is point 0 and LARGEST point 4. Any other
        // value leaves the slider where it is.
        switch (fontSize) {
            case "SMALLEST":
                textSizeView.setPoint(0);
                break;
            case "SMALLER":
                textSizeView.setPoint(1);
                break;
            case "NORMAL":
                textSizeView.setPoint(2);
                break;
            case "LARGER":
                textSizeView.setPoint(3);
                break;
            case "LARGEST":
                textSizeView.setPoint(4);
                break;
        }

        // Stores the chosen size in the "wordSize" preference and in fontSize. Points outside 0 to
        // 4 fall back to NORMAL.
        textSizeView.setOnPointResultListener(new SetTextSizeViewForNews.OnNewsTextSizeSelectListener() {
            @Override
            public void onPointSelected(int pointIndex) {
                switch (pointIndex) {
                    case 0:
                        SharedPrefsUtils.putUserInfoValue(getActivity(), "wordSize", "SMALLEST");
                        fontSize = "SMALLEST";
                        break;
                    case 1:
                        SharedPrefsUtils.putUserInfoValue(getActivity(), "wordSize", "SMALLER");
                        fontSize = "SMALLER";
                        break;
                    case 2:
                        SharedPrefsUtils.putUserInfoValue(getActivity(), "wordSize", "NORMAL");
                        fontSize = "NORMAL";
                        break;
                    case 3:
                        SharedPrefsUtils.putUserInfoValue(getActivity(), "wordSize", "LARGER");
                        fontSize = "LARGER";
                        break;
                    case 4:
                        SharedPrefsUtils.putUserInfoValue(getActivity(), "wordSize", "LARGEST");
                        fontSize = "LARGEST";
                        break;
                    default:
                        SharedPrefsUtils.putUserInfoValue(getActivity(), "wordSize", "NORMAL");
                        fontSize = "NORMAL";
                        break;
                }

                // The reporter card is taken out first, the text zoom applied, then the card built
                // again so showReporterCard can query its position on the resized page.
                if (reporterView != null) {
                    webView.removeView(reporterView);
                }

                applyTextSize();

                if (null != reporterBean && !TextUtils.isEmpty(reporterBean.getReporterId())) {
                    showReporterCard(reporterBean.getReporterId(), reporterBean.getReporterImg(), reporterBean.getReporterName(), reporterBean.getSummary());
                }
            }
        });
        // Focusable and touchable outside with a background drawable, so outside touches and back
        // dismiss it.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        // Dismissing restores the window alpha and drops the reference, which the settings click
        // checks before building a new popup.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
                popupWindow = null;
            }
        });
    }

    /**
     * Marks each item read or unread against readIds and removes items whose id is in
     * LogCache.getEntries(). After a removal i steps back, so the item that moved into slot i is
     * checked next: in [a, b, c] with b cached, b goes and c is then tested at index 1. The list
     * passed in is changed and returned.
     */
    public List<XinWenListViewBean> filterReadNews(List<XinWenListViewBean> list) {
        for (int i = 0; i < list.size(); i++) {
            XinWenListViewBean content = list.get(i);
            if (readIds.contains(content.getId())) {
                content.setIsReading(true);
            } else {
                content.setIsReading(false);
            }

            if (LogCache.getEntries().contains(content.getId())) {
                list.remove(i);
                i--;
            }
        }
        return list;
    }

    /**
     * Builds a card from the selected text plus this item's time, thumbnail, title, share URL and
     * video, and shows CustomSharePopup once its image is prepared.
     */
    public void showCardShareDialog() {
        XinWenListViewBean cardBean = new XinWenListViewBean();
        cardBean.setContent(shareCardText);
        cardBean.setPubtime(newsBean.getPubtime());
        cardBean.setPicture(newsBean.getThumbnail());
        cardBean.setTitle(newsBean.getTitle());
        cardBean.setShareUrl(newsBean.getShareUrl());
        cardBean.setVideo(newsBean.getVideo());

        // This local sharePopup hides the field of the same name inside this method.
        CustomSharePopup sharePopup = new CustomSharePopup(getActivity(), cardBean);
        sharePopup.prepareImage();
        sharePopup.showAtLocation(mainFrame, Gravity.TOP, 0, 0);
    }

    /**
     * Copies the share fields of newsBean into a new bean, using the thumbnail as picture, so the
     * dialogs get their own object.
     */
    public void showShareDialog() {
        XinWenListViewBean customXinwen = new XinWenListViewBean();

        customXinwen.setContentText(newsBean.getContentText());
        customXinwen.setPubtime(newsBean.getPubtime());
        customXinwen.setPicture(newsBean.getThumbnail());
        customXinwen.setTitle(newsBean.getTitle());
        customXinwen.setShareUrl(newsBean.getShareUrl());
        customXinwen.setVideo(newsBean.getVideo());
        customXinwen.setSummary(newsBean.getSummary());

        Log.i("customXinwen", "customXinwen=" + customXinwen.toString());

        // A topic popup is used when the item's ztId, or the ztId argument, occurs in
        // AppApplication.specialShareZtIds. This is a substring test. Otherwise the plain share dialog
        // opens at sharePopup.selectedIndex.
        if (!TextUtils.isEmpty(newsBean.getZtId()) && !TextUtils.isEmpty(AppApplication.specialShareZtIds) && AppApplication.specialShareZtIds.contains(newsBean.getZtId())) {
            customXinwen.setZtId(newsBean.getZtId());

            SpecialZwSharePopup sharePopup = new SpecialZwSharePopup(getActivity(), customXinwen);
            sharePopup.prepareShareImage();
            sharePopup.showAtLocation(mainFrame, Gravity.TOP, 0, 0);
        } else if (!TextUtils.isEmpty(ztId) && !TextUtils.isEmpty(AppApplication.specialShareZtIds) && AppApplication.specialShareZtIds.contains(ztId)) {
            // Matching on the ztId argument still copies ztId from newsBean into the share bean.
            customXinwen.setZtId(newsBean.getZtId());

            SpecialZwSharePopup sharePopup = new SpecialZwSharePopup(getActivity(), customXinwen);
            sharePopup.prepareShareImage();
            sharePopup.showAtLocation(mainFrame, Gravity.TOP, 0, 0);
        } else {
            // The plain dialog loads its cover and opens at the tab last chosen in the field
            // sharePopup.
            ShareDialog shareDialog = new ShareDialog(getActivity(), customXinwen);
            Log.i("test", "uShare.selectIndex=" + sharePopup.selectedIndex);
            shareDialog.loadCoverThenShowAtPage(sharePopup.selectedIndex);
            shareDialog.showAtLocation(mainFrame, Gravity.TOP, 0, 0);
        }
    }

    /*
     * 根据传递过来的新闻id读取新闻详情
     */
    public void loadVideoNewsDetail(String newsId, int pageIndex, boolean refresh) {
        Log.i("test", "getVideoData=" + newsId);
        // Asks for the detail with the current user id, the page, type "3", the news id and
        // "android". The call is bound to the activity lifecycle and runs on the io scheduler,
        // with results delivered on the main thread.
        IdeaApi.getApiService().getVideoNewsDetails(SharedPrefsUtils.getUserId(getActivity(), ""), pageIndex, "3", newsId, "android")
                .compose(((BaseActivity) getActivity()).bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<VideoNewsBean<XinWenListViewBean>>(getActivity(), false) {
            @Override
            public void onFail(VideoNewsBean<XinWenListViewBean> response) {
                // On failure a dialog appears, and the collect state is reset to "N" both in the
                // field and in the stored record. needCollectSync is cleared so onPause sends
                // nothing.
                AutoDismissDialog dialog = new AutoDismissDialog();
                BaseActivity activity = (BaseActivity) getActivity();
                dialog.showDialog(BaseActivity.screenWidth, getActivity());

                collectState = "N";
                SharedPrefsUtils.setCollect(getActivity(), newsKey + "," + collectState + "," + classify + "," + "5" + "," + null);

                needCollectSync = false;
            }

            @Override
            public void onSuccess(VideoNewsBean<XinWenListViewBean> response) {
                Log.i("test", "response msgcode===" + response.getMsgcode());
                // newsBean, content and title are replaced by the server data from here on.
                newsBean = response.getData();

                importantNews = newsBean.getIsImportantNews();

                // relatedIds is built fresh each time, so a second response does not add to old
                // ids.
                relatedIds = new StringBuffer();
                editorPicks = response.getEditorPickList();

                contentHtml = response.getData().getContent();

                title = response.getData().getTitle();

                Log.i("test", "response===tag1");

                for (int i = 0; i < response.getEditorPickList().size(); i++) {
                    XinWenListViewBean relatedBean = response.getEditorPickList().get(i);

                    if (relatedIds.length() == 0) {
                        relatedIds.append(relatedBean.getId());
                    } else {
                        relatedIds.append("," + relatedBean.getId());
                    }
                }
                Log.i("test", "response===tag2");

                if (newsBean.getVideo() != null && !TextUtils.isEmpty(newsBean.getVideo())) {

                    // Player progress saving is turned off before the player is set up.
                    JCVideoPlayer.SAVE_PROGRESS = false;

                    // This call expects getVideoShowType() to be non-null whenever a video is
                    // present.
                    if (newsBean.getVideoShowType().equals("portrait")) {
                        videoPlayer.setIsVertical(true);
                    } else {
                        Log.i("video", "setIsVertical false");
                        videoPlayer.setIsVertical(false);
                    }

                    Log.i("test", "response===tag3");

                    // The file name is the part after the last '/', for example ".../v/abc.mp4"
                    // gives "abc.mp4". With no '/', lastIndexOf returns -1 and the whole string is
                    // used. permissionCallback builds the media scanner path from this value.
                    String video_filename = newsBean.getVideo().substring(newsBean.getVideo().lastIndexOf('/') + 1, newsBean.getVideo().length());
                    newsBean.setVideo_filename(video_filename);

                    Log.i("test", "response===tag4");

                    Log.i("test", "videoBean.getVideo()===" + newsBean.getVideo());

                    // Touches on the seek bar stop parent views from intercepting the gesture, so
                    // dragging it seeks instead of scrolling the page.
                    videoPlayer.progressBar.setOnTouchListener(new View.OnTouchListener() {
                        @SuppressLint("ClickableViewAccessibility")
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                            return false;
                        }
                    });

                    Log.i("sppic", "pic=2" + newsBean.getPicture());

                    // Only when no picture came in the arguments; initViews already loaded the
                    // poster otherwise. The poster is center-cropped, and a blurred copy (radius
                    // 22, sampling 20) fills the texture container behind the video.
                    if (TextUtils.isEmpty(picture)) {
                        videoPlayer.posterImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        Glide.with(getActivity()).load(newsBean.getPicture())
                                .diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().centerCrop()
                                .into(videoPlayer.posterImageView);

                        if (!TextUtils.isEmpty(newsBean.getPicture())) {
                            Glide.with(getActivity()).load(newsBean.getPicture()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESULT).bitmapTransform(new BlurTransformation(getActivity(), 22, 20)).into(new com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                                @Override
                                public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
                                    Log.i("test", "video onResourceReady =========================");

                                    videoPlayer.textureViewContainer.setBackground(resource);
                                }
                            });
                        }
                    }

                    // The player gets the video URL with an empty title and the JZMediaSystem
                    // engine.
                    videoPlayer.setUp(newsBean.getVideo(), "", 0, cn.jzvd.JZMediaSystem.class);
                }

                // Images are collected for the gallery that JsBridge.openImage opens.
                dataPics.addAll(HtmlImageUtils.parseImages(contentHtml));

                // Autoplay needs the wifi_autoplayvideo preference, networkType equal to 1 and an
                // activity that is not finishing. It starts by clicking the player's start button.
                if (autoPlayVideo && networkType == 1 && !getActivity().isFinishing()) {
                    videoPlayer.startButton.performClick();

                    EventBus.getDefault().post(new AudioEvent(3, -1));
                }

                //播放记录入库
                historyDao = new NewsHistroyDao(getActivity());
                albumStoreDao = new AlbumStoreDao(getActivity());

                // Portrait items go into history with their thumbnail, others with their picture;
                // the video length and show type are stored too.
                if (!TextUtils.isEmpty(response.getData().getVideoShowType()) && response.getData().getVideoShowType().equals("portrait")) {
                    historyDao.insertFull(newsKey, response.getData().getTitle(), "sp", response.getData().getThumbnail(), response.getData().getPubtime(), "", "0", "", response.getData().getVideoLength(), response.getData().getVideoShowType());
                } else {
                    historyDao.insertFull(newsKey, response.getData().getTitle(), "sp", response.getData().getPicture(), response.getData().getPubtime(), "", "0", "", response.getData().getVideoLength(), response.getData().getVideoShowType());
                }
                Log.i("test", "addCache====" + response.getData().getVideoShowType());

                // The album fields keep their previous values when the item has no special.
                if (response.getData().getSpecial() != null) {
                    special special = response.getData().getSpecial();

                    specialTitle = special.getTitle();
                    specialTitle2 = special.getTitle2();
                    specialId = special.getId();

                    specialHorizontalImg = special.getImg_horizontal();
                    specialVerticalImg = special.getImg_vertical();
                    specialZjType = special.getZjType();
                    specialShortContent = special.getShort_content();
                }
                // The share image may be empty; shareDefault falls back to the logo then.
                shareImage = response.getData().getSharePic();

                // The reporter bean from the arguments is replaced by one built from detail data;
                // loadArticleHtml and PageClient read it to choose the template and place the
                // card.
                reporterBean = new ReporterBean();
                reporterBean.setReporterName(newsBean.getReporterName());
                reporterBean.setReporterImg(newsBean.getReporterImg());
                reporterBean.setReporterId(newsBean.getReporterId());

                // Recomputed from detail data, 50 with a reporter id and 0 without, so an item
                // whose reporter differs from the arguments still gets the right margin.
                contentMargin = 0;
                if (!TextUtils.isEmpty(newsBean.getReporterId())) {
                    contentMargin += 50;
                }

                reporterBean.setReporterType(newsBean.getReporterType());
                reporterBean.setSummary(newsBean.getReporterSummary());

                Log.i("test", "response.getData().getVideoType()=" + response.getData().getVideoType());

                // Only the exact value "aivideo" shows the AI badge and sets isAiVideo.
                if (response.getData().getVideoType().equals("aivideo")) {
                    isAiVideo = true;
                    aiVideoIcon.setVisibility(View.VISIBLE);
                } else {
                    isAiVideo = false;
                    aiVideoIcon.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(response.getData().getZtId())) {
                    ztTitle.setText(response.getData().getZtTitle());
                }

                // From here on both comment entry points pass the share URL from detail data.
                contentUrl = response.getData().getShareUrl();
                Log.i("test", "shareUrl===" + shareUrl);

                // Loads the topic through CyanSdkUtil; the write-comment click later reads
                // CyanSdkUtil.topicId from it.
                CyanSdkUtil.loadTopic2(getActivity(), AppApplication.zwTopicPrefix + newsKey, shareUrl);

                if (refresh) {
                    if (importantNews.equals("no")) {
                        // With an album id and title the album block is shown with its subscribe
                        // state; subscribing saves a Zhuanlan from the special fields, and tapping
                        // the block opens AlbumActivity with the album id.
                        if (!TextUtils.isEmpty(specialId) && !TextUtils.isEmpty(specialTitle)) {
                            albumLayout.setVisibility(View.VISIBLE);
                            albumTitle.setText(specialTitle);
                            if (albumStoreDao.queryList("title=?", new String[]{specialTitle}).size() > 0) {
                                subscribeAlbum.setImageDrawable(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.news_album_order_false}).getDrawable(0));
                            } else {
                                subscribeAlbum.setImageDrawable(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.news_album_order_true}).getDrawable(0));
                            }

                            // Each tap checks the DAO again, so the icon follows what is stored
                            // even if the album was changed on another screen.
                            subscribeAlbum.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (albumStoreDao.queryList("title=?", new String[]{specialTitle}).size() > 0) {
                                        albumStoreDao.delete("title=?", new String[]{specialTitle});
                                        subscribeAlbum.setImageDrawable(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.news_album_order_true}).getDrawable(0));
                                        ToastUtil.showToast(getActivity(), "已取消");
                                    } else {
                                        Zhuanlan zhuanlan = new Zhuanlan("", specialId, specialTitle, specialTitle2, specialShortContent, specialVerticalImg, specialHorizontalImg, "", specialZjType);
                                        albumStoreDao.save(zhuanlan);
                                        subscribeAlbum.setImageDrawable(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.news_album_order_false}).getDrawable(0));
                                        ToastUtil.showToast(getActivity(), "订阅成功");
                                    }
                                }
                            });
                            albumLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getActivity(), AlbumActivity.class);
                                    intent.putExtra("albumid", specialId);
                                    startActivity(intent);
                                }
                            });

                        } else {
                            albumLayout.setVisibility(View.GONE);
                        }

                        // The comment divider shows only when an album block and comments are both
                        // present.
                        if (!TextUtils.isEmpty(specialId) && !TextUtils.isEmpty(specialTitle) && null != commentMaps && commentMaps.size() != 0) {
                            commentDivider.setVisibility(View.VISIBLE);
                        }

                        if (editorPicks.size() > 0) {
                            editorAdapter = new EditorSelectAdapter(getActivity(), editorPicks, null);
                            editorAdapter.setFooterCount(0);
                            // getItemDecorationAt(0) returns the first decoration, so one is added
                            // only when none exists. Repeated responses thus add the 8-spacing at
                            // most once.
                            if (editorRecycler.getItemDecorationCount() > 0) {
                                if (editorRecycler.getItemDecorationAt(0) == null) {
                                    editorRecycler.addItemDecoration(new SpaceItemDecoration(8));
                                }
                            } else {
                                editorRecycler.addItemDecoration(new SpaceItemDecoration(8));
                            }

                            editorRecycler.setAdapter(editorAdapter);

                            editorLayout.setVisibility(View.VISIBLE);
                        }

                        // A hidden related list is loaded once, guarded by relatedLoading. An
                        // already visible one is hidden with its divider.
                        if (relatedRecycler.getVisibility() == View.GONE) {
                            if (!relatedLoading) {
                                Log.i("test", "快速加载请求到相关新闻---------------------------");
                                loadRelatedNews(newsKey, relatedIds.toString(), pageIndex);
                            }
                        } else {
                            setScrollListener(false);
                            relatedRecycler.setVisibility(View.GONE);
                            commentDivider.setVisibility(View.GONE);
                        }

                        // "Check more" opens the full comment screen with the key, share URL,
                        // title and classify.
                        checkMoreComment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), XinWenPingLunActivity.class);
                                intent.putExtra("id", newsKey);
                                intent.putExtra("url", contentUrl);
                                intent.putExtra("title", newsBean.getTitle());
                                intent.putExtra("classify", classify);
                                startActivity(intent);
                            }
                        });

                        // Keeps PageClient's delayed run from building these sections again.
                        extrasLoaded = true;
                    } else {
                        // For items not marked "no", the like block moves up 40 dp with an 80 dp
                        // bottom margin, centered, and the middle share row is hidden.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(
                                0,
                                -DensityUtils2.dpToPx(getActivity(), 40.0F), 0,
                                DensityUtils2.dpToPx(getActivity(), 80.0F));
                        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

                        zanTopLayout.setLayoutParams(layoutParams);
                        middleShareLayout.setVisibility(View.GONE);
                    }

                    // These scripts act on the page currently shown, before loadArticleHtml below
                    // replaces it; PageClient sets the count again after the new page loads.
                    // htmlEncode turns quotes and angle brackets into entities, so the count stays
                    // inside the quoted script string.
                    if (newsBean.getReadCount() != null && !"".equals(newsBean.getReadCount()) && !"null".equals(newsBean.getReadCount())) {
                        webView.loadUrl("javascript:(function() { " + "document.getElementById('count').innerHTML='"
                                + TextUtils.htmlEncode(newsBean.getReadCount()) + "'; " + "})()");

                        webView.loadUrl("javascript:(function() {" + "document.getElementById('count')"
                                + ".style.visibility='visible'" + "})()");

                        webView.loadUrl("javascript:(function() {" + "document.getElementById('pic')"
                                + ".style.visibility='visible'" + "})()");
                    } else {
                        webView.loadUrl("javascript:(function() {" + "document.getElementById('count')"
                                + ".style.visibility='hidden'" + "})()");
                        webView.loadUrl("javascript:(function() {" + "document.getElementById('pic')"
                                + ".style.visibility='hidden'" + "})()");
                    }

                    // Both branches render the server content, source, title, time and read count
                    // with the current text size.
                    loadArticleHtml(response.getData().getContent(), response.getData().getSource(), response.getData().getTitle(), response.getData().getPubtime(), fontSize, response.getData().getReadCount());
                } else {
                    loadArticleHtml(response.getData().getContent(), response.getData().getSource(), response.getData().getTitle(), response.getData().getPubtime(), fontSize, response.getData().getReadCount());
                }

                //收藏状态
                if ("Y".equals(newsBean.getIsCollect())) {
                    // The collect view shows the server state without animation, and collectState
                    // follows it.
                    collectLike.setCheckedWithoutAnimator(true);
                    collectState = "Y";
                } else {
                    collectLike.setCheckedWithoutAnimator(false);
                    collectState = "N";
                }

                //用户点赞状态
                if (!TextUtils.isEmpty(newsBean.getIsGrey()) && !newsBean.getIsGrey().equals("no")) {
                    // Grey items get the grey icon in both states, a locked like control and no
                    // counters.
                    zanLike.setDefaultIcon(getActivity().getTheme()
                            .obtainStyledAttributes(new int[]{R.attr.grey_zan_zw_bottom}).getDrawable(0));
                    zanLike.setCheckedIcon(getActivity().getTheme()
                            .obtainStyledAttributes(new int[]{R.attr.grey_zan_zw_bottom}).getDrawable(0));
                    zanLike.setCheckedWithoutAnimator(true);
                    zanLike.setClickable(false);
                    zanLike.setEnabled(false);
                    zanLike.setOnClickListener(null);
                    zanTopLayout.setVisibility(View.GONE);
                    zanNum.setVisibility(View.GONE);
                    zanNumberTop.setVisibility(View.GONE);
                } else {   //非灰色显示

                    // isQiang "Y" means already liked: highlighted count color, checked icon and
                    // filled top icon.
                    if ("Y".equals(newsBean.getIsQiang())) {
                        zanNum.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_icon_attr}).getColor(0, 0));
                        zanLike.setCheckedWithoutAnimator(true);
                        zanTopIcon.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_finish_icon_top_attr}).getResourceId(0, 0));
                    } else {
                        zanNum.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_default_icon_attr}).getColor(0, 0));
                        zanLike.setCheckedWithoutAnimator(false);
                        zanTopIcon.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_icon_top_attr}).getResourceId(0, 0));
                    }
                    //显示默认点赞数量
                    zanCount = Integer.parseInt(newsBean.getQiang());
                    // The count must parse as a number. Above 99 the bottom counter shows "99+"
                    // while the top one keeps the exact value, for example 150 gives "99+" and
                    // "150".
                    if (zanCount > 0) {
                        zanNum.setVisibility(View.VISIBLE);
                        if (zanCount < 100) {
                            zanNum.setText("" + zanCount);
                        } else {
                            zanNum.setText("99+");
                        }
                        zanNumberTop.setText("" + zanCount);
                    } else {
                        zanNum.setVisibility(View.INVISIBLE);
                        zanNumberTop.setText("0");
                    }
                    zanLike.setEnabled(true);
                }

                // Comments open only with cmtp "yes". Writing then needs a login; without one the
                // one-key login starts instead.
                if (!TextUtils.isEmpty(newsBean.getCmtp()) && newsBean.getCmtp().equals("yes")) {
                    writeComment.setEnabled(true);
                    writeComment.setText(getString(R.string.writecomment));
                    writeComment.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.mypingluntextcolor}).getColor(0, 0));
                    commentIcon.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.comment_icon_attr}).getResourceId(0, 0));
                    writeComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.i("test", "write_comment.setOnClickListener===");
                            if (LoginStateUtils.isLoggedIn(getActivity())) {
                                // The comment dialog takes the topic id loaded through
                                // CyanSdkUtil.loadTopic2.
                                topicId = CyanSdkUtil.topicId;
                                CommentDialog commentDialog = new CommentDialog(getActivity(), topicId, new CommentDialog.ShareDialogListener() {
                                    @Override
                                    public void onSent() {
                                        // After a comment is sent, the badge count is reloaded and
                                        // an operation record of type "9" is added.
                                        refreshCommentCount();
                                        OperationsTracker.addRecord(getActivity(), "9", "5", newsId, null);
                                    }
                                });

                                commentDialog.show();
                                commentDialog.load();
                            } else {
                                JVerifyLoginUtils.startOneKeyLogin(getActivity());
                            }
                        }
                    });

                    moreCommentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), XinWenPingLunActivity.class);
                            intent.putExtra("id", newsKey);
                            intent.putExtra("url", contentUrl);
                            intent.putExtra("title", newsBean.getTitle());
                            intent.putExtra("classify", classify);
                            startActivity(intent);
                        }
                    });
                    // The badge is loaded only when comments are open.
                    refreshCommentCount();
                } else {    //不允许评论
                    // Closed comments disable the input and show the closed text with a grey icon.
                    writeComment.setEnabled(false);
                    writeComment.setText(getString(R.string.colsecomment));
                    writeComment.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.nodiscuss}).getColor(0, 0));
                    commentIcon.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.commment_grey}).getResourceId(0, 0));
                }
                // This calls equals on getCmtp(), so cmtp must not be null here.
                if (newsBean.getCmtp().equals("no")) {
                    commentLayout.setVisibility(View.GONE);
                    checkMoreComment.setVisibility(View.GONE);
                    commentDivider.setVisibility(View.GONE);
                    commentList.setVisibility(View.GONE);
                    commentDividerTop.setVisibility(View.GONE);
                }

                // Collect and share stay disabled from findViews until detail data arrives, so
                // their handlers never run without newsBean.
                collectLike.setEnabled(true);
                // Collect and share are enabled only now that newsBean exists.
                shareIcon.setEnabled(true);

                loadingAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.common_loading3);

                //加载评论
                loadComments(true);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Needs API 23 for View.OnScrollChangeListener. Only true installs a listener, which resizes a
     * portrait player while scrolling and restores its full height at the top; false changes
     * nothing.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void setScrollListener(boolean vertical) {
        if (vertical) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    Log.i("scrollview", "scrollView ScrollListener===" + scrollY);
                    //竖屏视频随滑动缩放播放器高度
                    if (!TextUtils.isEmpty(portrait) && portrait.equals("portrait")) {
                        // scrollDelta is the distance since the last event, for example from 300
                        // to 420 it is 120 moving down.
                        if (scrollY > lastScrollY) {
                            scrollDelta = scrollY - lastScrollY;
                            scrollDown = true;
                            scrolledToTop = false;
                        } else {
                            scrollDelta = lastScrollY - scrollY;
                            scrollDown = false;
                        }

                        // The player's size is measured on the first scroll only, when layout has
                        // run.
                        if (firstScroll) {
                            videoHeight = videoPlayer.getMeasuredHeight();
                            videoWidth = videoPlayer.getMeasuredWidth();
                            firstScroll = false;
                        }

                        ViewGroup.LayoutParams layoutParams = videoPlayer.getLayoutParams();

                        // Nothing is resized until the player has a measured size.
                        if (videoHeight != 0 && videoWidth != 0) {

                            if (scrollDown) {
                                //视频最小高度
                                if (videoHeight > videoMinHeight) {
                                    // Scrolling down shrinks the player to no less than
                                    // videoMinHeight. With a 1080 display: 1080 minus 200 gives
                                    // 880, and a further 400 would give 480, which is clamped to
                                    // 607.
                                    videoHeight -= scrollDelta;

                                    if (videoHeight < videoMinHeight) {
                                        videoHeight = videoMinHeight;
                                    }

                                    layoutParams.height = videoHeight;
                                    layoutParams.width = videoWidth;
                                    videoPlayer.setLayoutParams(layoutParams);
                                } else {
                                    layoutParams.height = videoMinHeight;
                                    layoutParams.width = videoWidth;
                                    videoPlayer.setLayoutParams(layoutParams);
                                }
                            } else {
                                Log.i("scrollview", "scrollY+130=" + (scrollY + 130));
                                // Scrolling up grows the player only near the top, while scrollY +
                                // 130 is below videoMinHeight, for example scrollY under 477 when
                                // the minimum is 607. It never grows past screenWidth.
                                if (scrollY + 130 < videoMinHeight) {
                                    Log.i("scrollview", "scrollView tag insert===");

                                    if (videoHeight < screenWidth) {
                                        videoHeight += scrollDelta;

                                        Log.i("scrollview", "scrollView tag3 yDirDistance===" + scrollDelta);
                                        Log.i("scrollview", "scrollView tag3===" + videoHeight + "," + screenWidth);

                                        if (videoHeight > screenWidth) {
                                            videoHeight = screenWidth;
                                        }

                                        layoutParams.height = videoHeight;
                                        layoutParams.width = videoWidth;
                                        videoPlayer.setLayoutParams(layoutParams);

                                    } else {
                                        Log.i("scrollview", "scrollView tag4===");
                                        layoutParams.height = screenWidth;
                                        layoutParams.width = videoWidth;
                                        videoPlayer.setLayoutParams(layoutParams);
                                    }
                                }
                            }
                        }

                        // lastScrollY and scrollDown change only for portrait videos, so the top
                        // check below can fire only for those.
                        lastScrollY = scrollY;
                    }

                    // At the very top after scrolling up, a portrait player is set back to full
                    // height.
                    if (scrollY == 0 && !scrollDown) {//滑动到顶部

                        Log.i("scrollview", "onScrollToTop===");
                        scrolledToTop = true;

                        if (!TextUtils.isEmpty(portrait) && portrait.equals("portrait")) {
                            ViewGroup.LayoutParams layoutParams = videoPlayer.getLayoutParams();

                            layoutParams.height = screenWidth;
                            layoutParams.width = videoWidth;
                            videoPlayer.setLayoutParams(layoutParams);
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds a new flow layout on each call and swaps it in for the old one. The hot word string
     * from preferences must contain a comma; otherwise the flow is hidden while its container
     * stays visible.
     */
    public void loadHotWords() {
        hotwordFlow = new CommonFlowLayout(getActivity());
        hotwordFlow.setAlignByCenter(1);
        hotwordSearchLayout.removeAllViews();
        hotwordSearchLayout.addView(hotwordFlow);
        hotwordLayout.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(hotWords) && hotWords.contains(",")) {

            // The word list is filled and shuffled only once, so later calls show the same order.
            if (hotWordList.size() == 0) {
                String[] hotword = hotWords.split(",");

                for (int i = 0; i < hotword.length; i++) {
                    hotWordList.add(hotword[i]);
                }
                //随机排序
                Collections.shuffle(hotWordList);
            }

            // Shows at most five words, for example the first five of seven shuffled ones.
            hotwordFlow.setData(hotWordList.subList(0, Math.min(5, hotWordList.size())), R.layout.common_flow_item, new CommonFlowLayout.ItemConvert<String>() {
                @Override
                public void convert(final String word, CommonFlowLayout.ViewHolder holder, View convertView, int num) {
                    // Tapping a word opens news search with it and auto-search on.
                    holder.setText(R.id.hotword, word, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), AllTypeSearchActivity.class);
                            intent.putExtra("keyword", word);
                            intent.putExtra("searchType", "news");
                            intent.putExtra("autosearch", true);
                            getActivity().startActivity(intent);
                        }
                    });
                }
            });
        } else {
            hotwordFlow.setVisibility(View.GONE);
        }
    }

    /**
     * Loads a page of related news for sourceId, passing ids as the ids argument. Page 1 replaces
     * the list and creates the adapter, other pages append and refresh it, and every success
     * raises relatedPage.
     */
    public void loadRelatedNews(String sourceId, String ids, int pageIndex) {
        relatedLoading = true;
        IdeaApi.getApiService().getRelatedNewsList(sourceId, ids, pageIndex).compose(this.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ReturnObserver<BasicBean<List<XinWenListViewBean>>>(getActivity(), false) {
            @Override
            public void onFail(BasicBean<List<XinWenListViewBean>> response) {
                // msgcode 1 shows the no-more-data text; any other failure shows the server
                // message.
                if (1 == response.getMsgcode()) {
                    Toast.makeText(getActivity(), getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                // Runs on success and failure alike, so the load-more spinner always stops.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(BasicBean<List<XinWenListViewBean>> response) {
                Log.i("test", "loadRelatedNews==" + response.getData().size());
                // This compares the pageIndex argument, not the field.
                if (pageIndex == 1) {
                    relatedNews = response.getData();
                    relatedRecycler.setVisibility(View.VISIBLE);

                    // The portrait resize listener is installed once related news first arrives.
                    setScrollListener(true);

                    relatedAdapter = new NewsListAdapter2(getActivity(), "", relatedNews, null);
                    relatedAdapter.setAudioEnabled(false);
                    // In push mode the list gets no adapter and its title is hidden.
                    if (isPush.equals("N")) {
                        relatedRecycler.setAdapter(relatedAdapter);
                    } else {
                        newestTitle.setVisibility(View.GONE);
                    }
                    // A tapped row goes to onRelatedClick by position.
                    relatedAdapter.setClickListener(new IntCallback() {
                        @Override
                        public void onResult(int pos) {
                            onRelatedClick(pos);
                        }
                    });

                    commentsLayout.setVisibility(View.VISIBLE);
                } else {
                    relatedNews.addAll(response.getData());
                    relatedAdapter.notifyDataSetChanged();
                }
                // Raised after any successful page, whatever index was asked for.
                relatedPage++;
            }
        });
    }

    /**
     * An empty id tells the page to hide its reporter block. Otherwise a native card is built with
     * avatar, name, summary and subscribe icon; it is added into the WebView once the page reports
     * where its ad slot is.
     */
    public void showReporterCard(String reporterId, String reporterImg, String reporterName, String reporterSummary) {
        if (TextUtils.isEmpty(reporterId)) {
            Log.i("test", "hideReporter------------------------------------------");
            webView.loadUrl("javascript:hideReporter()");
        } else {
            // A fresh card is inflated on every call, so callers remove the old reporterView
            // first.
            reporterView = View.inflate(getActivity(), R.layout.news_details_reporter, null);
            RelativeLayout relativeLayout = (RelativeLayout) reporterView.findViewById(R.id.announcementlayout);
            relativeLayout.setVisibility(View.GONE);
            LinearLayout linearLayout = (LinearLayout) reporterView.findViewById(R.id.reporterlayout);
            linearLayout.setVisibility(View.VISIBLE);
            ImageView reporterPic = (CircularImage) reporterView.findViewById(R.id.reporterPic);
            // A missing avatar uses the theme's placeholder; a loaded one keeps the reporter
            // placeholder until ready.
            if (!TextUtils.isEmpty(reporterImg)) {
                Glide.with(getActivity()).load(reporterImg).diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(R.drawable.reporter_holder).into(reporterPic);
            } else {
                reporterPic.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_company_holder}).getResourceId(0, 0));
            }
            subscribeIcon = (ImageView) reporterView.findViewById(R.id.order);
            // Subscription state comes from a stored row with this reporter id.
            if (reporterStoreDao.queryList("id=?", new String[]{reporterId}).size() > 0) {
                subscribed = true;
                subscribeIcon.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription2}).getResourceId(0, 0));
            } else {
                subscribed = false;
                subscribeIcon.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription1}).getResourceId(0, 0));
            }
            TextView reporterName2 = (TextView) reporterView.findViewById(R.id.reporterName);
            reporterName2.setText(reporterName);
            TextView reporterStyle = (TextView) reporterView.findViewById(R.id.reporterStyle);
            reporterStyle.setText(reporterSummary);
            // Tapping the card opens the reporter's page.
            reporterView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), ReporterDetailActivity.class);
                    intent.putExtra("reporterId", reporterId);
                    startActivity(intent);
                }
            });

            subscribeIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Unsubscribing deletes the row by id; subscribing saves the reporterBean
                    // field rather than the arguments.
                    if (subscribed) {
                        reporterStoreDao.delete("id=?", new String[]{reporterId});
                        ToastUtil.showToast("已取消");
                        subscribed = false;
                        subscribeIcon.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription1}).getResourceId(0, 0));
                    } else {
                        ToastUtil.showToast("订阅成功");
                        reporterStoreDao.save(reporterBean);
                        subscribed = true;
                        subscribeIcon.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription2}).getResourceId(0, 0));
                    }
                }
            });
        }

        //按网页中的广告位置定位记者卡片
        webView.evaluateJavascript("javaScript:getAdPosition()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Log.i("test", "getAdPosition==" + value);
                // The script result is parsed as dp and turned into pixels, for example "120" on a
                // density-3 screen moves the card down 360 px. The card is added only for a
                // non-empty result and an existing reporterView.
                if (!TextUtils.isEmpty(value)) {
                    if (reporterView != null) {
                        reporterView.setTranslationY(com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(Float.parseFloat(value)));
                        webView.addView(reporterView);
                    }
                }
            }
        });
    }

    /**
     * Full reload with refresh, which re-renders the article and reloads comments.
     */
    public void reloadDetail() {
        loadVideoNewsDetail(newsId, relatedPage, true);
    }

    /**
     * Records the tapped id as read, opens the item, then re-marks the list and collapses any
     * expanded row.
     */
    public void onRelatedClick(int position) {
        readIds = (String) SharedPrefsUtils.getNewsReadId(getActivity(), "");

        // Appends the id with a trailing comma when absent, for example "5,9," becomes "5,9,12,".
        if (!readIds.contains(relatedNews.get(position).getId())) {
            readIds = readIds + relatedNews.get(position).getId() + ",";
            SharedPrefsUtils.setNewsReadId(getActivity(), readIds);
        }

        XinWenListViewBean xinWenListViewBean = relatedNews.get(position);
        // Items with classify "kb" open KuaiBaoPingLunActivity after loading their topic under the
        // kb prefix, without a picture. Everything else goes through NewsIntentFactory.
        if (xinWenListViewBean.getClassify().equals("kb")) {
            CyanSdkUtil.loadTopic2(getActivity(), AppApplication.kbCachePrefix + xinWenListViewBean.getId(), xinWenListViewBean.getShareUrl());
            Intent intent = new Intent(getActivity(), KuaiBaoPingLunActivity.class);
            intent.putExtra("id", xinWenListViewBean.getId());
            intent.putExtra("title", xinWenListViewBean.getTitle());
            intent.putExtra("content", xinWenListViewBean.getContent());
            intent.putExtra("pic", "");
            intent.putExtra("time", xinWenListViewBean.getPubtime());
            intent.putExtra("classify", "kb");
            intent.putExtra("isGrey", xinWenListViewBean.getIsGrey());
            intent.putExtra("isImportantNews", xinWenListViewBean.getIsImportantNews());
            getActivity().startActivity(intent);
        } else {
            new NewsIntentFactory().openFromBean(getActivity(), xinWenListViewBean);
        }

        // Cached entries are removed and read flags reset before the adapter refreshes.
        relatedNews = filterReadNews(relatedNews);

        if (null != relatedAdapter) {
            relatedAdapter.expandedPosition = -1;
            relatedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the window alpha; 0.7 dims the screen while the popup shows and 1.0 restores it.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Push layout: the header bar and bottom toolbar are hidden, and the push header and floating
     * buttons are shown.
     */
    public void showPushLayout() {
        headBar.setVisibility(View.GONE);
        pushLayout.setVisibility(View.VISIBLE);
        pushFloatLayout.setVisibility(View.VISIBLE);
        detailFootLayout.setVisibility(View.GONE);
    }

    /**
     * Zoom comes from AppConstant.TEXTSIZE by size key, and an unknown key keeps the current zoom.
     * The WebView is then set to wrap its content so its height is measured again.
     */
    public void applyTextSize() {
        if ("SMALLEST".equals(fontSize)) {
            webSettings.setTextZoom(AppConstant.TEXTSIZE[0]);
        } else if ("SMALLER".equals(fontSize)) {
            webSettings.setTextZoom(AppConstant.TEXTSIZE[1]);
        } else if ("NORMAL".equals(fontSize)) {
            webSettings.setTextZoom(AppConstant.TEXTSIZE[2]);
        } else if ("LARGER".equals(fontSize)) {
            webSettings.setTextZoom(AppConstant.TEXTSIZE[3]);
        } else if ("LARGEST".equals(fontSize)) {
            webSettings.setTextZoom(AppConstant.TEXTSIZE[4]);
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        webView.setLayoutParams(layoutParams);
    }

    /**
     * Renders an article: info is the body HTML, newsFrom the source, javascriptTitle the title,
     * newsInfo the time and readCount the read count. The template is chosen by reporterBean
     * (night or day by isLoggedIn), its placeholders filled, and the result loaded with JsBridge
     * and PageClient attached.
     */
    public void loadArticleHtml(String info, String newsFrom, String javascriptTitle, String newsInfo, final String fontSize, String readCount) {
        if (null != webView) {
            webSettings.setSupportZoom(true);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

            // The same text size mapping as applyTextSize, applied before the page loads.
            if ("SMALLEST".equals(fontSize)) {
                webSettings.setTextZoom(AppConstant.TEXTSIZE[0]);
            } else if ("SMALLER".equals(fontSize)) {
                webSettings.setTextZoom(AppConstant.TEXTSIZE[1]);
            } else if ("NORMAL".equals(fontSize)) {
                webSettings.setTextZoom(AppConstant.TEXTSIZE[2]);
            } else if ("LARGER".equals(fontSize)) {
                webSettings.setTextZoom(AppConstant.TEXTSIZE[3]);
            } else if ("LARGEST".equals(fontSize)) {
                webSettings.setTextZoom(AppConstant.TEXTSIZE[4]);
            }

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            webView.setLayoutParams(layoutParams);

            webView.getSettings().setJavaScriptEnabled(true);
            // info must not be null here; the regex works as in applyTheme.
            info = info.replaceAll(".jpg/", ".jpg");

            // A reporter id in reporterBean picks the template with the reporter block; without
            // one the "NoReporter" templates are used.
            if (null != reporterBean && !TextUtils.isEmpty(reporterBean.getReporterId())) {
                Log.i("reporter", "null != reporterBean");
                if (AppApplication.getInstance().isLoggedIn()) {
                    htmlContent = FileUtils.readAssetAsString(getActivity(), "xhwDetailedViewNight.html");
                } else {
                    htmlContent = FileUtils.readAssetAsString(getActivity(), "xhwDetailedView.html");
                }
            } else {
                Log.i("reporter", "null == reporterBean");
                if (AppApplication.getInstance().isLoggedIn()) {
                    htmlContent = FileUtils.readAssetAsString(getActivity(), "xhwDetailedViewNoReporterNightSp.html");
                } else {
                    htmlContent = FileUtils.readAssetAsString(getActivity(), "xhwDetailedViewNoReporterSp.html");
                }
            }

            // null, empty and the text "null" all count as missing.
            if (null == info || "".equals(info) || "null".equals(info)) {
                htmlContent = htmlContent.replace("#CONTENT#", "");
            } else {
                htmlContent = htmlContent.replace("#CONTENT#", info);
            }
            if (null == javascriptTitle || "".equals(javascriptTitle) || "null".equals(javascriptTitle)) {
                htmlContent = htmlContent.replaceAll("#TITLE#", "");
            } else {
                htmlContent = htmlContent.replace("#TITLE#", javascriptTitle);
            }
            // Same source, separator and time rules as in applyTheme, except that the time loses
            // its last three characters, for example "12:30:45" becomes "12:30".
            if (null == newsFrom || "".equals(newsFrom) || "null".equals(newsFrom)) {
                if (null == newsInfo || "".equals(newsInfo) || "null".equals(newsInfo)) {
                    htmlContent = htmlContent.replace("#SHUXIAN#", "");
                    htmlContent = htmlContent.replaceAll("#TIME#", "");
                } else {
                    htmlContent = htmlContent.replace("#SHUXIAN#", "");
                    htmlContent = htmlContent.replaceAll("#TIME#", newsInfo.substring(0, newsInfo.length() - 3));
                }
                htmlContent = htmlContent.replaceAll("#SOURCE#", "");
            } else {
                if (null == newsInfo || "".equals(newsInfo) || "null".equals(newsInfo)) {
                    htmlContent = htmlContent.replace("#SOURCE#", newsFrom);
                    htmlContent = htmlContent.replace("#SHUXIAN#", "");
                    htmlContent = htmlContent.replaceAll("#TIME#", "");
                } else {
                    htmlContent = htmlContent.replace("#SOURCE#", newsFrom);
                    htmlContent = htmlContent.replace("#SHUXIAN#", " ｜ ");
                    htmlContent = htmlContent.replaceAll("#TIME#", newsInfo.substring(0, newsInfo.length() - 3));
                }
            }

            Log.i("test", "readCount" + readCount);

            // A read count fills #COUNT# and shows the icon. Without one the placeholder is
            // emptied and count and icon are hidden; these scripts run on the page still shown,
            // and PageClient repeats them after the load.
            if (readCount != null && !"".equals(readCount) && !"null".equals(readCount)) {
                htmlContent = htmlContent.replaceAll("#COUNT#", readCount);
                webView.loadUrl("javascript:(function() {" + "document.getElementById('pic')" + ".style.visibility='visible'" + "})()");
            } else {
                htmlContent = htmlContent.replaceAll("#COUNT#", "");
                webView.loadUrl("javascript:(function() {" + "document.getElementById('count')" + ".style.visibility='hidden'" + "})()");
                webView.loadUrl("javascript:(function() {" + "document.getElementById('pic')" + ".style.visibility='hidden'" + "})()");
            }

            webView.getSettings().setJavaScriptEnabled(true);
            // The filled template is loaded with a null base URL; the bridge and client set next
            // take part when this load runs.
            webView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
            //给图片添加监听，点击图片跳转
            webView.addJavascriptInterface(new JsBridge(getActivity()), "imagelistner");
            webView.setWebViewClient(new PageClient());
            Log.i("test", "readCount setWebViewClient");
        }
    }

    /**
     * Reads preferences and arguments, builds the views, sets up push mode, sharing and the
     * poster, then takes the fast path when content was passed and the normal path otherwise. The
     * argument reads must come before findViews, which uses isPush and portrait.
     */
    @Override
    protected void initViews(View v) {
        // Comma-separated hot words; loadHotWords splits them.
        hotWords = (String) SharedPrefsUtils.getHotword(getActivity(), "");

        applyStatusBarTheme();

        // Defaults to AppConstant.DEFAULTTEXTSIZE when no size is stored.
        fontSize = (String) SharedPrefsUtils.getUserInfoValue(getActivity(), "wordSize", AppConstant.DEFAULTTEXTSIZE);

        reporterStoreDao = new ReporterStoreDao(getActivity());
        contentMargin = 0;

        // Reads inside the try block stop at the first exception and leave the remaining fields at
        // their defaults.
        Bundle bundle = this.getArguments();

        try {
            newsId = bundle.getString("id");
            // The comment topic URL is built from the id with classify "sp".
            shareUrl = "https://news.example/app/content.jsp?id=" + newsId + "&classify=sp";
            newsKey = bundle.getString("id");

            title = bundle.getString("title");

            contentHtml = bundle.getString("content");

            pubTime = bundle.getString("pubtime");

            source = bundle.getString("source");

            picture = bundle.getString("picture");

            video = bundle.getString("video");

            classify = bundle.getString("classify");

            portrait = bundle.getString("mPortrait");

            Log.i("test", "mPortrait==" + portrait);

            reporterId = bundle.getString("reporterId");

            importantNews = bundle.getString("isImportantNews");

            Log.i("isImportantNews", "isImportantNews" + importantNews);

            // A reporter adds 50 to the content margin passed to the page.
            if (!TextUtils.isEmpty(reporterId)) {
                contentMargin += 50;
            }

            Log.i("test", "reporterId===" + reporterId);

            reporterName = bundle.getString("reporterName");

            reporterImg = bundle.getString("reporterImg");

            reporterType = bundle.getString("reporterType");

            reporterSummary = bundle.getString("reporterSummary");

            ztId = bundle.getString("ztId");

            Log.i("test", "reporterSummary===" + reporterSummary);

            // A reporter name in the arguments builds reporterBean at once, so the fast render
            // already uses the reporter template.
            if (!TextUtils.isEmpty(reporterName)) {
                Log.i("test", "fast init reporter");
                reporterBean = new ReporterBean();
                reporterBean.setReporterName(reporterName);
                reporterBean.setReporterImg(reporterImg);
                reporterBean.setReporterId(reporterId);
                reporterBean.setReporterType(reporterType);
                reporterBean.setSummary(reporterSummary);
            }
        } catch (Exception e) {

        }

        // Read outside the try block with default "N", so a missing key still gives a usable
        // value.
        isPush = bundle.getString("isPush", "N");

        // Views are bound only after the arguments are read.
        findViews(v);

        if (!TextUtils.isEmpty(isPush) && isPush.equals("Y")) {
            String pushRecords = (String) SharedPrefsUtils.getPushMsg(getActivity(), "");
            // Records this push as seen once. Both sides are wrapped in commas so ids match whole:
            // with "7,12," stored, key "1" is tested as ",1," against ",7,12," and does not match.
            if (!("," + pushRecords).contains("," + newsKey + ",")) {
                String pushSign = pushRecords + newsKey + ",";
                SharedPrefsUtils.setPushMsg(getActivity(), pushSign);
            }
        }

        if (isPush.equals("Y")) {
            showPushLayout();
        }

        // One share popup for the whole fragment, with a save button, reporting results to this
        // fragment's UMShareListener methods.
        sharePopup = new UmengSharePopupwindowZw(getActivity(), false);
        sharePopup.setDefaultPosition(AppApplication.displayWidth);
        sharePopup.setShowSaveButton(true);
        sharePopup.setShareListener(this);

        userId = SharedPrefsUtils.getUserId(getActivity(), "");

        // cyanSdk serves loadComments.
        cyanSdk = CyanSdk.getInstance(getActivity());

        newsUrl = "https://news.example/app/newsContent";

        // contentUrl starts with this value and is replaced by the detail share URL.
        contentUrl = newsUrl + "?id=" + newsKey + "&user=2" + "&pageSize=" + 3;

        networkType = NetworkUtils.getNetworkType(getActivity());

        // Nothing has set zanCount at this point on a new instance, so this usually shows "0" on
        // top.
        if (zanCount > 0) {
            zanNum.setVisibility(View.VISIBLE);
            if (zanCount < 100) {
                zanNum.setText(zanCount + "");
            } else {
                zanNum.setText("99+");
            }
            zanNumberTop.setText(zanCount + "");
        } else {
            zanNumberTop.setText("0");
        }

        // A picture from the arguments gives a center-cropped poster and a blurred copy behind the
        // video. Without one the poster uses the night or day placeholder chosen by isLoggedIn.
        if (!TextUtils.isEmpty(picture)) {
            Log.i("sppic", "pic=" + picture);
            videoPlayer.posterImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Glide.with(getActivity()).load(picture).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().centerCrop().into(videoPlayer.posterImageView);
            Glide.with(getActivity()).load(picture).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESULT).bitmapTransform(new BlurTransformation(getActivity(), 22, 20)).into(new com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                @Override
                public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
                    Log.i("test", "video onResourceReady =========================");

                    videoPlayer.textureViewContainer.setBackground(resource);
                }
            });
        } else {
            if (AppApplication.getInstance().isLoggedIn()) {
                Glide.with(getActivity()).load(R.drawable.placeholder_big_n).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().into(videoPlayer.posterImageView);
            } else {
                Glide.with(getActivity()).load(R.drawable.placeholder_big_d).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().into(videoPlayer.posterImageView);
            }

            // Blurred load of the empty picture argument for the texture container background.
            Glide.with(getActivity()).load(picture).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESULT).bitmapTransform(new BlurTransformation(getActivity(), 22, 20)).into(new com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                @Override
                public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<?
                        super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
                    videoPlayer.textureViewContainer.setBackground(resource);
                }
            });
        }

        // Push mode hides the player's fullscreen button.
        if (isPush.equals("Y")) {
            videoPlayer.hideFullscreenButton();
        }

        // Passed-in content renders at once; otherwise the page stays empty until the detail
        // request returns.
        if (!TextUtils.isEmpty(contentHtml)) {
            loadDetail();
            Log.i("test", "fastLoad---------------");
        } else {
            reloadDetail();
            Log.i("test", "normalInit---------------");
        }
    }

    /**
     * Share results come back through activity results, so they are passed to UMShareAPI, which
     * then calls this fragment's UMShareListener methods.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Direct share buttons call shareDefault first, so sharePopup holds this item's
            // content before sharing.
            case R.id.circle:
                shareDefault();
                sharePopup.shareToWeChatCircle();
                break;

            // In push mode back dismisses the parent sheet. Any exception, such as a parent of
            // another type, is swallowed, leaving the screen as it is. Otherwise the activity
            // finishes.
            case R.id.onback:
                if (isPush.equals("Y")) {
                    try {
                        ((BottomSheetContainerFragment) (getParentFragment())).dismiss();
                    } catch (Exception e) {

                    }
                } else {
                    getActivity().finish();
                }
                break;

            case R.id.push_close:
                ((BottomSheetContainerFragment) (getParentFragment())).closeSheet();
                break;

            // Opens the picture share dialog.
            case R.id.share_picture:
                //分享图片
                showShareDialog();
                break;

            case R.id.wechat:
                shareDefault();
                sharePopup.shareToWeChat();
                break;

            case R.id.weibo:
                shareDefault();
                sharePopup.shareToSina();
                break;

            // Bottom like: the count goes up locally, the record is stored, both counters update,
            // the icon is checked with animation and BehaviorUrls.reportCollect records the like
            // at once.
            case R.id.zan_bottom:
                zanNum.setVisibility(View.VISIBLE);
                // Each tap adds to both the local count and zanClickCount. The stored
                // "count,newsKey," record is what reportZanCount sends later.
                zanClickCount++;
                zanCount++;

                // The stored record holds this fragment's tap count, not the total like count.
                SharedPrefsUtils.setVoidOxinwenzan(getActivity(), zanClickCount + "," + newsKey + ",");
                if (zanCount <= 99) {
                    zanNum.setText(zanCount + "");
                } else {
                    zanNum.setText("99+");
                }
                zanNumberTop.setText(zanCount + "");

                zanLike.setChecked(true);

                zanTopIcon.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_finish_icon_top_attr}).getResourceId(0, 0));

                BehaviorUrls.reportCollect(SharedPrefsUtils.getUserIdOrEmpty(getActivity()), AppApplication.deviceGuid, newsKey);

                zanNum.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_icon_attr}).getColor(0, 0));
                break;

            // Top like does the same as the bottom one but checks the icon without animation.
            case R.id.zan_number_top:
            case R.id.zan_top:
                zanNum.setVisibility(View.VISIBLE);

                zanClickCount++;
                zanCount++;

                SharedPrefsUtils.setVoidOxinwenzan(getActivity(), zanClickCount + "," + newsKey + ",");
                if (zanCount <= 99) {
                    zanNum.setText(zanCount + "");
                } else {
                    zanNum.setText("99+");
                }
                zanNumberTop.setText(zanCount + "");

                zanLike.setCheckedWithoutAnimator(true);

                zanTopIcon.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_finish_icon_top_attr}).getResourceId(0, 0));

                BehaviorUrls.reportCollect(SharedPrefsUtils.getUserIdOrEmpty(getActivity()), AppApplication.deviceGuid, newsKey);

                zanNum.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.kb_zan_icon_attr}).getColor(0, 0));
                break;

            case R.id.zt_layout:   //专题入口
                // Opens the topic screen only when the item has a topic id, after loading that
                // topic's comments with newsUrl.
                if (!TextUtils.isEmpty(newsBean.getZtId())) {
                    CyanSdkUtil.loadTopic2(getActivity(), AppApplication.zwTopicPrefix + newsBean.getZtId(), newsUrl);
                    Intent intent = new Intent(getActivity(), ZTDetailActivityNew2.class);
                    intent.putExtra("id", newsBean.getZtId());
                    intent.putExtra("classify", "zt");
                    intent.putExtra("type", "zt");
                    startActivity(intent);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Unregisters from the EventBus, releases every player and clears contentHtml.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Jzvd.releaseAllVideos();

        Log.i("test", "onDestroy============================================");

        contentHtml = "";
    }

    @Override
    public void onPause() {
        super.onPause();
        // Adds an operation record of type "4".
        OperationsTracker.addRecord(getActivity(), "4", "5", newsId, null);

        Log.i("test", "onPause=======================================");
        // When the current player reports state 5, clicking its start button changes that state
        // before the screen is left.
        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.state == 5) {
            videoPlayer.startButton.performClick();
        }
        // Pending collect and like data are sent here, each time the fragment pauses with
        // something pending.
        if (needCollectSync) {
            reportCollectState();
        }

        if (zanClickCount > 0) {
            reportZanCount();
        }
    }

    /**
     * Hands permission results to PermissionManager, which calls the callback given in
     * requestPermissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.getInstance().handlePermissionResult(getActivity(), requestCode, permissions, grantResults);
    }

    /**
     * On share success the settings popup closes, a toast appears and the share is reported with
     * newsBean's content.
     */
    @Override
    public void onResult(SHARE_MEDIA platform) {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        ToastUtil.showToast("分享成功");

        BehaviorUrls.reportShare(SharedPrefsUtils.getUserIdOrEmpty(getActivity()), AppApplication.deviceGuid, newsKey, newsBean.getContent());
    }

    /**
     * On return to the screen: reports a view (type "3"), releases JCVideoPlayer videos, reloads
     * user, autoplay and network settings, and redoes read flags, subscribe icons and WebView
     * timers.
     */
    @Override
    public void onResume() {
        super.onResume();
        OperationsReporter.sendOperations(getActivity(), "3", "5", newsId, title, "", !TextUtils.isEmpty(pubTime) ? pubTime : "");

        // Releases any playing JCVideoPlayer.
        JCVideoPlayer.releaseAllVideos();
        userId = SharedPrefsUtils.getUserId(getActivity(), "").toString();

        autoPlayVideo = (Boolean) SharedPrefsUtils.getUserInfoValue(getActivity(), "wifi_autoplayvideo", Boolean.TRUE);

        networkType = NetworkUtils.getNetworkType(getActivity());

        // Read flags are refreshed in place, since another screen may have added ids.
        readIds = (String) SharedPrefsUtils.getNewsReadId(getActivity(), "");
        if (null != relatedNews && !relatedNews.isEmpty()) {
            for (XinWenListViewBean bean : relatedNews) {
                if (readIds.contains(bean.getId())) {
                    bean.setIsReading(true);
                } else {
                    bean.setIsReading(false);
                }
            }
        }

        if (null != listAdapter) {
            listAdapter.notifyDataSetChanged();
        }

        // Album icon updated only when this item has an album.
        if (!TextUtils.isEmpty(specialId) && !TextUtils.isEmpty(specialTitle)) {
            if (albumStoreDao.queryList("title=?", new String[]{specialTitle}).size() > 0) {
                subscribeAlbum.setImageDrawable(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.news_album_order_false}).getDrawable(0));
            } else {
                subscribeAlbum.setImageDrawable(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.news_album_order_true}).getDrawable(0));
            }
        }

        // Reporter state is re-read, for example after unsubscribing on the reporter page; the
        // icon exists only once the card was built.
        if (reporterStoreDao.queryList("id=?", new String[]{reporterId}).size() > 0) {
            subscribed = true;
            if (null != subscribeIcon) {
                subscribeIcon.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription2}).getResourceId(0, 0));
            }
        } else {
            subscribed = false;
            if (null != subscribeIcon) {
                subscribeIcon.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription1}).getResourceId(0, 0));
            }
        }

        // Resumes the WebView and its timers.
        if (null != webView) {
            webView.onResume();
            webView.resumeTimers();
        }
    }

    /**
     * The fragment's layout resource.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.xinwen_sp_fragment;
    }

    /**
     * No title for this fragment.
     */
    @Override
    protected String getTitle() {
        return null;
    }

    /**
     * Only onResult reacts to sharing; cancel, error and start do nothing.
     */
    @Override
    public void onCancel(SHARE_MEDIA platform) {

    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {

    }

    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    /**
     * Handles page events of the article WebView. After each load it sets the read count, click
     * handlers, margin, reporter card, delayed sections and body color; every link goes to
     * UrlRouter.
     */
    private class PageClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.i("test", "onPageFinished-------------------------------");

            // The page counts as loaded only with a network, which lets the popup show its share
            // items.
            if (NetworkUtils.getNetworkType(getActivity()) != 0) {
                webPageLoaded = true;
            }
            progressBar.setVisibility(View.GONE);

            // The read count is written into the page with htmlEncode and shown, or the count and
            // icon are hidden.
            if (null != newsBean && !TextUtils.isEmpty(newsBean.getReadCount())) {
                Log.i("test", "contentData.getRead_count()=" + newsBean.getReadCount());
                webView.loadUrl("javascript:(function() {" + "document.getElementById('count')" + ".style.visibility='visible'" + "})()");
                webView.loadUrl("javascript:(function() { " + "document.getElementById('count').innerHTML='" + TextUtils.htmlEncode(newsBean.getReadCount()) + "'; " + "})()");
                webView.loadUrl("javascript:(function() {" + "document.getElementById('pic')" + ".style.visibility='visible'" + "})()");
            } else {
                webView.loadUrl("javascript:(function() {" + "document.getElementById('count')" + ".style.visibility='hidden'" + "})()");
                webView.loadUrl("javascript:(function() {" + "document.getElementById('pic')" + ".style.visibility='hidden'" + "})()");
            }

            // A new page has no handlers, so they are added after every load.
            injectImageClickScript();

            Log.i("test", "simpleCalHeight====" + contentMargin);

            // The margin leaves room for the native reporter card.
            webView.loadUrl("javascript:setContentMargin(" + contentMargin + ")");

            //重新定位并添加记者插件
            webView.post(new Runnable() {

                @Override
                public void run() {
                    // Runs after the current message; the card is rebuilt each time a page loads.
                    if (null != reporterBean && !TextUtils.isEmpty(reporterBean.getReporterId())) {
                        showReporterCard(reporterBean.getReporterId(), reporterBean.getReporterImg(), reporterBean.getReporterName(), reporterBean.getSummary());
                    }
                }
            });

            // Runs 100 ms later. Any exception inside is swallowed, so a failure skips the rest of
            // this run.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Items with importantNews "no" get hot words, the topic row when a title
                        // was set, the share row and, if not already built, the extra sections.
                        if (importantNews.equals("no")) {
                            loadHotWords();

                            if (!TextUtils.isEmpty(ztTitle.getText().toString())) {
                                ztLayout.setVisibility(View.VISIBLE);
                            }

                            middleShareLayout.setVisibility(View.VISIBLE);

                            // Skipped when the detail response has already built these sections.
                            if (!extrasLoaded) {
                                Log.i("test", "onPageFinished postDelayed");

                                // Same comment visibility rules as the refresh path of
                                // loadComments: none hides the section, more than three shows
                                // "check more".
                                if (null != commentMaps && commentMaps.size() != 0) {
                                    commentLayout.setVisibility(View.VISIBLE);
                                    commentList.setVisibility(View.VISIBLE);

                                    commentAdapter = new CommentAdapter(getActivity(), commentMaps);
                                    commentList.setAdapter(commentAdapter);

                                    if (commentMaps.size() > 3) {
                                        checkMoreComment.setVisibility(View.VISIBLE);
                                        commentDividerTop.setVisibility(View.VISIBLE);
                                    } else {
                                        checkMoreComment.setVisibility(View.GONE);
                                        commentDividerTop.setVisibility(View.GONE);
                                    }

                                    commentDivider.setVisibility(View.VISIBLE);

                                    commentsLayout.setVisibility(View.VISIBLE);
                                } else {
                                    commentLayout.setVisibility(View.GONE);
                                    checkMoreComment.setVisibility(View.GONE);
                                    commentDivider.setVisibility(View.GONE);
                                    commentList.setVisibility(View.GONE);
                                    commentDividerTop.setVisibility(View.GONE);
                                }

                                // Same album block as in the detail response.
                                if (!TextUtils.isEmpty(specialId) && !TextUtils.isEmpty(specialTitle)) {
                                    albumLayout.setVisibility(View.VISIBLE);
                                    albumTitle.setText(specialTitle);
                                    if (albumStoreDao.queryList("title=?", new String[]{specialTitle}).size() > 0) {
                                        subscribeAlbum.setImageDrawable(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.news_album_order_false}).getDrawable(0));
                                    } else {
                                        subscribeAlbum.setImageDrawable(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.news_album_order_true}).getDrawable(0));
                                    }

                                    subscribeAlbum.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (albumStoreDao.queryList("title=?", new String[]{specialTitle}).size() > 0) {
                                                albumStoreDao.delete("title=?", new String[]{specialTitle});
                                                subscribeAlbum.setImageDrawable(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.news_album_order_true}).getDrawable(0));
                                                ToastUtil.showToast(getActivity(), "已取消");
                                            } else {
                                                Zhuanlan zhuanlan = new Zhuanlan("", specialId, specialTitle, specialTitle2, specialShortContent, specialVerticalImg, specialHorizontalImg, "", specialZjType);
                                                albumStoreDao.save(zhuanlan);
                                                subscribeAlbum.setImageDrawable(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.news_album_order_false}).getDrawable(0));
                                                ToastUtil.showToast(getActivity(), "订阅成功");
                                            }
                                        }
                                    });
                                    albumLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getActivity(), AlbumActivity.class);
                                            intent.putExtra("albumid", specialId);
                                            startActivity(intent);
                                        }
                                    });
                                } else {
                                    albumLayout.setVisibility(View.GONE);
                                }

                                if (!TextUtils.isEmpty(specialId) && !TextUtils.isEmpty(specialTitle)
                                        && null != commentMaps && commentMaps.size() != 0) {
                                    commentDivider.setVisibility(View.VISIBLE);
                                }

                                // Editor picks are built only when their layout is still hidden
                                // and there are picks.
                                if (editorLayout.getVisibility() == View.GONE && editorPicks.size() > 0) {
                                    editorAdapter = new EditorSelectAdapter(getActivity(), editorPicks, null);
                                    editorAdapter.setFooterCount(0);
                                    if (editorRecycler.getItemDecorationCount() > 0) {
                                        if (editorRecycler.getItemDecorationAt(0) == null) {
                                            editorRecycler.addItemDecoration(new SpaceItemDecoration(8));
                                        }
                                    } else {
                                        editorRecycler.addItemDecoration(new SpaceItemDecoration(8));
                                    }

                                    editorRecycler.setAdapter(editorAdapter);

                                    editorLayout.setVisibility(View.VISIBLE);
                                }

                                // Starts the first related load if none has started.
                                if (relatedRecycler.getVisibility() == View.GONE && !relatedLoading) {
                                    Log.i("test", "onPageFinish请求到相关新闻---------------------------");
                                    loadRelatedNews(newsKey, relatedIds.toString(), relatedPage);
                                }

                                checkMoreComment.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getActivity(), XinWenPingLunActivity.class);
                                        intent.putExtra("id", newsKey);
                                        intent.putExtra("url", contentUrl);
                                        intent.putExtra("title", newsBean.getTitle());
                                        intent.putExtra("classify", classify);
                                        startActivity(intent);
                                    }
                                });

                                // From here on the extra sections are not built again.
                                extrasLoaded = true;
                            }
                        } else {
                            // Other items: the like block moves up, the share row is hidden and
                            // load-more turns off.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.setMargins(
                                    0,
                                    -DensityUtils2.dpToPx(getActivity(), 40.0F), 0,
                                    DensityUtils2.dpToPx(getActivity(), 80.0F));
                            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

                            zanTopLayout.setLayoutParams(layoutParams);
                            middleShareLayout.setVisibility(View.GONE);

                            refreshLayout.setEnableLoadMore(false);
                        }
                    } catch (Exception e) {

                    }
                }
            }, 100);

            // Body color set by script: dark when isLoggedIn() returns true, white otherwise.
            if (AppApplication.getInstance().isLoggedIn()) {
                webView.loadUrl("javascript:(function(){document.getElementsByTagName('body')[0].style.background='#3e3e3e'})()");
            } else {
                webView.loadUrl("javascript:(function(){document.getElementsByTagName('body')[0].style.background='#ffffff'})()");
            }
        }

        /**
         * JavaScript is turned on again before each page starts.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        /**
         * Every link is opened through UrlRouter, and true stops the WebView from loading it
         * itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            UrlRouter router = new UrlRouter();
            router.openUrl(getActivity(), url);
            return true;
        }
    }

    /**
     * Registered under "imagelistner" for the page's click handlers. Its methods run on a WebView
     * background thread, not the main thread.
     */
    public class JsBridge {
        private Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        /**
         * Handles taps on links in the page.
         */
        @JavascriptInterface
        public void hrefto(String value, int index) {
            // Drops the first character of the link text, for example "#topic" becomes "topic".
            String imageurl2 = value.substring(1, value.length());
            // Search starts only while searchWords has entries.
            if (null != searchWords && searchWords.size() > 0) {
                Intent intent = new Intent(getActivity(), AllTypeSearchActivity.class);
                intent.putExtra("keyword", imageurl2);
                intent.putExtra("searchType", "news");
                intent.putExtra("autosearch", true);
                getActivity().startActivity(intent);
            }
        }

        /**
         * Opens the gallery with every parsed image and the tapped one selected.
         */
        @JavascriptInterface
        public void openImage(String img, int index) {
            Log.i("test", "sp onimage = " + img);
            Log.i("test", "sp onimage = " + index);
            ArrayList<String> infos = new ArrayList<String>();

            // pos becomes the last entry whose src equals img, and stays 0 when none does. With
            // sources [a, b, c] and img b the gallery opens at 1.
            if ((null != dataPics) && (dataPics.size() > 0)) {
                int pos = 0;
                for (int i = 0; i < dataPics.size(); i++) {
                    if (img.equals(dataPics.get(i).getSrc())) {
                        pos = i;
                    }
                    infos.add(dataPics.get(i).getSrc());
                }
                Intent intent = new Intent(getActivity(), XinWenImageShowActivity.class);
                intent.putExtra("infos", infos);
                intent.putExtra("position", pos);
                // Started from the context given to the bridge.
                context.startActivity(intent);
            }
        }
    }

    /**
     * Holds the fragment weakly, so a view keeping this listener does not keep the fragment alive;
     * a cleared reference ignores the tap.
     */
    public static class NormalInitClickListener implements View.OnClickListener {

        WeakReference<NewsDetailFragment> newsDetailFragmentWf;

        public NormalInitClickListener(NewsDetailFragment newsDetailFragment) {
            newsDetailFragmentWf = new WeakReference<NewsDetailFragment>(newsDetailFragment);
        }

        @Override
        public void onClick(View v) {
            NewsDetailFragment newsDetailFragment = newsDetailFragmentWf.get();
            if (newsDetailFragment != null) {
                newsDetailFragment.showShareDialog();
            }
        }
    }

    /**
     * Same weak hold as above, for the toolbar share icon; it also opens showShareDialog.
     */
    static class ShareClickListener implements View.OnClickListener {

        WeakReference<NewsDetailFragment> newsDetailFragmentWf;

        public ShareClickListener(NewsDetailFragment newsDetailFragment) {
            newsDetailFragmentWf = new WeakReference<NewsDetailFragment>(newsDetailFragment);
        }

        @Override
        public void onClick(View view) {
            NewsDetailFragment newsDetailFragment = newsDetailFragmentWf.get();
            if (newsDetailFragment != null) {
                newsDetailFragment.showShareDialog();
            }
        }
    }

    /**
     * Any share item tap, whatever its position, fills the share content and closes the popup.
     */
    static class ShareItemListener implements UmengShareAdapter.OnItemClickListener {

        WeakReference<NewsDetailFragment> newsDetailFragmentWf;
        ImageView invisableImg;

        public ShareItemListener(NewsDetailFragment newsDetailFragment, ImageView invisableImg) {
            newsDetailFragmentWf = new WeakReference<NewsDetailFragment>(newsDetailFragment);
            this.invisableImg = invisableImg;
        }

        @Override
        public void onItemClick(int position) {
            NewsDetailFragment newsDetailFragment = newsDetailFragmentWf.get();
            if (newsDetailFragment != null) {
                // Content is set before the popup closes.
                newsDetailFragment.shareDefault();
                if (newsDetailFragment.popupWindow != null) {
                    newsDetailFragment.popupWindow.dismiss();
                }
            }
        }
    }
}
