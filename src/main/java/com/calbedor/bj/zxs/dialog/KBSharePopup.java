/*
 * Shows a full-screen, bottom-animated popup with a share card for a KuaiBaoBean. The card can be
 * sent to WeChat, WeChat Moments or Weibo through Umeng's ShareAction, or saved to storage after a
 * permission request. Two renderers can produce the card: prepareImage uses KBShareView and
 * prepareSpecialImage uses SpecialKBShareView. Both listeners write the same bitmap and shareImage
 * fields, so the last bitmap reported is the one shared. The save path calls every renderer that
 * has been created, and share results come back here as the UMShareListener.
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
import com.calbedor.bj.zxs.bean.KuaiBaoBean;
import com.calbedor.bj.zxs.utils.BitmapUtils2;
import com.calbedor.bj.zxs.utils.ClickUtils;
import com.calbedor.bj.zxs.utils.NetworkUtils;
import com.calbedor.bj.zxs.utils.PermissionUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.wigdet.KBShareView;
import com.calbedor.bj.zxs.wigdet.PushSettingDialog;
import com.calbedor.bj.zxs.wigdet.SpecialKBShareView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

public class KBSharePopup extends PopupWindow implements View.OnClickListener, UMShareListener {
    Context context;
    LayoutInflater inflater;
    /**
     * Non-null only after prepareImage; the save callback checks it before saving.
     */
    KBShareView shareView;
    /**
     * Non-null only after prepareSpecialImage; it is checked separately, so if both prepare
     * methods ran, both views save.
     */
    SpecialKBShareView specialShareView;
    TextView title;
    ImageView longPic;
    ImageView wechatButton;
    ImageView friendButton;
    ImageView weiboButton;
    ImageView saveButton;
    TextView exitButton;
    KuaiBaoBean news;
    private View bgView;

    /**
     * Set by either renderer's listener; null means no card is ready, and saving is skipped.
     */
    private Bitmap bitmap;
    /**
     * Read by all three share methods; onClick skips sharing while it is still null.
     */
    private UMImage shareImage;
    Handler handler;
    HandlerThread handlerThread;
    ImageCallback callback;
    int position;
    File imageFile;


    public KBSharePopup(Context context, KuaiBaoBean news) {
        this.context = context;
        this.news = news;
        inflater = LayoutInflater.from(context);
        // Inflated without a parent, so size comes from setWidth and setHeight below rather than
        // from the layout root.
        View view = inflater.inflate(R.layout.layout_kb_share, null);
        title = (TextView) view.findViewById(R.id.title);
        title.setText("快报卡片分享");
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
        // Tapping the background outside the card closes the popup.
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
        // Showing and hiding use the AnimBottom window animation style.
        setAnimationStyle(R.style.AnimBottom);
    }

    public interface ImageCallback{
        public void onImageReady(UMImage image);
    }

    public void shareToSina() {
        // A network type of 0 counts as offline: only the "no network, share failed" toast is
        // shown and nothing is sent.
        if (NetworkUtils.getNetworkType(context) == 0) {
            ToastUtil.showToast("当前无网络连接，分享失败");
        } else {
            // Building ShareAction casts the context to Activity, so this popup must be
            // constructed with an Activity or this line throws ClassCastException.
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

        // Registers the listener before setData so the rendered bitmap is captured; on arrival it
        // replaces bitmap and shareImage and attaches a thumbnail made by scaleTo32kPixels.
        shareView = new KBShareView(context);
        shareView.setOnDownloadListener(new KBShareView.DownloadListener() {
            @Override
            public void onSaved(Bitmap bitmap) {
                Logger.d("downloadFinish==================");
                KBSharePopup.this.bitmap = bitmap;
                shareImage = new UMImage(context, bitmap);  //分享消息界面bitmap
                UMImage thumbImage = new UMImage(context, BitmapUtils2.scaleTo32kPixels(bitmap));
                shareImage.setThumb(thumbImage);
            }
        });
        shareView.setImageView(longPic);
        shareView.setData(news);
    }

    public void setCallback4(ImageCallback callback){
        this.callback = callback;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * 创建特殊的图片样式
     */
    public void prepareSpecialImage(){

        // Same flow as prepareImage but through SpecialKBShareView; whichever renderer reports
        // last decides the shared image.
        specialShareView = new SpecialKBShareView(context);
        specialShareView.setOnDownloadListener(new SpecialKBShareView.ShareImageListener() {
            @Override
            public void onImageReady(Bitmap bitmap) {
                Logger.d("downloadFinish==================");
                KBSharePopup.this.bitmap = bitmap;
                shareImage = new UMImage(context, bitmap);  //分享消息界面bitmap
                UMImage thumbImage = new UMImage(context, BitmapUtils2.scaleTo32kPixels(bitmap));
                shareImage.setThumb(thumbImage);
            }
        });
        specialShareView.setImageView(longPic);
        specialShareView.setData(news);
    }

    @Override
    public void onClick(View v) {
        // Each share button acts only once shareImage is set and dismisses whether or not it
        // shared; the WeChat branch also logs which case happened.
        switch (v.getId()) {
            case R.id.share_exit:
                dismiss();
                break;
            case R.id.wechat:
                if (shareImage != null) {
                    shareToWeixin();
                    Logger.d("WeChatShare click");
                } else {
                    Logger.d("null!=image");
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

                // Save requests read and write storage permission and leaves the popup open until
                // permissionCallback responds.
                PermissionManager.getInstance().requestPermissions((Activity)context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, permissionCallback);
                break;
        }
    }

    PermissionManager.PermissionCallback permissionCallback = new PermissionManager.PermissionCallback() {
        @Override
        public void onGranted() {
            // Saving needs a rendered bitmap and a tap that ClickUtils does not mark as a fast
            // repeat; if either check fails, nothing happens and the popup stays.
            if (bitmap != null) {
                if (!ClickUtils.isFastClick()) {

                    // Each renderer is saved only if it was created, so calling just one prepare
                    // method saves just that view's card.
                    if (shareView != null){
                        shareView.saveBitmapAsync();
                    }

                    if (specialShareView != null){
                        specialShareView.saveBitmapInBackground();
                    }

                    // The toast and dismiss follow the save calls immediately.
                    ToastUtil.showToast(context, "保存成功");
                    dismiss();
                }
            }

        }

        @Override
        public void onDenied() {
            Log.i("test","forbitPermissons--------------------------");
            // On refusal a dialog explains the picture permission; it is closed on either button,
            // and confirm leads to the permission settings screen.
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
