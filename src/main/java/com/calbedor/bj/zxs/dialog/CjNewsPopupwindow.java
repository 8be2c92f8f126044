/*
 * Shows a long picture in a full-screen share popup and shares or saves it. showLongPic stores the
 * picture, decodes only its top cropHeight rows for the preview, and queues a message to
 * saveThread. The handler on that thread calls cacheBitmap, which writes the full picture to the
 * app's external cache and points shareImage at that file. The share buttons get the image through
 * cachedImage, which is synchronized with cacheBitmap, so it either waits for that write or does
 * it itself. The save button asks for storage permissions and then writes the picture to the
 * gallery on a separate thread; saveThread is started only in the constructor and ended by
 * dismiss.
 */
package com.calbedor.bj.zxs.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.permission2.PermissionManager;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.utils.BitmapUtils2;
import com.calbedor.bj.zxs.utils.ClickUtils;
import com.calbedor.bj.zxs.utils.ImageSaver;
import com.calbedor.bj.zxs.utils.NetworkUtils;
import com.calbedor.bj.zxs.utils.PermissionUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.WelfareViewForShareCard;
import com.calbedor.bj.zxs.wigdet.PushSettingDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CjNewsPopupwindow extends PopupWindow implements OnClickListener,UMShareListener {

    WelfareViewForShareCard welfareView;
    Context context;
    LayoutInflater inflater;
    /**
     * Background looper that writes the share cache; saveHandler posts to it, and every message it
     * handles caches the current bitmap field.
     */
    HandlerThread saveThread;
    Handler saveHandler;
    ImageView longPicView;
    ImageView wechatView;
    ImageView friendView;
    ImageView weiboView;
    ImageView saveView;
    TextView exitView;
    File imageFile;
    /**
     * Null until cacheBitmap has run; on pre-Q devices saveBitmap also replaces it with the
     * gallery file.
     */
    private UMImage shareImage;
    private Bitmap bitmap;
    int cropHeight;
    private View bgView;


    public CjNewsPopupwindow(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // This looper thread runs cacheBitmap off the UI thread. It starts with the window, not
        // when the first picture arrives, and ends when the window is dismissed.
        saveThread = new HandlerThread("savepic");
        saveThread.start();
        saveHandler = new Handler(saveThread.getLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Reads the bitmap field when the message is handled, not when it was sent, so it
                // caches whatever picture showLongPic set last.
                cacheBitmap(bitmap);
            }
        };
        View menuView = inflater.inflate(R.layout.layout_cj_share, null);
        longPicView = menuView.findViewById(R.id.longpic);
        // Only the long-picture preview is used here; the welfare card view in the same layout
        // stays hidden.
        longPicView.setVisibility(View.VISIBLE);
        welfareView = menuView.findViewById(R.id.welfare);
        welfareView.setVisibility(View.GONE);
        wechatView = menuView.findViewById(R.id.wechat);
        wechatView.setOnClickListener(this);
        friendView = menuView.findViewById(R.id.friend);
        friendView.setOnClickListener(this);
        weiboView = menuView.findViewById(R.id.weibo);
        weiboView.setOnClickListener(this);
        saveView = menuView.findViewById(R.id.save);
        saveView.setOnClickListener(this);
        exitView = menuView.findViewById(R.id.share_exit);
        exitView.setOnClickListener(this);
        bgView = menuView.findViewById(R.id.view_bg);
        bgView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.setContentView(menuView);
        // Filling the screen lets bgView catch every tap outside the card.
        this.setWidth(LayoutParams.FILL_PARENT);
        this.setHeight(LayoutParams.FILL_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
    }

    /**
     * On Android 10 (Q) and later, ImageSaver writes to the gallery. Older versions write a JPEG
     * into the shared Pictures directory and broadcast a media scan for it. Each call starts
     * a new thread.
     */
    private void saveBitmap(Bitmap finalBitmap){
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ImageSaver.saveToGallery(context,finalBitmap);
                }else {
                    try {
                        // Pre-Q path: a zxjw/pic folder under the shared Pictures directory,
                        // created on first use.
                        File myDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "zxjw/pic");
                        if (!myDir.exists()) {
                            myDir.mkdirs();
                        }
                        // Each file is named by the current time in milliseconds.
                        String fname = String.valueOf(System.currentTimeMillis());
                        imageFile = new File(myDir, fname + ".jpeg");
                        // From here on, shares use the saved JPEG in place of any cached copy.
                        shareImage = new UMImage(context,imageFile);
                        shareImage.setThumb(new UMImage(context, BitmapUtils2.scaleTo32kPixels(bitmap)));
                        FileOutputStream out = new FileOutputStream(imageFile);
                        finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        out.flush();
                        out.close();
                        // The scan broadcast makes the new file visible to gallery apps.
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));
                    }catch (Exception e){
                        // Failures are only printed; by then the caller has already shown its
                        // success toast.
                        e.printStackTrace();

                    }
                }
            }
        }).start();
    }

    /**
     * Synchronized on the popup, like cachedImage, so only one of them touches shareImage at a
     * time.
     */
    private synchronized void cacheBitmap(Bitmap finalBitmap){
        try {
            // Runs on saveThread, or in cachedImage when a share comes first. It writes a PNG to
            // the cache and points shareImage at that file.
            // PNG is lossless, so the quality value 60 has no effect.
            File myDir = new File(context.getExternalCacheDir(), "zxjw/.pic");
            if (!myDir.exists()) {
                myDir.mkdirs();
            }
            String fname = String.valueOf(System.currentTimeMillis());
            imageFile = new File(myDir, fname + ".jpeg");
            shareImage = new UMImage(context,imageFile);
            shareImage.setThumb(new UMImage(context, BitmapUtils2.scaleTo32kPixels(bitmap)));
            FileOutputStream out = new FileOutputStream(imageFile);
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 60, out);
            out.flush();
            out.close();
        }catch (Exception e){
            e.printStackTrace();

        }
    }

    /**
     * The cached picture for the share buttons. A share tapped while saveThread is still writing
     * it waits for the file; one tapped before saveThread has started writes it here.
     */
    private synchronized UMImage cachedImage(){
        // removeMessages(0) drops a request still queued, so saveThread does not write a second
        // copy after this one.
        if (shareImage == null) {
            saveHandler.removeMessages(0);
            cacheBitmap(bitmap);
        }
        return shareImage;
    }

    /**
     * Encodes the whole bitmap as JPEG at quality 100 in memory and returns a stream over those
     * bytes; each call compresses again, and showLongPic calls it twice.
     */
    public InputStream bitmapToStream(Bitmap bitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        byte[] bitmapByte = bos.toByteArray();
        ByteArrayInputStream in = new ByteArrayInputStream(bitmapByte);
        return in;
    }

    public void shareToSina(){
        // A network type of 0 is handled as offline: the toast shows and no share starts, so
        // cachedImage is not reached either.
        if (0 == NetworkUtils.getNetworkType(context)) {
            ToastUtil.showToast("当前无网络连接，分享失败");
            return;
        }
        // The context must be an Activity, or this cast throws ClassCastException; share results
        // arrive in the UMShareListener methods below.
        new ShareAction((Activity) context)
                .setPlatform(SHARE_MEDIA.SINA)
                .setCallback(this)
                .withMedia(cachedImage())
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
                .withMedia(cachedImage())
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
                .withMedia(cachedImage())
                .share();
    }

    /**
     * cropHeight must already be set; the preview rectangle spans the full width and the first
     * cropHeight rows from the top.
     */
    public void showLongPic(Bitmap longpic){
        try {
            bitmap = longpic;
            BitmapFactory.Options options = new BitmapFactory.Options();
            //开启只解码图片宽高模式
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds only the header is read, so outWidth gives the width without
            // allocating pixels; for a 1080-pixel-wide picture imageWidth is 1080.
            BitmapFactory.decodeStream(bitmapToStream(bitmap),null,options);
            //得到宽度
            int imageWidth = options.outWidth;
            BitmapRegionDecoder mRegionDecoder = BitmapRegionDecoder.newInstance(bitmapToStream(bitmap),false);
            BitmapFactory.Options options1 = new BitmapFactory.Options();
            // RGB_565 takes 2 bytes per pixel instead of 4: a 1080 x 1920 preview needs
            // 1080*1920*2 = 4,147,200 bytes.
            options1.inPreferredConfig = Bitmap.Config.RGB_565;
            Rect r = new Rect(0,0,imageWidth,cropHeight);
            Bitmap bitmap1 = mRegionDecoder.decodeRegion(r,options1);
            longPicView.setImageBitmap(bitmap1);
            // Caching is queued after the preview is shown. shareImage stays unset until
            // cacheBitmap has run, on saveThread or for an early share in cachedImage.
            saveHandler.sendEmptyMessage(0);
        } catch (IOException e) {
            // If decoding throws IOException, the cache message is never sent, and cachedImage
            // writes the file when a share is tapped.
            e.printStackTrace();
        }
    }

    /**
     * Read only by showLongPic, so it must be set before that call.
     */
    public void setCropHeight(int height){
        this.cropHeight = height;
    }

    /**
     * After quitSafely, the handler refuses new messages (sendEmptyMessage returns false), so a
     * picture shown after dismiss is cached only through cachedImage.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        // A picture still queued is cached before the thread ends; a later share reads that copy.
        saveThread.quitSafely();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.wechat:
                // Unlike the save button, the share buttons do not wait for the bitmap. Each share
                // method gets its image through cachedImage, which writes the cache first if
                // needed, and the popup closes after the share starts.
                shareToWechat();
                dismiss();
                break;
            case R.id.friend:
                shareToMoments();
                dismiss();
                break;
            case R.id.weibo:
                shareToSina();
                dismiss();
                break;
            case R.id.save:
                // Saving waits for permissionCallback; the popup stays open until the grant
                // arrives.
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
            // saveBitmap returns at once, so the toast and dismiss come before the background
            // write ends; a tap inside ClickUtils' fast-click window is ignored.
            if(null !=bitmap && !ClickUtils.isFastClick()) {
                saveBitmap(bitmap);
                ToastUtil.showToast(context, "保存成功");
                dismiss();
            }
        }

        @Override
        public void onDenied() {
            Log.i("test", "forbitPermissons--------------------------");
            // On refusal, a dialog asks for picture permission; either button closes it, and only
            // the confirming one opens the app's permission settings.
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
