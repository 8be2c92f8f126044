/*
 * Shows a full-screen popup that previews an article card bitmap and offers sharing to WeChat,
 * WeChat Moments or Weibo, or saving the card to the device gallery. The host calls showBitmap.
 * After a 500 ms delay, showBitmap displays the image and has saveToCache write it to a JPEG in
 * the external cache, which sets shareFile and shareImage. The share buttons do nothing until
 * shareImage exists. WeChat sharing goes through the Umeng ShareAction, and Weibo through a system
 * ACTION_SEND chooser carrying the cached file. Large cards first show a tips dialog whose decline
 * option requests storage permissions, after which permissionCallback saves currentBitmap on a
 * worker thread.
 */
package com.calbedor.bj.zxs.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.utils.BitmapUtils2;
import com.calbedor.bj.zxs.utils.ImageSaver;
import com.calbedor.bj.zxs.utils.NetworkUtils;
import com.calbedor.bj.zxs.utils.PermissionUtils;
import com.calbedor.bj.zxs.utils.ShareInstallUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.WelfareViewForShareCard;
import com.calbedor.bj.zxs.wigdet.LongPicTipsDialog;
import com.calbedor.bj.zxs.wigdet.PushSettingDialog;
import com.calbedor.bj.zxs.wigdet.ZwChildShareView;
import com.calbedor.bj.zxs.wigdet.ZwShareView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import app.permission2.PermissionManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SharePopupWindow extends PopupWindow implements View.OnClickListener, UMShareListener {

    int pageIndex;
    HandlerThread handlerThread;
    Handler handler;
    LayoutInflater inflater;
    ZwShareView shareView;
    ZwChildShareView childShareView;
    ScrollView scrollView;
    /**
     * Set to false when showBitmap's delayed task runs.
     */
    boolean loading = false;
    WelfareViewForShareCard welfareView;
    Context context;
    XinWenListViewBean newsItem;
    ImageView wechatButton, friendButton, weiboButton, saveButton;
    TextView exitButton;
    /**
     * Set only by showBitmap's delayed task. The gallery save and the share thumbnail both read
     * it, and onGranted reports failure while it is still null.
     */
    Bitmap currentBitmap;
    LinearLayout scrollLayout;
    ProgressBar progressBar;
    ImageView longPicView;
    /**
     * Pixel height of the last bitmap given to showBitmap; while it is 0, isTooLong returns false.
     */
    int bitmapHeight = 0;
    /**
     * Null until saveToCache builds it from the cached file; onClick ignores every share button
     * while it is null.
     */
    private UMImage shareImage;
    /**
     * The JPEG that saveToCache writes. Its size drives isLongPic and isTooLong, and it is the
     * file handed to the Weibo chooser.
     */
    File shareFile = null;
    private View bgView;
    private Bitmap cachedBitmap;

    public SharePopupWindow(Context context, XinWenListViewBean newsItem) {
        super();
        this.context = context;
        this.newsItem = newsItem;

        inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.layout_zw_share_bak, null);
        welfareView = dialogView.findViewById(R.id.welfare);
        progressBar = dialogView.findViewById(R.id.progressbar);
        scrollView = dialogView.findViewById(R.id.scrollview);

        scrollLayout = dialogView.findViewById(R.id.scrollviewlayout);
        longPicView = dialogView.findViewById(R.id.longpic);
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
        // A tap on the background, or on the scroll container around the image, closes the popup.
        bgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        this.setContentView(dialogView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        // Touches outside the popup also close it, in addition to the two dismiss listeners.
        this.setOutsideTouchable(true);
        scrollLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("click", "scrollviewlayout click");
                dismiss();
            }
        });

    }

    public void shareToWeibo() {
        // A network type of 0 counts as offline and stops here with a failure toast; this path
        // makes no app-install check.
        if (NetworkUtils.getNetworkType(context) == 0) {
            ToastUtil.showToast("当前无网络连接，分享失败");
            return;
        }
        // Files above 6500 KB first show the tips dialog. Confirming still sends the file;
        // declining requests storage permissions so that permissionCallback can save the card
        // locally.
        if (isLongPic()) {
            new LongPicTipsDialog(context)
                    .setTipsText("当前文章较长，建议保存卡片至本地手动分享")
                    .setListener(new LongPicTipsDialog.TipsListener() {
                @Override
                public void onAction(AlertDialog dialog, boolean isOk) {
                    dialog.dismiss();
                    if (isOk) {
                        Intent share_intent = new Intent();
                        share_intent.setAction(Intent.ACTION_SEND);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", shareFile);
                            share_intent.putExtra(Intent.EXTRA_STREAM, uri);
                            share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } else {
                            share_intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shareFile));
                        }

                        // The MIME type matches the JPEG that saveToCache writes.
                        share_intent.setType("image/jpeg");
                        context.startActivity(Intent.createChooser(share_intent, "分享到"));
                        dismiss();
                    } else {
                        PermissionManager.getInstance().requestPermissions((Activity) context,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, permissionCallback);

                    }
                }
            }).show();
        } else {
            // Same chooser flow as the confirmed dialog branch, run directly for smaller files.
            Intent share_intent = new Intent();
            share_intent.setAction(Intent.ACTION_SEND);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", shareFile);
                share_intent.putExtra(Intent.EXTRA_STREAM, uri);
                share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                share_intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shareFile));
            }

            share_intent.setType("image/jpeg");
            context.startActivity(Intent.createChooser(share_intent, "分享到"));
            dismiss();
        }

    }

    public void shareToWeixinCircle() {
        if (NetworkUtils.getNetworkType(context) == 0) {
            ToastUtil.showToast("当前无网络连接，分享失败");
            return;
        }
        // Moments sharing needs WeChat installed; without it a not-installed toast appears and
        // nothing is shared.
        if (!ShareInstallUtils.isWeixinInstalled((Activity) context)) {
            ToastUtil.showToast(context.getString(R.string.no_install));
            return;
        }
        // Moments uses the stricter isTooLong test (over 3000 KB or over 10000 px tall) instead of
        // isLongPic.
        if (isTooLong()) {
            new LongPicTipsDialog(context)
                    .setTipsText("当前文章较长，建议保存卡片至本地手动分享")
                    .setListener(new LongPicTipsDialog.TipsListener() {
                @Override
                public void onAction(AlertDialog dialog, boolean isOk) {
                    dialog.dismiss();
                    if (isOk) {

                        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(SharePopupWindow.this)
                                .withMedia(shareImage).share();
                        dismiss();
                    } else {
                        // Declining leads to the same storage-permission request that the Save
                        // button makes.
                        PermissionManager.getInstance().requestPermissions((Activity) context,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                                permissionCallback);

                    }
                }
            }).show();
        } else {
            new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(this)
                    .withMedia(shareImage).share();
            dismiss();
        }

    }

    /**
     * 微信分享
     */
    public void shareToWeixin() {
        if (NetworkUtils.getNetworkType(context) == 0) {
            ToastUtil.showToast("当前无网络连接，分享失败");
            return;
        }
        if (!ShareInstallUtils.isWeixinInstalled((Activity) context)) {
            ToastUtil.showToast(context.getString(R.string.no_install));
            return;
        }
        // Chat sharing uses the same 6500 KB limit as Weibo.
        if (isLongPic()) {
            new LongPicTipsDialog(context)
                    .setTipsText("当前文章较长，建议保存卡片至本地手动分享")
                    .setListener(new LongPicTipsDialog.TipsListener() {
                @Override
                public void onAction(AlertDialog dialog, boolean isOk) {
                    dialog.dismiss();
                    if (isOk) {

                        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback(SharePopupWindow.this)
                                .withMedia(shareImage).share();
                        dismiss();
                    } else {
                        PermissionManager.getInstance().requestPermissions((Activity) context,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                                permissionCallback);

                    }
                }
            }).show();

        } else {
            // Smaller cards are shared straight away, and the popup closes without waiting for the
            // share result.
            new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(this)
                    .withMedia(shareImage).share();
            dismiss();
        }
    }

    /**
     * Checks whether the cached file is over 6500 KB using integer division by 1000. A
     * 6,500,999-byte file gives 6500 and returns false; a 6,501,000-byte file gives 6501 and
     * returns true. Before any file is cached it returns false.
     */
    public boolean isLongPic() {
        if (shareFile != null) {
            Log.e("download", "shareFile.length()=" + shareFile.length() / 1000);
            if (shareFile.length() / 1000 > 6500) {
                return true;
            }
        }
        return false;

    }

    /**
     * True when the cached file is over 3000 KB or the bitmap is taller than 10000 px. Both tests
     * need a cached file and a recorded height, so it returns false before showBitmap. For
     * example, a 2,800 KB file that is 12000 px tall returns true on height alone.
     */
    public boolean isTooLong() {
        if (shareFile != null && bitmapHeight != 0) {
            Log.e("download", "shareFile.length()=" + shareFile.length() / 1000);
            Log.e("download", "shareFile bitmapHeight=" + bitmapHeight);
            if (shareFile.length() / 1000 > 3000 || bitmapHeight > 10000) {
                return true;
            }
        }
        return false;

    }

    /**
     * Compresses the bitmap at JPEG quality 100 into one fixed file name under the external cache,
     * so each call overwrites the previous card and repoints shareFile. After compressing, it
     * builds shareImage from that file, with a thumbnail scaled from currentBitmap by
     * BitmapUtils2.scaleTo32kPixels, so currentBitmap must already be set. The progress bar is
     * hidden on success and on both caught exceptions, and the file path is returned either way.
     */
    public String saveToCache(Bitmap bitmap) {
        File mediaStorageDir = new File(context.getExternalCacheDir(), "zxjw/.pic");
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }
        String name = "long_zw_pic_temp";
        shareFile = new File(mediaStorageDir, name + ".jpeg");
        try {
            FileOutputStream fos = new FileOutputStream(shareFile);
            // 表示把压缩后的数据存放到fos中
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            // shareImage is assigned only after compress returns, so the share buttons start
            // working only once the file has been written.
            shareImage = new UMImage(context, shareFile);
            shareImage.setThumb(new UMImage(context, BitmapUtils2.scaleTo32kPixels(currentBitmap)));
            fos.flush();
            fos.close();
            progressBar.setVisibility(View.GONE);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
        } catch (IOException e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
        }
        return shareFile.getAbsolutePath();

    }

    /**
     * The height is recorded at once so isTooLong can use it. Displaying and caching wait 500 ms
     * on a Handler bound to the calling thread's Looper, so the caller must be on a thread that
     * has one, normally the main thread.
     */
    public void showBitmap(Bitmap image) {
        bitmapHeight = image.getHeight();
        Log.e("download", "bitmap.getHeight()=" + image.getHeight());
        Log.e("download", "bitmap size=" + image.getAllocationByteCount() / 1000);

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                loading = false;
                currentBitmap = image;

                longPicView.setImageBitmap(currentBitmap);
                //图片高度较小时，让 scrollview 垂直居中
                if (longPicView.getHeight() < AppApplication.appScreenHeight) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams
                            (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    scrollView.setLayoutParams(layoutParams);
                }
                // Caching runs after currentBitmap is assigned, because saveToCache builds the
                // thumbnail from currentBitmap.
                saveToCache(image);
            }
        }, 500);

    }

    public void setPageIndex(int index) {
        pageIndex = index;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wechat:
                // Share taps made before saveToCache has produced shareImage, such as during the
                // 500 ms delay, are ignored.
                if (shareImage != null) {
                    shareToWeixin();
                }
                break;
            case R.id.weibo:
                Log.i("share", "weibo click1");
                if (shareImage != null) {
                    Log.i("share", "weibo click2");
                    shareToWeibo();
                }
                Log.i("share", "weibo click4");

                break;
            case R.id.friend:
                if (shareImage != null) {
                    shareToWeixinCircle();
                }
                break;
            case R.id.save:
                // Saving always goes through the storage-permission request; the write itself
                // happens in permissionCallback.
                PermissionManager.getInstance().requestPermissions((Activity) context,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, permissionCallback);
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
        // Success is the only reported outcome; the other listener methods have empty bodies.
        ToastUtil.showToast("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    /**
     * onGranted writes the file off the main thread. The toast and dismiss are posted back to the
     * main thread once the write has finished.
     */
    PermissionManager.PermissionCallback permissionCallback = new PermissionManager.PermissionCallback() {
        @Override
        public void onGranted() {
            // If no bitmap has been displayed yet there is nothing to save, so failure is reported
            // at once on the calling thread.
            if (currentBitmap == null) {
                ToastUtil.showToast(context, "保存失败");
                return;
            }

            new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean saved = true;


                    // On Android 10 and later, saving is handed to ImageSaver.saveToGallery; older
                    // versions write the file straight into the public Pictures directory.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        saved = ImageSaver.saveToGallery(context, currentBitmap);
                    } else {
                        try {
                            File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "zxjw/pic");
                            if (!mediaStorageDir.exists()) {
                                mediaStorageDir.mkdirs();
                            }
                            // A millisecond timestamp as the name means saves made in different
                            // milliseconds never overwrite each other.
                            String name = String.valueOf(System.currentTimeMillis());
                            File file = new File(mediaStorageDir, name + ".jpeg");
                            FileOutputStream fos = new FileOutputStream(file);
                            // 表示把压缩后的数据存放到fos中
                            saved = currentBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.flush();
                            fos.close();
                            // On these older versions, the media-scanner broadcast makes the new
                            // file show up in gallery apps.
                            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                        } catch (Exception e) {
                            e.printStackTrace();
                            saved = false;
                        }
                    }
                    // Copied into a final local so the UI-thread runnable can capture it.
                    final boolean ok = saved;
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On success the popup shows a toast and closes; on failure it stays
                            // open so the user can try again.
                            if (ok) {
                                ToastUtil.showToast(context, "保存成功");
                                dismiss();
                            } else {
                                ToastUtil.showToast(context, "保存失败");
                            }
                        }
                    });
                }
            }).start();
        }

        @Override
        public void onDenied() {
            // When permission is refused, a dialog explains that picture access is needed.
            // Confirming opens this app's system settings page; the other choice only closes the
            // dialog.
            Log.i("test", "forbitPermissons--------------------------");

            PushSettingDialog pushSettingDialog = new PushSettingDialog(context);
            pushSettingDialog.setContent(context.getString(R.string.ask_pic_permission)).setListener(
                    new PushSettingDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(AlertDialog dialog, boolean isOk) {
                            dialog.dismiss();
                            if (isOk){

                                PermissionUtils.openAppSettings(context);
                            }
                        }
                    }
            ).show();
        }
    };

    /**
     * Single-method hook for receiving a prepared UMImage.
     */
    public interface ShareImageCallback {
        void onImageReady(UMImage image);
    }
}
