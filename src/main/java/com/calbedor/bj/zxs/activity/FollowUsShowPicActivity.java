/*
 * Displays one of two bundled pictures, chosen by the picStyle extra, and saves it to shared
 * storage when the download button is tapped. A tap asks PermissionManager for storage
 * permissions; onRequestPermissionsResult forwards the system answer to it, and permissionCallback
 * receives the outcome. On grant, saveBitmap writes the picture on a new thread: through
 * ImageSaver on Android 10 and later, or as a file under the public Pictures folder before that.
 * The worker posts to handler so the success toast appears on the main thread, and on denial a
 * dialog offers the app settings screen.
 */
package com.calbedor.bj.zxs.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.orhanobut.logger.Logger;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.brivetix.jingwei.R;
import com.lidroid.xutils.exception.HttpException;
import com.calbedor.bj.zxs.adapter.ImagePagerAdapter2;
import com.calbedor.bj.zxs.utils.ClickUtils;
import com.calbedor.bj.zxs.utils.ImageSaver;
import com.calbedor.bj.zxs.utils.PermissionUtils;
import com.calbedor.bj.zxs.utils.RomUtils;
import com.calbedor.bj.zxs.utils.StatusBarUtil;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.imageshow.ImageShowViewPager;
import com.calbedor.bj.zxs.wigdet.PushSettingDialog;

