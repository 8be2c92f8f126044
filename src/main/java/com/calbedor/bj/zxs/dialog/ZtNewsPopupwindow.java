/*
 * Shows a full-screen share popup for a card built from a title, an image URL, a time and a body.
 * showShareView creates a ZtShareView, points it at the longpic ImageView and starts loading the
 * card; when the view reports the finished bitmap through its listener, the popup stores it and
 * builds the UMImage with a thumbnail. Until that callback runs, shareImage and bitmap stay null,
 * so the share buttons only dismiss and a granted save does nothing. Saving goes through
 * PermissionManager and is then handed to ZtShareView.saveToGallery. The popup is its own
 * UMShareListener, so a successful share shows a toast.
 */
package com.calbedor.bj.zxs.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.permission2.PermissionManager;

import com.orhanobut.logger.Logger;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.utils.BitmapUtils2;
import com.calbedor.bj.zxs.utils.ClickUtils;
import com.calbedor.bj.zxs.utils.NetworkUtils;
import com.calbedor.bj.zxs.utils.PermissionUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.wigdet.PushSettingDialog;
import com.calbedor.bj.zxs.wigdet.ZtShareView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

public class ZtNewsPopupwindow extends PopupWindow implements View.OnClickListener, UMShareListener {
    Context context;
    LayoutInflater inflater;
    ImageView longPicView;
    TextView titleView;
    ImageView wechatView;
    ImageView friendView;
    ImageView weiboView;
    ImageView saveView;
    TextView exitView;
    NewsImageListener imageListener;
    private View bgView;
    ZtShareView shareView;
    /**
     * Set only by the ZtShareView download callback; a non-null value is what lets a granted save
     * go ahead.
     */
    private Bitmap bitmap;
    int position;
    File savedFile;
    /**
     * Stays null until the card bitmap arrives in showShareView's listener, so shares tapped
     * before then are skipped.
     */
    private UMImage shareImage;


    public interface NewsImageListener {
        void onImage(UMImage image);
    }


    public ZtNewsPopupwindow(Context context) {
        this.context = context;
        inflater =  LayoutInflater.from(context);

        // The inflated layout holds the title view and the longpic image view as well as the share
        // buttons.
        View rootView = inflater.inflate(R.layout.layout_kb_share, null);
        titleView = rootView.findViewById(R.id.title);
        longPicView = rootView.findViewById(R.id.longpic);
        wechatView = rootView.findViewById(R.id.wechat);
        wechatView.setOnClickListener(this);
        friendView = rootView.findViewById(R.id.friend);
        friendView.setOnClickListener(this);
        weiboView = rootView.findViewById(R.id.weibo);
        weiboView.setOnClickListener(this);
        saveView = rootView.findViewById(R.id.save);
        saveView.setOnClickListener(this);
        exitView = rootView.findViewById(R.id.share_exit);
        exitView.setOnClickListener(this);




        bgView = rootView.findViewById(R.id.view_bg);
        // Background and exit taps only dismiss; this popup has no close listener to notify.
        bgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
    }

    public void shareToWeibo() {
        // An offline network type of 0 shows a toast and skips the share, as in the Moments and
        // WeChat methods below.
        if (NetworkUtils.getNetworkType(context) == 0) {
            ToastUtil.showToast("当前无网络连接，分享失败");
            return;
        }
        // The context must be an Activity, since ShareAction and PermissionManager both get it
        // cast to Activity.
        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.SINA)
                .setCallback(this).withMedia(shareImage).share();
    }

    public void shareToMoments() {
        if (NetworkUtils.getNetworkType(context) == 0) {
            ToastUtil.showToast("当前无网络连接，分享失败");
            return;
        }
        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(this).withMedia(shareImage).share();
    }

    public void shareToWeChat() {
        if (NetworkUtils.getNetworkType(context) == 0) {
            ToastUtil.showToast("当前无网络连接，分享失败");
            return;
        }
        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(this).withMedia(shareImage).share();
    }


    /**
     * Each call replaces shareView with a new instance. This must run before a save can work,
     * because onGranted calls shareView.saveToGallery and bitmap is only set by this view's
     * listener.
     */
    public void showShareView(String title, String imgUrl, String time, String body) {
        Log.i("test", "setBitmap==================" + imgUrl);
        shareView = new ZtShareView(context);
        shareView.setOnDownloadListener(new ZtShareView.ImageSaveListener() {
            @Override
            public void onImageSaved(Bitmap bitmap) {
                Log.i("test", "downloadFinish==================");
                // The qualified field name is needed because the listener parameter, also called
                // bitmap, shadows the field.
                ZtNewsPopupwindow.this.bitmap = bitmap;
                shareImage = new UMImage(context, ZtNewsPopupwindow.this.bitmap);
                // Thumbnail and full image are rebuilt from each bitmap the listener delivers,
                // replacing any earlier UMImage.
                shareImage.setThumb(new UMImage(context, BitmapUtils2.scaleTo32kPixels(ZtNewsPopupwindow.this.bitmap)));

            }
        });
        shareView.setImageView(longPicView);

        // Loading starts only after the listener and the target image view are set.
        shareView.loadCardData(title, imgUrl, time, body);
    }

    public void setPosition(int position) {
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wechat:
                // With no image ready the tap only logs and dismisses; no share and no message to
                // the user.
                if (shareImage != null) {
                    shareToWeChat();
                    Logger.d("WeChatShare click");
                } else {
                    Logger.d("null!=image");
                }
                dismiss();
                break;
            case R.id.friend:
                if (shareImage != null) {
                    shareToMoments();
                }
                dismiss();
                break;
            case R.id.weibo:
                if (shareImage != null) {
                    shareToWeibo();
                }
                dismiss();
                break;
            case R.id.save:
                // The popup stays open here; onGranted dismisses it only after a save actually
                // starts.
                PermissionManager.getInstance().requestPermissions((Activity) context,
                        new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        }, permissionCallback);
                break;
            case R.id.share_exit:
                dismiss();
                break;
        }
    }

    PermissionManager.PermissionCallback permissionCallback = new PermissionManager.PermissionCallback() {
        @Override
        public void onGranted() {
            // If the card bitmap has not arrived yet, nothing happens: no save, no toast, and the
            // popup stays open.
            if (bitmap != null) {
                // A true result from ClickUtils.isFastClick() skips the save and leaves the popup
                // open.
                if (!ClickUtils.isFastClick()) {
                    // The gallery write is left to ZtShareView, which holds the rendered card,
                    // rather than using the bitmap field here.
                    shareView.saveToGallery();
                    ToastUtil.showToast(context, "保存成功");
                    dismiss();
                }
            }

        }

        @Override
        public void onDenied() {
            // On denial a PushSettingDialog shows the ask_pic_permission text; both buttons close
            // it and only the positive one opens the app settings.
            Log.i("test", "forbitPermissons--------------------------");
            //处理屏蔽权限请求，并提示用户去开启
            PushSettingDialog pushSettingDialog = new PushSettingDialog(context);
            pushSettingDialog.setContent(context.getString(R.string.ask_pic_permission)).
                    setListener(new PushSettingDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(AlertDialog dialog, boolean positive) {
                            dialog.dismiss();
                            if (positive) {
                                //前往设置界面
                                PermissionUtils.openAppSettings(context);
                            }
                        }
                    }).show();
        }
    };

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Success is the only share result with feedback; the start, error and cancel callbacks
        // are empty.
        ToastUtil.showToast("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }
}
