/*
 * Shows a full-screen popup that renders a special-topic news item as a long image and shares it
 * to WeChat, WeChat Moments or Weibo, or saves it. prepareShareImage gives the SpecialZwShareView
 * the preview ImageView and the news bean; when a bitmap is reported, the listener stores it and
 * builds shareImage. shareImage then acts as a ready flag: each share button rebuilds the image
 * from the share view's bitmap just before sending. The Context is held weakly, and each method
 * that needs it returns early once it is gone. dismiss also recycles the stored bitmap.
 */
package com.calbedor.bj.zxs.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.permission2.PermissionManager;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.utils.BitmapUtils2;
import com.calbedor.bj.zxs.utils.ClickUtils;
import com.calbedor.bj.zxs.utils.NetworkUtils;
import com.calbedor.bj.zxs.utils.PermissionUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.wigdet.PushSettingDialog;
import com.calbedor.bj.zxs.wigdet.SpecialZwShareView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.lang.ref.WeakReference;

/**
 * 专题分享dialog
 */
public class SpecialZwSharePopup extends PopupWindow implements View.OnClickListener, UMShareListener {
    /**
     * The news item handed to the share view for rendering.
     */
    XinWenListViewBean newsBean;
    int shareType;
    TextView titleView;
    ImageView longPicView;
    ImageView wechatView;
    ImageView friendView;
    ImageView weiboView;
    ImageView saveView;
    private View bgView;
    LayoutInflater inflater;
    SpecialZwShareView shareView;
    /**
     * Becomes non-null when the share view reports a bitmap while the Context is still alive;
     * onClick checks it before sharing and then replaces it.
     */
    private UMImage shareImage;
    Handler handler;
    /**
     * The bitmap from the share view's listener; dismiss recycles it and sets it to null, and
     * saving does nothing while it is null.
     */
    private Bitmap shareBitmap;
    /**
     * A weak reference does not keep the Activity alive, so get() may return null later. The
     * referenced object must be an Activity, because it is cast for ShareAction and for permission
     * requests.
     */
    private WeakReference<Context> contextRef;

    public interface ShareImageCallback {
        void onImageReady(UMImage image);
    }

    TextView exitView;


