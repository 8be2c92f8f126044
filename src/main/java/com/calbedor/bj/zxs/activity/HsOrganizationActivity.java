/*
 * Shows one organization item passed as the serializable "bean" extra: its name, its logo, an
 * intro rendered into an HTML asset template, a follow toggle and sharing. onCreate copies the id,
 * name, URL and follow flag from the item, then runs initViews before loadDetail. That order
 * matters, because the response handler writes into htmlTemplate and into views that initViews
 * sets up. loadDetail fetches the detail on the IO scheduler and handles it on the main thread,
 * bound to the activity lifecycle. It stores the intro and share link, prepares the share data,
 * fills the template and loads it into the WebView. The follow button sends the opposite of
 * collectFlag through updateAttention, and onPause posts a ZTCChange event on EventBus for this
 * item.
 */
package com.calbedor.bj.zxs.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.BaseActivity;

import com.orhanobut.logger.Logger;

import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.UmengSharePopupwindowBak;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.bean.ZTCGridBean;
import com.calbedor.bj.zxs.event.ZTCChange;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.HsOrgBean;
import com.calbedor.bj.zxs.retrofit.net.DefaultObserver;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.utils.ActivityUtils;
import com.calbedor.bj.zxs.utils.FileUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.wigdet.MyScrollView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.x;

public class HsOrganizationActivity extends BaseActivity implements View.OnClickListener, UMShareListener {

    WebView webView;
    WebSettings webSettings;
    /**
     * Asset HTML whose #CONTENT# placeholder receives the fetched intro.
     */
    String htmlTemplate;
    TextView titleView;
    ZTCGridBean item;
    boolean isSubscribed = false;
    /**
     * Follow state as "Y" or "N", seeded from the item; it must be non-null because equals is
     * called on it.
     */
    String collectFlag;
    ImageView backButton;
    ImageView subscribeButton;
    ImageView itemImage;
    TextView webTitle;
    MyScrollView scrollView;
    RelativeLayout topLayout;
    private ImageView shareButton;
    UmengSharePopupwindowBak sharePopup;
    LinearLayout mainLayout;

    /**
     * Non-empty only after a successful detail response, and it gates the share button.
     */
    String intro;
    String userId;
    private String itemId, itemUrl, itemName, shareUrl;