import app.base.BaseActivity;
import app.permission2.PermissionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class FollowUsShowPicActivity extends BaseActivity {

    ImageView wechatPicView;
    private ImageView downloadButton;

    File savedFile = null;
    Drawable drawable;
    int savedIndex = -1;
    Bitmap bitmap = null;
    /**
     * Set from the intent in initWechatView: 0 and 1 pick a picture, and any other value closes
     * the screen.
     */
    int picStyle = -1;

    /**
     * Drawable转 Bitmap
     *
     * @param drawable Drawable
     * @return Bitmap
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();    //取drawable的长宽
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);     //建立对应的bitmap

        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);      //把drawable内容画到画布中
        return bitmap;
    }

    private void initWechatView() {
        // -1 is the default when the extra is missing, and it leads to the finish branch below.
        picStyle = getIntent().getIntExtra("picStyle", -1);
        wechatPicView = (ImageView) findViewById(R.id.wechat_pic);
        downloadButton = (ImageView) findViewById(R.id.download);
        if (picStyle == 0) {
            drawable = getDrawable(R.drawable.jw_wechat);
            bitmap = ((BitmapDrawable) drawable).getBitmap();
            wechatPicView.setImageDrawable(drawable);
        } else if (picStyle == 1) {
            drawable = getDrawable(R.drawable.vgcb_wechat);
            bitmap = ((BitmapDrawable) drawable).getBitmap();
            wechatPicView.setImageDrawable(drawable);
        } else {
            // finish does not end this method, so the download listener is still set; bitmap stays
            // null in this case, so a later grant saves nothing.
            finish();
        }
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickUtils.isFastClick reports as fast are ignored.
                if (!ClickUtils.isFastClick()) {
                    // Read and write storage are requested together, and the outcome reaches
                    // permissionCallback rather than this listener.
                    PermissionManager.getInstance().requestPermissions(FollowUsShowPicActivity.this, new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE},
                            permissionCallback);
                }
            }
        });
    }

    /**
     * Created on the main thread along with the activity, so handleMessage runs there; what 0 is
     * the only message handled, and it means a save succeeded.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showToast(FollowUsShowPicActivity.this, "保存成功");
                    break;
            }
        }
    };

    com.lidroid.xutils.http.callback.RequestCallBack<File> downloadCallback = new com.lidroid.xutils.http.callback.RequestCallBack<File>() {
        @Override
        public void onFailure(HttpException e, String s) {
            progressDialog2.dismiss();
            showToast("保存失败");
            saving = false;
        }

        @Override
        public void onSuccess(com.lidroid.xutils.http.ResponseInfo<File> responseInfo) {
            progressDialog2.dismiss();
            if (savedFile != null) {
                showToast("保存成功");
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(savedFile)));
            }
            saving = false;
        }
    };

    private SweetAlertDialog progressDialog2;
    PermissionManager.PermissionCallback permissionCallback = new PermissionManager.PermissionCallback() {
        @Override
        public void onGranted() {
            // bitmap is only set for picStyle 0 or 1, so a grant with no picture does nothing.
            if (bitmap != null) {
                saveBitmap(bitmap);
            }
        }

        @Override
        public void onDenied() {
            // The dialog shows the ask_pic_permission text and closes on either button; only the
            // confirming one, with isDefine true, opens the app settings screen.
            new PushSettingDialog(FollowUsShowPicActivity.this)
                    .setContent(getString(R.string.ask_pic_permission))
                    .setListener(new PushSettingDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(AlertDialog dialog, boolean isDefine) {
                            dialog.dismiss();
                            if (isDefine) {
                                PermissionUtils.openAppSettings(FollowUsShowPicActivity.this);//启动app设置界面
                            }
                        }
                    })
                    .show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.follow_us_pic_activity);
        // The status bar is set to black on every ROM except MIUI, where its colour is left
        // unchanged.
        if (!RomUtils.isMiui()) {
            StatusBarUtil.setActivityStatusBarColor(this, R.color.black);
        }

        initWechatView();
        loadImages();
    }

    private ImageShowViewPager imageViewPager;
    private TextView pageCountText;
    private ArrayList<String> imageUrls;
    private ImageView pictureView;
    private int startPosition;
    private int currentPosition;
    private ImagePagerAdapter2 pagerAdapter;

    private void loadImages() {
        // The pager is only set up when imageUrls holds at least one URL; otherwise the screen
        // shows just the single picture from initWechatView.
        if (null != imageUrls && 0 != imageUrls.size()) {
            Logger.d("imgsUrl size =" + imageUrls.size());

            pagerAdapter = new ImagePagerAdapter2(currentActivity, imageUrls);
            imageViewPager.setAdapter(pagerAdapter);
            imageViewPager.setCurrentItem(startPosition);
        }
    }


    private boolean saving;

    private void saveBitmap(final Bitmap bitmap) {
        Log.i("test", "tag00");
        // Saving runs off the main thread: savedFile is assigned from this worker, and the toast
        // is requested through handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.i("test", "tag0");
                // On Android 10 (Q) and later the picture goes through ImageSaver.saveToGallery,
                // and only a true result posts the success toast; the return skips the file path
                // below.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    /**
                     * 保存图片到相册
                     */
                    if (bitmap != null) {
                        boolean isSaveSuccess = ImageSaver.saveToGallery(FollowUsShowPicActivity.this, bitmap);
                        Log.i("test", "tag1");
                        if (isSaveSuccess) {
                            handler.sendEmptyMessage(0);
                        }
                        return;
                    }
                }
                /**
                 * 其他情况写入公共图片目录
                 */
                Log.i("test", "tag2");
                // Before Android 10 the picture is written to the zxjw/pic folder under the public
                // Pictures directory, and mkdirs creates any missing parent folders.
                try {
                    //图片保存路径
                    File filePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "zxjw/pic");
                    //创建保存路径
                    if (!filePath.exists()) {
                        filePath.mkdirs();
                    }
                    // The file name is the current time in milliseconds plus a .jpeg suffix, so
                    // saves made in different milliseconds get different files.
                    String curTime = String.valueOf(System.currentTimeMillis());
                    //创建保存文件
                    savedFile = new File(filePath, curTime + ".jpeg");
                    FileOutputStream out = new FileOutputStream(savedFile);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();
                    // 通知手机刷新相册
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(savedFile)));
                    // Posted only after the file has been written, closed and announced to the
                    // media scanner, so gallery apps can list it when the toast appears.
                    handler.sendEmptyMessage(0);
                } catch (Exception e) {
                    // A failure while creating the folder or writing the file is only printed; no
                    // message is posted, so the user sees no toast.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // After super, the same request code, permissions and results are forwarded to
        // PermissionManager.handlePermissionResult, the route by which the download button's
        // request gets its answer.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 处理权限请求结果
        PermissionManager.getInstance().handlePermissionResult(this, requestCode, permissions, grantResults);
    }
}
