/*
 * Handles a share tap on the news detail screen. It fills the fragment's share popup with the
 * article's title, image, share URL and a bean copied from its fields, then shows the popup at the
 * bottom of the main frame. It then attaches three listeners, leading to the share dialog, a
 * storage permission request and the long-poster flow. Each listener holds this instance and
 * reaches the fragment through its field.
 */
package app.news.detail;

import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;

class NormalInitClickListener implements View.OnClickListener {
    final NewsDetailFragment fragment;

    NormalInitClickListener(NewsDetailFragment newsDetailFragment) {
        fragment = newsDetailFragment;
    }

    @Override
    public void onClick(View view) {
        Log.i("test", "normal init click--------");
        if (TextUtils.isEmpty(fragment.shareImage)) {
            // An empty share image is replaced by a fixed logo URL. The URL is written back to the
            // fragment, so later taps and other listeners see it too.
            fragment.shareImage = "http://news.example/static/img/logo180x180.png";
        }
        fragment.sharePopup.setFullShareContent(fragment.newsKey, "3", fragment.newsBean.getTitle(), AppApplication.getShareSource(), fragment.shareImage, fragment.newsBean.getShareUrl());
        LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
        View parent_view = inflater.inflate(R.layout.xinwen_activity_news_detailes, null);
        fragment.sharePopup.setShowSaveButton(false);
        // A fresh bean copies the article fields for the popup. The article's thumbnail, not its
        // full picture, becomes the bean's picture.
        XinWenListViewBean bean = new XinWenListViewBean();
        bean.setContentText(fragment.newsBean.getContentText());
        bean.setPubtime(fragment.newsBean.getPubtime());
        bean.setPicture(fragment.newsBean.getThumbnail());
        bean.setTitle(fragment.newsBean.getTitle());
        bean.setShareUrl(fragment.newsBean.getShareUrl());
        bean.setVideo(fragment.newsBean.getVideo());
        bean.setSummary(fragment.newsBean.getSummary());
        fragment.sharePopup.setNewsBean(bean);
        // Special style needs a non-empty ZtId found by substring search in specialShareZtIds. For
        // example, ids "12,345" with ZtId "34" also match. This method never sets the style back
        // to false.
        if (!TextUtils.isEmpty(fragment.newsBean.getZtId()) && !TextUtils.isEmpty(AppApplication.specialShareZtIds) && AppApplication.specialShareZtIds.contains(fragment.newsBean.getZtId())) {
            fragment.sharePopup.setSpecialStyle(true);
        }

        // Reload on show is switched off only once the page has loaded; otherwise the popup keeps
        // whatever setting it had.
        if (fragment.webPageLoaded) {
            fragment.sharePopup.setReloadOnShow(false);
        }
        fragment.sharePopup.buildContentView();
        fragment.sharePopup.showAtLocation(fragment.mainFrame, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //设置点击事件监听器
        fragment.sharePopup.setFirstActionListener(new ShareDismissListener(this));
        fragment.sharePopup.setSaveListener(new StoragePermissionListener(this));
        fragment.sharePopup.setExtraListener(new ShareShowListener(this));
    }
}
