/*
 * Builds a share card for a XinWenListViewBean article and renders it to a bitmap. setData and
 * setDataNew fill in the top image, video icon, QR code, title, summary and date. When there is a
 * picture they wait for Glide, and if that load fails nothing is captured. setData then calls
 * captureScreen, which shows the full-width render directly in shareImage. setDataNew calls
 * captureHalfScreen, which resizes shareImage on its next layout pass and may reveal cardMask.
 * Both captures replace the bitmap field, append it to bitmaps and pass it to saveBitmap, which
 * writes a fixed cache file and notifies the listener. setImageView must run before any capture,
 * and saveBitmapInBackground saves a copy to the gallery on a worker thread.
 */
package com.calbedor.bj.zxs.wigdet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.utils.DateFormatUtils;
import com.calbedor.bj.zxs.utils.ImageSaver;
import com.calbedor.bj.zxs.utils.QrCodeUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 专题文章分享图view
 */
public class SpecialZwShareView extends FrameLayout {
    Context context;
    /**
     * Taken from the layout: the top picture, the play icon (shown only for items with a video)
     * and the QR code.
     */
    ImageView topImage,videoIcon,qrCode;
    RelativeLayout mainLayout;
    /**
     * subtitleView receives the article title and titleView the summary.
     */
    JustifyTextView subtitleView,titleView;
    XinWenListViewBean data;
    TextView pubDate,pubTime;
    File imageFile;
    ShareImageListener listener;
    /**
     * Latest capture; each captureScreen or captureHalfScreen call replaces it.
     */
    public Bitmap bitmap;
    View rootView;
    /**
     * cardMask is optional and is set by setCardMask; captureHalfScreen shows it when the image
     * has to be cut to fit. shadowView is stored by setShadow.
     */
    ImageView shadowView,cardMask;
    /**
     * Preview view supplied by setImageView; both capture methods write into it without a null
     * check.
     */
    ImageView shareImage;
    SpecialZwShareView previewView;
    /**
     * Size of shareImage, read inside captureHalfScreen's posted runnable once shareImage has been
     * laid out.
     */
    int width,height;
    /**
     * Every capture is appended here.
     */
    List<Bitmap> bitmaps=new ArrayList<Bitmap>();

