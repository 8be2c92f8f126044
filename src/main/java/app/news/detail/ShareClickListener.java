/*
 * Handles a share tap on the news detail screen. It fills the fragment's share popup with the
 * article's title, image, share URL and a copied bean, and shows the popup at the bottom of the
 * main frame. It then attaches the Alt listener set, leading to the share dialog, a storage
 * permission request and the long-poster flow through PosterSnapshotShareTask. Every listener
 * keeps this instance to reach the fragment.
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

class ShareClickListener implements View.OnClickListener {
    final NewsDetailFragment fragment;

    ShareClickListener(NewsDetailFragment newsDetailFragment) {
        fragment = newsDetailFragment;
    }

    @Override
    public void onClick(View view) {
        Log.i("test", "normal init click--------");
        // Empty share image falls back to a fixed logo URL, saved on the fragment so later uses
        // see the same value.
        if (TextUtils.isEmpty(fragment.shareImage)) {
            fragment.shareImage = "http://news.example/static/img/logo180x180.png";
        }
        fragment.sharePopup.setFullShareContent(fragment.newsKey, "3", fragment.newsBean.getTitle(), AppApplication.getShareSource(), fragment.shareImage, fragment.newsBean.getShareUrl());
        LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
        View parent_view = inflater.inflate(R.layout.xinwen_activity_news_detailes, null);
        // A new bean takes the article fields for the popup; its picture is the article thumbnail,
        // not the full picture.
        XinWenListViewBean bean = new XinWenListViewBean();
        bean.setContentText(fragment.newsBean.getContentText());
        bean.setPubtime(fragment.newsBean.getPubtime());
        bean.setPicture(fragment.newsBean.getThumbnail());
        bean.setTitle(fragment.newsBean.getTitle());
        bean.setShareUrl(fragment.newsBean.getShareUrl());
        bean.setVideo(fragment.newsBean.getVideo());
        bean.setSummary(fragment.newsBean.getSummary());
        fragment.sharePopup.setNewsBean(bean);
        fragment.sharePopup.setShowSaveButton(false);
        // Reload on show is turned off once the page has loaded; before that, the popup keeps its
        // current setting.
        if (fragment.webPageLoaded) {
            fragment.sharePopup.setReloadOnShow(false);
        }

        // Special style is enabled only when a non-empty ZtId appears as a substring of
        // specialShareZtIds; "12,345" matches ZtId "34" as well. Nothing here turns it off again.
        if(!TextUtils.isEmpty(fragment.newsBean.getZtId()) && !TextUtils.isEmpty(AppApplication.specialShareZtIds) && AppApplication.specialShareZtIds.contains(fragment.newsBean.getZtId())) {
                 fragment.sharePopup.setSpecialStyle(true);
        }

        fragment.sharePopup.buildContentView();
        fragment.sharePopup.showAtLocation(fragment.mainFrame, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //设置点击事件监听器
        fragment.sharePopup.setFirstActionListener(new ShareDismissAltListener(this));
        fragment.sharePopup.setSaveListener(new StoragePermissionAltListener(this));
        fragment.sharePopup.setExtraListener(new ShareShowAltListener(this));
    }
}
