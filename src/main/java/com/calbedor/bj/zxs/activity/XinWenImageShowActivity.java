/*
 * Shows the image URLs passed as "infos" in a full-screen pager and saves the current image on
 * request. initViews reads the URLs and start position, wires the back, download and page-change
 * listeners, and preloads the first URL through Glide. initAdapter then fills the pager and moves
 * to startPosition. Each finished Glide load sets currentBitmap and downloadFinishIndex together.
 * After storage permission is granted, the bitmap is saved only when that index matches
 * currentPosition. Saving runs on a background thread, into the gallery through ImageSaver on API
 * 29+ and otherwise as a file under Pictures/zxjw/pic.
 */
package com.calbedor.bj.zxs.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseActivity;
import app.permission2.PermissionManager;

import com.orhanobut.logger.Logger;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.brivetix.jingwei.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.calbedor.bj.zxs.adapter.ImagePagerAdapter2;
import com.calbedor.bj.zxs.utils.ImageSaver;
import com.calbedor.bj.zxs.utils.PermissionUtils;
import com.calbedor.bj.zxs.utils.RomUtils;
import com.calbedor.bj.zxs.utils.StatusBarUtil;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.imageshow.ImageShowViewPager;
import com.calbedor.bj.zxs.wigdet.PushSettingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class XinWenImageShowActivity extends BaseActivity {

    private ImagePagerAdapter2 adapter;
    private ImageShowViewPager imagePager;
    private ImageView backView;
    private TextView pageNumber;
    /**
     * Page to open at, from the "position" extra, which defaults to 1 when the extra is absent.
     */
    private int startPosition;
    private ArrayList<String> imageUrls;
    private ImageView downloadView;
    private SweetAlertDialog progressDialog3;
    /**
     * Set only in onPageSelected, so it stays 0 until a page is selected.
     */
    private int currentPosition;
    private boolean downloading;
    /**
     * Target file of the pre-API-29 save path, reassigned on each save.
     */
    File savedFile = null;
    /**
     * -1 means no Glide load has finished yet, so a save tap does nothing until one completes.
     */
    int downloadFinishIndex = -1;
    /**
     * Bitmap from the most recently finished Glide load. It is written together with
     * downloadFinishIndex, so the two always describe the same page.
     */
    Bitmap currentBitmap = null;

    /**
     * drawable转bitmap
     */
    private Bitmap drawableToBitmap(Drawable drawable) {

        // The drawable's intrinsic size sets the bitmap size: a 1080x720 drawable gives a 1080x720
        // bitmap.
        int w = drawable.getIntrinsicWidth();

        int h = drawable.getIntrinsicHeight();

        // RGB_565 uses 2 bytes per pixel and has no alpha channel, which halves memory compared
        // with ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmap);

        // Without bounds the drawable would draw with its current bounds instead of filling the
        // whole bitmap.
        drawable.setBounds(0, 0, w, h);

        drawable.draw(canvas);

        return bitmap;
    }

    private void initViews() {
        imagePager = (ImageShowViewPager) findViewById(R.id.image_pager);
        pageNumber = (TextView) findViewById(R.id.page_number);
        downloadView = (ImageView) findViewById(R.id.download);

        backView = (ImageView) findViewById(R.id.mBack);
        imageUrls = getIntent().getStringArrayListExtra("infos");
        startPosition = getIntent().getIntExtra("position", 1);

        // The label is 1-based: startPosition 0 with 5 URLs shows "1/5".
        pageNumber.setText((startPosition + 1) + "/" + imageUrls.size());

        backView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                Log.i("test", "mBack click-------------------------------------------------");
                finish();
            }
        });
        imagePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(final int arg0) {
            }

            @Override
            public void onPageScrolled(final int arg0, final float arg1,
                                       final int arg2) {
            }

            @Override
            public void onPageSelected(final int position) {

                // currentPosition changes at once, but downloadFinishIndex changes only when this
                // load finishes. Until then a save tap does nothing.
                currentPosition = position;
                pageNumber.setText((position + 1) + "/" + imageUrls.size());
                downloadView.setVisibility(View.VISIBLE);
                Glide.with(XinWenImageShowActivity.this)
                        .load(imageUrls.get(currentPosition))
                        .diskCacheStrategy(DiskCacheStrategy.RESULT).crossFade()
                        .into(new SimpleTarget<GlideDrawable>() {

                            @Override
                            public void onResourceReady(GlideDrawable resource,
                                                        GlideAnimation<? super GlideDrawable> transition) {
                                currentBitmap = drawableToBitmap(resource);
                                downloadFinishIndex = position;
                            }
                        });
            }


        });

        downloadView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // The outcome arrives in permissionCallback once onRequestPermissionsResult passes
                // the system result to PermissionManager.
                PermissionManager.getInstance().requestPermissions(XinWenImageShowActivity.this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, permissionCallback);


            }
        });
        // Preloads URL 0 tagged as index 0, so the first page can be saved while currentPosition
        // is still 0.
        if(imageUrls.size()>0) {
            Glide.with(XinWenImageShowActivity.this)
                    .load(imageUrls.get(0))
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).crossFade()
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource,
                                                    GlideAnimation<? super GlideDrawable> transition) {
                            currentBitmap = drawableToBitmap(resource);
                            downloadFinishIndex = 0;
                        }
                    });
        }

    }

    PermissionManager.PermissionCallback permissionCallback = new PermissionManager.PermissionCallback() {

        @Override
        public void onGranted() {
            Log.i("test","downloadFinishIndex=="+downloadFinishIndex);
            Log.i("test","position=="+currentPosition);
            // Both checks must hold: the loaded bitmap belongs to the page on screen and the
            // bitmap exists. Otherwise the tap ends with no message.
            if(downloadFinishIndex==currentPosition&&currentBitmap!=null){
                Log.i("test","null!=mBitmap");
                saveBitmap(currentBitmap);
            }

        }

        @Override
        public void onDenied() {
            // On denial a dialog explains the need, and its positive button opens this app's
            // system settings.
            new PushSettingDialog(XinWenImageShowActivity.this).setContent(getString(R.string
                    .ask_pic_permission)).setListener(new PushSettingDialog.ButtonClickListener() {

                @Override
                public void onButtonClick(AlertDialog dialog, boolean positive) {
                    dialog.dismiss();
                    if (positive) {
                        PermissionUtils.openAppSettings(XinWenImageShowActivity.this);
                    }

                }
            }).show();
        }
    };

    RequestCallBack<File> downloadCallback = new RequestCallBack<File>() {


        public void onFailure(HttpException e, String s) {
            progressDialog3.dismissWithAnimation();
            showToast("保存失败");
            downloading = false;
        }

        @Override
        public void onSuccess(ResponseInfo<File> fileResponseInfo) {
            progressDialog3.dismiss();
            if (savedFile != null) {
                showToast("保存成功");
                Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(savedFile));
                sendBroadcast(scanFileIntent);
                        }
            downloading = false;
                    }
    };


    private void initAdapter() {
        // A null or empty list leaves the pager without an adapter.
        if (imageUrls == null || imageUrls.size() == 0) {
            return;
        }
        Logger.i("imgsUrl size =" + imageUrls.size());
        adapter = new ImagePagerAdapter2(currentActivity, imageUrls);

        imagePager.setAdapter(adapter);
        // Called after setAdapter so the pager has pages to move to.
        imagePager.setCurrentItem(startPosition);
    }
    /**
     * Created while the activity is being built on the UI thread, so the no-argument Handler uses
     * that thread's looper. saveBitmap's worker thread sends message 0 here so the toast is shown
     * on the UI thread.
     */
    public Handler handler = new Handler() {
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    ToastUtil.showToast(XinWenImageShowActivity.this,"保存成功");
                    break;

            }

        }
    };

    /**
     * 保存图片，Android Q 及以上写入相册
     * @param image Bitmap图片
     */
    private void saveBitmap(final Bitmap image) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                // On API 29+ the gallery path always returns here, and message 0 is sent only when
                // ImageSaver reports success.
                if (Build.VERSION.SDK_INT >= 29 && image != null) {
                    if (ImageSaver.saveBitmapToGallery(XinWenImageShowActivity.this, image)) {
                        handler.sendEmptyMessage(0);
                    }
                    return;
                }

                try {
                    // Older devices write into the shared Pictures dir under zxjw/pic. This path
                    // shows no toast.
                    File dirPath3 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "zxjw/pic");

                    if (!dirPath3.exists()) {
                        dirPath3.mkdirs();
                    }
                    // The current millisecond count names the file, so saves made in different
                    // milliseconds don't overwrite each other.
                    String timeStamp = String.valueOf(System.currentTimeMillis());
                    savedFile = new File(dirPath3, timeStamp + ".jpeg");
                    FileOutputStream fos = new FileOutputStream(savedFile);
                    image.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();

                    // Asks the media scanner to index the new file so it appears in the gallery.
                    Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(savedFile));
                    sendBroadcast(scanFileIntent);

                } catch (Exception e) {
                    // Errors are only printed to the log, and the user gets no message.
                    e.printStackTrace();
                }
            }
        }).start();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xinwen_activity_details_imageshow);
        // On MIUI the status bar colour is left as it is. On other ROMs it is set to black to
        // match the viewer.
        if (!RomUtils.isMiui()) {
            StatusBarUtil.setActivityStatusBarColor(this, R.color.black);
        }
        // Must run before initAdapter, which reads the imageUrls and startPosition set here.
        initViews();
        initAdapter();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.getInstance().handlePermissionResult(this, requestCode, permissions, grantResults);
    }

}
