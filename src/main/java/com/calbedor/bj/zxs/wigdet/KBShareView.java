/*
 * Renders a news-flash item into an off-screen share image and writes it to disk. setData fills
 * the title, body, date and optional picture views. Once the picture has loaded or failed, or at
 * once when there is none, it calls createShareBitmap. That method lays the view out at screen
 * width, draws it into a bitmap, shows the bitmap in the ImageView given to setImageView and
 * writes it to a fixed cache file. saveBitmapAsync can later copy the last bitmap into the public
 * gallery on a background thread. setImageView must be called before setData, because
 * createShareBitmap uses shareImageView without a null check.
 */
package com.calbedor.bj.zxs.wigdet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.KuaiBaoBean;
import com.calbedor.bj.zxs.utils.DateFormatUtils;
import com.calbedor.bj.zxs.utils.ImageSaver;
import com.calbedor.bj.zxs.utils.StringUtils;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class KBShareView extends FrameLayout {
    private LinearLayout mainLayout;
    private JustifyTextView titleView;
    private JustifyTextView infoView;
    private TextView dateView;
    private TextView picDescView;
    KuaiBaoBean bean;
    FullHeightImageView imageView;
    ImageView shareImageView;
    /**
     * True when the item last passed to setData has a non-empty picture URL.
     */
    boolean hasPicture=false;

    public KBShareView(Context context) {
        super(context);
        this.context=context;
        initViews();
    }

    public KBShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initViews();
    }

    public KBShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initViews();
    }

    /**
     * Assigned in every constructor before initViews, and used for system services, files,
     * broadcasts and Glide.
     */
    Context context;
    private void initViews(){
        View view = inflate(getContext(), R.layout.kb_share_view, this);
        picDescView=view.findViewById(R.id.picdesc);
        titleView=view.findViewById(R.id.tv_title);
        infoView=view.findViewById(R.id.tv_info);
        dateView=view.findViewById(R.id.date);
        mainLayout=view.findViewById(R.id.mainlayout);
        imageView=view.findViewById(R.id.kb_image);


    }
    /**
     * Last bitmap built by createShareBitmap; saveBitmapAsync does nothing while it is null.
     */
    Bitmap bitmap;
    public Bitmap createShareBitmap(){
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // First layout at full screen size, done before measuring; the layout after measuring
        // replaces it with the measured height.
        layout(0,0,metrics.widthPixels,metrics.heightPixels);
        Log.e("test","metric.widthPixels and metric.heightPixels is = "+metrics.widthPixels +","+ metrics.heightPixels);
                    int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(metrics.widthPixels,View.MeasureSpec.EXACTLY);
                    // Width is fixed to the screen while height may grow up to 100000 px, so the
                    // content's natural height decides the image height.
                    int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST);
        measure(widthMeasureSpec,heightMeasureSpec);
        int measureWidth = getMeasuredWidth();
        int measureHeight=getMeasuredHeight();
        // Keeps short items from giving a thin strip: the image is at least four fifths of the
        // width tall. For example, width 1080 gives a minimum of 864, so content measured at 600
        // yields a 1080x864 bitmap.
        int minLeftHeight=measureWidth*4/5;
        if(measureHeight<minLeftHeight){
            measureHeight=minLeftHeight;
            Logger.d("内容过少");
        }

        Logger.d("measureHeight===="+measureHeight);
        layout(0,0,getMeasuredWidth(),measureHeight);
        // RGB_565 has no alpha channel and uses two bytes per pixel, half of what ARGB_8888 needs.
        bitmap=Bitmap.createBitmap(getMeasuredWidth(),measureHeight, Bitmap.Config.RGB_565);
        Canvas canvas=new Canvas(bitmap);
        draw(canvas);
        shareImageView.setImageBitmap(bitmap);
        // Every call overwrites the same cache file and notifies downloadListener.
        saveBitmapToFile(bitmap);
        return bitmap;
    }
    public void saveBitmapAsync(){
        if(bitmap!=null){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // From Android 10 on, saving goes through ImageSaver. Older versions write to
                    // the shared Pictures directory and ask the media scanner to index the file.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                        //保存图片至本地方法
                        ImageSaver.saveToGallery(context,bitmap);
                    }
                    else{
                        try{
                            File dirFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "zxjw/pic");
                            if(!dirFile.exists()){//如果文件夹不存在
                                dirFile.mkdirs();//创建文件夹
                            }
                            // The current time in milliseconds is the file name, so each gallery
                            // save gets a new file.
                            String fileName = String.valueOf(System.currentTimeMillis());
                            imageFile = new File(dirFile,fileName+".jpeg");

                            FileOutputStream out = new FileOutputStream(imageFile);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                            out.flush();
                            out.close();

                            // Asks the media scanner to index the new file so gallery apps can
                            // list it.
                            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        }
    }
    public interface DownloadListener{
        void onSaved(Bitmap bitmap);
    }
    /**
     * Called from saveBitmapToFile with the just-compressed bitmap; it may be null, in which case
     * nothing is notified.
     */
    DownloadListener downloadListener;
    public void setOnDownloadListener(DownloadListener listener){
        this.downloadListener=listener;
    }

    /**
     * Writes the bitmap to kb_share_image.jpeg under zxjw/.pic in the app's external cache dir,
     * creating folders as needed, and returns the file's absolute path. The path is returned even
     * when writing threw, since exceptions are only printed.
     */
    public String saveBitmapToFile(Bitmap bitmap) {
        File dirFile = new File(context.getExternalCacheDir(), "zxjw/.pic");
        if (!dirFile.exists()) {//如果文件夹不存在
            dirFile.mkdirs();//创建文件夹
        }
        String fileName = "kb_share_image";
        File file = new File(dirFile, fileName + ".jpeg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // The listener runs after compress has written to the stream but before the stream is
            // flushed and closed.
            if(downloadListener!=null){
                downloadListener.onSaved(bitmap);
            }
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String absolutePath = file.getAbsolutePath();
        return absolutePath;
    }

    File imageFile;
    /**
     * Content that begins with the opening bracket is split: the bracketed text becomes a bold
     * title and the rest becomes the body. Other content goes wholly into the body with the title
     * hidden. Empty content leaves both views as they were.
     */
    public void setData(KuaiBaoBean data){
        this.bean=data;
        //设置内容
        if(!TextUtils.isEmpty(data.getContent())){
            if(data.getContent().startsWith("【")){
                if(!TextUtils.isEmpty(StringUtils.extractBracketText(data.getContent()))){
                    titleView.setText(StringUtils.extractBracketText(data.getContent()));
                    titleView.getPaint().setFakeBoldText(true);
                    titleView.setVisibility(VISIBLE);
                }else{
                    titleView.setVisibility(GONE);
                }
                infoView.setText(StringUtils.removeBracketText(data.getContent()));
            }else{
                titleView.setVisibility(GONE);
                infoView.setText(data.getContent());
            }
        }

        //设置日期
        String pubTime = data.getPubtime();
        // Pubtime is expected as a date and a time separated by one space. If the date part has no
        // dash, or there is no time part with a colon, nothing below runs, so no share bitmap is
        // made.
        String[] split = pubTime.split(" ");
        String date=split[0];
        if(date.contains("-")&&split.length>1&&split[1].contains(":")){
            String time=split[1];
            String[] date_split = date.split("-");
            String[] time_split = time.split(":");
            // A value like "yyyy-MM-dd HH:mm:ss" becomes month and day, then hour and minute, from
            // the split pieces, followed by the weekday parsed from the full string. The date must
            // have at least three dash-separated parts.
            dateView.setText(date_split[1]+"月"+date_split[2]+"日 "+time_split[0]+":"+time_split[1]+" "+DateFormatUtils.getChineseWeekday(DateFormatUtils.parseDate(data.getPubtime())));
            //设置图片
            if(!TextUtils.isEmpty(data.getPicture())){
                hasPicture=true;
                imageView.setVisibility(VISIBLE);
                if(!TextUtils.isEmpty(data.getPicDesc())){
                    Logger.d("set desc=="+data.getPicDesc());
                    picDescView.setText(data.getPicDesc());
                    picDescView.setVisibility(VISIBLE);
                }else{
                    picDescView.setVisibility(GONE);
                }

                // Glide loads into a SimpleTarget rather than straight into the view, so the share
                // bitmap is drawn only after the drawable is set. DiskCacheStrategy.ALL keeps both
                // the source and the resized copies on disk.
                com.bumptech.glide.Glide.with(context).load(data.getPicture()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(new com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                    @Override
                    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
                        imageView.setImageDrawable(resource);
                        createShareBitmap();

                    }

                    @Override
                    public void onLoadFailed(Exception e, android.graphics.drawable.Drawable errorDrawable) {
                        // A failed load hides the image view and still draws the share image, with
                        // text only.
                        imageView.setVisibility(GONE);
                        createShareBitmap();
                    }
                });

            }else{
                hasPicture=false;
                picDescView.setVisibility(GONE);
                imageView.setVisibility(GONE);
                // Without a picture there is nothing to wait for, so the bitmap is drawn at once.
                createShareBitmap();
            }
        }
    }

    /**
     * Target that createShareBitmap fills with the rendered image.
     */
    public void setImageView(ImageView imageView){
        this.shareImageView=imageView;
    }
}
