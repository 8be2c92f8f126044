/*
 * Builds a shareable card from an inflated layout holding a header image, a QR code, a title and
 * up to three text lines, then renders the card into a bitmap. showCard and setDataNew load the
 * header image with Glide and, in its ready callback, fill the fields and start a capture:
 * showCard renders the whole view sized by its content, while setDataNew renders mainLayout and
 * then posts a scaled, cropped copy into the preview ImageView. Both captures store the result in
 * shareBitmap, which saveToGallery later writes out, and both write a cache JPEG and notify
 * downloadListener. setImageView must be called before any capture, and setCardMask is optional.
 */
package com.calbedor.bj.zxs.wigdet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.utils.ImageSaver;
import com.calbedor.bj.zxs.utils.QrCodeUtils;
import com.calbedor.bj.zxs.view.OvalImageViewSF;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class AlbumShareView extends FrameLayout{

    private TextView  titleView;
    private LinearLayout     mainLayout;
    ImageView        qrCode;

    OvalImageViewSF  topImage;
    private TextView         line1Text;
    private TextView         line2Text;
    private TextView         line3Text;

    boolean pending = false;
    /**
     * Last rendered card; each capture replaces it, and saveToGallery reads it on a background
     * thread.
     */
    Bitmap shareBitmap;
    /**
     * Preview view supplied through setImageView; both capture paths call it without a null check,
     * so it must be set before a capture starts.
     */
    ImageView shareImage;
    /**
     * Optional overlay; made visible only when the scaled card is taller than the preview.
     */
    ImageView cardMask;
    /**
     * The preview's on-screen size, read inside the posted runnable in captureScaledBitmap.
     */
    int rawWidth,rawHeight;
    /**
     * Gallery file written by the last pre-Q save.
     */
    File savedFile;
    /**
     * Half of mainLayout's measured size; only their ratio is used, when picheight is computed.
     */
    int  imageWidth=0;
    int  imageHeight=0;

    Context context;
    //调用share图标的横线等布局
    LinearLayout line1Layout;
    LinearLayout line2Layout;
    LinearLayout line3Layout;
    public AlbumShareView(Context context) {
        super(context);
        this.context=context;
        initView();
    }

    public AlbumShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView();
    }

    public AlbumShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        // Inflating with this as root attaches the layout as children of this view, so the lookups
        // below search those children.
        View view = View.inflate(getContext(), R.layout.album_share_view, this);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        mainLayout= (LinearLayout) view.findViewById(R.id.mainlayout);
        qrCode    = (ImageView) view.findViewById(R.id.qrcode);
        topImage  = (OvalImageViewSF) view.findViewById(R.id.top_img);
        topImage.setScaleType(ImageView.ScaleType.FIT_START);
        line1Text = (TextView) view.findViewById(R.id.title1);
        line2Text = (TextView) view.findViewById(R.id.title2);
        line3Text = (TextView) view.findViewById(R.id.title3);

        titleView.getPaint().setFakeBoldText(true);
        line1Text.getPaint().setFakeBoldText(true);
        line2Text.getPaint().setFakeBoldText(true);
        line3Text.getPaint().setFakeBoldText(true);
        line1Layout= (LinearLayout) view.findViewById(R.id.title_layout1);
        line2Layout= (LinearLayout) view.findViewById(R.id.title_layout2);
        line3Layout= (LinearLayout) view.findViewById(R.id.title_layout3);
        //更换字体
        Typeface ft = Typeface.createFromAsset(context.getAssets(),"fonts/simsun.ttf");
        line1Text.setTypeface(ft);
        line2Text.setTypeface(ft);
        line3Text.setTypeface(ft);
        titleView.setTypeface(ft);


    }

    /**
     * 获取截图原图
     * @return Bitmap
     */
    public Bitmap captureFullBitmap() {
        // Screen metrics give the capture width; laying out to full screen first gives the view
        // bounds before it is measured.
        WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metric);
        this.layout(0,0,metric.widthPixels,metric.heightPixels);


        Log.e("test", "metric.widthPixels and metric.heightPixels is = " + metric.widthPixels + "," + metric.heightPixels);
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(metric.widthPixels, MeasureSpec.EXACTLY);
        // Width is fixed at the screen width, while AT_MOST 100000 leaves the height almost
        // unbounded so the content sets it.
        int heightMeaureSpec = MeasureSpec.makeMeasureSpec(100000, MeasureSpec.AT_MOST);

        measure(widthMeasureSpec,heightMeaureSpec);
        //获取测量后的宽高
        int measureWidth = getMeasuredWidth();
        int measureHeight = getMeasuredHeight();
        // Minimum height is four fifths of the width: with width 1080 the floor is 864, so a card
        // measuring 600 high is drawn 1080x864.
        int defaultHeight = measureWidth*4/5;
        //内容过少时默认高度
        if(measureHeight<defaultHeight){
            com.orhanobut.logger.Logger.d("内容过少");
            measureHeight=defaultHeight;
        }
        com.orhanobut.logger.Logger.d("measureHeight===="+measureHeight);
        // Laying out again at the final size is needed so that draw renders at these bounds rather
        // than at the screen size.
        layout(0, 0,getMeasuredWidth(),measureHeight);
        //得到一张白色长方形图片，大小由图片内容控制
        shareBitmap = Bitmap.createBitmap(getMeasuredWidth(), measureHeight, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(shareBitmap);
        draw(c);
        shareImage.setImageBitmap(shareBitmap);
        // Also writes the cache file and fires downloadListener before returning.
        saveBitmapToCache(shareBitmap);
        return shareBitmap;
    }

    /**
     * 获取截图缩放图，压缩原图大小，然后压缩质量
     * @return bitmap
     */
    public Bitmap captureScaledBitmap() {
        WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metric);
        mainLayout.layout(0,0,metric.widthPixels/2,metric.heightPixels/2);


        Log.e("test","metric.widthPixels and metric.heightPixels is = "+metric.widthPixels+","+metric.heightPixels);
        // Only mainLayout is measured and laid out here: width exactly the screen width, height
        // capped at the screen height.
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(metric.widthPixels, MeasureSpec.EXACTLY);
        int heightMeaureSpec = MeasureSpec.makeMeasureSpec(metric.heightPixels, MeasureSpec.AT_MOST);
        Log.e("test","widthMeasureSpec = "+widthMeasureSpec);
        Log.e("test","heightMeasureSpec = "+heightMeaureSpec);
        mainLayout.measure(widthMeasureSpec,heightMeaureSpec);
        //获取测量后的宽高
        mainLayout.layout(0, 0, mainLayout.getMeasuredWidth(), mainLayout.getMeasuredHeight());
        //得到一张白色长方形图片，大小由图片内容控制
        shareBitmap = Bitmap.createBitmap( mainLayout.getWidth(),mainLayout.getHeight(), Bitmap.Config.RGB_565);
        // Halving keeps the ratio, which is all picheight needs; a zero width would make the
        // division below throw ArithmeticException.
        imageWidth=mainLayout.getMeasuredWidth()/2;
        imageHeight=mainLayout.getMeasuredHeight()/2;
        Log.i("test","image_width="+imageWidth);
        Log.i("test","image_height="+imageHeight);
        Canvas c = new Canvas(shareBitmap);
        draw(c);
        // The preview's size is read later from the UI thread queue instead of now, inside this
        // call.
        shareImage.post(new Runnable() {
            @Override
            public void run() {
                rawWidth=shareImage.getWidth();
                rawHeight=shareImage.getHeight();
                Log.i("test","rawW="+rawWidth);
                Log.i("test","rawH="+rawHeight);
                // Height the card would have at the preview's width. Example: mainLayout 1080x2400
                // gives 540x1200; with a 720x1000 preview, 720*1200/540 = 1600, which exceeds
                // 1000, so the mask is shown.
                int picheight=(rawWidth*imageHeight/imageWidth);
                Log.i("test","picheight="+picheight);
                //若图片高度大于设定高度则，显示蒙板
                if (picheight > rawHeight){
                    shareImage.setScaleType(ImageView.ScaleType.FIT_START);
                    if (cardMask!=null){
                        cardMask.setVisibility(VISIBLE);
                    }
                 }
                //缩放bitmap
                Matrix matrix=new Matrix();
                // Scales the card to the preview width: 720/1080 ≈ 0.667 turns 1080x2400 into
                // 720x1600 before the crop below.
                float scale=(float) rawWidth / shareBitmap.getWidth();
                matrix.postScale(scale,scale);
                Bitmap scaleBitmap = Bitmap.createBitmap(shareBitmap, 0, 0, shareBitmap.getWidth(), shareBitmap.getHeight(), matrix, false);
                Log.i("test", "scaleBitmap.getWidth()="+ scaleBitmap.getWidth());
                Log.i("test","scaleBitmap.getHeight()="+scaleBitmap.getHeight());
               // Keeps at most the top rawHeight rows; a shorter scaled bitmap is kept whole.
               Bitmap  scaleBitmap2 = Bitmap.createBitmap(scaleBitmap, 0, 0, scaleBitmap.getWidth(), Math.min(rawHeight, scaleBitmap.getHeight()), null, false);
                Log.i("test","scaleBitmap2.getWidth()="+scaleBitmap2.getWidth());
                Log.i("test","scaleBitmap2.getHeight()="+scaleBitmap2.getHeight());
                shareImage.setImageBitmap(scaleBitmap2);
            }
        });
        // Saves the full-size bitmap, not the scaled preview, and runs before the posted runnable
        // does.
        saveBitmapToCache(shareBitmap);
        return shareBitmap;
    }

    //保存图片到相册
    public void saveToGallery(){
        // Does nothing until a capture has produced a bitmap.
        if (shareBitmap!=null){
            // shareBitmap is read when the thread runs, so a capture finishing in between changes
            // what gets saved.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // From Android Q the write is delegated to ImageSaver; older versions write
                    // straight into the public Pictures directory and ask the media scanner to
                    // index the file.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ImageSaver.saveToGallery(context,shareBitmap);
                    } else {
                        try {
                            //获取外部储存目录
                            File targetFileDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "zxjw"+ File.separator+"pic");
                            if (!targetFileDir.exists()) {
                                targetFileDir.mkdirs();
                            }
                            //获取当前时间
                            String timeStamp = String.valueOf(System.currentTimeMillis());
                            // 创建媒体文件名
                            savedFile = new File(targetFileDir, timeStamp + ".jpeg");
                            // The millisecond timestamp keeps names distinct unless two saves land
                            // in the same millisecond.
                            FileOutputStream outputStream = new FileOutputStream(savedFile);
                            shareBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                            outputStream.flush();
                            outputStream.close();
                            // 通知图片库更新
                            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(savedFile)));
                        } catch (Exception e) {
                            // Any failure is only printed; the caller gets no signal.
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        }
    }

    //保存截图到缓存目录
    public String saveBitmapToCache(Bitmap bitmap) {

        //获取外部储存目录
        File targetFileDir = new File(context.getExternalCacheDir()
                , "zxjw/.pic");
        // The mkdirs result is ignored; if the folder can't be made, opening the stream throws
        // FileNotFoundException, which is caught below.
        if (!targetFileDir.exists()) {
            targetFileDir.mkdirs();
        }
        // 创建媒体文件名
        File savedFile = new File(targetFileDir, "zt_share_image" + ".jpeg");

        try {
            // The fixed file name means every capture overwrites the same cache file.
            FileOutputStream fos = new FileOutputStream(savedFile);

            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            // The listener runs after compress but before the stream is flushed and closed, and it
            // gets the bitmap, not the path.
            if (downloadListener != null) {
                downloadListener.onBitmapSaved(bitmap);
            }
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The path is returned even when writing failed.
        return savedFile.getAbsolutePath();
    }

    /**
     * Optional; the only listener, and a later set call replaces it.
     */
    DownloadListener downloadListener;

    public interface DownloadListener {
        void onBitmapSaved(Bitmap bitmap);
    }

    public void setOnDownloadListener(DownloadListener downloadListener){
        this.downloadListener=downloadListener;
    }

    //从卡片进入时，加载图片&调用截图
    public void showCard(final String qrContent, final String picUrl, final String title, final String content){
        Log.i("test","card pic = "+picUrl);
        // DiskCacheStrategy.NONE fetches the picture again every time, whereas setDataNew caches
        // the transformed result.
        com.bumptech.glide.Glide.with(context)
                .load(picUrl)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                .into(new com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                    @Override
                    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
                            com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> animation) {
                    topImage.setScaleType(ImageView.ScaleType.FIT_START);
                    topImage.setAdjustViewBounds(false);
                    topImage.setImageDrawable(resource);
                    // QR bitmap is built at 800x800 and scaled by the ImageView.
                    qrCode.setImageBitmap(QrCodeUtils.createQrCode(qrContent,800,800));
                    titleView.setText(title);
                    titleView.getPaint().setFakeBoldText(true);


                    // Only the first three pieces are shown; split drops trailing empty pieces, so
                    // "a;b;c;d" shows a, b and c, and "a;" shows only a.
                    if (content.contains(";")){
                        String[] contents=content.split(";");

                        for (int i=0;i<contents.length;i++){
                            if (i==0){
                                line1Layout.setVisibility(VISIBLE);
                                line1Text.setText(contents[i]);

                            }else if (i==1){
                                line2Layout.setVisibility(VISIBLE);
                                line2Text.setText(contents[i]);
                            }else if (i==2){
                                line3Layout.setVisibility(VISIBLE);
                                line3Text.setText(contents[i]);
                            }
                        }
                    }else {
                        line1Layout.setVisibility(VISIBLE);
                        line1Text.setText(content);
                    }
                        // Capture happens only after the fields are set, so the bitmap includes
                        // them; it runs in Glide's ready callback on the main thread.
                        captureFullBitmap();

                    }
                });
    }

    //为蒙板赋值
    public void setCardMask(ImageView mask){
        // Without a mask, an oversized scaled card is only re-aligned to FIT_START.
        cardMask=mask;
    }

    //设置数据 &执行截屏
    public void setDataNew(final XinWenListViewBean xinWen) {
        // Fills the card the same way as showCard, but from the bean, then runs the scaled capture
        // instead of the full one.
        com.bumptech.glide.Glide.with(context)
                .load(xinWen.getPicture())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .dontAnimate()
                .into(new com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                    @Override
                    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
                            com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> animation) {
                        topImage.setScaleType(ImageView.ScaleType.FIT_START);
                        topImage.setAdjustViewBounds(false);

                        topImage.setImageDrawable(resource);
                        qrCode.setImageBitmap(QrCodeUtils.createQrCode(xinWen.getShareUrl(),800,800));
                        titleView.setText(xinWen.getTitle());
                        titleView.getPaint().setFakeBoldText(true);


                        if (xinWen.getContentText().contains(";")){
                            String[] contents=xinWen.getContentText().split(";");

                            for (int i=0;i<contents.length;i++){
                                if (i==0){
                                    line1Layout.setVisibility(VISIBLE);
                                    line1Text.setText(contents[i]);

                                }else if (i==1){
                                    line2Layout.setVisibility(VISIBLE);
                                    line2Text.setText(contents[i]);
                                }else if (i==2){
                                    line3Layout.setVisibility(VISIBLE);
                                    line3Text.setText(contents[i]);
                                }
                            }
                        }else {
                            line1Layout.setVisibility(VISIBLE);
                            line1Text.setText(xinWen.getContentText());
                        }
                        // Produces the preview for shareImage and the cache file from the
                        // mainLayout render.
                        captureScaledBitmap();
                    }
                });
    }

    public void setImageView(ImageView imageView){
        // Must be called before showCard or setDataNew triggers a capture.
        shareImage=imageView;
    }
}
