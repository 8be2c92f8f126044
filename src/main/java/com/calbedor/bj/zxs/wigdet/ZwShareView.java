/*
 * Share card view that inflates the zw_child_share_view layout into itself and turns a news bean
 * into shareable bitmaps. With a picture, setData and setDataNew start a two-stage Glide chain
 * through the target classes, which fill the views and then call createFullBitmap or
 * createHalfBitmap. Without a picture, the views are filled directly and rendered at once.
 * Rendering measures mainLayout against the screen, draws it into an RGB_565 bitmap, and passes
 * the result to the welfare view or the share ImageView. The setters for those views, the mask,
 * the page and the listener must run before setData, because rendering reads them.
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
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class ZwShareView extends FrameLayout{
    Context context;
    /**
     * Each createFullBitmap call and each addChildShareImage call appends one bitmap, and the
     * whole list goes to the welfare view.
     */
    public List<Bitmap> shareBitmaps = new ArrayList<>();
    FrameLayout mainLayout;
    ImageView topImageView,topLogoView,shareImageView,bgImageView,spIconView, qrCodeView, shadowView;
    TextView tvTitleView, titleView, pubDateView, pubTimeView;
    WelfareViewForShareCard welfareView;
    ShareImageListener downloadListener;


    View rootView;
    int viewWidth;
    int viewHeight;
    /**
     * Size of the last rendered card; createHalfBitmap halves it. It is passed to the welfare view
     * and used for the mask's aspect check.
     */
    int imageWidth = 0;
    int imageHeight = 0;
    /**
     * Most recent render. saveToAlbum does nothing while this is null.
     */
    Bitmap shareBitmap;
    File picFile;
    int page = 0;
    ImageView cardMaskView;
    public ZwChildShareView childShareView;
    private int blurRadius = 20;
    private int blurSampling = 8;
    /**
     * Set by setData or setDataNew. createFullBitmap reads it when a welfare view is attached, so
     * it must be set before any render reaches that branch.
     */
    XinWenListViewBean newsBean;

    public ZwShareView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    final Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();   // 取 drawable 的长宽
        int height = drawable.getIntrinsicHeight();

        Bitmap.Config config = Bitmap.Config.RGB_565;   // 使用 RGB_565 颜色格式

        // RGB_565 uses two bytes per pixel and drops transparency. Bitmap.createBitmap throws for
        // drawables with no intrinsic size, which report -1.
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);     // 建立对应 bitmap

        Canvas canvas = new Canvas(bitmap);         // 建立对应 bitmap 的画布

        // The bounds must match the bitmap so the drawable fills it exactly. This also overwrites
        // any bounds the drawable had before.
        drawable.setBounds(0, 0, width, height);

        drawable.draw(canvas);      // 把 drawable 内容画到画布中

        return bitmap;

    }

    /**
     * 初始化组件
     */
    private void initViews() {
        // Passing this as the root attaches the layout's views to this FrameLayout and returns
        // this, so rootView is the view itself.
        rootView = inflate(getContext(), R.layout.zw_child_share_view, this);
        mainLayout = rootView.findViewById(R.id.mainlayout);
        topLogoView = rootView.findViewById(R.id.top_logo);
        bgImageView = rootView.findViewById(R.id.bg_image);
        qrCodeView = rootView.findViewById(R.id.qrcode);
        spIconView = rootView.findViewById(R.id.sp_icon);
        tvTitleView = rootView.findViewById(R.id.tv_title);
        titleView = rootView.findViewById(R.id.title);
        topImageView = rootView.findViewById(R.id.top_img);
        topImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        pubDateView = rootView.findViewById(R.id.pubdate);
        pubTimeView = rootView.findViewById(R.id.pubtime);
    }

    //生成分享图片
    public Bitmap createFullBitmap() {
        /* 得到屏幕对象 */
        WindowManager WM = (WindowManager) context
                .getApplicationContext().getSystemService(
                        Context.WINDOW_SERVICE);

        /* 得到屏幕的宽高 */
        DisplayMetrics metric = new DisplayMetrics();
        WM.getDefaultDisplay().getMetrics(metric);
        this.mainLayout.layout(0,0,metric.widthPixels,metric.heightPixels);
        Log.e("test","metric.widthPixels and metric.heightPixels is = " +metric.widthPixels+"," + metric.heightPixels);
        int cacheHeight = metric.heightPixels;

        // Width is forced to the screen width, while height may be anything up to the screen
        // height. On a 1080 × 2340 screen, the card is exactly 1080 wide and at most 2340 tall,
        // and taller content is cut off.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(metric.widthPixels, View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(cacheHeight, View.MeasureSpec.AT_MOST);
        Log.e("test","widthMeasureSpec = " + widthMeasureSpec);
        Log.e("test","heightMeasureSpec = " + heightMeasureSpec);
        mainLayout.measure(widthMeasureSpec, heightMeasureSpec);
        // Laying out at the measured size makes getWidth and getHeight below equal the measured
        // values, so the bitmap fits the card exactly.
        mainLayout.layout(0,0,mainLayout.getMeasuredWidth(),mainLayout.getMeasuredHeight());

        shareBitmap = Bitmap.createBitmap(mainLayout.getWidth(), mainLayout.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(shareBitmap);
        imageWidth = mainLayout.getMeasuredWidth();
        imageHeight = mainLayout.getMeasuredHeight();
        Log.i("test","image_width="+imageWidth);
        Log.i("test","image_height="+imageHeight);
        // The whole view is drawn, and mainLayout sits at the origin, so the bitmap captures the
        // card at the size just measured.
        this.draw(canvas);

        shareBitmaps.add(shareBitmap);
        // The cache file has a fixed name, so only the latest render survives on disk.
        saveBitmapToCache(shareBitmap);
        // With a welfare view and a picture, a second page is built and both go to the welfare
        // view. With a welfare view but no picture, only this card is handed over. Without a
        // welfare view, the card is shown in the share ImageView if one is set.
        if (welfareView != null){
            if (!TextUtils.isEmpty(newsBean.getPicture())){
                addChildShareImage();
            }else {
                welfareView.setShareImages(shareBitmaps, imageWidth,imageHeight);
                welfareView.setPage(page);
            }

        }else {
            if (shareImageView != null){
                shareImageView.setImageBitmap(shareBitmap);
            }
        }
        return shareBitmap;
    }

    //生成缩小一半的分享图片
    public Bitmap createHalfBitmap() {
        /* 得到屏幕对象 */
        WindowManager WM = (WindowManager) context
                .getApplicationContext().getSystemService(
                        Context.WINDOW_SERVICE);

        /* 得到屏幕的宽高 */
        DisplayMetrics metric = new DisplayMetrics();
        WM.getDefaultDisplay().getMetrics(metric);
        // The layout here is only provisional. The measure and layout below still use the full
        // screen width, so the bitmap itself is full size, and only imageWidth and imageHeight are
        // halved.
        this.mainLayout.layout(0,0,metric.widthPixels/2,metric.heightPixels/2);
        Log.e("test","metric.widthPixels and metric.heightPixels is = " +metric.widthPixels+"," + metric.heightPixels);
        int cacheHeight = metric.heightPixels;

        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(metric.widthPixels, View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(cacheHeight, View.MeasureSpec.AT_MOST);
        Log.e("test","widthMeasureSpec = " + widthMeasureSpec);
        Log.e("test","heightMeasureSpec = " + heightMeasureSpec);
        mainLayout.measure(widthMeasureSpec, heightMeasureSpec);
        mainLayout.layout(0,0,mainLayout.getMeasuredWidth(),mainLayout.getMeasuredHeight());

        shareBitmap = Bitmap.createBitmap(mainLayout.getWidth(), mainLayout.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(shareBitmap);
        // Integer halves of the measured size: a 1080 × 1800 card gives 540 × 900.
        imageWidth = mainLayout.getMeasuredWidth()/2;
        imageHeight = mainLayout.getMeasuredHeight()/2;
        Log.i("test","image_width="+imageWidth);
        Log.i("test","image_height="+imageHeight);
        this.draw(canvas);
        // shareImageView must be set through setIamgeView before this call. Posting waits until
        // the view has been laid out, so its real width and height are available.
        shareImageView.post(new Runnable() {
            @Override
            public void run() {
                viewWidth = shareImageView.getWidth();
                viewHeight = shareImageView.getHeight();
                Log.i("test", "picheight=" + (viewWidth * imageHeight / imageWidth));
                Log.i("test", "rawH=" + viewHeight);
                // This compares the card's height, scaled to the view's width, against the view's
                // height. For a 600 × 800 view and a 540 × 900 image, 600 × 900 / 540 = 1000 >
                // 800, so the mask is shown. imageWidth must not be zero. The mask is only ever
                // shown here, never hidden.
                if (viewWidth * imageHeight / imageWidth > viewHeight) {
                    if (cardMaskView != null) {
                        cardMaskView.setVisibility(VISIBLE);
                        Log.i("test", "View.VISIBLE");
                    }

                }
                // The params fix the view at its current size with a left margin of
                // DensityUtils.dpToPx(context, 15.0F), aligned to the parent's left edge. These
                // RelativeLayout params assume the view's parent is a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        viewWidth,
                        viewHeight);
                layoutParams.setMargins(DensityUtils.dpToPx(context,15.0F),0,0,0);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                shareImageView.setLayoutParams(layoutParams);
                shareImageView.setImageBitmap(shareBitmap);
            }
        });

        return shareBitmap;
    }

    /**
     * 保存到相册
     */
    public void saveToAlbum() {
        if (shareBitmap != null) {
            // The JPEG encoding and file writing run on a new thread. Nothing here reports
            // completion back to the caller.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Android 10 and later go through ImageSaver. Earlier versions write a JPEG
                    // into the shared Pictures directory and request a media scan.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                        //10版本
                        ImageSaver.saveToGallery(context,shareBitmap);
                    }else {
                        try {
                            File root = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "zxjw/pic");

                            if (!root.exists()) {
                                root.mkdirs();
                            }
                            // The millisecond timestamp name means each save adds a new file
                            // instead of replacing the previous one.
                            String timeStamp = String.valueOf(System.currentTimeMillis());
                            String name = timeStamp;
                            picFile = new File(root, name + ".jpeg");
                            FileOutputStream out = new FileOutputStream(picFile);

                            // Quality 100 is the highest JPEG quality setting.
                            shareBitmap.compress(Bitmap.CompressFormat.JPEG, 100,out);
                            out.flush();
                            out.close();

                            // This broadcast asks the media scanner to index the new file so that
                            // gallery apps can list it.
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri uri = Uri.fromFile(picFile);
                            intent.setData(uri);
                            context.sendBroadcast(intent);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
            thread.start();
        }

    }

    //保存分享图片
    public String saveBitmapToCache(Bitmap bitmap ) {
        // The folder sits under the app's external cache directory.
        File root = new File(context.getExternalCacheDir(), "zxjw/.pic");//在zxjw文件夹下创建.pic文件夹，前面带一个.代表隐藏文件


        if (!root.exists()){
            Log.i("zwshareview","root.mkdirs()");
            root.mkdirs();
        }else {
            Log.i("zwshareview","root already mkdirs()");
        }

        FileOutputStream out;
        File file = new File(root, "zw_share_image" + ".jpeg");
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            // The listener fires once the JPEG has been compressed into the stream, before flush
            // and close run.
            if (downloadListener != null){
                downloadListener.onShareImageReady(bitmap);
            }
            out.flush();
            out.close();
            Log.i("zwshareview","pic hide write finish");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The path is returned even if writing failed, since the exceptions are only printed.
        return file.getAbsolutePath();

    }

    //如果政务新闻图属性详情有大图，则添加大图到排版中
    public void addChildShareImage(){
        // A new child view is built on every call, and its save callback is left empty. It
        // receives the same share ImageView and bean as this view.
        childShareView = new ZwChildShareView(context);
        childShareView.setOnDownloadListener(new ZwChildShareView.OnDownloadListener() {
            @Override
            public void onBitmapSaved(Bitmap bitmap) {
            }
        });
        childShareView.setIamgeView(shareImageView);
        childShareView.setData(newsBean);
        Bitmap bitmap = childShareView.createShareBitmap();
        Log.i("createImage","create second image");

        // The child page is appended after the main card, so the welfare view gets the main card
        // first. Both use the main card's imageWidth and imageHeight.
        shareBitmaps.add(bitmap);
        if (welfareView != null){
            welfareView.setShareImages(shareBitmaps, imageWidth,imageHeight);
            welfareView.setPage(page);
        }


    }

    public void setCardMask(ImageView cardMaskView){
        this.cardMaskView = cardMaskView;
    }
    public void setData(XinWenListViewBean itemData) {
        newsBean = itemData;
        // With a picture, rendering happens asynchronously: the blurred load (BlurTransformation
        // with the arguments shown) feeds MainImageTarget, and setData returns before any bitmap
        // exists.
        if (!TextUtils.isEmpty(itemData.getPicture())){
            com.bumptech.glide.Glide.with(context)
                    .load(itemData.getPicture())
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .dontAnimate()
                    .bitmapTransform(new BlurTransformation(context,24,30))
                    .into(new MainImageTarget(this,itemData));
        }else {
            // Without a picture, the card is filled and rendered synchronously on a white
            // background, with the picture and video icon hidden. Only the date view's typeface is
            // changed here.
            mainLayout.setBackgroundColor(Color.WHITE);
            spIconView.setVisibility(GONE);
            topImageView.setVisibility(GONE);
            qrCodeView.setImageBitmap(QrCodeUtils.createQrCode(itemData.getShareUrl(), 300, 300));
            tvTitleView.getPaint().setFakeBoldText(true);
            tvTitleView.setText(itemData.getTitle());
            titleView.setText(itemData.getContentText().replace("\u3000",""));
            // Pubtime must contain a space followed by at least five characters, or the indexing
            // below throws.
            String[] split = itemData.getPubtime().split(" ");
            pubDateView.setTypeface(pubDateView.getTypeface(), Typeface.BOLD_ITALIC);
            pubDateView.setText(split[0].replaceAll("-","."));
            pubTimeView.setText(split[1].substring(0,5));
            createFullBitmap();
        }

    }

    public void setDataNew(XinWenListViewBean itemData) {
        newsBean = itemData;
        // A picture leads to the NewImageTarget chain, which ends in createHalfBitmap.
        if (!TextUtils.isEmpty(itemData.getPicture())){
            com.bumptech.glide.Glide.with(context)
                    .load(itemData.getPicture())
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .dontAnimate()
                    .bitmapTransform(new BlurTransformation(context,24,30))
                    .into(new NewImageTarget(this,itemData));
        }else {
            // Without a picture, this path fills the views exactly like setData and renders with
            // createFullBitmap, not the half-size variant.
            mainLayout.setBackgroundColor(Color.WHITE);
            spIconView.setVisibility(GONE);
            topImageView.setVisibility(GONE);
            qrCodeView.setImageBitmap(QrCodeUtils.createQrCode(itemData.getShareUrl(), 300, 300));
            tvTitleView.getPaint().setFakeBoldText(true);
            tvTitleView.setText(itemData.getTitle());
            titleView.setText(itemData.getContentText().replace("\u3000",""));
            String[] split = itemData.getPubtime().split(" ");
            pubDateView.setTypeface(pubDateView.getTypeface(), Typeface.BOLD_ITALIC);
            pubDateView.setText(split[0].replaceAll("-","."));
            pubTimeView.setText(split[1].substring(0,5));
            createFullBitmap();
        }

    }

    public void setIamgeView(ImageView imageView) {
        this.shareImageView = imageView;
    }

    public void setOnDownloadListener(ShareImageListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void setPage(int page){
        this.page = page;
    }
    public void setShadow(ImageView shadow){
        this.shadowView = shadow;
    }

    public void setWelfareView(WelfareViewForShareCard welfareView) {
        this.welfareView = welfareView;
    }

    /**
     * Every constructor stores the context and inflates the layout, so the view fields are ready
     * before any setter or setData call.
     */
    public ZwShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public ZwShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Called from saveBitmapToCache once a rendered card has been compressed to the cache file.
     */
    public interface ShareImageListener {
        void onShareImageReady(Bitmap bitmap);
    }
}
