/*
 * Renders an announcement as an offscreen share card. setData or setDataNew fill the title, body
 * text, PDF hint, QR code and publish time from a XinWenListViewBean. If the time parses, they lay
 * the view out at screen width, draw it into a bitmap, show it in an ImageView supplied from
 * outside and write it to a fixed cache file. The bitmap is kept in a field so saveBitmapToGallery
 * can later copy it on a background thread. setImageView must be called before setData or
 * setDataNew, and setCardMask and setOnDownloadListener too if wanted, because the capture uses
 * these fields right away.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.utils.DateFormatUtils;
import com.calbedor.bj.zxs.utils.ImageSaver;
import com.calbedor.bj.zxs.utils.QrCodeUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class AnnouncementShareView extends FrameLayout
{
    private TextView infoText;

    //x月 日 时间 星期几
    private TextView dateText;
    private TextView titleText;
    private TextView pdfText;
    private LinearLayout mainLayout;

    //cardMask 是加载融媒体卡片配图的模板，如果文章图片比模板长，就设置为显示状态
    ImageView cardMask;

    //二维码
    ImageView qrCodeView;

    XinWenListViewBean data;

    //可能显示宣传图的ImageView
    ImageView imageView;

    ImageView shadow;

    /**
     * Kept for the window service, the cache directory and the media-scan broadcast used by
     * capture and save.
     */
    Context context;

    /**
     * Set only by the gallery save below API 29, and each such save replaces it with the newest
     * file.
     */
    File imageFile;

    boolean ready = false;

    //注入bitmap的监听类，外部使用时，截屏保存或者回显可以在监听里进行
    public interface OnDownloadListener
    {
        void onBitmapSaved(Bitmap temp);  //bitmap保存后回调方法
    }

    //模板ImageView的实际宽高
    int imageWidth, imageHeight;

    //弄个全局变量来保存bitmap 其他地方使用
    Bitmap bitmap;

    //    这里只做中间回调
    OnDownloadListener downloadListener;

    public AnnouncementShareView(Context context)
    {
        super(context);
        this.context = context;
        initViews();
    }

    public AnnouncementShareView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        initViews();

    }

    public AnnouncementShareView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();

    }


    /**
     * Inflates the layout into this FrameLayout and caches the child views that setData writes
     * into; every constructor calls it.
     */
    private void initViews()
    {
        View view = inflate(getContext(), R.layout.announcement_share_view, this);
        infoText = (TextView) view.findViewById(R.id.tv_info);
        dateText = (TextView) view.findViewById(R.id.date);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        mainLayout = (LinearLayout) view.findViewById(R.id.mainlayout);
        pdfText = view.findViewById(R.id.tv_pdf);
        qrCodeView = view.findViewById(R.id.qrcode);
        Log.i("test", "AnnouncementShareView init");
    }

    //用于生成图片并显示
    public Bitmap captureBitmap()
    {
        // The screen metrics give the width the card is drawn at.
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metric);

        int width = metric.widthPixels;     // 宽度
        int height = metric.heightPixels;   // 高度

        // Gives the view screen-sized bounds before it is measured.
        this.layout(0, 0, width, height);

        Log.e("test", "metric.widthPixels and metric.heightPixels is = " + metric.widthPixels + "," + metric.heightPixels);
        // Width is fixed to the screen width, and height is AT_MOST 100000, so the content is
        // measured at its natural height up to that cap.
        this.measure(MeasureSpec.makeMeasureSpec(metric.widthPixels, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(100000, MeasureSpec.AT_MOST));
        int measuredWidth = this.getMeasuredWidth(); //宽度不变
        int measureHeight = this.getMeasuredHeight(); //高度增加

        // The height floor is 4/5 of the width. On a 1080 px wide screen, content measured at 600
        // px tall is raised to 864 px.
        int mini_height = measuredWidth * 4 / 5;
        if (measureHeight < mini_height)
        {
            measureHeight = mini_height;//防止内容过少
            com.orhanobut.logger.Logger.d("内容过少");
        }

        com.orhanobut.logger.Logger.d("measureHeight====" + measureHeight);

        // Lays out again at the final height so draw() paints the whole content into a canvas of
        // the bitmap's size.
        layout(0, 0, getMeasuredWidth(), measureHeight);
        // RGB_565 stores two bytes per pixel and has no alpha channel.
        bitmap = Bitmap.createBitmap(getMeasuredWidth(),
                measureHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        draw(canvas);

        // Needs setImageView to have been called first, because the rendered card is shown there
        // at once.
        imageView.setImageBitmap(bitmap);

//        提前保存到cache便于直接使用
        saveBitmapToFile(bitmap);
        // The same bitmap stays in the field for saveBitmapToGallery.
        return bitmap;
    }

    //这个用和布局匹配的方式来显示图片
    public Bitmap captureAndShow()
    {
        // Uses the same measure, floor and draw steps as captureBitmap; only the way the result is
        // shown differs.
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metric);

        int width = metric.widthPixels;     // 宽度
        int height = metric.heightPixels;   // 高度

        this.layout(0, 0, width, height);

        Log.e("test", "metric.widthPixels and metric.heightPixels is = " + metric.widthPixels + "," + metric.heightPixels);
        this.measure(MeasureSpec.makeMeasureSpec(metric.widthPixels, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(100000, MeasureSpec.AT_MOST));
        int measuredWidth = this.getMeasuredWidth(); //宽度不变
        int measureHeight = this.getMeasuredHeight(); //高度增加

        int mini_height = measuredWidth * 4 / 5;
        if (measureHeight < mini_height)
        {
            measureHeight = mini_height;//防止内容过少
            com.orhanobut.logger.Logger.d("内容过少");
        }
        layout(0, 0, getMeasuredWidth(), measureHeight);
//        使用本身的高度和设置的高度
        bitmap = Bitmap.createBitmap(getMeasuredWidth(),
                measureHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        draw(canvas);
        // Copied to a final local so the posted Runnable can read it.
        final int bitmapHeight = measureHeight;
        // Posted so that the ImageView's width and height are read after it has been laid out.
        imageView.post(new Runnable()
        {
            @Override
            public void run()
            {
                imageWidth = imageView.getWidth();
                imageHeight = imageView.getHeight();

                // Scales the bitmap height to the ImageView's width. A 1080×1400 bitmap shown 540
                // px wide would be 700 px tall, and if that exceeds the ImageView's height the
                // card mask is made visible.
                int picheight = imageWidth * bitmapHeight / measuredWidth;


                Log.i("test", "picheight=" + picheight);
                Log.i("test", "rawH=" + imageHeight);
                if (picheight > imageHeight)
                {
                    if (cardMask != null)
                    {
                        cardMask.setVisibility(View.VISIBLE);
                    }

                }

                // The ImageView keeps its current size and gets a 15 dp left margin aligned to the
                // parent's left edge, so its parent must be a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
                layoutParams.setMargins(DensityUtils.dpToPx(context, 15.0F), 0, 0, 0);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                imageView.setLayoutParams(layoutParams);
                imageView.setImageBitmap(bitmap);
            }
        });

//        提前保存到cache便于直接使用
        saveBitmapToFile(bitmap);

        // Returns before the posted Runnable runs, so the ImageView may not show the bitmap yet,
        // while the cache file is already written.
        return bitmap;
    }

    //将bitmap保存到相册
    public void saveBitmapToGallery()
    {
        // Nothing can be saved until a capture has stored a bitmap.
        if (bitmap == null)
        {
            return;
        }

        // The save runs on a new thread, so this returns before it finishes, and failures are only
        // printed.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
//                API 29 及以上通过ImageSaver保存到相册
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                {
                    ImageSaver.saveToGallery(context, bitmap);
                }
                else
                {
                    try
                    {
                        // Below API 29 the file goes to the shared Pictures directory. The current time
                        // in milliseconds gives each save its own file name.
                        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "zxjw/pic");
                        if (!appDir.exists())
                        {
                            appDir.mkdirs();
                        }
                        String fileName = String.valueOf(System.currentTimeMillis());
                        imageFile = new File(appDir, fileName + ".jpeg");
                        FileOutputStream fos = new FileOutputStream(imageFile);
                        // The quality value is ignored for PNG output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos);
                        fos.flush();
                        fos.close();
                        //用于更新图库，将保存的图片显示到图库
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

            }
        }).start();
    }

    //将bitmap保存到指定缓存目录（分享前保存一次即可）返回保存的图片的本地路径
    public String saveBitmapToFile(Bitmap bitmap)
    {


        // 首先保存图片
        File appDir = new File(context.getExternalCacheDir(), "zxjw/.pic");
        // mkdirs creates the nested zxjw/.pic path under the external cache directory in one call.
        if (!appDir.exists())
        {
            appDir.mkdirs();
        }

        // The name is fixed, so each capture overwrites the previous share image.
        File file = new File(appDir, "announcement_share_image" + ".jpeg");
        try
        {
            FileOutputStream fos = new FileOutputStream(file);

            // The quality value of 60 has no effect because PNG is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 60, fos);

            // The listener is called after compress has written the data but before the stream is
            // flushed and closed.
            if (downloadListener != null)
            {
                downloadListener.onBitmapSaved(bitmap);
            }

            fos.flush();
            fos.close();

        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        // The path is returned even when writing failed, since both exceptions are only printed.
        return file.getAbsolutePath();
    }

    //设置模板用于获取真实宽高
    public void setImageView(ImageView imageview)
    {
        imageView = imageview;
        Log.i("test", "AnnouncementShareView setImageView");
    }


    public void setShadow(ImageView shadow)
    {
        this.shadow = shadow;
    }

    public void setCardMask(ImageView cardMask)
    {
        this.cardMask = cardMask;
    }

    /**
     * Fills the card from the bean and then renders it with captureBitmap.
     */
    public void setData(XinWenListViewBean bean)
    {
        data = bean;
        // The share URL is encoded into an 800×800 QR bitmap.
        qrCodeView.setImageBitmap(QrCodeUtils.createQrCode(bean.getShareUrl(), 800, 800));

        if (TextUtils.isEmpty(bean.getContentText()))
        {
            infoText.setVisibility(GONE);
        }
        else
        {
            // Body text that starts with 【编辑 is hidden; other text is shown with its full-width
            // spaces removed.
            if (!bean.getContentText().startsWith("【编辑"))
            {
                infoText.setText(bean.getContentText().replace("　", ""));
            }
            else
            {
                infoText.setVisibility(GONE);
            }
        }

        // The PDF hint is visible only when the bean has a non-empty PDF URL.
        if (!TextUtils.isEmpty(bean.getAnnouncement_pdf_url()))
        {
            pdfText.setVisibility(VISIBLE);
            Log.i("test", "tv_pdf.setVisibility(View.VISIBLE)");
        }
        else
        {
            pdfText.setVisibility(GONE);
            Log.i("test", "tv_pdf.setVisibility(View.GONE)");
        }

        titleText.setText(bean.getTitle());
        titleText.getPaint().setFakeBoldText(true);
        String time = bean.getPubtime();
        // Expects pubtime as a date with '-' separators and a time with ':' separators, joined by
        // a space. dates[1] and dates[2] supply month and day, and hours[0] and hours[1] supply
        // hour and minute.
        String[] times = time.split(" ");
        Log.i("test", "AnnouncementShareView setData");
        // If pubtime lacks either part, the date text is left as it was and no capture happens.
        if (times.length > 1 && times[0].contains("-") && times[1].contains(":"))
        {
            String[] dates = times[0].split("-");
            String[] hours = times[1].split(":");
            dateText.setText(
                    dates[1] + "月" +
                            dates[2] + "日 " +
                            hours[0] + ":" + hours[1] + " " +
                            DateFormatUtils.getChineseWeekday(DateFormatUtils.parseDate(bean.getPubtime())));
            captureBitmap();
        }
    }

    /**
     * Identical to setData except for the final step, which uses captureAndShow so the ImageView
     * is resized and the card mask can be revealed.
     */
    public void setDataNew(XinWenListViewBean bean)
    {
        data = bean;
        qrCodeView.setImageBitmap(QrCodeUtils.createQrCode(bean.getShareUrl(), 800, 800));

        if (TextUtils.isEmpty(bean.getContentText()))
        {
            infoText.setVisibility(GONE);
        }
        else
        {
            if (!bean.getContentText().startsWith("【编辑"))
            {
                infoText.setText(bean.getContentText().replace("　", ""));
            }
            else
            {
                infoText.setVisibility(GONE);
            }
        }

        if (!TextUtils.isEmpty(bean.getAnnouncement_pdf_url()))
        {
            pdfText.setVisibility(VISIBLE);
            Log.i("test", "tv_pdf.setVisibility(View.VISIBLE)");
        }
        else
        {
            pdfText.setVisibility(GONE);
            Log.i("test", "tv_pdf.setVisibility(View.GONE)");
        }

        titleText.setText(bean.getTitle());
        titleText.getPaint().setFakeBoldText(true);
        String time = bean.getPubtime();
        String[] times = time.split(" ");
        Log.i("test", "AnnouncementShareView setData");
        if (times.length > 1 && times[0].contains("-") && times[1].contains(":"))
        {
            String[] dates = times[0].split("-");
            String[] hours = times[1].split(":");
            dateText.setText(
                    dates[1] + "月" +
                            dates[2] + "日 " +
                            hours[0] + ":" + hours[1] + " " +
                            DateFormatUtils.getChineseWeekday(DateFormatUtils.parseDate(bean.getPubtime())));
            captureAndShow();
        }
    }

    //    注入
    public void setOnDownloadListener(OnDownloadListener listener)
    {
        // Only one listener is held, and a later call replaces it.
        downloadListener = listener;
    }

}
