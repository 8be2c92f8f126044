/*
 * Handles sharing from two entry points on one object. A view click builds and shows the
 * fragment's share popup with its listeners written inline. A share-panel item tap dispatches by
 * position. Both paths write the same share content to the popup. Both long-poster triggers post
 * PosterSnapshotAltTask, which reaches the fragment and this image view through this instance.
 */
package app.news.detail;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import app.permission2.PermissionManager;

import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.UmengSharePopupwindowZw;
import com.calbedor.bj.zxs.activity.ReportContentActivity;
import com.calbedor.bj.zxs.adapter.UmengShareAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.utils.ClipboardUtils;

/**
 * Opens the share popup with inline listeners. The poster path loads into the ImageView given
 * here, not into the popup's own invisible view.
 * As a share-panel listener it maps positions 0 to 7 onto actions of the owning
 * NewsDetailFragment. Any other position only fills in the image, closes the popup and sets the
 * share content.
 */
class ShareItemListener implements View.OnClickListener, UmengShareAdapter.OnShareItemClickListener {
    final NewsDetailFragment fragment;
    /**
     * Receives the plain picture load in PosterSnapshotAltTask. Because GlideBlurAltListener
     * returns true, Glide never sets the image on it.
     */
    final ImageView invisibleImageView;

    ShareItemListener(NewsDetailFragment newsDetailFragment, ImageView imageView) {
        fragment = newsDetailFragment;
        invisibleImageView=imageView;
    }

    @Override
    public void onClick(View view) {
        Log.i("test", "normal init click--------");
        // Fallback saved on the fragment field; onItemClick uses its own, different fallback URL.
        if (TextUtils.isEmpty(fragment.shareImage)) {
            fragment.shareImage = "http://news.example/static/img/logo180x180.png";
        }
        fragment.sharePopup.setFullShareContent(fragment.newsKey, "3", fragment.newsBean.getTitle(), AppApplication.getShareSource(), fragment.shareImage, fragment.newsBean.getShareUrl());
        LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
        View parent_view = inflater.inflate(R.layout.xinwen_activity_news_detailes, null);
        XinWenListViewBean bean = new XinWenListViewBean();
        bean.setContentText(fragment.newsBean.getContentText());
        bean.setPubtime(fragment.newsBean.getPubtime());
        bean.setPicture(fragment.newsBean.getThumbnail());
        bean.setTitle(fragment.newsBean.getTitle());
        bean.setShareUrl(fragment.newsBean.getShareUrl());
        bean.setVideo(fragment.newsBean.getVideo());
        bean.setSummary(fragment.newsBean.getSummary());
        fragment.sharePopup.setNewsBean(bean);
        // Unlike the other share click listeners, this path never calls setReloadOnShow.
        fragment.sharePopup.setShowSaveButton(false);
        // ZtId is matched as a substring of specialShareZtIds, so "12,345" also matches "34". The
        // style is only ever set to true here.
        if(!TextUtils.isEmpty(fragment.newsBean.getZtId()) && !TextUtils.isEmpty(AppApplication.specialShareZtIds) && AppApplication.specialShareZtIds.contains(fragment.newsBean.getZtId())) {
                    fragment.sharePopup.setSpecialStyle(true);
        }
        fragment.sharePopup.buildContentView();
        fragment.sharePopup.showAtLocation(fragment.mainFrame, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        fragment.sharePopup.setFirstActionListener(new UmengSharePopupwindowZw.FirstActionListener() {


            @Override
            public void onFirstActionClick() {
                fragment.showShareDialog();
            }
        });
        //存储权限
        fragment.sharePopup.setSaveListener(new UmengSharePopupwindowZw.SaveListener() {
            @Override
            public void onSaveClick() {
                PermissionManager.getInstance().requestPermissions(fragment.getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, fragment.permissionCallback);
            }
        });
        //长图分享
        fragment.sharePopup.setExtraListener(new UmengSharePopupwindowZw.ExtraListener() {
            @Override
            public void onExtraClick() {
                if (fragment.webPageLoaded) {
                    // The hide script runs only when the page HTML contains this marker text.
                    // LongPosterAltTarget does not show the elements again afterwards.
                    if (fragment.htmlContent.contains("广告等商务合作")) {
                        fragment.webView.evaluateJavascript("javascript:(function() { hideElementsByClass('cooperation'); })();", null);
                    }
                    Handler handler = new Handler();
                    // ShareItemListener.this is needed because plain this here is the anonymous
                    // ExtraListener. Nothing is posted if the page has not loaded.
                    handler.postDelayed(new PosterSnapshotAltTask(ShareItemListener.this), 200);

                }
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // Fallback logo URL for the item path, written back to the fragment like the one in
        // onClick.
        if (TextUtils.isEmpty(fragment.shareImage)) {
            fragment.shareImage = "http://static.example/news/resource/img/logo180x180.png";
        }
        // The fragment's other popup is closed first, for every position including ones the switch
        // ignores.
        if (fragment.popupWindow != null && fragment.popupWindow.isShowing()) {
            fragment. popupWindow.dismiss();
        }
        // Share content is set before the switch, so cases 1 to 4 share the current article
        // through the popup's channel methods.
        fragment.sharePopup.setFullShareContent(fragment.newsKey, "3", fragment.newsBean.getTitle(), AppApplication.getShareSource(), fragment.shareImage, fragment.newsBean.getShareUrl());
        switch (position) {
            case 0:
                fragment.showShareDialog();
                break;
            case 1:
                fragment.  sharePopup.shareToWeChat();
                break;
            case 2:
                fragment. sharePopup.shareToWeChatCircle();
                break;
            case 3:
                fragment.  sharePopup.shareToSina();
                break;
            case 4:
                fragment.sharePopup.shareToQZone();
                break;
            case 5:
                // An empty share URL is skipped with no feedback.
                if (!TextUtils.isEmpty(fragment.newsBean.getShareUrl())) {
                    ClipboardUtils.copyToClipboard(fragment.getActivity(), fragment.newsBean.getShareUrl());
                }
                break;
            case 6:
                // Same long-poster trigger as the popup's extra listener; here plain this already
                // is the ShareItemListener.
                if (fragment. webPageLoaded) {
                    if (fragment.htmlContent.contains("广告等商务合作")) {
                        fragment. webView.evaluateJavascript("javascript:(function() { hideElementsByClass('cooperation'); })();", null);
                    }
                    new Handler().postDelayed(new PosterSnapshotAltTask(this), 200);
                }
                break;
            case 7:
                // The report screen receives the fragment's key, title and classify; it is started
                // through the fragment rather than the activity.
                Intent intent = new Intent(fragment.getActivity(), ReportContentActivity.class);
                intent.putExtra("id", fragment.newsKey);
                intent.putExtra("title", fragment.title);
                intent.putExtra("classify", fragment.classify);
                fragment.startActivity(intent);
                break;

        }

    }

}
