package app.news.detail;

import android.os.Bundle;
import android.view.View;

import com.calbedor.bj.zxs.bean.XinWenListViewBean;

import org.json.JSONObject;

/**
 * Article (classify "zw") detail shown by XinWenDetailsActivity and the detail bottom sheets. It is
 * the web detail page of NewsDetailFragment, plus the notice flag read by the host's back key and
 * the AI abstract that ChatStreamCallback types into the page.
 */
public class NewsDetailFragment2 extends NewsDetailFragment {

    /** 1 when the page was opened from an outside notice (argument "notice"), else 0. */
    public int noticeFlag;

    /** Set while an AI abstract request runs; ChatStreamCallback clears it when the request fails. */
    boolean aiRequested;

    @Override
    protected void initViews(View v) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
            setArguments(bundle);
        }
        noticeFlag = bundle.getInt("notice", 0);
        // A host that passes the list item as "bean" sends no separate extras: they are copied from
        // the bean under the keys the detail page reads.
        Object item = bundle.getSerializable("bean");
        if (item instanceof XinWenListViewBean && bundle.getString("id") == null) {
            XinWenListViewBean bean = (XinWenListViewBean) item;
            bundle.putString("id", bean.getId());
            bundle.putString("title", bean.getTitle());
            bundle.putString("classify", bean.getClassify());
            bundle.putString("pubtime", bean.getPubtime());
            bundle.putString("source", bean.getSource());
            bundle.putString("reporterId", bean.getReporterId());
            bundle.putString("reporterName", bean.getReporterName());
            bundle.putString("reporterImg", bean.getReporterImg());
            bundle.putString("reporterType", bean.getReporterType());
            bundle.putString("reporterSummary", bean.getReporterSummary());
            bundle.putString("ztId", bean.getZtId());
        }
        super.initViews(v);
    }

    /**
     * Adds a piece of the AI abstract to the page's abstract box.
     */
    void typeAbstractText(String text) {
        if (webView != null) {
            webView.evaluateJavascript("javascript:typeAbstract(" + JSONObject.quote(text) + ")", null);
        }
    }
}
