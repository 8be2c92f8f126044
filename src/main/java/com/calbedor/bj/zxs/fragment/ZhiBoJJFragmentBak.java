/*
 * Builds an introduction pane from fragment arguments: a title, summary text, meeting-flow text
 * and an HTML body. With an empty HTML body, the pane shows the title, the non-empty text sections
 * and a bottom spacer. With HTML present, it hides those views and loads the markup into a
 * transparent, JavaScript-enabled WebView at a fixed text zoom. In night mode that markup has its
 * #333 and #444 colours changed to #aeaeae.
 */
package com.calbedor.bj.zxs.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.base.BaseFragment;

public class ZhiBoJJFragmentBak extends BaseFragment {
    private String summary_str,meetingFlow,live_title,zbnamedescpro;
    private TextView mSummary,meetingFlowTv;
    private TextView title;
    LinearLayout summaryLayout;
    LinearLayout meetingFlowLayout;
    WebView webView;
    private View lastItemView;
    ScrollView scrollView;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zhibo_fragment_jj,null,false);
        meetingFlowLayout = view.findViewById(R.id.meetingFlowLayout);
        webView = view.findViewById(R.id.webview);
        summaryLayout = view.findViewById(R.id.summaryLayout);
        meetingFlowTv = view.findViewById(R.id.meetingFlowTv);
        lastItemView = view.findViewById(R.id.lastItemView);

        scrollView = view.findViewById(R.id.scrollview);
        mSummary = (TextView) view.findViewById(R.id.summary);
        title = (TextView)view.findViewById(R.id.title);
        Bundle bundle = getArguments();
        // Each string falls back to an empty string only when there are no arguments at all.
        summary_str = bundle != null?bundle.getString("summary"):"";
        meetingFlow = bundle != null?bundle.getString("meetingFlow"):"";
        live_title = bundle != null?bundle.getString("title"):"";
        zbnamedescpro = bundle != null?bundle.getString("zbnamedescpro"):"";
        if (!TextUtils.isEmpty(live_title)) {
            title.setText(live_title);
            title.getPaint().setFakeBoldText(true);
        } else {
            title.setVisibility(View.GONE);
        }
        // Escaped "\n" pairs from the argument become real line breaks, and the leading spaces
        // indent the first line.
        mSummary.setText("        " + summary_str.replace("\\n","\n"));
        meetingFlowTv.setText(meetingFlow.replace("\\n","\n"));
        Log.i("test", "meeting==="+meetingFlow.replace("\\n","\n"));
        if(TextUtils.isEmpty(summary_str)) {
            summaryLayout.setVisibility(View.GONE);
        }
        if(TextUtils.isEmpty(meetingFlow)) {
            meetingFlowLayout.setVisibility(View.GONE);
        }
        // An empty HTML body keeps the text sections and the spacer; otherwise the WebView takes
        // their place.
        if (TextUtils.isEmpty(zbnamedescpro)) {
            webView.setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            setLastItemBottomView(true);
        } else {
            setLastItemBottomView(false);
            title.setVisibility(View.GONE);
            WebSettings wSet = webView.getSettings();
            wSet.setJavaScriptEnabled(true);
            // Background 0 is transparent, so the WebView shows the pane's background behind the
            // page.
            webView.setBackgroundColor(0); // 设置背景色

            if (AppApplication.getApp().isNightMode()) {
                // These are regex replacements with no special characters, applied one after the
                // other to lighten the dark text colours.
                zbnamedescpro = zbnamedescpro.replaceAll("#333","#aeaeae");
                zbnamedescpro = zbnamedescpro.replaceAll("#444", "#aeaeae");
            }
            webView.setVisibility(View.VISIBLE);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);//设置webview的排版方式
        // The text zoom comes from index 2 of the shared TEXTSIZE table.
        webView.getSettings().setTextZoom(AppConstant.TEXTSIZE[2]);
            summaryLayout.setVisibility(View.GONE);
            meetingFlowLayout.setVisibility(View.GONE);
            // The markup loads as a standalone UTF-8 HTML document with no base URL.
            webView.loadDataWithBaseURL(null, zbnamedescpro, "text/html", "UTF-8", null);
        }

         // Asks the scroll view to re-measure after the visibility changes.
         scrollView.requestLayout();
        return view;
    }

    /**
     * Toggles the spacer under the last item; it is visible only in text mode.
     */
    public void setLastItemBottomView(boolean isShow) {
        if (isShow) {
            lastItemView.setVisibility(View.VISIBLE);
        } else {
            lastItemView.setVisibility(View.GONE);
        }
    }

}
