/*
 * Builds a shareable card for a live item and turns it into an image. setData or setDataNew store
 * the LiveInfo and load its picture with Glide; when the picture arrives, the callback fills in
 * the cover, a QR code for the share URL, an icon-prefixed headline, the summary and the date
 * fields, then renders the whole view offscreen into a bitmap. That bitmap is written to a fixed
 * file in the external cache, shown in an ImageView supplied through setImageView, and can later
 * be copied to the public gallery with saveToGallery. setImageView must be called before the
 * picture finishes loading, since both capture paths draw into that view.
 */
package com.calbedor.bj.zxs.wigdet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.LiveInfo;
import com.calbedor.bj.zxs.utils.ImageSaver;
import com.calbedor.bj.zxs.utils.QrCodeUtils;
import com.calbedor.bj.zxs.view.AlignedImageSpan;
import com.calbedor.bj.zxs.view.OvalImageViewSF;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ZBShareView extends FrameLayout {

    Context context;
    /**
     * Most recent rendered card; it stays null until a capture has run, and while it is null
     * saveToGallery does nothing.
     */
    Bitmap shareBitmap;

    /**
     * Optional overlay supplied by the host; captureAndShowBitmap shows it only when the card is
     * taller than the ImageView can display.
     */
    ImageView cardMask;

    private LinearLayout titleLayout;
    ImageView shadowView;
    ImageView shareImageView;
    ImageView qrCodeView;
    TextView headlineView, titleView;
    OvalImageViewSF topImageView;
    TextView yearView, monthView, dayView;

    /**
     * File written by the last gallery save on releases before Q.
     */
    File savedFile;

    /**
     * Size of shareImageView, read inside the runnable posted by captureAndShowBitmap after that
     * view has had a layout pass.
     */
    int imageWidth, imageHeight;
    boolean enabled = false;

    LiveInfo liveInfo;

    /**
     * Notified from saveBitmap, on the calling thread, each time a card is compressed to the cache
     * file.
     */
    ShareBitmapListener downloadListener;

    public interface ShareBitmapListener {
        void onBitmapSaved(Bitmap bitmap);
    }

    public ZBShareView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ZBShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public ZBShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void setSpannedTitle(TextView titleTextView, String title) {

        SpannableStringBuilder ssb = new SpannableStringBuilder(title);

        // title needs at least two characters or substring throws; callers prepend a space, so a
        // one-character title is enough.
        String prefics = title.substring(0, 2);

        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.zb_share_icon);
        int width = drawable.getMinimumWidth();
        int height = drawable.getMinimumHeight();
        // Shrinks the icon to 80% of its minimum size, for example 40x40 becomes 32x32.
        drawable.setBounds(0, 0, width * 8 / 10, height * 8 / 10);  // 必须设置图片大小，否则不显示

        AlignedImageSpan span = new AlignedImageSpan(drawable, 2);
        // When drawn, the span replaces the first two characters with the icon.
        ssb.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);    // 实现加载图片显示

        // Re-inserting the same two characters right after the span keeps the full title readable:
        // " A..." becomes " A A...", and the first pair is drawn as the icon. EXCLUSIVE_EXCLUSIVE
        // stops the span from growing over the inserted text.
        ssb.insert(2, prefics);

        titleTextView.setText(ssb);
    }

    private void initViews() {
        // The layout is inflated into this FrameLayout as its root, so v is this view and every
        // lookup below searches the inflated card.
        View v = inflate(getContext(), R.layout.zb_share_view, this);

        titleLayout = v.findViewById(R.id.title_layout);

        qrCodeView = v.findViewById(R.id.qrcode);

        headlineView = v.findViewById(R.id.tv_title);
        titleView = v.findViewById(R.id.title);

        topImageView = (OvalImageViewSF) v.findViewById(R.id.top_img);
        // FIT_XY stretches the cover to the view's bounds whatever the picture's aspect ratio.
        topImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        yearView = v.findViewById(R.id.year);
        monthView = v.findViewById(R.id.month);
        dayView = v.findViewById(R.id.day);

    }

    public Bitmap captureShareBitmap() {
        WindowManager manager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        // A first layout at screen size gives the children bounds before the real measure pass.
        layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        Log.e("test", "metric.widthPixels and metric.heightPixels is = " + metrics.widthPixels + "," + metrics.heightPixels);
        // The width is fixed to the screen width; the large AT_MOST bound lets the height follow
        // the content.
        measure(MeasureSpec.makeMeasureSpec(metrics.widthPixels, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(100000, MeasureSpec.AT_MOST));
        int measuredWidth = this.getMeasuredWidth();
        int measuredHeight = this.getMeasuredHeight();

        // Keeps the card no flatter than 5:4: a 1080px wide card is never shorter than 864px.
        int minHeight = measuredWidth * 4 / 5;

        if (measuredHeight < minHeight) {
            measuredHeight = minHeight;
        }

        layout(0, 0, this.getMeasuredWidth(), measuredHeight);
        // RGB_565 stores no alpha channel, so the card image is fully opaque.
        shareBitmap = Bitmap.createBitmap(this.getMeasuredWidth(), measuredHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(shareBitmap);
        draw(canvas);

        // Requires setImageView to have been called first; shareImageView is not assigned anywhere
        // else.
        shareImageView.setImageBitmap(shareBitmap);

        // The cache copy is written synchronously on the thread running the Glide callback.
        saveBitmap(shareBitmap);
        return shareBitmap;
    }

    /**
     * Renders the card the same way as captureShareBitmap, but the ImageView is resized and filled
     * only after it has been laid out.
     */
    public Bitmap captureAndShowBitmap() {

        WindowManager manager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        Log.e("test", "metric.widthPixels and metric.heightPixels is = " + metrics.widthPixels + "," + metrics.heightPixels);
        measure(MeasureSpec.makeMeasureSpec(metrics.widthPixels, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(100000, MeasureSpec.AT_MOST));

        int measuredWidth = this.getMeasuredWidth();
        int measuredHeight = this.getMeasuredHeight();

        int minHeight = measuredWidth * 4 / 5;

        if (measuredHeight < minHeight) {
            measuredHeight = minHeight;
        }

        layout(0, 0, this.getMeasuredWidth(), measuredHeight);
        shareBitmap = Bitmap.createBitmap(this.getMeasuredWidth(), measuredHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(shareBitmap);
        draw(canvas);

        // measuredHeight is reassigned above, so the runnable cannot capture it; this final copy
        // carries the clamped value in.
        final int finalHeight = measuredHeight;
        // post defers the size reads to a later main-thread message, which gives the ImageView a
        // layout pass first.
        shareImageView.post(new Runnable() {
            @Override
            public void run() {

                imageWidth = shareImageView.getWidth();
                imageHeight = shareImageView.getHeight();
                // This is the height the card would need at the ImageView's width: a 1080x2160
                // card in a 540px wide view needs 1080px, so in a 900px tall view the mask is
                // shown.
                int picheigh = imageWidth * finalHeight / measuredWidth;
                Log.i("test", "picheight=" + picheigh);
                Log.i("test", "rawH=" + imageHeight);

                if (picheigh > imageHeight) {
                    if (cardMask != null)
                        cardMask.setVisibility(VISIBLE);
                }

                // Pins the ImageView at its current size so the new bitmap does not resize it;
                // these are RelativeLayout params, so the view is expected to sit inside a
                // RelativeLayout.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWidth, imageHeight);

                params.setMargins(DensityUtils.dpToPx(context, 5), 0, 0, 0);

                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                shareImageView.setLayoutParams(params);
                shareImageView.setImageBitmap(shareBitmap);

            }
        });

        // Runs before the posted runnable, so the cache file and the listener callback come before
        // the preview updates.
        saveBitmap(shareBitmap);

        return shareBitmap;
    }


    /**
     * Each call starts its own thread, so two quick calls can save two copies.
     */
    public void saveToGallery() {
        if (shareBitmap != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // From Android Q on, the copy goes through ImageSaver; on older releases the
                    // file is written directly to the public Pictures folder.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ImageSaver.saveToGallery(context, shareBitmap);
                    } else {
                        try {

                            File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "zxjw/pic");
                            if (!appDir.exists()) {
                                appDir.mkdirs();
                            }

                            // Naming files by millisecond timestamp keeps successive saves from
                            // overwriting each other.
                            String fileName = String.valueOf(System.currentTimeMillis());
                            savedFile = new File(appDir, fileName + ".jpeg");
                            FileOutputStream fos = new FileOutputStream(savedFile);
                            //通过io流的方式来压缩保存图片
                            shareBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                            fos.flush();
                            fos.close();

                            //保存图片后发送广播通知更新数据库
                            Uri uri = Uri.fromFile(savedFile);
                            // The media-scanner broadcast makes the new file show up in gallery
                            // apps on these older releases.
                            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

                        } catch (Exception e) {
                            // Failures are only printed; the caller gets no signal that the save
                            // did not happen.
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Writes bm as a quality-60 JPEG under a fixed name in the external cache, so each call
     * replaces the previous card. It returns the path whether or not the write succeeded.
     */
    public String saveBitmap(Bitmap bm) {

        File appDir = new File(context.getExternalCacheDir(), "zxjw/.pic");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }

        String fileName = "zb_share_image";

        File shareImage = new File(appDir, fileName + ".jpeg");
        try {
            FileOutputStream out = new FileOutputStream(shareImage);

            bm.compress(Bitmap.CompressFormat.JPEG, 60, out);

            // The listener fires right after compress, before the stream is flushed and closed; it
            // is skipped if opening the file fails.
            if (downloadListener != null) {
                downloadListener.onBitmapSaved(bm);
            }

            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return shareImage.getAbsolutePath();
    }


    public void setCardMask(ImageView imageView) {
        cardMask = imageView;
    }

    /**
     * Everything after storing liveInfo happens in the Glide callback, so if the picture never
     * loads, the card is neither filled in nor captured.
     */
    public void setData(LiveInfo liveInfo) {
        this.liveInfo = liveInfo;
        Log.i("test", "zbshareview liveInfo=" + liveInfo.toString());

        Glide.with(context).load(liveInfo.getPicture()).diskCacheStrategy(DiskCacheStrategy.RESULT)
                .dontAnimate().into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
                Log.i("test", "zbshareview onResourceReady");
                topImageView.setAdjustViewBounds(false);
                topImageView.setImageDrawable(resource);
                // The QR code encodes the share URL at 800x800 pixels.
                qrCodeView.setImageBitmap(QrCodeUtils.createQrCode(liveInfo.getShareUrl(), 800, 800));

                // Fake bold thickens the strokes of the current font instead of switching to a
                // bold typeface.
                headlineView.getPaint().setFakeBoldText(true);
                // The leading space guarantees the two characters that setSpannedTitle needs.
                setSpannedTitle(headlineView, " " + liveInfo.getTitle());

                // An empty or null summary hides the whole summary row; otherwise all whitespace
                // is removed, so "a b\nc" becomes "abc".
                if (TextUtils.isEmpty(liveInfo.getSummary())) {
                    titleLayout.setVisibility(GONE);
                } else {
                    titleLayout.setVisibility(VISIBLE);
                    titleView.setText(liveInfo.getSummary().replaceAll("\\s",""));
                }

                // Only the text before the first space is used; when it contains "-", its first
                // three dash-separated pieces, as in "A-B-C", go to year, month and day. If it has
                // no dash, the date views keep their layout text.
                String[] time = liveInfo.getPubtime().split(" ");
                if (time[0].contains("-")) {
                    String[] timeDetail = time[0].split("-");
                    yearView.setText(timeDetail[0]);
                    monthView.setText(timeDetail[1]);
                    dayView.setText(timeDetail[2]);
                }

                // Capturing only after every field is set ensures the bitmap shows the complete
                // card.
                captureShareBitmap();
            }
        });

    }

    /**
     * Same as setData, except the result goes through captureAndShowBitmap, which also sizes the
     * preview and may show the card mask.
     */
    public void setDataNew(LiveInfo liveInfo) {
        this.liveInfo = liveInfo;
        Log.i("test", "zbshareview liveInfo=" + liveInfo.toString());

        Glide.with(context).load(liveInfo.getPicture()).diskCacheStrategy(DiskCacheStrategy.RESULT)
                .dontAnimate().into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
                Log.i("test", "zbshareview onResourceReady");
                topImageView.setAdjustViewBounds(false);
                topImageView.setImageDrawable(resource);
                qrCodeView.setImageBitmap(QrCodeUtils.createQrCode(liveInfo.getShareUrl(), 800, 800));

                headlineView.getPaint().setFakeBoldText(true);
                setSpannedTitle(headlineView, " " + liveInfo.getTitle());

                if (TextUtils.isEmpty(liveInfo.getSummary())) {
                    titleLayout.setVisibility(GONE);
                } else {
                    titleLayout.setVisibility(VISIBLE);
                    titleView.setText(liveInfo.getSummary().replaceAll("\\s",""));
                }

                String[] time = liveInfo.getPubtime().split(" ");
                if (time[0].contains("-")) {
                    String[] timeDetail = time[0].split("-");
                    yearView.setText(timeDetail[0]);
                    monthView.setText(timeDetail[1]);
                    dayView.setText(timeDetail[2]);
                }

                captureAndShowBitmap();
            }
        });

    }

    /**
     * Must be set before the Glide picture arrives, because both capture methods draw into this
     * view.
     */
    public void setImageView(ImageView view) {
        shareImageView = view;
    }

    public void setOnDownloadListener(ShareBitmapListener listener) {
        this.downloadListener = listener;
    }

    public void setShadow(ImageView shadowView) {
        this.shadowView = shadowView;
    }
}
