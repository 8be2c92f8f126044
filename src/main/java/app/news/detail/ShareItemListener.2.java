package app.news.detail;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import com.calbedor.bj.zxs.activity.ReportContentActivity;
import com.calbedor.bj.zxs.adapter.UmengShareAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.utils.ClipboardUtils;

/**
 * Maps share-panel positions 0 to 7 onto actions of the owning NewsDetailFragment. Any other
 * position only fills in the image, closes the popup and sets the share content.
 */
class ShareItemListener implements UmengShareAdapter.OnShareItemClickListener {
    final  NewsDetailFragment fragment;
    final  ImageView imageView;

    ShareItemListener(NewsDetailFragment shareItemListener, ImageView imageView) {
        this.fragment=shareItemListener;
        this.imageView=imageView;
    }

    @Override
    public void onItemClick(int position) {
        // Writes the fallback image back into the fragment, so every target below, and later
        // shares, get a non-empty image.
        if (TextUtils.isEmpty(fragment.shareImage)) {
            fragment.shareImage = "http://static.example/news/resource/img/logo180x180.png";
        }
        if (fragment.popupWindow != null && fragment.popupWindow.isShowing()) {
            fragment. popupWindow.dismiss();
        }
        // Content is set before the switch, so every share target reads the same title, image and
        // URL.
        fragment.sharePopup.setShareContent(fragment.newsKey, "3", fragment.newsBean.getTitle(), AppApplication.getShareSource(), fragment.shareImage, fragment.newsBean.getShareUrl());
        switch (position) {
            case 0:
                fragment.showShareDialog();
                break;
            case 1:
                fragment.  sharePopup.shareToWechat();
                break;
            case 2:
                fragment. sharePopup.shareToMoments();
                break;
            case 3:
                fragment.  sharePopup.shareToSina();
                break;
            case 4:
                fragment.sharePopup.shareToQzone();
                break;
            case 5:
                if (!TextUtils.isEmpty(fragment.newsBean.getShareUrl())) {
                    ClipboardUtils.copyToClipboard(fragment.getActivity(), fragment.newsBean.getShareUrl());
                }
                break;
            case 6:
                // The poster only works once the page has loaded; before that the tap is ignored.
                // evaluateJavascript runs asynchronously, so the snapshot task is posted 200 ms
                // later rather than run at once.
                if (fragment. webPageLoaded) {
                    if (fragment.htmlContent.contains("广告等商务合作")) {
                        fragment. webView.evaluateJavascript("javascript:(function() { hideElementsByClass('cooperation'); })();", null);
                    }
                    new Handler().postDelayed(new PosterSnapshotAltTask(this), 200);
                }
                break;
            case 7:
                Intent intent = new Intent(fragment.getActivity(), ReportContentActivity.class);
                intent.putExtra("id", fragment.newsKey);
                intent.putExtra("title", fragment.title);
                intent.putExtra("classify", fragment.classify);
                fragment.startActivity(intent);
                break;

        }

    }

}
