/*
 * Shows one block of organisation info in a WebView by putting the text passed to newInstance into
 * an HTML template read from the app's assets. newInstance stores the text under "info".
 * onCreateView inflates the layout, finds the WebView and then calls loadContent, which sets the
 * text zoom from the saved font-size setting, configures the WebView, chooses a template by login
 * state and loads the merged page. onDestroyView unbinds only when an unbinder has been set.
 */
package app.news.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Unbinder;

import app.base.BaseFragment;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.utils.FileUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;

public class OrgInfoFragment extends BaseFragment {

    Unbinder unbinder;
    WebView webView;
    String contentHtml;
    WebSettings webSettings;

    /**
     * The text is stored under the key "info", which is the key onCreateView reads it back from
     * with getString.
     */
    public static OrgInfoFragment newInstance(String info) {
        OrgInfoFragment fragment = new OrgInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", info);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Needs webView to be set, so it can only run after onCreateView has found the view.
     */
    public void loadContent(String content) {

        webView.setBackgroundColor(Color.TRANSPARENT);
        webSettings = webView.getSettings();
        // Maps the saved size name to an index into AppConstant.TEXTSIZE. With no saved value it
        // uses "SMALLER", which is index 1; a name not in the chain leaves the WebView's zoom
        // unchanged.
        String wordSize = (String) SharedPrefsUtils.getUserInfoValue(getActivity(), "wordSize", "SMALLER");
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

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);


        // A logged-in user gets the template whose name ends in "Night"; everyone else gets the
        // plain one.
        if (AppApplication.getInstance().isLoggedIn()) {
            contentHtml = FileUtils.readAssetAsString(getActivity(), "HuashangorgInfoNight.html");

        } else {
            contentHtml = FileUtils.readAssetAsString(getActivity(), "HuashangorgInfo.html");
        }

        // With null or empty content the "#CONTENT#" placeholder stays in the page as written.
        if (!TextUtils.isEmpty(content)) {
            contentHtml = contentHtml.replace("#CONTENT#", content);
        }

        // A null base URL and null history URL load the merged string as a standalone UTF-8 HTML
        // page.
        webView.loadDataWithBaseURL(null, contentHtml, "text/html", "utf-8", null);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = View.inflate(getActivity(), R.layout.fragment_org_info, null);
        webView = (WebView) view.findViewById(R.id.webview);

        // Without arguments loadContent never runs, so the WebView is left unconfigured and blank.
        if (getArguments() != null) {
            String content = getArguments().getString("info");
            loadContent(content);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // the unbinder is never assigned here
        if (unbinder != null) {
            unbinder.unbind();
        }

    }


}
