package app.news.detail;

import android.Manifest;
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
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;

/**
 * Opens the share popup with inline listeners. The poster path loads into the ImageView given
 * here, not into the popup's own invisible view.
 */
class ShareItemListener implements View.OnClickListener {
    final NewsDetailFragment fragment;
    final ImageView invisibleImageView;

    ShareItemListener(NewsDetailFragment newsDetailFragment, ImageView imageView) {
        fragment = newsDetailFragment;
        invisibleImageView=imageView;
    }

    @Override
    public void onClick(View view) {
        Log.i("test", "normal init click--------");
        if (TextUtils.isEmpty(fragment.shareImage)) {
            // A null or empty image is replaced by the default logo and kept on the fragment.
            fragment.shareImage = "http://news.example/static/img/logo180x180.png";
        }
        fragment.sharePopup.setFullShareContent(fragment.newsKey, "3", fragment.newsBean.getTitle(), AppApplication.getShareSource(), fragment.shareImage, fragment.newsBean.getShareUrl());
        LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
        View parent_view = inflater.inflate(R.layout.xinwen_activity_news_detailes, null);
        XinWenListViewBean bean = new XinWenListViewBean();
        bean.setContentText(fragment.newsBean.getContentText());
        bean.setPubtime(fragment.newsBean.getPubtime());
        // The copied picture is the thumbnail, but the poster chain loads getPicture().
        bean.setPicture(fragment.newsBean.getThumbnail());
        bean.setTitle(fragment.newsBean.getTitle());
        bean.setShareUrl(fragment.newsBean.getShareUrl());
        bean.setVideo(fragment.newsBean.getVideo());
        bean.setSummary(fragment.newsBean.getSummary());
        fragment.sharePopup.setNewsBean(bean);
        // Unlike the other two share listeners, this one never touches the reload setting,
        // whatever webPageLoaded is.
        fragment.sharePopup.setShowSaveButton(false);
        // Without the empty check on ztId, contains("") would make every non-empty tag match.
        if(!TextUtils.isEmpty(fragment.newsBean.getZtId()) && !TextUtils.isEmpty(AppApplication.sourceTag) && AppApplication.sourceTag.contains(fragment.newsBean.getZtId())) {
                    fragment.sharePopup.setSpecialStyle(true);
        }
        fragment.sharePopup.buildContentView();
        fragment.sharePopup.showAtLocation(fragment.mainFrame, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Each click replaces all three listeners on the shared popup. They are attached after
        // showing, which works because taps cannot be handled until this click returns.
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
                // The long poster is offered only after the page has loaded. Before that the tap
                // is ignored.
                if (fragment.webPageLoaded) {
                    if (fragment.htmlContent.contains("广告等商务合作")) {
                        fragment.webView.evaluateJavascript("javascript:(function() { hideElementsByClass('cooperation'); })();", null);
                    }
                    Handler handler = new Handler();
                    // The delay gives the asynchronous hide script 200 ms before the snapshot is
                    // drawn.
                    handler.postDelayed(new PosterSnapshotAltTask(ShareItemListener.this), 200);

                }
            }
        });
    }

}
