/*
 * Offscreen share card that renders a news item into bitmaps. setData stores the item. With a
 * picture, it passes a BlurTransformation and a BlurBackgroundTarget into the Glide chain, and
 * that target and then PictureTarget fill the views and call captureShareImage. Without a picture,
 * it fills a white card at once and calls captureShareImage itself. captureShareImage measures the
 * layout at screen width, draws it into a bitmap and caches it as a JPEG, then hands the collected
 * bitmaps and the card center to welfareView.e. setWelfareView must come before setData, since
 * both paths reach welfareView.e.
 */
package com.calbedor.bj.zxs.wigdet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.utils.ImageSaver;
import com.calbedor.bj.zxs.utils.QrCodeUtils;
import com.calbedor.bj.zxs.view.WelfareViewForShareCard;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 分享图片的背景，以便截图
 */
public class ZwShareViewBak extends FrameLayout{
    FrameLayout mainLayout;
    ImageView topLogoView;
    ImageView bgImageView;
    ImageView qrCodeView;
    ImageView spIconView;
    TextView titleLogoView;
    TextView titleView;
    ImageView topImageView;
    TextView pubDateView;
    TextView pubTimeView;
    public ZwChildShareView childShareView;
    WelfareViewForShareCard welfareView;
    XinWenListViewBean bean;
    ShareDownloadListener downloadListener;

    /**
     * Set by saveShareImage, below API level Q, to the file it last wrote.
     */
    File picFile;
    /**
     * Last card rendered by captureShareImage; saveShareImage does nothing until this is set.
     */
    Bitmap bitmap;

    View inflatedView;
    Context context;
    /**
     * Only ever appended to, so repeated renders keep earlier bitmaps; the main card comes first,
     * then the child card when there is a picture.
     */
    public List<Bitmap> bitmapList = new ArrayList<>();
    /**
     * Half the measured card size, set by captureShareImage; for example, 1080×1800 gives 540 and
     * 900.
     */
    int centerX = 0;
    int centerY = 0;
    private int defaultPadding = 20;
    private int defaultSpacing = 8;

    public interface ShareDownloadListener {
        void onDownloaded(Bitmap bitmap);
    }

