/*
 * Builds a shareable card image from a news bean. setData fills the inflated layout: a QR code of
 * the share URL, the content without full-width spaces, the publication date and time, and the
 * article title. It then styles the card and calls captureBitmap. captureBitmap measures the
 * layout at screen width, draws the view into an ARGB bitmap, shows it in the ImageView passed to
 * setImageView, and writes it to a fixed cache file, notifying the DownloadListener.
 * saveBitmapAsync later stores that bitmap in the public pictures area on a background thread.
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
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.utils.ImageSaver;
import com.calbedor.bj.zxs.utils.QrCodeUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CustomShareView  extends FrameLayout {
    View rootView;
    private JustifyTextView contentView;
    LinearLayout mainLayout;
    ImageView shareImage;
    Context context;
    /**
     * Set only by the pre-Q branch of saveBitmapAsync.
     */
    File imageFile;
    /**
     * The last captured image; saveBitmapAsync does nothing until captureBitmap has run.
     */
    Bitmap shareBitmap;
    CardView cardView;
    XinWenListViewBean data;
    TextView sourceView;
    TextView pubdateView;
    TextView pubtimeView;
    ImageView qrCodeView;

    private void initViews() {

        // Inflating with this as the root attaches the layout to this FrameLayout, so rootView is
        // this view.
        rootView = View.inflate(getContext(), R.layout.custom_share_view,this);
        mainLayout = rootView.findViewById(R.id.mainlayout);
        contentView = rootView.findViewById(R.id.tv_info);
        cardView = rootView.findViewById(R.id.cardview);
        sourceView = rootView.findViewById(R.id.source);
        pubdateView = rootView.findViewById(R.id.pubdate);
        pubtimeView = rootView.findViewById(R.id.pubtime);
        qrCodeView = rootView.findViewById(R.id.qrcode);
    }


    //截屏方法本质就是View的捕获

    public Bitmap captureBitmap() {
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metric);
        mainLayout.layout(0, 0, metric.widthPixels, metric.heightPixels);

        //重新测量
        Log.e("test", "metric.widthPixels and metric.heightPixels is = " + metric.widthPixels + "," + metric.heightPixels);
        // The width is exactly the screen width; the height is at most 100000, so the layout takes
        // its content height up to that cap. The measured size then becomes the bitmap size.
        int specWidth = View.MeasureSpec.makeMeasureSpec(metric.widthPixels
                , View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(100000
                , View.MeasureSpec.AT_MOST);
        mainLayout.measure(specWidth, height);
        mainLayout.layout(0, 0, mainLayout.getMeasuredWidth(), mainLayout.getMeasuredHeight());
        shareBitmap = Bitmap.createBitmap(mainLayout.getWidth(), mainLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shareBitmap);
        // The whole view is drawn, but into a bitmap sized to mainLayout.
        this.draw(canvas);
        // setImageView must be called before setData, since this line writes into shareImage.
        shareImage.setImageBitmap(shareBitmap);

        saveBitmapToFile(shareBitmap);
        return shareBitmap;
    }

    public void saveBitmapAsync() {
        if (shareBitmap != null) {
            Thread saveBitmapThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // On Android Q and later the bitmap is handed to ImageSaver. Below Q it goes
                    // to Pictures/zxjw/pic under a millisecond-timestamp name, and a scan
                    // broadcast asks the media scanner to index it. Failures are only printed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ImageSaver.saveToGallery(context,shareBitmap);
                    } else {
                        try {

                            File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "zxjw/pic");
                            if (!appDir.exists()) {
                                appDir.mkdirs();
                            }
                            String fileName = String.valueOf(System.currentTimeMillis());
                            imageFile = new File(appDir, fileName + ".jpeg");
                            FileOutputStream fos = new FileOutputStream(imageFile);
                            shareBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            fos.flush();
                            fos.close();
                            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            saveBitmapThread.start();
        }
    }

    public String saveBitmapToFile(Bitmap bitmap) {
        // The fixed file name makes each capture overwrite the previous one; the returned path is
        // the same on every call.
        File appDir = new File(context.getExternalCacheDir(), "zxjw/.pic");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        String fileName = "custom_share_image";
        File file = new File(appDir, fileName + ".jpeg");

        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            // The listener receives the bitmap right after it is compressed to the stream.
            if (downloadListener!=null) {
                downloadListener.onBitmapReady(bitmap);
            }
            fos.flush();
            fos.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String filePath = file.getAbsolutePath();
        return filePath;
    }


    /**
     * 设置xinwenbean的整个内容，由外部调用
     */
    public void setData(XinWenListViewBean data) {
        this.data = data;

        //二维码
        qrCodeView.setImageBitmap(QrCodeUtils.createQrCode(data.getShareUrl(), DensityUtils.dpToPx(context,40.0F),DensityUtils.dpToPx(context,40.0F)));

        contentView.getPaint().setFakeBoldText(true);
        contentView.setText(data.getContent().replace("\u3000", ""));
        // pubtime must contain a space, with a time part of at least five characters. A value
        // shaped "yyyy-MM-dd HH:mm:ss" shows "yyyy.MM.dd" and "HH:mm".
        String[] times = data.getPubtime().split(" ");
        pubdateView.setTypeface(pubdateView.getTypeface(), Typeface.BOLD_ITALIC);
        pubdateView.setText(times[0].replaceAll("-","."));
        pubtimeView.setText(times[1].substring(0, 5));
        // 10 dp serves as corner radius, elevation and vertical margin; 20 dp is the horizontal
        // margin.
        int radius = DensityUtils.dpToPx(context, 10.0F);
        int margin = DensityUtils.dpToPx(context, 20.0F);
        cardView.setRadius(radius);
        cardView.setCardElevation(radius);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
        marginLayoutParams.setMargins(margin, radius, margin, radius);
        cardView.setLayoutParams(marginLayoutParams);

        sourceView.setText(String.format("——摘录于文章《%s》", data.getTitle()));

        // Setting data therefore renders and writes the image synchronously on the calling thread.
        captureBitmap();
    }

    public void setImageView(ImageView shareImage) {
        this.shareImage = shareImage;
    }

    public CustomShareView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }



    DownloadListener downloadListener ;
    public interface DownloadListener {
        void onBitmapReady(Bitmap bitmap);
    }

    public void setOnDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }


    public CustomShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public CustomShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

}
