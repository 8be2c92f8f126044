/*
 * Shows a full-screen, bottom-animated popup with a share card for a news item. The card can be
 * sent to WeChat, WeChat Moments or Weibo through Umeng's ShareAction, or saved after a storage
 * permission check. CustomShareView renders the card into longPic and reports the bitmap; both
 * prepare methods store it in the bitmap and shareImage fields that the share and save paths read.
 * prepareImageAndNotify also passes the finished UMImage to the ImageCallback set through
 * setCallback3, so callers can use the image without opening the popup. Share buttons only dismiss
 * until an image has arrived, and share outcomes return here as the UMShareListener.
 */
package com.calbedor.bj.zxs.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import app.permission2.PermissionManager;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.utils.BitmapUtils2;
import com.calbedor.bj.zxs.utils.ClickUtils;
import com.calbedor.bj.zxs.utils.NetworkUtils;
import com.calbedor.bj.zxs.utils.PermissionUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.wigdet.CustomShareView;
import com.calbedor.bj.zxs.wigdet.PushSettingDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class CustomSharePopup extends PopupWindow implements View.OnClickListener, UMShareListener {
    Context context;
    LayoutInflater inflater;
    CustomShareView shareView;
    TextView title;
    ImageView longPic;
    ImageView wechatButton;
    ImageView friendButton;
    ImageView weiboButton;
    ImageView saveButton;
    TextView exitButton;
    XinWenListViewBean news;
    private View bgView;

    /**
     * Set by whichever prepare method's listener fires last; the save path reads it as proof that
     * a card has been rendered.
     */
    private Bitmap bitmap;
    /**
     * Shared by all three share methods; it stays null until rendering finishes, and onClick skips
     * sharing while it is null.
     */
    private UMImage shareImage;
    Handler handler;
    HandlerThread handlerThread;
    /**
     * Read only by the listener in prepareImageAndNotify; null means that listener skips
     * notification.
     */
    ImageCallback callback;
    int position;

    public CustomSharePopup(Context context, XinWenListViewBean news) {
        this.context = context;
        this.news = news;
        inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the root's layout size is ignored and the popup is sized by
        // setWidth and setHeight below.
        View view = inflater.inflate(R.layout.layout_kb_share, null);
        title = (TextView) view.findViewById(R.id.title);
        // The header is cleared and removed from layout, so this popup shows the card with no
        // title, unlike the other popups built on the same layout_kb_share.
        title.setText("");
        title.setVisibility(View.GONE);
        longPic = (ImageView) view.findViewById(R.id.longpic);
        wechatButton = (ImageView) view.findViewById(R.id.wechat);
        wechatButton.setOnClickListener(this);
        friendButton = (ImageView) view.findViewById(R.id.friend);
        friendButton.setOnClickListener(this);
        weiboButton = (ImageView) view.findViewById(R.id.weibo);
        weiboButton.setOnClickListener(this);
        saveButton = (ImageView) view.findViewById(R.id.save);
        saveButton.setOnClickListener(this);
        exitButton = (TextView) view.findViewById(R.id.share_exit);
        exitButton.setOnClickListener(this);
        bgView = view.findViewById(R.id.view_bg);
        // The background around the card dismisses the popup when tapped.
        bgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // Show and dismiss use the window animation style AnimBottom.
        setAnimationStyle(R.style.AnimBottom);
    }

    public interface ImageCallback{
        public void onImageReady(UMImage image);
    }

    public void shareToSina() {
        // A network type of 0 means no connection: the user sees the "no network, share failed"
        // toast and no share is attempted.
        if (NetworkUtils.getNetworkType(context) == 0) {
            ToastUtil.showToast("当前无网络连接，分享失败");
        } else {
            // The Context must be an Activity for this cast; ShareAction is built on an Activity,
            // and any other Context fails here with ClassCastException.
            new ShareAction((Activity) context)
                    .setPlatform(SHARE_MEDIA.SINA)
                    .setCallback(this)
                    .withMedia(shareImage)
                    .share();
        }
    }

    public void shareToWeixinCircle() {
        if (NetworkUtils.getNetworkType(context) == 0) {
            ToastUtil.showToast("当前无网络连接，分享失败");
        } else {
            new ShareAction((Activity) context)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(this)
                    .withMedia(shareImage)
                    .share();
        }
    }

    public void shareToWeixin() {
        if (NetworkUtils.getNetworkType(context) == 0) {
            ToastUtil.showToast("当前无网络连接，分享失败");
        } else {
            new ShareAction((Activity) context)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(this)
                    .withMedia(shareImage)
                    .share();
        }
    }

    public void prepareImage(){

        // A fresh view is made on each call and its listener is set before setData so the result
        // is captured; the listener stores the bitmap, wraps it in a UMImage and attaches a
        // thumbnail scaled by scaleTo32kPixels.
        shareView = new CustomShareView(context);
        shareView.setOnDownloadListener(new CustomShareView.DownloadListener() {
            @Override
            public void onBitmapReady(Bitmap bitmap) {
                CustomSharePopup.this.bitmap = bitmap;
                shareImage = new UMImage(context, bitmap);  //分享消息界面bitmap
                UMImage thumbImage = new UMImage(context, BitmapUtils2.scaleTo32kPixels(bitmap));
                shareImage.setThumb(thumbImage);
            }
        });
        shareView.setImageView(longPic);
        shareView.setData(news);
    }

    public void prepareImageAndNotify(){

        // The setup matches prepareImage, plus a step that pushes the finished shareImage to
        // callback; setCallback3 must be called before the bitmap arrives, or no notification is
        // sent.
        shareView = new CustomShareView(context);
        shareView.setOnDownloadListener(new CustomShareView.DownloadListener() {
            @Override
            public void onBitmapReady(Bitmap bitmap) {
                Logger.d("downloadFinish==================");
                CustomSharePopup.this.bitmap = bitmap;
                shareImage = new UMImage(context, bitmap);  //分享消息界面bitmap
                UMImage thumbImage = new UMImage(context, BitmapUtils2.scaleTo32kPixels(bitmap));
                shareImage.setThumb(thumbImage);

                // The callback receives the same UMImage object the share buttons use, including
                // its thumbnail.
                if (callback != null) {
                    callback.onImageReady(shareImage);
                }
            }
        });
        shareView.setImageView(longPic);
        shareView.setData(news);
    }

    public void setCallback3(ImageCallback callback){
        this.callback = callback;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Share taps check shareImage and then dismiss in every case, so tapping before the card
        // is ready closes the popup without sharing.
        switch (v.getId()) {
            case R.id.share_exit:
                dismiss();
                break;
            case R.id.wechat:
                if (shareImage != null) {
                    shareToWeixin();
                }
                dismiss();
                break;
            case R.id.friend:

                if (shareImage != null) {
                    shareToWeixinCircle();
                }
                dismiss();
                break;
            case R.id.weibo:
                if (shareImage != null) {
                    shareToSina();
                }
                dismiss();
                break;
            case R.id.save:

                // Save first requests read and write storage permission and keeps the popup open
                // until permissionCallback runs.
                PermissionManager.getInstance().requestPermissions((Activity)context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, permissionCallback);
                break;
            default:
                break;
        }
    }

    PermissionManager.PermissionCallback permissionCallback = new PermissionManager.PermissionCallback() {
        @Override
        public void onGranted() {
            // Nothing happens, and the popup stays open, unless a bitmap exists and ClickUtils
            // does not report a rapid repeat tap.
            if (bitmap != null) {
                if (!ClickUtils.isFastClick()) {
                    // The success toast and dismiss follow straight after this call returns.
                    shareView.saveBitmapAsync();
                    ToastUtil.showToast(context, "保存成功");
                    dismiss();
                }
            }

        }

        @Override
        public void onDenied() {
            Log.i("test","forbitPermissons--------------------------");
            // When permission is refused, a dialog asks for the picture permission; it closes on
            // either button, and confirm opens the app's permission settings.
            new PushSettingDialog(context).setContent(context.getString(R.string.ask_pic_permission)).setListener(new PushSettingDialog.ButtonClickListener() {
                @Override
                public void onButtonClick(AlertDialog dialog, boolean confirm) {
                    dialog.dismiss();
                    if (confirm){
                        PermissionUtils.openPermissionSettings(context);
                    }
                }
            }).show();
        }
    };





    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ToastUtil.showToast("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }
}
