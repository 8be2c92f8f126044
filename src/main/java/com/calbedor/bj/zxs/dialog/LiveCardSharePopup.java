/*
 * Shows a full-screen popup that renders a live-stream card as a long image and shares it through
 * the Umeng social SDK to WeChat, WeChat Moments or Weibo, or saves it to the gallery. The caller
 * runs prepareShareImage, which gives the ZBShareView the preview ImageView and the LiveInfo. When
 * the view reports its bitmap, the listener stores it with a thumbnailed UMImage and notifies the
 * optional callback. Share buttons send only once that image exists and close the popup in every
 * case. Saving first requests storage permissions; on denial a dialog can open the app settings.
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

import com.orhanobut.logger.Logger;

import app.permission2.PermissionManager;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.LiveInfo;
import com.calbedor.bj.zxs.utils.BitmapUtils2;
import com.calbedor.bj.zxs.utils.ClickUtils;
import com.calbedor.bj.zxs.utils.NetworkUtils;
import com.calbedor.bj.zxs.utils.PermissionUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.wigdet.PushSettingDialog;
import com.calbedor.bj.zxs.wigdet.ZBShareView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * The popup is its own click listener for every button and its own Umeng share listener, so share
 * results come back to onResult and the methods beside it.
 */
public class LiveCardSharePopup extends PopupWindow implements View.OnClickListener, UMShareListener {
    LiveInfo liveInfo;
    int shareType;
    TextView titleView;
    ImageView longPicView;
    ImageView wechatView;
    ImageView friendView;
    ImageView weiboView;
    ImageView saveView;
    private View bgView;
    /**
     * Must be an Activity, because it is cast to Activity for ShareAction and for the permission
     * request; any other Context throws ClassCastException there.
     */
    Context context;
    LayoutInflater inflater;
    ZBShareView shareView;
    /**
     * Stays null until the share view reports its bitmap; the share buttons treat null as "not
     * ready" and send nothing.
     */
    private UMImage shareImage;
    /**
     * Full-size rendered bitmap; saving does nothing while this is null.
     */
    private Bitmap shareBitmap;

    public interface ShareImageCallback {
        void onImageReady(UMImage image);
    }

    /**
     * Optional listener set through setCallback5; it is only notified if it was set before the
     * bitmap arrives.
     */
    ShareImageCallback callback;
    TextView exitView;



    public LiveCardSharePopup(Context context, LiveInfo liveInfo) {
        this.context = context;
        this.liveInfo = liveInfo;
        inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.layout_kb_share, null);
        titleView = root.findViewById(R.id.title);
        titleView.setText("直播卡片分享");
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
        // The background view fills the rest of the screen, so a tap outside the panel closes the
        // popup.
        bgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(root);
        // Full-screen size lets the background view cover the whole screen and catch those outside
        // taps.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);


        // Making the popup focusable lets it take key events, so Back closes it.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);

    }


    public void shareToSina() {
        // A network type of 0 is treated as "no connection": a toast says the share failed and
        // nothing is sent.
        if (NetworkUtils.getNetworkType(context) == 0) {
            ToastUtil.showToast("当前无网络连接，分享失败");
        } else {
            // Passing this as the callback routes the platform's result to onResult, onError or
            // onCancel.
            new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.SINA).setCallback(this).withMedia(shareImage).share();
        }
    }

    public void shareToWeixinCircle() {
        if (NetworkUtils.getNetworkType(context) == 0) {
            ToastUtil.showToast("当前无网络连接，分享失败");
        } else {
            new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(this)
                    .withMedia(shareImage).share();
        }
    }


    public void shareToWeixin() {
        if (NetworkUtils.getNetworkType(context) == 0) {
            ToastUtil.showToast("当前无网络连接，分享失败");
        } else {
            new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(this).withMedia(shareImage).share();
        }
    }


    /**
     * Each call builds a new share view and listener and replaces the old ones; the share buttons
     * stay inert until its listener fires.
     */
    public void prepareShareImage() {
        shareView = new ZBShareView(context);
        shareView.setOnDownloadListener(new ZBShareView.ShareBitmapListener() {
            @Override
            public void onBitmapSaved(Bitmap bitmap) {
                Logger.d("downloadFinish==================");
                shareBitmap = bitmap;
                shareImage = new UMImage(context, shareBitmap);
                // The main image is the full-size bitmap, and its thumbnail is a copy shrunk by
                // BitmapUtils2.scaleTo32kPixels.
                shareImage.setThumb(new UMImage(context, BitmapUtils2.scaleTo32kPixels(shareBitmap)));
                if (callback != null) {
                    callback.onImageReady(shareImage);
                }
            }
        });
        shareView.setImageView(longPicView);
        // Data is passed after the listener and preview view are attached, so the finished bitmap
        // reaches them.
        shareView.setData(liveInfo);
    }


    /**
     * Only one callback is kept; a later call replaces the earlier one.
     */
    public void setCallback5(ShareImageCallback callback) {
        this.callback = callback;
    }


    public void setShareType(int type) {
        this.shareType = type;
    }


    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    /**
     * Only success gives feedback; start, error and cancel are ignored, so a failed or cancelled
     * share is silent.
     */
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
        switch (v.getId()) {

            case R.id.save:

                // The outcome arrives in permissionCallback, either onGranted or onDenied.
                PermissionManager.getInstance().requestPermissions((Activity) context,
                        new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        }, permissionCallback);

                break;
            case R.id.share_exit:
                dismiss();
                break;
            // If the image is not ready, tapping only logs; the popup still closes below.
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

        }
    }

    PermissionManager.PermissionCallback permissionCallback = new PermissionManager.PermissionCallback() {
        // permissions granted
        @Override
        public void onGranted() {
            // Nothing happens before the bitmap exists. ClickUtils.isFastClick filters repeated
            // taps so one save runs per burst, and the success toast is shown straight after the
            // call without waiting for the save to finish.
            if (shareBitmap != null) {
                if (!ClickUtils.isFastClick()) {
                    shareView.saveToGallery();
                    ToastUtil.showToast(context, "保存成功");
                    dismiss();
                }
            }
        }

        // permissions denied
        @Override
        public void onDenied() {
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