    public SpecialZwSharePopup(Context context, XinWenListViewBean newsBean) {
        contextRef = new WeakReference<>(context);
        this.newsBean = newsBean;
        inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.layout_special_zw_share, null);
        titleView = root.findViewById(R.id.title);
        titleView.setText("");
        longPicView = root.findViewById(R.id.longpic);
        wechatView = root.findViewById(R.id.wechat);
        wechatView.setOnClickListener(this);
        friendView = root.findViewById(R.id.friend);
        friendView.setOnClickListener(this);
        weiboView = root.findViewById(R.id.weibo);
        weiboView.setOnClickListener(this);
        saveView = root.findViewById(R.id.save);
        saveView.setOnClickListener(this);
        exitView = root.findViewById(R.id.share_exit);
        exitView.setOnClickListener(this);
        bgView = root.findViewById(R.id.view_bg);
        bgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(root);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);


        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);

    }

    public void shareToSina() {
        // With no Context left, the method returns silently, with no toast and no share.
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        // A network type of 0 is treated as "no connection": a toast reports the failure and
        // nothing is sent.
        if (NetworkUtils.getNetworkType(context) == 0) {
            ToastUtil.showToast("当前无网络连接，分享失败");
        } else {
            new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.SINA).setCallback(this).withMedia(shareImage).share();
        }
    }

    public void shareToWeixinCircle() {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        if (NetworkUtils.getNetworkType(context) == 0) {
            ToastUtil.showToast("当前无网络连接，分享失败");
        } else {
            new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(this)
                    .withMedia(shareImage).share();
        }
    }


    public void shareToWeixin() {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        if (NetworkUtils.getNetworkType(context) == 0) {
            ToastUtil.showToast("当前无网络连接，分享失败");
        } else {
            new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(this).withMedia(shareImage).share();
        }
    }

    /**
     * After hiding, the stored bitmap is recycled unless it already was, then cleared. Clearing it
     * makes a second dismiss a no-op and makes a later save find no bitmap.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
    }

    public void prepareShareImage() {

        Log.i("test", "nopic");
        Context context = contextRef.get();
        // If the Context is already gone, no share view is created and the buttons stay inert.
        if (context == null) {
            return;
        }

        shareView = new SpecialZwShareView(context);
        shareView.setOnDownloadListener(new SpecialZwShareView.ShareImageListener() {
            @Override
            public void onImageReady(Bitmap bitmap) {
                // The bitmap is always stored, but shareImage is only built while the Context is
                // alive, so the share buttons stay disabled if the Activity is gone.
                shareBitmap = bitmap;
                Context context = contextRef.get();
                if (context != null) {
                    shareImage = new UMImage(context, shareBitmap);
                    // The thumbnail is a copy shrunk by BitmapUtils2.scaleTo32kPixels, while the
                    // main image is the full bitmap.
                    shareImage.setThumb(new UMImage(context, BitmapUtils2.scaleTo32kPixels(shareBitmap)));
                }
            }
        });
        shareView.setImageView(longPicView);
        // Data is passed after the listener and preview view are attached, so the finished bitmap
        // reaches them.
        shareView.setData(newsBean);
    }

    public void setShareType(int type) {
        this.shareType = type;
    }


    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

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
    public void onClick(View v) {
        // If the Context has been collected, any button just closes the popup.
        Context context = contextRef.get();
        if (context == null) {
            dismiss();
            return;
        }
        switch (v.getId()) {
            case R.id.save:

                PermissionManager.getInstance().requestPermissions((Activity) context,
                        new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        }, permissionCallback);

                break;
            case R.id.share_exit:
                dismiss();
                break;
            case R.id.wechat:
                if (shareImage != null) {
                    // The earlier shareImage only served as the readiness check. WeChat gets a
                    // fresh image built from shareView.bitmap at full size, with a thumbnail
                    // shrunk by scaleTo32kPixels.
                    shareImage = new UMImage(context, shareView.bitmap);
                    shareImage.setThumb(new UMImage(context, BitmapUtils2.scaleTo32kPixels(shareView.bitmap)));
                    shareToWeixin();
                }
                // The popup closes whether or not anything was shared.
                dismiss();
                break;
            case R.id.friend:
                if (shareImage != null) {
                    // Moments receives a copy of the bitmap shrunk by scaleTo800kPixels instead of
                    // the full size; its thumbnail is built the same way as for the other
                    // platforms.
                    shareImage = new UMImage(context, BitmapUtils2.scaleTo800kPixels(shareView.bitmap));
                    shareImage.setThumb(new UMImage(context, BitmapUtils2.scaleTo32kPixels(shareView.bitmap)));
                    shareToWeixinCircle();
                }
                dismiss();
                break;
            case R.id.weibo:
                if (shareImage != null) {
                    // Weibo, like WeChat, gets the full-size shareView.bitmap with a thumbnail
                    // shrunk by scaleTo32kPixels.
                    shareImage = new UMImage(context, shareView.bitmap);
                    shareImage.setThumb(new UMImage(context, BitmapUtils2.scaleTo32kPixels(shareView.bitmap)));
                    shareToSina();
                }
                dismiss();
                break;
        }
    }

    /**
     * Receives the outcome of the storage-permission request made by the save button.
     */
    PermissionManager.PermissionCallback permissionCallback = new PermissionManager.PermissionCallback() {
        // permissions granted
        @Override
        public void onGranted() {
            Context context = contextRef.get();
            if (context == null) {
                return;
            }
            // Nothing is saved before a bitmap has been stored, or after dismiss has cleared it.
            // ClickUtils.isFastClick filters repeated taps.
            if (shareBitmap != null) {
                if (!ClickUtils.isFastClick()) {
                    // The save runs through the share view's background method, and the success
                    // toast appears at once, without waiting for the save to finish.
                    shareView.saveBitmapInBackground();
                    ToastUtil.showToast(context, "保存成功");
                    dismiss();
                }
            }
        }

        // permissions denied
        @Override
        public void onDenied() {
            // With no Context left, the explanation dialog is not shown.
            Context context = contextRef.get();
            if (context == null) {
                return;
            }
            //弹窗提醒
            Log.i("test", "forbitPermissons--------------------------");
            // Explains why the permission is needed; choosing OK closes the dialog and opens this
            // app's system settings so the user can grant it by hand.
            new PushSettingDialog(context).setContent(context.getString(R.string.ask_pic_permission)).setListener(new PushSettingDialog.ButtonClickListener() {
                @Override
                public void onButtonClick(AlertDialog dialog, boolean isOk) {
                    dialog.dismiss();
                    if (isOk) {
                        PermissionUtils.gotoAppSettings(context);
                    }
                }
            }).show();
        }
    };




}
