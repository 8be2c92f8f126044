/*
 * Fills an inflated share-card layout with a news item's picture, title, text, publish date and
 * time, and a QR code of its share URL, then draws the card into a bitmap. setData and setDataNew
 * fill the views, either right away or once Glide delivers the picture, and then render through
 * createShareBitmap or createShareBitmapAsync respectively. The render measures the card at screen
 * width, draws it into shareBitmap and hands the bitmap to whichever target view the setters
 * supplied, so those setters must be called before the data is set. saveBitmap keeps a fixed-name
 * copy in the external cache, while saveImageAsync adds a new image to the gallery on a background
 * thread.
 */
package com.calbedor.bj.zxs.wigdet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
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

public class ZwChildShareView extends FrameLayout {

    /**
     * Stored by every constructor and used for Glide, the window service, density conversion and
     * file locations.
     */
    Context context;
    TextView titleView, contentTextView;
    ImageView topImageView, qrCodeView, spIconView, shareImageView;
    ImageView shadowView;
    WelfareViewForShareCard welfareView;
    TextView pubDateView;
    TextView pubTimeView;
    ImageView cardMaskView;
    /**
     * Holds the most recent render; each createShareBitmap call replaces it, and saveImageAsync
     * reads whatever it holds at that moment.
     */
    public Bitmap shareBitmap;
    View rootView;
    LinearLayout mainLayout;
    /**
     * Set only on the pre-Q gallery path of saveImageAsync, to the file just written.
     */
    File cacheFile;
    OnDownloadListener downloadListener;

    /**
     * Size of the external share image view, captured inside the posted runnable of
     * createShareBitmapAsync.
     */
    int imageViewWidth;
    int imageViewHeight;

    /**
     * createShareBitmap appends each render here and passes the whole list to the welfare view, so
     * the list grows by one with each synchronous render.
     */
    List<Bitmap> bitmaps = new ArrayList<>();

    XinWenListViewBean bean;

    private int defaultSpacing = 5;
    private int defaultMargin = 10;

    /**
     * Half of the card's measured size, used as the card's aspect ratio for the external views.
     */
    int imageHalfWidth = 0;
    int imageHalfHeight = 0;

    /**
     * Each constructor stores the context and inflates the layout, so the view fields are ready
     * before any setter or setData call.
     */
    public ZwChildShareView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * Inflating with this view as the parent attaches the layout as a child, so draw on this view
     * paints the whole card.
     */
    private void initViews() {
        /**
         * 关联layout和代码
         */
        rootView = View.inflate(getContext(), R.layout.zw_share_view, this);

        //公共部分
        mainLayout = rootView.findViewById(R.id.mainlayout);
        qrCodeView = rootView.findViewById(R.id.qrcode);
        spIconView = rootView.findViewById(R.id.sp_icon);
        titleView = rootView.findViewById(R.id.tv_title);
        contentTextView = rootView.findViewById(R.id.title);
        topImageView = rootView.findViewById(R.id.top_img);
        // Stretches the picture to fill its bounds, ignoring the image's own aspect ratio.
        topImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        pubDateView = rootView.findViewById(R.id.pubdate);
        pubTimeView = rootView.findViewById(R.id.pubtime);
    }

    /**
     * 生成的是同步且居中的
     */
    public Bitmap createShareBitmap() {
        WindowManager wm = (WindowManager) context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics metric = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metric);

        // Provisional bounds at half the screen size; the measure and layout below replace them
        // with the card's real size.
        mainLayout.layout(0, 0, metric.widthPixels / 2, metric.heightPixels / 2);

        Log.e("test", "metric.widthPixels and metric.heightPixels is = " + metric.widthPixels + "," + metric.heightPixels);

        // Width is forced to the full screen width and height may grow up to the screen height, so
        // the card wraps its content: on a 1080x2340 screen the card is exactly 1080 wide and at
        // most 2340 tall.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(metric.widthPixels, View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(metric.heightPixels, View.MeasureSpec.AT_MOST);

        mainLayout.measure(widthMeasureSpec, heightMeasureSpec);
        mainLayout.layout(0, 0, mainLayout.getMeasuredWidth(), mainLayout.getMeasuredHeight());

        Log.i("measure", "metric===" + mainLayout.getWidth() + "," + mainLayout.getHeight());

