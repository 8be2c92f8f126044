/*
 * Reads an image URL from the intent, picks a viewer for it, and lets the download button save the
 * image locally once. GIF URLs go to a Glide-backed ImageView and all others to a zoomable
 * SketchImageView; when the HAS_PIC preference is off, only a placeholder drawable is shown.
 * Downloading uses xUtils and then asks the media scanner to index the saved file. fileName, taken
 * from the URL in initViews, links the viewing and saving steps.
 */
package com.brivetix.jingwei.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.util.ApiUrls;
import com.brivetix.jingwei.util.PreferenceUtil;

import java.io.File;

import me.xiaopan.sketch.SketchImageView;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Shows one image from the "imgUrl" extra and can save it into ApiUrls.IMAGE_SAVE_DIR.
 */
public class KuaibaoImageActivity extends BaseActivity implements View.OnClickListener {

    ImageView backButton;

    ImageView downloadButton;

    SketchImageView imageView;

    ImageView gifImage;

    org.xutils.image.ImageOptions imageOptions;

    String imageUrl;

    String fileName;

    uk.co.senab.photoview.PhotoViewAttacher photoView;

    me.xiaopan.sketch.request.DisplayOptions displayOptions = new me.xiaopan.sketch.request.DisplayOptions();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kuaibaoimage);
        initViews();
    }

    private void initViews() {
        imageOptions = new org.xutils.image.ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.FIT_XY).setLoadingDrawableId(R.drawable.default_big_light).setFailureDrawableId(R.drawable.default_big_light).build();

        backButton = (ImageView) findViewById(R.id.backButton);
        downloadButton = (ImageView) findViewById(R.id.download);
        downloadButton.setOnClickListener(this);
        imageView = (SketchImageView) findViewById(R.id.imageview);

        gifImage = (ImageView) findViewById(R.id.gifimage);

        imageUrl = getIntent().getStringExtra("imgUrl");
        Log.e("test", "imgUrl===================" + imageUrl);
        if (!TextUtils.isEmpty(imageUrl)) {
            // fileName is the last path segment, e.g. ".../a/b.jpg" gives "b.jpg".
            String imgName[] = imageUrl.split("/");
            fileName = imgName[imgName.length - 1];

            // HAS_PIC in JINGWEICONFIG gates all network loading here; when it is false, only the
            // placeholder is set.
            if (PreferenceUtil.getBoolean(KuaibaoImageActivity.this, "JINGWEICONFIG", "HAS_PIC")) {
                // This is a substring match, so ".gif" anywhere in the URL, including a query,
                // picks the GIF path. That path hides the zoomable view and caches the source
                // bytes on disk.
                if (imageUrl.contains(".gif")) {
                    gifImage.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                    Glide.with(this).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade()
                            .into(gifImage);
                } else {
                    // The same default drawable covers the loading and error states, and zoom is
                    // enabled before the image is displayed.
                    displayOptions.setLoadingImage(R.drawable.default_big_light);
                    displayOptions.setErrorImage(R.drawable.default_big_light);
                    imageView.setOptions(displayOptions);
                    imageView.setSupportZoom(true);
                    imageView.displayImage(imageUrl);
                }

            } else {
                imageView.setImageResource(R.drawable.home_jiaodiantu);
            }
        }


        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Saves to dirPath followed directly by fileName, so dirPath must end with a path separator.
     * Auto-resume lets xUtils continue a partial file; on success the method confirms with a toast
     * and scans the file so it appears in media apps.
     */
    public void downloadImage(String url, final String dirPath, final String fileName) {
        RequestParams params = new RequestParams(url);
        params.setAutoResume(true);
        params.setSaveFilePath(dirPath + fileName);
        x.http().get(params, new Callback.CommonCallback<File>() {

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onSuccess(File result) {
                Toast.makeText(KuaibaoImageActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                scanFile(KuaibaoImageActivity.this, dirPath + fileName);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.download:
                // Existence is judged by file name alone, so any saved file with the same last URL
                // segment counts as already downloaded and no request is sent.
                File imageFile = new File(ApiUrls.IMAGE_SAVE_DIR + fileName);
                if (imageFile.exists()) {
                    Toast.makeText(this, "图片已下载", Toast.LENGTH_SHORT).show();

                } else {
                    downloadImage(imageUrl, ApiUrls.IMAGE_SAVE_DIR, fileName);
                }
                break;

            default:
                break;
        }

    }

    /**
     * Broadcasts a media-scan request for the file's URI so the system media store picks up the
     * new image.
     */
    public void scanFile(Context context, String filePath) {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(new File(filePath)));
        context.sendBroadcast(scanIntent);
    }

}