    /**
     * The response callback reads htmlTemplate and the views, so initViews must have run first.
     */
    private void loadDetail(ZTCGridBean item) {
        IdeaApi.getApiService().getHSOrgDetail(item.getId(), 1, "1").compose(bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<HsOrgBean<List<XinWenListViewBean>>>(this) {
            @Override
            public void onSuccess(final HsOrgBean<List<XinWenListViewBean>> response) {
                Logger.d("response="+response.toString());
                intro = response.getIntro();
                shareUrl = response.getShareUrl();
                // Runs before the template is filled, but after shareUrl is stored, because
                // shareItem reads that field.
                shareItem(response.getIntro());
                // When the intro is empty, the template is loaded unchanged.
                if (!TextUtils.isEmpty(response.getIntro())) {
                    // htmlTemplate itself is overwritten, so a later call would find no
                    // placeholder left to replace.
                    htmlTemplate = htmlTemplate.replace("#CONTENT#", response.getIntro());
                }
                // A null base URL means relative links in the template resolve against
                // about:blank.
                webView.loadDataWithBaseURL(null, htmlTemplate, "text/html", "utf-8", null);
                webTitle.setText(itemName);
                if (!TextUtils.isEmpty(item.getLogo())) {
                    x.image().bind(itemImage, item.getLogo());
                }else {
                    // With no logo, the image comes from the theme's placeholder attribute, or
                    // resource id 0 when the theme does not define it.
                    itemImage.setImageResource(getTheme().obtainStyledAttributes(
                            new int[] { R.attr.placehold_small_attr })
                            .getResourceId(0, 0));
                }
                // The top layout stays in its initial state until the page reports 100% progress.
                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        if (newProgress == 100) {
                            topLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
    }

    /**
     * Share data is set only when the item has a logo; otherwise the popup keeps whatever data it
     * had before.
     */
    private void shareItem(String share) {

        if (item != null) {
            if (!TextUtils.isEmpty(item.getLogo())) {
                sharePopup.setShareDataWithThumb(item.getId(),
                        "8", item.getName(),
                        AppApplication.getShareSource(), item.getLogo(), shareUrl);
            }
        }
    }

        private void initViews() {
            sharePopup = new UmengSharePopupwindowBak(this);
            sharePopup.setScreenWidth(AppApplication.appScreenWidth);

            sharePopup.setColumnCount(5);
            sharePopup.setShareListener(this);
            mainLayout = (LinearLayout) findViewById(R.id.mainlayout);
            topLayout = (RelativeLayout) findViewById(R.id.toplayout);
            scrollView = (MyScrollView) findViewById(R.id.scrollview);
            webTitle = (TextView) findViewById(R.id.webtitle);
            webTitle.getPaint().setFakeBoldText(true);
            subscribeButton = (ImageView) findViewById(R.id.order);
            subscribeButton.setOnClickListener(this);
            backButton = (ImageView) findViewById(R.id.onback);
            shareButton = (ImageView) findViewById(R.id.share);
            backButton.setOnClickListener(this);
            shareButton.setOnClickListener(this);

            // Picks the filled or empty follow icon from the theme according to the initial flag.
            if (collectFlag.equals("Y")) {
                isSubscribed = true;
                subscribeButton.setImageResource(getTheme().obtainStyledAttributes(
                        new int[]{R.attr.album_subscription2})
                        .getResourceId(0, 0));
            } else {
                isSubscribed = false;
                subscribeButton.setImageResource(getTheme().obtainStyledAttributes(
                        new int[]{R.attr.album_subscription1})
                        .getResourceId(0, 0));
            }

            itemImage = (ImageView) findViewById(R.id.itemPic);
            webView = (WebView) findViewById(R.id.webview);
            webView.setBackgroundColor(0);
            webSettings = webView.getSettings();
        // The stored word size defaults to "SMALLER" and maps to TEXTSIZE indexes 0 to 4, so
        // "NORMAL" gives TEXTSIZE[2]; an unrecognised value leaves the WebView's default zoom.
        String wordSize = (String) SharedPrefsUtils.getUserInfoValue(this, "wordSize", "SMALLER");
            if ("SMALLEST".equals(wordSize)) {
                webSettings.setTextZoom(AppConstant.TEXTSIZE[0]);
            } else if ("SMALLER".equals(wordSize)) {
                webSettings.setTextZoom(AppConstant.TEXTSIZE[1]);
            } else if ("NORMAL".equals(wordSize)) {
                webSettings.setTextZoom(AppConstant.TEXTSIZE[2]);
            } else if ("LARGER".equals(wordSize)) {
                webSettings.setTextZoom(AppConstant.TEXTSIZE[3]);
            } else if ("LARGEST".equals(wordSize)) {
                webSettings.setTextZoom(AppConstant.TEXTSIZE[4]);
            }
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(true);
        // Cached copies are never used, so each load goes to the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings
                    .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // Logged-in users get the Night asset template; everyone else gets the plain one.
            if (AppApplication.getInstance().isLoggedIn()) {
                htmlTemplate = FileUtils.readAssetAsString(
                        this, "HuashangorgInfoNight.html");
            } else {
                htmlTemplate = FileUtils.readAssetAsString(
                        this, "HuashangorgInfo.html");
            }
            titleView = (TextView) findViewById(R.id.title);
            titleView.setText(item.getName());
            scrollView.setOnScrollListener(new MyScrollView.OnScrollYListener() {
                @Override
                public void onScrollY(int y) {
                    // The title fades in over the first 400 px of scroll: y = 200 gives alpha 0.5,
                    // and anything past 400 is fully opaque.
                    if (y > 400) {
                        titleView.setAlpha(1);
                    } else {
                        titleView.setAlpha(y / 400f);
                    }
                }
            });
        }

    /**
     * Only a msgcode of 0 updates collectFlag and the icon, with a toast; any other code leaves
     * the state and the icon unchanged.
     */
    public void updateAttention(String userId, final String itemId, String type,
                                final String flag) {
        IdeaApi.getApiService().getZTCAttention(userId, itemId, type, flag)
                .compose(bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BasicBean<Integer>>(this) {
            @Override
            public void onSuccess(BasicBean<Integer> intBasicBean) {
                if (intBasicBean.getMsgcode() == 0) {
                    if (flag.equals("Y")) {
                        ToastUtil.showToast("关注成功");
                        collectFlag = "Y";
                        subscribeButton.setImageDrawable(getTheme().obtainStyledAttributes(
                                new int[]{R.attr.album_subscription2})
                                .getDrawable(0));
                    } else {
                        ToastUtil.showToast("已取消");
                        collectFlag = "N";
                        subscribeButton.setImageDrawable(getTheme().obtainStyledAttributes(
                                new int[]{R.attr.album_subscription1})
                                .getDrawable(0));
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order:
                // Sends the opposite of the current flag with type "qy", so each tap toggles the
                // follow state once the server confirms.
                if (collectFlag.equals("Y")) {
                    updateAttention(userId, itemId, "qy", "N");
                } else {
                    updateAttention(userId, itemId, "qy", "Y");
                }
                break;
            case R.id.onback:
                finish();
                break;
            case R.id.share:
                // Sharing stays unavailable until a detail response with a non-empty intro has
                // arrived.
                if (!TextUtils.isEmpty(intro)) {
                    sharePopup.initView();
                    sharePopup.showAtLocation(mainLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                            0, 0);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hs_organization_detail);
        ActivityUtils.register(this);
        userId = SharedPrefsUtils.getUserId(this, "");
        // The item must be present, because its fields are read immediately below.
        item = (ZTCGridBean) getIntent().getSerializableExtra("bean");
        itemId = item.getId();
        itemUrl = item.getCmpUrl();
        itemName = item.getName();
        // The flag is taken from the item as passed in, not fetched again.
        collectFlag = item.getIsCollect();

        initViews();
        loadDetail(item);
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ToastUtil.showToast("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ToastUtil.showToast("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Posted on every pause, carrying the opposite of collectFlag: "Y" posts "N", and anything
        // else posts "Y".
        if (collectFlag.equals("Y")) {
            EventBus.getDefault().post(
                    new ZTCChange(itemId, "N"));
        } else {
            EventBus.getDefault().post(
                    new ZTCChange(itemId, "Y"));
        }
    }

}