        // ARGB_8888 uses 4 bytes per pixel, so a 1080x1600 card takes about 6.9 MB.
        shareBitmap = Bitmap.createBitmap(mainLayout.getWidth(), mainLayout.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(shareBitmap);

        imageHalfWidth = mainLayout.getMeasuredWidth() / 2;
        imageHalfHeight = mainLayout.getMeasuredHeight() / 2;
        // Renders this view's hierarchy into the bitmap, which is sized from mainLayout's measured
        // bounds.
        draw(canvas);

        bitmaps.add(shareBitmap);

        // The file is written and the download listener is notified before the bitmap reaches any
        // target view.
        saveBitmap(shareBitmap);
        // A welfare view takes precedence; the plain image view gets the bitmap only when no
        // welfare view was set.
        if (welfareView != null) {
            welfareView.showBitmaps(bitmaps, imageHalfWidth, imageHalfHeight);
        } else {
            if (null != shareImageView) {
                shareImageView.setImageBitmap(shareBitmap); //执意做同步显示的情况
            }
        }

        return shareBitmap;
    }


    /**
     * Same measuring and drawing as createShareBitmap, but the bitmap is neither saved nor added
     * to the list, and shareImageView must already be set because the result is posted through it.
     */
    public Bitmap createShareBitmapAsync() {
        WindowManager wm = (WindowManager) context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics metric = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metric);

        mainLayout.layout(0, 0, metric.widthPixels / 2, metric.heightPixels / 2);

        Log.e("test", "metric.widthPixels and metric.heightPixels is = " + metric.widthPixels + "," + metric.heightPixels);

        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(metric.widthPixels, View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(metric.heightPixels, View.MeasureSpec.AT_MOST);

        Log.e("test", "widthMeasureSpec = " + widthMeasureSpec);
        Log.e("test", "heightMeasureSpec = " + heightMeasureSpec);

        mainLayout.measure(widthMeasureSpec, heightMeasureSpec);
        mainLayout.layout(0, 0, mainLayout.getMeasuredWidth(), mainLayout.getMeasuredHeight());

        // RGB_565 drops alpha and uses 2 bytes per pixel, half the memory of the synchronous
        // render.
        shareBitmap = Bitmap.createBitmap(mainLayout.getWidth(), mainLayout.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(shareBitmap);
        imageHalfWidth = mainLayout.getMeasuredWidth() / 2;
        imageHalfHeight = mainLayout.getMeasuredHeight() / 2;
        Log.i("test", "image_width=" + imageHalfWidth);
        Log.i("test", "image_height=" + imageHalfHeight);

        draw(canvas);
        // Deferred with post so that the image view's size is read from the message queue later
        // rather than during this call.
        shareImageView.post(new Runnable() {
            @Override
            public void run() {
                imageViewWidth = shareImageView.getWidth();
                imageViewHeight = shareImageView.getHeight();
                // Projects the card's aspect ratio onto the view width; for example, a 540x900
                // half-card in a 600-wide view gives 600*900/540 = 1000, and if the view is only
                // 800 tall the mask is shown. A card measured at zero width makes this division
                // throw ArithmeticException.
                int picheight = imageViewWidth * imageHalfHeight / imageHalfWidth;
                Log.i("test", "picheight=" + picheight);
                Log.i("test", "rawH=" + imageViewHeight);
                if (picheight > imageViewHeight) {
                    if (cardMaskView != null) {
                        cardMaskView.setVisibility(View.VISIBLE);
                        Log.i("test", "View.VISIBLE");
                    }
                }
                // Keeps the view's current size and places it 15dp to the right of singleivlayout,
                // which assumes the image view sits in a RelativeLayout that contains that
                // sibling.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageViewWidth, imageViewHeight);
                params.setMargins(DensityUtils.dpToPx(context, 15.0F), 0, 0, 0);
                params.addRule(RelativeLayout.RIGHT_OF, R.id.singleivlayout);
                shareImageView.setLayoutParams(params);
                shareImageView.setImageBitmap(shareBitmap);
            }
        });
        return shareBitmap;
    }

    public void setOnDownloadListener(OnDownloadListener listener) {
        this.downloadListener = listener;
    }

    /**
     * Does nothing until a bitmap has been rendered, and the file work runs off the UI thread;
     * failures are only printed and the download listener is not called here.
     */
    public void saveImageAsync() {
        if (shareBitmap != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // From Android Q on, saving goes through ImageSaver; older versions write
                    // directly into the public Pictures directory.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ImageSaver.saveToGallery(context, shareBitmap);
                    } else {
                        try {
                            //保存图片
                            File applicationDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                            File dirs = new File(applicationDir, "zxjw/pic");
                            if (!dirs.exists()) {
                                dirs.mkdirs();
                            }
                            // A millisecond timestamp name keeps repeated saves from overwriting
                            // one another.
                            String fileName = String.valueOf(System.currentTimeMillis());
                            cacheFile = new File(dirs, fileName + ".jpeg");
                            FileOutputStream outStream = new FileOutputStream(cacheFile);
                            shareBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                            outStream.flush();
                            outStream.close();
                            // The media-scanner broadcast makes the new file appear in the
                            // gallery.
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri uri = Uri.fromFile(cacheFile);
                            intent.setData(uri);
                            context.sendBroadcast(intent);//这个广播的目的就是更新图库，发了这个广播进入相册就可以找到你保存的图片了！，记得要传你更新的file哦
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }).start();
        }
    }