    public ZwShareViewBak(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ZwShareViewBak(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public ZwShareViewBak(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    final Bitmap drawableToBitmap(Drawable drawable) {
        // Needs a positive intrinsic width and height, because createBitmap rejects zero or
        // negative sizes; RGB_565 drops alpha.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    private void initViews() {
        // Inflates with this view as parent, so the layout's views become children of this
        // FrameLayout.
        inflatedView = View.inflate(getContext(), R.layout.zw_child_share_view, this);
        mainLayout = inflatedView.findViewById(R.id.mainlayout);
        topLogoView = inflatedView.findViewById(R.id.top_logo);
        bgImageView = inflatedView.findViewById(R.id.bg_image);
        qrCodeView = inflatedView.findViewById(R.id.qrcode);
        spIconView = inflatedView.findViewById(R.id.sp_icon);
        titleLogoView = inflatedView.findViewById(R.id.tv_title);
        titleView = inflatedView.findViewById(R.id.title);
        topImageView = inflatedView.findViewById(R.id.top_img);
        // FIT_XY stretches the picture to the view bounds without keeping its aspect ratio.
        topImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        pubDateView = inflatedView.findViewById(R.id.pubdate);
        pubTimeView = inflatedView.findViewById(R.id.pubtime);
    }

    public Bitmap captureShareImage() {
        WindowManager wm = (WindowManager) context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics metric = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metric);
        mainLayout.layout(0, 0, metric.widthPixels,
                metric.heightPixels);
        Log.e("test", "metric.widthPixels and metric.heightPixels is = "
                + metric.widthPixels + "," + metric.heightPixels);

        int widthSpec = View.MeasureSpec.makeMeasureSpec(
                metric.widthPixels, View.MeasureSpec.EXACTLY);
        // The width is fixed to the screen, while AT_MOST 100000 lets the height follow the
        // content almost without limit.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(100000,
                View.MeasureSpec.AT_MOST);
        mainLayout.measure(widthSpec, heightSpec);
        mainLayout.layout(0, 0, mainLayout.getMeasuredWidth(),
                mainLayout.getMeasuredHeight());
        bitmap = Bitmap.createBitmap(mainLayout.getWidth(),
                mainLayout.getHeight(), Bitmap.Config.RGB_565);
        centerX =  mainLayout.getMeasuredWidth() / 2;
        centerY =  mainLayout.getMeasuredHeight() / 2;
        Canvas canvas = new Canvas(bitmap);
        // Draws this whole view, not only mainLayout, onto a bitmap sized to mainLayout.
        draw(canvas);
        bitmapList.add(bitmap);
        saveBitmapToCache(bitmap);
        // bean must already be set, which setData does before anything else.
        if(!TextUtils.isEmpty(bean.getPicture())){
            createSecondImage();
        }else{
            welfareView.e(bitmapList, centerX, centerY);
        }
        return bitmap;
    }

    /**
     * 保存到系统相册
     */
    public void saveShareImage(){
        // The save runs on a new thread, so this returns before the image is written.
        if(bitmap == null) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // From API level Q on, ImageSaver.saveToGallery handles it. Below Q, the JPEG goes
                // to the external cache under zxjw/pic, named by the current millisecond, and a
                // media scanner broadcast announces it.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){//保存到公共相册
                    ImageSaver.saveToGallery(context, bitmap);
                }else{//保存到app缓存目录
                    try {
                        File root = new File(context.getExternalCacheDir(), "zxjw/pic");
                        if(!root.exists()){
                            root.mkdirs();
                        }
                        String imageName = String.valueOf(System.currentTimeMillis()); //pic名

                        picFile = new File(root, imageName+".jpeg");//pic地址
                        FileOutputStream out = new FileOutputStream(picFile);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                        out.close();

                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(picFile);
                        intent.setData(uri);
                        context.sendBroadcast(intent);

                    } catch(Exception e) {
                        // Failures are only logged, so the caller gets no signal that the save
                        // failed.
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Writes the card to the fixed file zxjw/.pic/zw_share_image.jpeg in the external cache,
     * overwriting the previous card. It returns the absolute path even when writing failed.
     */
    public String saveBitmapToCache(Bitmap bitmap) {
        String imageName = "zw_share_image";

        String picPath = "";

        File root = new File(context.getExternalCacheDir(), "zxjw/.pic");
        if(!root.exists()){
            Log.i("zwshareview", "root.mkdirs()");
            root.mkdirs();
        }else{
            Log.i("zwshareview", "root already mkdirs()");
        }
        File imageFile = new File(root, imageName+".jpeg");

        picPath = imageFile.getAbsolutePath();

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            if(downloadListener != null){
                // The listener fires after compress and before flush and close.
                downloadListener.onDownloaded(bitmap);
            }
            out.flush();
            out.close();
            Log.i("zwshareview", "pic hide write finish");
        } catch (FileNotFoundException fileNotFoundException) {
            fileNotFoundException.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return picPath;
    }

    public void createSecondImage(){
        childShareView = new ZwChildShareView(context);
        childShareView.setOnDownloadListener(new ZwChildShareView.OnDownloadListener() {
            @Override
            public void onBitmapSaved(Bitmap bitmap) {

            }
        });
        childShareView.setData(bean);
        Bitmap bitmap = childShareView.createShareBitmap();
        Log.i("createImage", "create second image");
        bitmapList.add(bitmap);
        // Same hand-off as the no-picture branch of captureShareImage, now with two bitmaps.
        welfareView.e(bitmapList, centerX, centerY);
    }

    public void setData(final XinWenListViewBean data) {
        this.bean = data;
        if(!TextUtils.isEmpty(data.getPicture())){

            // This branch returns before any capture, and BlurBackgroundTarget and PictureTarget
            // finish the card asynchronously. BlurTransformation gets radius 24 and sampling 30.
            com.bumptech.glide.l
                    .M(context)
                    .D(data.getPicture())
                    .u(DiskCacheStrategy.RESULT)
                    .v()
                    .h0(new BlurTransformation(context, 24,30))
                    .F(new BlurBackgroundTarget(this, data));
        }else{//无图时直接生成白底卡片
            // Mirrors PictureTarget's filling minus the picture, so the two fill paths must be
            // changed together; pubtime needs a space followed by at least five characters.
            mainLayout.setBackgroundColor(Color.WHITE);
            spIconView.setVisibility(GONE);
            topImageView.setVisibility(GONE);
            qrCodeView.setImageBitmap(QrCodeUtils.createQrCode(data.getShareUrl(), DensityUtils.dpToPx(context, 40.0F), DensityUtils.dpToPx(context, 40.0F)));
            titleLogoView.getPaint().setFakeBoldText(true);
            titleLogoView.setText(data.getTitle());
            titleView.setText(data.getContentText().replace("\u3000",""));
            String[] split = data.getPubtime().split(" ");
            pubDateView.setTypeface(pubDateView.getTypeface(), Typeface.BOLD_ITALIC);
            pubDateView.setText(split[0].replaceAll("-", "."));
            pubTimeView.setText(split[1].substring(0, 5));

            captureShareImage();
        }
    }

    public void setOnDownloadListener(ShareDownloadListener listener){
        this.downloadListener = listener;
    }

    public void setWelfareView(WelfareViewForShareCard welfareView) {
        this.welfareView = welfareView;
    }
}
