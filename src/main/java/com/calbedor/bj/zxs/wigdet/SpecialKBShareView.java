/*
 * Builds a share card for a KuaiBaoBean item and renders it to a bitmap. setData fills in the
 * optional bracketed head title, the body text, the red colouring, the date and the time. Only
 * when pubtime splits into a date and a time does it go on to load the optional picture through
 * Glide, draw a QR code with a logo for shareUrl plus the item's ZtId, and call captureScreen.
 * captureScreen lays the view out at screen width, draws it into the bitmap field, puts it in
 * previewImage and hands it to saveBitmap, which writes a cache file and notifies the listener.
 * setImageView must run before setData triggers a capture, and saveBitmapInBackground later copies
 * the stored capture to the public gallery on a worker thread.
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

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.KuaiBaoBean;
import com.calbedor.bj.zxs.utils.DateFormatUtils;
import com.calbedor.bj.zxs.utils.ImageSaver;
import com.calbedor.bj.zxs.utils.QrCodeUtils;
import com.calbedor.bj.zxs.utils.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SpecialKBShareView extends FrameLayout {
    /**
     * Kept from the constructor and used for the window service, cache directories, colours, Glide
     * and the scanner broadcast.
     */
    Context context;
    private JustifyTextView titleView,headTitleView;
    TextView pubDate,pubTime;
    FullHeightImageView kbImage;
    /**
     * Set only by saveBitmapInBackground on API 28 and below, to the gallery file it writes.
     */
    File imageFile;
    /**
     * Latest capture from captureScreen; saveBitmapInBackground does nothing while this is null.
     */
    Bitmap bitmap;
    private RelativeLayout mainLayout;
    /**
     * True once a picture URL is present, reset to false when that load fails or there is no
     * picture.
     */
    boolean hasPicture=false;
    /**
     * previewImage comes from setImageView, not from the layout; captureScreen writes into it, so
     * it must be set first.
     */
    ImageView previewImage,qrCode;
    /**
     * Called from saveBitmap with each finished capture.
     */
    ShareImageListener downloadListener;
    /**
     * Prefix to which the item's ZtId is appended to form the QR code content.
     */
    String shareUrl="https://jw.jwview.com/jwview/special.jsp?classify=zt&id=";
    KuaiBaoBean data;
    public SpecialKBShareView(Context context) {
        super(context);
        this.context=context;
        initViews();
    }

    public SpecialKBShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initViews();
    }

    public SpecialKBShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initViews();
    }
    /**
     * View.inflate with this view as root attaches the layout and returns this view, so every
     * lookup below searches its own children.
     */
    private void initViews(){
        View rootView= View.inflate(getContext(),R.layout.special_kb_share_view,this);
        titleView=rootView.findViewById(R.id.title);
        pubDate=rootView.findViewById(R.id.pubdate);
        pubTime=rootView.findViewById(R.id.pubtime);
        mainLayout=rootView.findViewById(R.id.mainlayout);
        kbImage=rootView.findViewById(R.id.kb_image);
        headTitleView=rootView.findViewById(R.id.tv_title);
        qrCode=rootView.findViewById(R.id.qrcode);

    }
    /**
     * Renders the card at full screen width. The first layout uses the screen size, then the view
     * is measured with the exact screen width and a height capped at 100000, so it reports its
     * content height. It is laid out again at that size and drawn into a new RGB_565 bitmap, which
     * has no alpha channel. The result replaces the bitmap field, goes to previewImage and is
     * passed to saveBitmap, which also fires the listener.
     */
    public Bitmap captureScreen() {
        WindowManager mWindowManager = (WindowManager)context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();

        mWindowManager.getDefaultDisplay().getMetrics(metric);
        layout(0, 0,
                metric.widthPixels,
                metric.heightPixels);
        Log.e("test", "metric.widthPixels and metric.heightPixels is = " + metric.widthPixels + "," + metric.heightPixels);
        int measureWidth = View.MeasureSpec.makeMeasureSpec(metric.widthPixels, View.MeasureSpec.EXACTLY);//左边的参数就是所需要去测量的View所能拥有的宽度.所需要去测量的View所能拥有的宽度
        int measureHeight = View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST);//左边的参数就是所需要去测量的View所能拥有的高度
        measure(measureWidth, measureHeight);//测量整个View的高度
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        //高度至少为宽度的4/5
        int minHeight=width*4/5;
        // On a 1080-pixel-wide screen minHeight is 1080*4/5 = 864, so a measured height of 700
        // becomes 864 and the bitmap is 1080x864; a taller card keeps its own height.
        if(height<minHeight){
            height=minHeight;
        }
        // The second layout uses the possibly raised height, so draw covers the whole bitmap
        // rather than only the measured content.
        layout(0, 0, getMeasuredWidth(), height);
        bitmap = Bitmap.createBitmap(getMeasuredWidth(), height,
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        draw(canvas);
        previewImage.setImageBitmap(bitmap);
        saveBitmap(bitmap);
        return bitmap;
    }

    /**
     * Saves the current capture to the shared gallery on a new thread, returning at once; before
     * the first capture it does nothing. On the older path any exception is only printed, so
     * callers get no failure signal.
     */
    public void saveBitmapInBackground(){
        if(bitmap!=null){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Above API 28 the image goes through ImageSaver. On 28 and below it is
                    // written into the shared Pictures directory and announced to the media scanner.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P){
                        ImageSaver.saveToGallery(context,bitmap);
                    }else {
                        try {
                            //创建文件夹
                            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "zxjw/pic");
                            //如果文件夹不存在则创建文件夹
                            if (!file.exists())
                                file.mkdirs();
                            //文件名
                            String fileName = String.valueOf(System.currentTimeMillis());
                            // A millisecond timestamp gives each save its own name inside the
                            // folder.
                            imageFile = new File(file, fileName +".jpeg");
                            //压缩
                            FileOutputStream out = new FileOutputStream(imageFile);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                            out.flush();

                            out.close();

                            // The scan broadcast makes the new file show up in gallery apps.
                            context.sendBroadcast(new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                                    .fromFile(imageFile)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        }

    }



    /**
     * Overwrites one fixed file, kb_share_image.jpeg under zxjw/.pic in the app's external cache,
     * so each capture replaces the last. The absolute path is returned even when opening or
     * writing the file failed. The listener is called with the same bitmap after compress but
     * before the stream is flushed and closed, and it is skipped when the file cannot be opened.
     */
    public String saveBitmap(Bitmap bitmap) {

        File file = new File(context.getExternalCacheDir(), "zxjw/.pic");
        if (!file.exists()) {

            file.mkdirs();
        }

        File shareFile = new File(file, "kb_share_image" + ".jpeg");

        try {

            FileOutputStream fileOutputStream = new FileOutputStream(shareFile);
            //参数100是压缩质量
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            if (downloadListener != null) {

                downloadListener.onImageReady(bitmap);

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
     * Fills the card from data, which must not be null; its pubtime must not be null either,
     * because split is called on it whenever the method runs.
     */
    public void setData(KuaiBaoBean data){
        this.data=data;
        if(!TextUtils.isEmpty(data.getContent())){
            if(data.getContent().startsWith("【")){
                // extractBracketText runs twice on the same content; an empty result hides the
                // head title.
                if(!TextUtils.isEmpty(StringUtils.extractBracketText(data.getContent()))){
                    headTitleView.setText(StringUtils.extractBracketText(data.getContent()));
                    headTitleView.getPaint().setFakeBoldText(true);
                    headTitleView.setVisibility(VISIBLE);
                }else {
                    headTitleView.setVisibility(GONE);
                }
                // The body always gets the content with the bracket text removed, even when the
                // head title is hidden.
                titleView.setText(StringUtils.removeBracketText(data.getContent()));
            }else {
                headTitleView.setVisibility(GONE);
                titleView.setText(data.getContent());
            }

        }
        // The colour is only switched to red here and never back, so reusing the view for a
        // non-red item keeps the red.
        if(!TextUtils.isEmpty(data.getIsred())){
            if(data.getIsred().equals("1")){
                headTitleView.setNewColorAndRedraw(ContextCompat.getColor(context, R.color.special_kb_red));
                titleView.setNewColorAndRedraw(ContextCompat.getColor(context, R.color.special_kb_red));
            }
        }
        // The QR code and the capture only happen when pubtime splits on spaces into a first
        // part containing '-' and a second containing ':'.
        String[] time=data.getPubtime().split(" ");

        // time[0] must contain a hyphen and time[1] a colon; the hyphens become dots for the date,
        // and the first five characters of time[1] plus the weekday and a trailing space form the
        // time. A time[1] shorter than five characters makes substring throw.
        if(time[0].contains("-")&&time.length>1&&time[1].contains(":")){
            pubDate.setText(time[0].replaceAll("-","."));
            pubTime.setText(time[1].substring(0,5)+" "+ DateFormatUtils.getChineseWeekday(DateFormatUtils.parseDate(data.getPubtime()))+" ");
            //先加载图片，再生成二维码并截图
            if(!TextUtils.isEmpty(data.getPicture())){
                hasPicture=true;
                kbImage.setVisibility(VISIBLE);
                // The capture waits for Glide. Both the success and the failure callback build the
                // QR code and call captureScreen, so the card is drawn with the picture in place
                // or with the image view hidden.
                com.bumptech.glide.Glide.with(context).load(data.getPicture()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESULT).into(new com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                    @Override
                    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> animation) {
                        kbImage.setImageDrawable(resource);
                        Bitmap logo= BitmapFactory.decodeResource(getResources(),R.drawable.qr_logo);
                        qrCode.setImageBitmap(QrCodeUtils.createQrCodeWithLogo(shareUrl+data.getZtId(),300,300,logo));
                        captureScreen();
                    }

                    @Override
                    public void onLoadFailed(Exception e, android.graphics.drawable.Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        hasPicture=false;
                        kbImage.setVisibility(GONE);
                        Bitmap logo= BitmapFactory.decodeResource(getResources(),R.drawable.qr_logo);
                        qrCode.setImageBitmap(QrCodeUtils.createQrCodeWithLogo(shareUrl+data.getZtId(),300,300,logo));
                        captureScreen();
                    }
                });
            }else {
                // Without a picture, the title at the top of the card gets 34dp side margins and a
                // 12dp top margin. That is the head title when it has text and the body title
                // otherwise.
                hasPicture=false;
                kbImage.setVisibility(GONE);
                if(!TextUtils.isEmpty(headTitleView.getText())){
                    LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(DensityUtils.dpToPx(context,34),DensityUtils.dpToPx(context,12),DensityUtils.dpToPx(context,34),0);
                    headTitleView.setLayoutParams(layoutParams);
                }else{
                    LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(DensityUtils.dpToPx(context,34),DensityUtils.dpToPx(context,12),DensityUtils.dpToPx(context,34),0);
                    titleView.setLayoutParams(layoutParams);
                }

                // The QR code is 300x300 with the logo, and the capture runs straight away on this
                // path because nothing has to load.
                Bitmap logo= BitmapFactory.decodeResource(getResources(),R.drawable.qr_logo);
                qrCode.setImageBitmap(QrCodeUtils.createQrCodeWithLogo(shareUrl+data.getZtId(),300,300,logo));
                captureScreen();
            }
        }
    }

    /**
     * Receives each finished capture from saveBitmap.
     */
    public interface ShareImageListener{
        void onImageReady(Bitmap bitmap);
    }

    /**
     * Must be called before any capture, since captureScreen sets its bitmap into this view
     * without a null check.
     */
    public void setImageView(ImageView imageView){this.previewImage=imageView;}

    public void setOnDownloadListener(ShareImageListener listener){
        this.downloadListener=listener;
    }
}
