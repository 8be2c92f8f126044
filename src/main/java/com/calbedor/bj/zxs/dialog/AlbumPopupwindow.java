/*
 * Shows a full-screen popup with an album share card and buttons to share it to three platforms
 * through the Umeng ShareAction API, save it, or close. loadShareImage creates an AlbumShareView
 * that draws the card into longPicView. When that view reports the finished bitmap, the callback
 * sets bitmap and shareImage. Until then the share buttons only close the popup, and the save path
 * ignores the grant. Saving first asks for storage permissions, and once they are granted it tells
 * the current AlbumShareView to write to the gallery.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import app.permission2.PermissionManager;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.utils.BitmapUtils2;
import com.calbedor.bj.zxs.utils.ClickUtils;
import com.calbedor.bj.zxs.utils.NetworkUtils;
import com.calbedor.bj.zxs.utils.PermissionUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.wigdet.AlbumShareView;
import com.calbedor.bj.zxs.wigdet.PushSettingDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

public class AlbumPopupwindow extends PopupWindow implements OnClickListener,UMShareListener {
    private View bgView;
    AlbumShareView shareView;
    Context context;
    LayoutInflater inflater;
    TextView titleView;
    ImageView longPicView;
    ImageView wechatView;
    ImageView friendView;
    ImageView weiboView;
    ImageView saveView;
    TextView exitView;
    File imageFile;
    /**
     * Stays null until the AlbumShareView reports its finished bitmap; the three share buttons
     * test it before sharing.
     */
    private UMImage shareImage;
    private Bitmap bitmap;
    int cropHeight;
    ShareImageListener listener;

    public AlbumPopupwindow(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        View menuView = inflater.inflate(R.layout.layout_kb_share, null);
        titleView = menuView.findViewById(R.id.title);
        longPicView = menuView.findViewById(R.id.longpic);
        wechatView =menuView.findViewById(R.id.wechat);
        wechatView.setOnClickListener(this);
        friendView =menuView.findViewById(R.id.friend);
        friendView.setOnClickListener(this);
        weiboView =menuView.findViewById(R.id.weibo);
        weiboView.setOnClickListener(this);
        saveView =menuView.findViewById(R.id.save);
        saveView.setOnClickListener(this);
        exitView =menuView.findViewById(R.id.share_exit);
        exitView.setOnClickListener(this);
        bgView = menuView.findViewById(R.id.view_bg);
        // Tapping the backdrop around the card closes the popup; because the window fills the
        // screen, this view receives every tap outside the card.
        bgView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.setContentView(menuView);
        this.setWidth(LayoutParams.FILL_PARENT);
        this.setHeight(LayoutParams.FILL_PARENT);
        // Focus makes the popup receive key events such as back, instead of the window beneath it.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
    }

    public void shareToSina(){
        // A network type of 0 is handled as offline: the toast is shown and no share starts. The
        // same check opens all three share methods.
        if (0 == NetworkUtils.getNetworkType(context)) {
            ToastUtil.showToast("当前无网络连接，分享失败");
            return;
        }
        // The context must be an Activity, or this cast throws ClassCastException; share results
        // come back to this popup's UMShareListener methods.
        new ShareAction((Activity) context)
                .setPlatform(SHARE_MEDIA.SINA)
                .setCallback(this)
                .withMedia(shareImage)
                .share();
    }

    public void shareToMoments(){
        if (0 == NetworkUtils.getNetworkType(context)) {
            ToastUtil.showToast("当前无网络连接，分享失败");
            return;
        }
        new ShareAction((Activity) context)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(this)
                .withMedia(shareImage)
                .share();
    }

    public void shareToWechat(){
        if (0 == NetworkUtils.getNetworkType(context)) {
            ToastUtil.showToast("当前无网络连接，分享失败");
            return;
        }
        new ShareAction((Activity) context)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(this)
                .withMedia(shareImage)
                .share();
    }

    /**
     * Each call replaces shareView with a new AlbumShareView aimed at longPicView. When it reports
     * the finished bitmap, bitmap and shareImage are set, which is what lets the share and save
     * buttons act.
     */
    public void loadShareImage(String title,String creater,String info,String albumUrl){
        shareView = new AlbumShareView(context);
        shareView.setOnDownloadListener(new AlbumShareView.DownloadListener() {
            @Override
            public void onBitmapSaved(Bitmap bitmap) {
                Logger.d("downloadFinish==================");
                AlbumPopupwindow.this.bitmap = bitmap;
                shareImage = new UMImage(context,AlbumPopupwindow.this.bitmap);
                // The thumbnail is a reduced copy from BitmapUtils2.scaleTo32kPixels, while the
                // shared image keeps the full bitmap.
                shareImage.setThumb(new UMImage(context, BitmapUtils2.scaleTo32kPixels(AlbumPopupwindow.this.bitmap)));

            }
        });
        shareView.setImageView(longPicView);
        shareView.showCard(title,creater,info,albumUrl);
    }

    public void setCropHeight(int height){
        this.cropHeight = height;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.wechat:
                // Before the bitmap callback has fired, this button only logs; like the other two
                // share buttons, it closes the popup either way.
                if(null != shareImage) {
                    shareToWechat();
                    Logger.d("WeChatShare click");
                }else{
                    Logger.d("null!=image");
                }
               dismiss();
                break;
            case R.id.friend:
                if(null != shareImage)
                shareToMoments();
                dismiss();
                break;
            case R.id.weibo:
                if(null !=shareImage)
                shareToSina();
                dismiss();
                break;
            case R.id.save:
                // The actual save happens in permissionCallback, so the popup stays open while the
                // permission request is pending.
                PermissionManager.getInstance()
                        .requestPermissions((Activity) context,
                                new String[]{
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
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
            // Requires the bitmap callback to have fired, which also means shareView is set; a tap
            // inside ClickUtils' fast-click window is ignored and the popup stays open.
            if(null !=bitmap && !ClickUtils.isFastClick()) {
                shareView.saveToGallery();
                ToastUtil.showToast(context, "保存成功");
                dismiss();
            }
        }

        @Override
        public void onDenied() {
                Log.i("test", "forbitPermissons--------------------------");
                // On refusal, a dialog asks for picture permission; either button closes it, and
                // only the confirming one opens the app's permission settings.
                new PushSettingDialog(context)
                        .setContent(context.getString(R.string.ask_pic_permission))
                        .setListener(new PushSettingDialog.ButtonClickListener() {
                            @Override
                            public void onButtonClick(AlertDialog dialog, boolean ok) {
                                dialog.dismiss();
                                if (ok) {
                                    PermissionUtils.openPermissionSettings(context);
                                }

                            }
                        }).show();

        }
    };

    /**
     * Callback shape for handing out a prepared UMImage.
     */
    public interface ShareImageListener {
        void onImageReady(UMImage uri);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
       // Only a successful share gives feedback; the start, error and cancel callbacks do nothing.
       ToastUtil.showToast("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }







}