    /**
     * Called from saveBitmap on the rendering thread once the JPEG has been compressed into the
     * stream.
     */
    public interface OnDownloadListener {
        void onBitmapSaved(Bitmap bitmap);
    }

    /**
     * Always writes to the same zw_share_image.jpeg under the app's external cache, replacing the
     * previous card, and returns that absolute path even when writing failed.
     */
    public String saveBitmap(Bitmap bitmap) {
        //将图片保存到本地
        String path = "";
        File applicationDir = context.getExternalCacheDir();
        File dirs = new File(applicationDir, "zxjw/.pic");
        if (!dirs.exists()) {
            dirs.mkdirs();
        }
        String fileName = "zw_share_image";
        File f = new File(dirs, fileName + ".jpeg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            //通知监听者图片已生成
            if (downloadListener != null) {
                // The listener runs before the stream is flushed and closed, so a listener that
                // reads the file at this point may see incomplete data.
                downloadListener.onBitmapSaved(bitmap);
            }
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        path = f.getAbsolutePath();
        return path;
    }

    public void setShadow(ImageView shadowView) {
        this.shadowView = shadowView;
    }

    /**
     * Target that receives the rendered bitmap; createShareBitmapAsync requires it to be set.
     */
    public void setIamgeView(ImageView imageView) {
        this.shareImageView = imageView;
    }

    /**
     * Optional overlay that createShareBitmapAsync makes visible when the card is taller than the
     * image view can show at full width.
     */
    public void setCardMask(ImageView cardMaskView) {
        this.cardMaskView = cardMaskView;
    }

    /**
     * When set, createShareBitmap sends the collected bitmaps here instead of to the image view.
     */
    public void setWelfareView(WelfareViewForShareCard welfareView) {
        this.welfareView = welfareView;
    }

    /**
     * With a picture, all view filling and the synchronous render wait for Glide's callback;
     * without one, the picture and video icon are hidden and the render happens immediately.
     * Publish time must contain a space followed by at least five characters, as in a "yyyy-MM-dd
     * HH:mm:ss" value; otherwise the split or substring throws.
     */
    public void setData(final XinWenListViewBean data) {
        this.bean = data;
        if (!TextUtils.isEmpty(data.getPicture())) {
            com.bumptech.glide.Glide.with(context)
                    .load(data.getPicture())
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .dontAnimate()
                    .into(new com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                        @Override
                        public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
                                com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> animation) {
                            Log.i("test", "zbshareview onResourceReady");
                            // The video icon is switched on only when the item has a video, and it
                            // otherwise keeps its layout default.
                            if (!TextUtils.isEmpty(data.getVideo())) {
                                spIconView.setVisibility(View.VISIBLE);
                            }
                            topImageView.setAdjustViewBounds(false);
                            topImageView.setImageDrawable(resource);
                            // The QR code is a 300x300 bitmap encoding the share URL.
                            qrCodeView.setImageBitmap(QrCodeUtils.createQrCode(data.getShareUrl(), 300, 300));
                            titleView.getPaint().setFakeBoldText(true);
                            titleView.setText(data.getTitle());
                            // Full-width spaces are removed from the body text before display.
                            contentTextView.setText(data.getContentText().replace("　", ""));
                            String timestr = data.getPubtime();
                            String[] times = timestr.split(" ");
                            pubDateView.setTypeface(pubDateView.getTypeface(), Typeface.BOLD_ITALIC);
                            pubTimeView.setTypeface(pubTimeView.getTypeface(), Typeface.ITALIC);
                            // The date part is shown with dots, so "yyyy-MM-dd" becomes
                            // "yyyy.MM.dd", and the time keeps only its first five characters,
                            // "HH:mm".
                            pubDateView.setText(times[0].replaceAll("-", "."));
                            pubTimeView.setText(times[1].substring(0, 5));
                            createShareBitmap();
                        }
                    });
        } else {
            // Without a picture, the top image and video icon are removed from the layout so that
            // the card's measured height shrinks accordingly.
            spIconView.setVisibility(View.GONE);
            topImageView.setVisibility(View.GONE);
            qrCodeView.setImageBitmap(QrCodeUtils.createQrCode(data.getShareUrl(), 300, 300));
            titleView.getPaint().setFakeBoldText(true);
            titleView.setText(data.getTitle());
            contentTextView.setText(data.getContentText().replace("　", ""));
            String timestr = data.getPubtime();
            String[] times = timestr.split(" ");
            pubDateView.setTypeface(pubDateView.getTypeface(), Typeface.BOLD_ITALIC);
            pubDateView.setText(times[0].replaceAll("-", "."));
            pubTimeView.setText(times[1].substring(0, 5));
            createShareBitmap();
        }
    }

    /**
     * Mirrors setData but ends in createShareBitmapAsync, so the image view must be set first, and
     * the result is neither saved to the cache nor reported to the listener.
     */
    public void setDataNew(final XinWenListViewBean data) {
        this.bean = data;
        if (!TextUtils.isEmpty(data.getPicture())) {
            com.bumptech.glide.Glide.with(context)
                    .load(data.getPicture())
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .dontAnimate()
                    .into(new com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                        @Override
                        public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
                                com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> animation) {
                            Log.i("test", "zbshareview onResourceReady");
                            if (!TextUtils.isEmpty(data.getVideo())) {
                                spIconView.setVisibility(View.VISIBLE);
                            }
                            topImageView.setAdjustViewBounds(false);
                            topImageView.setImageDrawable(resource);
                            qrCodeView.setImageBitmap(QrCodeUtils.createQrCode(data.getShareUrl(), 300, 300));
                            titleView.getPaint().setFakeBoldText(true);
                            titleView.setText(data.getTitle());
                            contentTextView.setText(data.getContentText().replace("　", ""));
                            String timestr = data.getPubtime();
                            String[] times = timestr.split(" ");
                            pubDateView.setTypeface(pubDateView.getTypeface(), Typeface.BOLD_ITALIC);
                            pubTimeView.setTypeface(pubTimeView.getTypeface(), Typeface.ITALIC);
                            pubDateView.setText(times[0].replaceAll("-", "."));
                            pubTimeView.setText(times[1].substring(0, 5));
                            createShareBitmapAsync();
                        }
                    });
        } else {
            spIconView.setVisibility(View.GONE);
            topImageView.setVisibility(View.GONE);
            qrCodeView.setImageBitmap(QrCodeUtils.createQrCode(data.getShareUrl(), 300, 300));
            titleView.getPaint().setFakeBoldText(true);
            titleView.setText(data.getTitle());
            contentTextView.setText(data.getContentText().replace("　", ""));
            String timestr = data.getPubtime();
            String[] times = timestr.split(" ");
            pubDateView.setTypeface(pubDateView.getTypeface(), Typeface.BOLD_ITALIC);
            pubDateView.setText(times[0].replaceAll("-", "."));
            pubTimeView.setText(times[1].substring(0, 5));
            createShareBitmapAsync();
        }
    }


    /**
     * Layout-inflation constructor; like the others, it stores the context and inflates the card
     * immediately.
     */
    public ZwChildShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public ZwChildShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

}
