/*
 * Shows a full-screen popup for sharing one bitmap to WeChat, WeChat Moments or Weibo through the
 * Umeng ShareAction API, or for passing a save request to the host through SaveCallback. The
 * constructor builds the view, wraps the bitmap once in a UMImage that every share method reuses,
 * and routes each button tap to onClick. Each share method checks the network first. The outcome
 * comes back through this class's UMShareListener methods, and only a successful share shows a
 * toast.
 */
package com.calbedor.bj.zxs.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.base.BaseActivity;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.utils.ClickUtils;
import com.calbedor.bj.zxs.utils.NetworkUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.WelfareViewForShareCard;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享
 */
public class ImageSharePopupWindow extends PopupWindow implements View.OnClickListener, UMShareListener {

    LayoutInflater inflater;
    Context context;
    /**
     * The constructor adds the same bitmap twice, so welfareView receives a two-item list of one
     * image.
     */
    List<Bitmap> bitmaps = new ArrayList<>();
    WelfareViewForShareCard welfareView;
    ImageView wechatButton, friendButton, weiboButton, saveButton;
    TextView exitButton;
    /**
     * Built once from the constructor's bitmap and reused by all three share methods.
     */
    private UMImage shareImage;
    private View bgView;

    public ImageSharePopupWindow(BaseActivity context, Bitmap bitmap) {
        super();

        this.context = context;
        inflater = LayoutInflater.from(context);
        // Inflated with a null parent, so the XML root's layout params are not applied; the
        // popup's own width and height are set further down.
        View dialogView = inflater.inflate(R.layout.layout_cj_share, null);
        welfareView = dialogView.findViewById(R.id.welfare);
        bitmaps.add(bitmap);
        bitmaps.add(bitmap);
        // The list is passed along with the screen width that AppApplication holds.
        welfareView.setData(bitmaps, AppApplication.appScreenWidth);

        shareImage = new UMImage(context, bitmap);

        wechatButton = dialogView.findViewById(R.id.wechat);
        wechatButton.setOnClickListener(this);
        friendButton = dialogView.findViewById(R.id.friend);
        friendButton.setOnClickListener(this);
        weiboButton = dialogView.findViewById(R.id.weibo);
        weiboButton.setOnClickListener(this);
        saveButton = dialogView.findViewById(R.id.save);
        saveButton.setOnClickListener(this);
        exitButton = dialogView.findViewById(R.id.share_exit);
        exitButton.setOnClickListener(this);

        bgView = dialogView.findViewById(R.id.view_bg);
        // A tap on the background area closes the popup without sharing.
        bgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        this.setContentView(dialogView);
        // The popup is full-size and focusable, so it covers the screen and receives key input
        // such as Back.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);

    }


    public void shareToWeibo() {
        // A network type of 0 counts as offline: the user sees a failure toast and no ShareAction
        // is created.
        if (NetworkUtils.getNetworkType(context) == 0) {
            ToastUtil.showToast("当前无网络连接，分享失败");
            return;
        }

        // ShareAction needs an Activity, so the stored context is cast; the result is delivered to
        // this class's listener methods.
        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.SINA).setCallback(this).withMedia(shareImage).share();
    }

    public void shareToWeixinCircle() {
        if (NetworkUtils.getNetworkType(context) == 0) {
            ToastUtil.showToast("当前无网络连接，分享失败");
            return;
        }
        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(this)
                .withMedia(shareImage).share();
    }

    public void shareToWeixin() {
        if (NetworkUtils.getNetworkType(context) == 0) {
            ToastUtil.showToast("当前无网络连接，分享失败");
            return;
        }
        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(this).withMedia(shareImage).share();
    }

    public void setSaveListener(SaveCallback saveListener) {
        this.saveListener = saveListener;
    }

    /**
     * Stays null unless setSaveListener is called; in that case a save tap only dismisses the
     * popup.
     */
    SaveCallback saveListener;

    public interface SaveCallback {
        void onSaveRequested();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wechat:
                shareToWeixin();
                // The popup is dismissed right after the share call, even when the offline check
                // returned early.
                dismiss();

                break;
            case R.id.weibo:
                shareToWeibo();
                dismiss();
                break;
            case R.id.friend:
                shareToWeixinCircle();
                dismiss();
                break;
            case R.id.save:
                Log.i("test", "index==" + welfareView.getCurrentDisplayItem());

                // The listener is notified and the popup closed only when ClickUtils.isFastClick()
                // returns false; otherwise the tap is ignored.
                if (!ClickUtils.isFastClick()) {
                    if (saveListener != null) {
                        saveListener.onSaveRequested();
                    }
                    dismiss();
                }

                break;

            case R.id.share_exit:
                dismiss();
                break;

        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Success is the only outcome with user feedback; start, error and cancel have empty
        // bodies.
        ToastUtil.showToast("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }
}
