/*
 * Shows a block of text in a WebView by merging it into an HTML template read from the app's
 * assets. newInstance stores the text under "info", and onCreateView finds the WebView and passes
 * that text to loadData. loadData applies the saved text-size preference and picks the night or
 * day template from the app's night-mode flag. It then replaces the #CONTENT# placeholder with the
 * text and loads the page as UTF-8 HTML.
 */
package com.calbedor.bj.zxs.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.base.BaseFragment;
import com.calbedor.bj.zxs.utils.FileUtils;
import com.calbedor.bj.zxs.utils.SharePreferences;

public class OrgInfoFragment extends BaseFragment {

    Unbinder unbinder;

    WebView webview;
    WebSettings webSettings;

    String infoTemplet;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_org_info, null);
        webview= (WebView) view.findViewById(R.id.webview);
        // A fragment created without arguments loads nothing, so the WebView stays blank.
        if(getArguments()!=null){
            String infoStr = getArguments().getString("info");
            // webview must already be assigned above, because loadData uses it at once.
            loadData(infoStr);
        }

        return view;
    }

    public void loadData(String fullTextStr){
        //设置透明背景
        webview.setBackgroundColor(0);
        webSettings = webview.getSettings();
        // If nothing is saved, the default "SMALLER" selects TEXTSIZE[1]. A value that matches
        // none of the five names leaves the WebView's own default zoom.
        String textSizeStr = (String) SharePreferences.get(getActivity(), "wordSize", "SMALLER");
        if("SMALLEST".equals(textSizeStr)){
            webSettings.setTextZoom(AppConstant.TEXTSIZE[0]);
        }else if("SMALLER".equals(textSizeStr)){
            webSettings.setTextZoom(AppConstant.TEXTSIZE[1]);
        }else if("NORMAL".equals(textSizeStr)){
            webSettings.setTextZoom(AppConstant.TEXTSIZE[2]);
        }else if("LARGER".equals(textSizeStr)){
            webSettings.setTextZoom(AppConstant.TEXTSIZE[3]);
        }else if("LARGEST".equals(textSizeStr)){
            webSettings.setTextZoom(AppConstant.TEXTSIZE[4]);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // The template is read again on every call, so switching night mode between calls picks
        // the matching file.
        if (AppApplication.getApp().isNightMode()) {
            infoTemplet= FileUtils.readAssetAsString(getActivity(),"HuashangorgInfoNight.html");
        }else{
            infoTemplet= FileUtils.readAssetAsString(getActivity(),"HuashangorgInfo.html");
        }

        // When the text is null or empty, the template is loaded with the #CONTENT# placeholder
        // still in it.
        if (!TextUtils.isEmpty(fullTextStr)) {
            infoTemplet = infoTemplet.replace("#CONTENT#", fullTextStr);
        }
        webview.loadDataWithBaseURL(null, infoTemplet, "text/html", "utf-8",null);

    }


    public static OrgInfoFragment newInstance(String info) {
        OrgInfoFragment fragment =new OrgInfoFragment();
        Bundle bundle = new Bundle();
        // The value is stored with putSerializable but read back with getString. This works
        // because the value is a String.
        bundle.putSerializable("info", info);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check lets onDestroyView run when unbinder was never set.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
