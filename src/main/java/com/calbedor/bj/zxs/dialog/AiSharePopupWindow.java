/*
 * Shows a full-screen popup that lets the user share a bitmap it receives ready-made, or save it
 * to the gallery. The constructor wraps the bitmap once in a Umeng UMImage with a smaller
 * thumbnail, and the three share methods reuse that image with ShareAction. The share buttons, the
 * exit view and the background tap all dismiss the popup and then report "close" to the
 * OnCloseListener. The save button first requests storage permissions through PermissionManager,
 * and only the granted callback saves, dismisses and reports close. The popup is also the
 * UMShareListener for every share, so a successful share shows a toast.
 */
package com.calbedor.bj.zxs.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.permission2.PermissionManager;

import com.orhanobut.logger.Logger;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.KuaiBaoBean;
import com.calbedor.bj.zxs.utils.BitmapUtils2;
import com.calbedor.bj.zxs.utils.ClickUtils;
import com.calbedor.bj.zxs.utils.ImageSaver;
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
import java.io.FileOutputStream;

public class AiSharePopupWindow extends PopupWindow implements View.OnClickListener, UMShareListener {
    Context context;
    LayoutInflater inflater;
    ImageView wechatView;
    ImageView friendView;
    ImageView weiboView;
    ImageView saveView;
    TextView exitView;
    KuaiBaoBean newsBean;
    AiImageListener imageListener;
    View bgView;
    SpecialKBShareView specialShareView;
    KBShareView shareView;
    private Bitmap bitmap;
    Bitmap shareBitmap;
    int position;
    View rootView;
    /**
     * Set only by the pre-Q save path to the file it writes, and overwritten on each save from the
     * background thread.
     */
    File cacheFile;
    /**
     * Built once in the constructor; the three share methods send it and onClick checks it for
     * null before sharing.
     */
    private UMImage shareImage;
    private OnCloseListener closeListener;
    private FrameLayout container;
    HandlerThread saveThread;
    Handler saveHandler;

    public interface AiImageListener {
        void onImage(UMImage image);
    }


    public AiSharePopupWindow(Context context, Bitmap shareBitmap, OnCloseListener closeListener) {
        this.context = context;
        inflater =  LayoutInflater.from(context);
        this.shareBitmap = shareBitmap;
        shareImage = new UMImage(context, shareBitmap);
        // The thumbnail is a separate UMImage made from BitmapUtils2.scaleTo32kPixels(shareBitmap)
        // and attached to the full-size image.
        shareImage.setThumb(new UMImage(context, BitmapUtils2.scaleTo32kPixels(shareBitmap)));

        this.closeListener = closeListener;


        // Inflated with no parent, so the popup's own width and height set below decide its size.
        rootView = inflater.inflate(R.layout.layout_ai_share, null);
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
        // A tap on the background acts like the exit button: dismiss first, then report "close" if
        // a listener was given.
        bgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (AiSharePopupWindow.this.closeListener != null) {
                    AiSharePopupWindow.this.closeListener.onClose("close");
                }
            }
        });

        // PopupWindow needs a non-null background for outside touches to dismiss it on older
        // Android versions, so a transparent one is set.
        setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets the popup take key events such as back while it is shown.
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setOutsideTouchable(true);
    }

    // 判断屏幕坐标是否在视图区域内
    private boolean isTouchInside(View view, int x, int y) {
        // 获取视图在屏幕上的位置
        int[] location = new int[2];
        // Fills location with the view's on-screen x at index 0 and y at index 1.
        view.getLocationOnScreen(location);

        // 计算视图在屏幕上的区域
        int left = location[0];
        int top = location[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();

        // 判断坐标是否在该区域内
        if (x >= left && x <= right && y >= top && y <= bottom) {
            return true;
        } else {
            return false;
        }
    }


    public void shareToWeibo() {
        // A network type of 0 is treated as offline: a toast is shown and no ShareAction is built.
        // The Moments and WeChat methods use the same guard.
        if (NetworkUtils.getNetworkType(context) == 0) {
           ToastUtil.showToast("当前无网络连接，分享失败");
           return;
        }
        // The context is cast to Activity, so this popup must be built with an Activity or every
        // share and save throws ClassCastException.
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
     * 保存图片
     */
    public void saveImage(final Bitmap bitmap) {
        // A null bitmap does nothing at all, with no toast and no thread.
        if (bitmap != null) {
            // Each call starts its own plain Thread, so the file write and the gallery call stay
            // off the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // 29+使用
                        ImageSaver.saveToGallery(context, bitmap);
                    } else {
                        // 28以下使用 写入目录
                        try {
                            // Files go under the shared Pictures dir in zxjw/pic. mkdirs
                            // creates the missing parents too.
                            File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "zxjw/pic");
                            if (!appDir.exists()) {
                                appDir.mkdirs();
                            }
                            // The name is the current time in milliseconds, so a value of 123456
                            // gives 123456.jpeg in the zxjw/pic folder.
                            String fileName = String.valueOf(System.currentTimeMillis());
                            cacheFile = new File(appDir, fileName + ".jpeg");
                            FileOutputStream fos = new FileOutputStream(cacheFile);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            fos.flush();
                            fos.close();
                            //保存图片后发送广播通知更新数据库
                            // 通知系统相册刷新
                            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(cacheFile)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }).start();

        }
    }

    public void setImageListener(AiImageListener listener) {
        this.imageListener = listener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Every close path in this class passes the same key, "close".
     */
    public interface OnCloseListener {
        void onClose(String key);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wechat:
                // The share is skipped when no image exists, but the popup is still dismissed and
                // "close" is still reported.
                if (shareImage != null) {
                    shareToWeChat();
                    Logger.d("WeChatShare click");
                } else {
                    Logger.d("null!=image");
                }
                dismiss();
                if (closeListener != null) {
                    closeListener.onClose("close");
                }
                break;
            case R.id.friend:
                if (shareImage != null) {
                    shareToMoments();
                }
                dismiss();
                if (closeListener != null) {
                    closeListener.onClose("close");
                }
                break;
            case R.id.weibo:
                if (shareImage != null) {
                    shareToWeibo();
                }
                dismiss();
                if (closeListener != null) {
                    closeListener.onClose("close");
                }
                break;
            case R.id.save : {
                // Saving does not dismiss the popup here; that waits for the permission result in
                // permissionCallback.
                PermissionManager.getInstance().requestPermissions((Activity) context,
                        new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        }, permissionCallback);
                break;
            }
            case R.id.share_exit: {
                dismiss();
                if (closeListener != null) {
                    closeListener.onClose("close");
                }
            }
                break;
        }
    }

    /**
     * Created as a field initializer, so it exists before the constructor body runs and reads
     * shareBitmap and closeListener at callback time.
     */
    PermissionManager.PermissionCallback permissionCallback = new PermissionManager.PermissionCallback() {
        @Override
        public void onGranted() {
            if (shareBitmap != null) {
                // When ClickUtils.isFastClick() returns true the whole branch is skipped, so no
                // save happens and the popup stays open.
                if (!ClickUtils.isFastClick()) {
                    saveImage(shareBitmap);
                    ToastUtil.showToast(context, "保存成功");
                    dismiss();
                    if (closeListener != null) {
                        closeListener.onClose("close");
                    }
                }
            }

        }

        @Override
        public void onDenied() {
            // On denial a PushSettingDialog explains the need for the permission; both buttons
            // close it, and only the positive one opens the app settings.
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

    /**
     * Only a successful result gives feedback; onStart, onError and onCancel do nothing.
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
}