    private int minPadding = 5;
    private int maxPadding = 10;
    /**
     * Size recorded by the last capture. captureHalfScreen halves both values, keeping roughly the
     * same aspect ratio for its fit calculation.
     */
    int bitmapWidth=0,bitmapHeight=0;
    /**
     * Prefix to which the item's ZtId is appended to form the QR code content.
     */
    String shareUrl="https://jw.jwview.com/jwview/special.jsp?classify=zt&id=";
    public SpecialZwShareView(Context context) {
        super(context);
        this.context=context;
        initViews();
    }
    /**
     * View.inflate with this view as root attaches the layout and returns this view. FIT_XY
     * stretches the top picture to fill its bounds.
     */
    private void initViews(){

        rootView= View.inflate(getContext(),R.layout.special_zw_share_view,this);
        mainLayout=rootView.findViewById(R.id.mainlayout);
        qrCode=rootView.findViewById(R.id.qrcode);
        videoIcon=rootView.findViewById(R.id.sp_icon);
        subtitleView=rootView.findViewById(R.id.tv_title);
        titleView=rootView.findViewById(R.id.title);
        topImage=rootView.findViewById(R.id.top_img);
        topImage.setScaleType(ImageView.ScaleType.FIT_XY);
        pubDate=rootView.findViewById(R.id.pubdate);
        pubTime=rootView.findViewById(R.id.pubtime);
    }
    public SpecialZwShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initViews();
    }

    public SpecialZwShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initViews();
    }
    /**
     * Overwrites one fixed file, zw_share_image.jpeg under zxjw/.pic in the app's external cache,
     * as a JPEG at quality 100. The path is returned even when writing failed. The listener is
     * called after compress but before flush and close, and it is skipped when the file cannot be
     * opened.
     */
    public String saveBitmap(Bitmap bitmap) {

        File file = new File(context.getExternalCacheDir(), "zxjw/.pic");
        if (!file.exists()) {

            file.mkdirs();
        }

        File shareFile = new File(file, "zw_share_image" + ".jpeg");

        try {

            FileOutputStream fileOutputStream = new FileOutputStream(shareFile);
            //参数100是生成jpg的质量
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            if (listener != null) {

                listener.onImageReady(bitmap);

            }

            fileOutputStream.flush();
            //关闭
            fileOutputStream.close();


        } catch (FileNotFoundException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        }

        return shareFile.getAbsolutePath();
    }
    /**
     * Lays mainLayout out at screen size, then measures it with the exact screen width and a
     * height capped at 100000 so it reports its content height. It is then laid out at the
     * measured size. The bitmap takes mainLayout's size, but draw renders this whole view into it.
     */
    public Bitmap captureScreen() {
        WindowManager wm = (WindowManager)context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();

        wm.getDefaultDisplay().getMetrics(metric);
        mainLayout.layout(0, 0,
                metric.widthPixels,
                metric.heightPixels);
        Log.e("test", "metric.widthPixels and metric.heightPixels is = " + metric.widthPixels + "," + metric.heightPixels);
        int measureWidth = View.MeasureSpec.makeMeasureSpec(metric.widthPixels, View.MeasureSpec.EXACTLY);//左边的参数就是所需要去测量的View所能拥有的宽度.所需要去测量的View所能拥有的宽度
        int measureHeight = View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST);//左边的参数就是所需要去测量的View所能拥有的高度
        mainLayout.measure(measureWidth, measureHeight);//测量整个布局的高度
        mainLayout.layout(0, 0, mainLayout.getMeasuredWidth(), mainLayout.getMeasuredHeight());
        Log.i("measure","metric==="+mainLayout.getWidth()+","+mainLayout.getHeight());

        // RGB_565 has no alpha channel; after the layout above, getWidth and getHeight equal the
        // measured size.
        bitmap = Bitmap.createBitmap(mainLayout.getWidth(), mainLayout.getHeight(), Bitmap.Config.RGB_565);


        // Full size recorded; captureScreen, unlike captureHalfScreen, does not resize shareImage,
        // so the preview uses that view's own layout params.
        bitmapWidth=mainLayout.getMeasuredWidth();
        bitmapHeight=mainLayout.getMeasuredHeight();

        Canvas canvas = new Canvas(bitmap);


        draw(canvas);

        bitmaps.add(bitmap);
        saveBitmap(bitmap);
        shareImage.setImageBitmap(bitmap);


        return bitmap;
    }
    /**
     * Despite the half-screen first layout, mainLayout is measured with the exact full screen
     * width and a height capped at the screen height. The bitmap is therefore full width, and
     * content taller than the screen is limited by AT_MOST. Only the recorded bitmapWidth and
     * bitmapHeight are halved, for the preview fit below.
     */
    public Bitmap captureHalfScreen() {
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();

        wm.getDefaultDisplay().getMetrics(metric);
        mainLayout.layout(0, 0,
                metric.widthPixels/2,
                metric.heightPixels/2);
        Log.e("test", "metric.widthPixels and metric.heightPixels is = " + metric.widthPixels + "," + metric.heightPixels);
        int measureWidth = View.MeasureSpec.makeMeasureSpec(metric.widthPixels, View.MeasureSpec.EXACTLY);//左边的参数就是所需要去测量的View所能拥有的宽度.所需要去测量的View所能拥有的宽度
        int measureHeight = View.MeasureSpec.makeMeasureSpec(metric.heightPixels, View.MeasureSpec.AT_MOST);//左边的参数就是所需要去测量的View所能拥有的高度
        mainLayout.measure(measureWidth, measureHeight);//测量整个布局的高度
        mainLayout.layout(0, 0, mainLayout.getMeasuredWidth(), mainLayout.getMeasuredHeight());
        Log.i("measure","metric==="+mainLayout.getWidth()+","+mainLayout.getHeight());

        bitmap = Bitmap.createBitmap(mainLayout.getWidth(), mainLayout.getHeight(),
                Bitmap.Config.RGB_565);


        bitmapWidth=mainLayout.getMeasuredWidth()/2;
        bitmapHeight=mainLayout.getMeasuredHeight()/2;

        Canvas canvas = new Canvas(bitmap);


        draw(canvas);

        bitmaps.add(bitmap);
        saveBitmap(bitmap);
        // Posted so it runs after shareImage's next layout, when its width and height are real.
        // Example: shareImage is 900x1200 and the capture 1080x2400, so the halves are 540x1200.
        // The runnable computes originalImageHeight = 900*1200/540 = 2000, which exceeds 1200, so
        // the height is capped at 1200. FIT_START then shows the top of the image and cardMask
        // appears. A shorter image keeps its computed height and the existing scale type.
        shareImage.post(new Runnable() {
            @Override
            public void run() {
                width=shareImage.getWidth();
                height=shareImage.getHeight();
                int originalImageHeight=width*bitmapHeight/bitmapWidth;

                if(originalImageHeight>height){
                    originalImageHeight=height;
                    shareImage.setScaleType(ImageView.ScaleType.FIT_START);
                    if(cardMask!=null){
                        cardMask.setVisibility(VISIBLE);
                    }
                }
                RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(width,originalImageHeight);

                // The preview is pinned to the parent's left edge with a 15dp left margin and
                // takes the width read from shareImage.
                layoutParams.setMargins(DensityUtils.dpToPx(context,15),0,0,0);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                shareImage.setLayoutParams(layoutParams);
                shareImage.setImageBitmap(bitmap);
            }
        });

        return bitmap;
    }


    /**
     * Copies the current capture on the calling thread and saves the copy to the gallery on a new
     * thread. On the older path the copy is recycled after writing or after an exception, and any
     * failure is only printed.
     */
    public void saveBitmapInBackground(){
        if((bitmap!=null)&&(!bitmap.isRecycled())){
            // 在副本上保存，避免原图被回收
            Bitmap bitmapCopy=bitmap.copy(bitmap.getConfig(),false);
            new Thread(() -> {
                // Above API 28 the copy goes through ImageSaver. Otherwise it is written to
                // zxjw/pic in the shared Pictures directory under a timestamp name and announced to the media
                // scanner.
                if(Build.VERSION.SDK_INT> Build.VERSION_CODES.P){
                    if(bitmapCopy!=null&&!bitmapCopy.isRecycled()){
                        ImageSaver.saveToGallery(context,bitmapCopy);
                        bitmapCopy.recycle();
                    }
                }else {
                    try {
                        if(bitmapCopy!=null&&!bitmapCopy.isRecycled()){
                            //创建文件夹
                            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "zxjw/pic");
                            //如果文件夹不存在则创建文件夹
                            if (!file.exists())
                                file.mkdirs();
                            //文件名
                            String fileName = String.valueOf(System.currentTimeMillis());
                            // A millisecond timestamp gives each save its own name inside the
                            // folder.
                            imageFile = new File(file, fileName + ".jpeg");
                            //压缩
                            FileOutputStream out = new FileOutputStream(imageFile);
                            bitmapCopy.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            out.flush();
                            out.close();
                            // The scan broadcast makes the new file show up in gallery apps.
                            context.sendBroadcast(new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                                    .fromFile(imageFile)));
                            bitmapCopy.recycle();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        if(bitmapCopy!=null){
                            if(!bitmapCopy.isRecycled()){
                                bitmapCopy.recycle();
                            }
                        }


                    }
                }
            }).start();
        }

    }
    /**
     * With a picture, every field is filled and captureScreen runs only in onResourceReady,
     * because no failure callback is overridden. Without one, the image and icon are hidden, the
     * title gets 34dp side margins and a 12dp top margin, and the capture runs at once. In both
     * branches pubtime must contain a space followed by at least five characters, or split and
     * substring throw. The summary has its full-width spaces removed.
     */
    public void setData(XinWenListViewBean data){
        this.data=data;
        if(!TextUtils.isEmpty(data.getPicture())){
            com.bumptech.glide.Glide.with(context).load(data.getPicture()).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate()
                    .into(new com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                @Override
                public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> transition) {
                    Log.i("test","zbshareview onResourceReady");
                    Log.i("test","zbshareview onResourceReady"+data.getZtId());
                    // The icon is only ever made visible here; when there is no video it keeps the
                    // visibility set in the layout.
                    if(!TextUtils.isEmpty(data.getVideo())){
                        videoIcon.setVisibility(VISIBLE);
                    }
                    // With adjustViewBounds off, the view keeps its laid-out bounds instead of
                    // following the drawable's aspect ratio.
                    topImage.setAdjustViewBounds(false);
                    topImage.setImageDrawable(resource);
                    Bitmap logo= BitmapFactory.decodeResource(getResources(),R.drawable.qr_logo);
                    qrCode.setImageBitmap(QrCodeUtils.createQrCodeWithLogo(shareUrl+data.getZtId(),300,300,logo));
                    subtitleView.getPaint().setFakeBoldText(true);
                    subtitleView.setText(data.getTitle());
                    titleView.setText(data.getSummary().replace("　",""));
                    String[] time=data.getPubtime().split(" ");
                    pubDate.setText(time[0].replaceAll("-","."));
                    // Unlike setDataNew's no-picture branch and the other card, no trailing space
                    // is added after the weekday.
                    pubTime.setText(time[1].substring(0,5)+" "+ DateFormatUtils.getChineseWeekday(DateFormatUtils.parseDate(data.getPubtime())));
                    captureScreen();
                }
            });
        }else {
            videoIcon.setVisibility(GONE);
            topImage.setVisibility(GONE);
            Bitmap logo= BitmapFactory.decodeResource(getResources(),R.drawable.qr_logo);
            qrCode.setImageBitmap(QrCodeUtils.createQrCodeWithLogo(shareUrl+data.getZtId(),300,300,logo));
            subtitleView.getPaint().setFakeBoldText(true);
            subtitleView.setText(data.getTitle());
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DensityUtils.dpToPx(context,34),DensityUtils.dpToPx(context,12),DensityUtils.dpToPx(context,34),0);
            subtitleView.setLayoutParams(layoutParams);
            titleView.setText(data.getSummary().replace("　",""));
            String[] time=data.getPubtime().split(" ");
            pubDate.setText(time[0].replaceAll("-","."));
            pubTime.setText(time[1].substring(0,5)+" "+ DateFormatUtils.getChineseWeekday(DateFormatUtils.parseDate(data.getPubtime())));
            captureScreen();
        }
    }
    /**
     * Same filling as setData, but the QR code has no logo and the capture is captureHalfScreen,
     * so the preview is fitted to shareImage. A failed picture load again produces no capture.
     */
    public void setDataNew(XinWenListViewBean data){
        this.data=data;
        if(!TextUtils.isEmpty(data.getPicture())){
            com.bumptech.glide.Glide.with(context).load(data.getPicture()).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate()
                    .into(new com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                @Override
                public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> transition) {
                    Log.i("test","zbshareview onResourceReady");
                    Log.i("test","zbshareview onResourceReady"+data.getZtId());
                    if(!TextUtils.isEmpty(data.getVideo())){
                        videoIcon.setVisibility(VISIBLE);
                    }
                    topImage.setAdjustViewBounds(false);
                    topImage.setImageDrawable(resource);
                    qrCode.setImageBitmap(QrCodeUtils.createQrCode(shareUrl+data.getZtId(),300,300));
                    subtitleView.getPaint().setFakeBoldText(true);
                    subtitleView.setText(data.getTitle());
                    titleView.setText(data.getSummary().replace("　",""));
                    String[] time=data.getPubtime().split(" ");
                    pubDate.setText(time[0].replaceAll("-","."));
                    pubTime.setText(time[1].substring(0,5)+" "+ DateFormatUtils.getChineseWeekday(DateFormatUtils.parseDate(data.getPubtime())));
                    captureHalfScreen();
                }
            });
        }else {
            videoIcon.setVisibility(GONE);
            topImage.setVisibility(GONE);
            qrCode.setImageBitmap(QrCodeUtils.createQrCode(shareUrl+data.getZtId(),300,300));
            subtitleView.getPaint().setFakeBoldText(true);
            subtitleView.setText(data.getTitle());
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            // The top margin here is 0, where setData uses 12dp.
            layoutParams.setMargins(DensityUtils.dpToPx(context,34),0,DensityUtils.dpToPx(context,34),0);
            subtitleView.setLayoutParams(layoutParams);
            titleView.setText(data.getSummary().replace("　",""));
            String[] time=data.getPubtime().split(" ");
            pubDate.setText(time[0].replaceAll("-","."));
            pubTime.setText(time[1].substring(0,5)+" "+ DateFormatUtils.getChineseWeekday(DateFormatUtils.parseDate(data.getPubtime()))+" ");
            captureHalfScreen();
        }
    }

    /**
     * Receives each finished capture from saveBitmap.
     */
    public interface ShareImageListener {
        void onImageReady(Bitmap bitmap);
    }
    /**
     * Must be called before any capture, since both capture methods use this view without a null
     * check.
     */
    public void setImageView(ImageView imageView) {
        this.shareImage = imageView;
    }

    public void setOnDownloadListener(ShareImageListener listener) {
        this.listener = listener;
    }
    /**
     * Optional; captureHalfScreen checks it for null before showing it.
     */
    public void setCardMask(ImageView mask){
        this.cardMask=mask;
    }

    public void setShadow(ImageView imageView) {
        this.shadowView = imageView;
    }
}
