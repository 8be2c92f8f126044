/*
 * Hosts a WebView that shows a market page, whose start URL carries a token built from the device
 * code, and keeps its own stack of visited URLs alongside the WebView's history. initView builds
 * and loads the tokenized start URL. The inner client pushes each followed link onto url_list, and
 * refresh, goBack and the back click read or pop that stack. The state lives in static fields, so
 * url_list, url_str and mWebView are shared by all instances for the life of the process. Each
 * finished page load posts a HangQingEvent that tells subscribers whether the tokenized start page
 * is showing.
 */
package com.calbedor.bj.zxs.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.base.BaseFragment;
import com.calbedor.bj.zxs.event.HangQingEvent;
import com.calbedor.bj.zxs.utils.GetDeviceCode;
import com.calbedor.bj.zxs.utils.PermissionUtils2;
import com.calbedor.bj.zxs.utils.SharePreferences;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HangQingFragment extends BaseFragment implements View.OnClickListener {
    private final static int PERMISSION_CODE = 999;
    private View view;
    /**
     * Static, so the client and the public methods reach whichever WebView the latest initView
     * found.
     */
    public static WebView mWebView;
    /**
     * url_start holds the bare base address except briefly inside initView; url_str tracks the URL
     * at the top of url_list.
     */
    public static String url_start = "http://thirdparty.3g.cnfol.com/",url_str;
    /**
     * Stack of loaded URLs, oldest first; the last entry is treated as the current page.
     */
    public static List<String> url_list = new ArrayList<>();
    /**
     * The tokenized start URL, compared with each finished URL to set the HangQingEvent flag.
     */
    public static String urlWithToken;
    ImageView iv_loading_pic;
    public PermissionUtils2 mPermissionUtil;

    private String strDeviceCode;
    private String tmDevice, tmSerial, androidId;
    private TelephonyManager tm;
    private View zhezhao;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mPermissionUtil = PermissionUtils2.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.hangqing_list_fragment,container,false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        iv_loading_pic = (ImageView) view.findViewById(R.id.iv_loading_pic);
        zhezhao = view.findViewById(R.id.zhezhao);
        if(AppApplication.getApp().isNightMode()){
            zhezhao.setVisibility(View.VISIBLE);
        }else {
            zhezhao.setVisibility(View.GONE);
        }

        mWebView = (WebView) view.findViewById(R.id.hq_webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        WebSettings mSettings = mWebView.getSettings();
        mSettings.setBuiltInZoomControls(true);
        mSettings.setAllowFileAccess(true);

        SharePreferences.getUserId(activity, "");
        //先获取deviceCode,然后拼接，然后webview已拼接好的url打开页面
        strDeviceCode = new GetDeviceCode().getDeviceCode(getActivity());
        // For a device code D the URL becomes base + "?source=5&token=" + D; url_start is reset to
        // the base below so a later initView doesn't append a second query.
        url_start = url_start + "?source=5" + "&token=" + strDeviceCode;
        urlWithToken = url_start;
        mWebView.loadUrl(url_start);
        // Stays hidden until onPageFinished makes it visible.
        mWebView.setVisibility(View.INVISIBLE);
        url_list.add(url_start);
        mWebView.setWebViewClient(new webViewClient());
        // With url_str back at the base, goBack's equality test matches only while no link has
        // been followed.
        url_start = "http://thirdparty.3g.cnfol.com/";
        url_str = url_start;


    }

    //主动点击底部TAB_Bar刷新当前页
    public void refresh() {
        // Reloads the top of the stack; url_list must not be empty here, which initView ensures by
        // adding the start URL.
        url_str = url_list.get(url_list.size() - 1);
        mWebView.loadUrl(url_str);

    }

    //back的时候调用
    public void goBack() {
        // If url_str still equals the base address, no followed link has set it, so nothing is
        // popped.
        if (url_start.equals(url_str)) {
        } else {
            // Pops the current page, then makes url_str the new top; both size checks keep an
            // empty stack from throwing.
            if (url_list.size() != 0) {
                url_list.remove(url_list.size() - 1);
            }
            if (url_list.size() != 0) {
                url_str = url_list.get(url_list.size() - 1);
            }
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            }
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            // Same pop-and-go-back as goBack, but without the base-address check.
            case R.id.back:
                if (url_list.size() != 0) {
                    url_list.remove(url_list.size() - 1);
                }
                if (url_list.size() != 0) {
                    url_str = url_list.get(url_list.size() - 1);
                }
                if (mWebView.canGoBack()) {

                    mWebView.goBack();
                }
                break;
        }
    }

    private class webViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap facIcon) {
            super.onPageStarted(view, url, facIcon);
            //加载中显示loading图，隐藏webview
            iv_loading_pic.setVisibility(View.VISIBLE);
            // The loading drawable, loaded by Glide, covers the page until onPageFinished swaps
            // the two back.
            mWebView.setVisibility(View.GONE);
            Glide.with(getActivity()).load(R.drawable.webview_loading).into(iv_loading_pic);


        }

        @Override
        public void onPageFinished(final WebView view, String url) {
            super.onPageFinished(view, url);
            mWebView.setVisibility(View.VISIBLE);
            iv_loading_pic.setVisibility(View.GONE);
            Log.e("test",url);
            Log.e("test",urlWithToken);
            // Only the tokenized start URL posts true; any other page, including the bare base,
            // posts false.
            if(url.equals(urlWithToken)){
                Log.e("test","equal");
                EventBus.getDefault().post(new HangQingEvent(true));
            }else {
                Log.e("test","not equal");
                EventBus.getDefault().post(new HangQingEvent(false));
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            Log.e("url",url);
            // Every intercepted link is pushed and loaded in this same WebView; returning true
            // stops the WebView from handling the URL itself, so the stack records each link
            // navigation.
            url_list.add(url);
            url_str = url;
            view.loadUrl(url);
            return true;
        }
    }
}
