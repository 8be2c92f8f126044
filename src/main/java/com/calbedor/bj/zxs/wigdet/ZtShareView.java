/*
 * Renders a share card (header image, QR code for a link, a bold title and up to three text rows)
 * into a bitmap and stores it. The public loaders fetch the header image with Glide and fill the
 * views in its ready callback. That callback then calls one of the capture methods, which measure
 * and draw this view into an off-screen bitmap. That bitmap is written to a fixed cache file, and
 * `saveToGallery` can later copy it to the public pictures area. `shareBitmap` is the shared state
 * between a capture and a later gallery save, so a capture must run first.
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
import android.text.TextPaint;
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

import androidx.cardview.widget.CardView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.utils.ImageSaver;
import com.calbedor.bj.zxs.utils.QrCodeUtils;
import com.calbedor.bj.zxs.view.OvalImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ZtShareView extends FrameLayout {
  ImageView qrCodeView;
  ImageView contentImageView;
  ImageView cardMaskView;
  CardView cardView;
  OvalImageView topImageView;
  private TextView title1TextView;
  private TextView title2TextView;
  private TextView title3TextView;
  private TextView titleTextView;
  LinearLayout layout1;
  LinearLayout layout2;
  LinearLayout layout3;
  private LinearLayout mainLayout;

  Context context;
  Bitmap shareBitmap;

  /**
   * Receives each bitmap right after it is compressed into the cache file, before that file's
   * stream is flushed and closed.
   */
  ImageSaveListener saveListener;

  public interface ImageSaveListener {
    void onImageSaved(Bitmap bitmap);
  }


  public ZtShareView(Context context) {
    super(context);
    this.context = context;
    initViews();
  }


  public ZtShareView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initViews();
  }

  public ZtShareView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    initViews();
  }

  /**
   * Inflates the layout with this view as the parent and binds every child view. Every constructor
   * calls this, so the views exist before any loader runs. The asset font is loaded and the
   * fake-bold flag is set on each title paint once here.
   */
  private void initViews() {
    View view = View.inflate(getContext(), R.layout.zt_share_view, this);
    cardView = view.findViewById(R.id.cardview);
    titleTextView = view.findViewById(R.id.tv_title);
    mainLayout = view.findViewById(R.id.mainlayout);
    qrCodeView = view.findViewById(R.id.qrcode);
    contentImageView = view.findViewById(R.id.imageView);
    topImageView = view.findViewById(R.id.top_img);
    title1TextView = view.findViewById(R.id.title1);
    title2TextView = view.findViewById(R.id.title2);
    title3TextView = view.findViewById(R.id.title3);
    layout1 = view.findViewById(R.id.title_layout1);
    layout2 = view.findViewById(R.id.title_layout2);
    layout3 = view.findViewById(R.id.title_layout3);
    //设置字体
    Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/simsun.ttf");
    title1TextView.setTypeface(typeface);
    title2TextView.setTypeface(typeface);
    title3TextView.setTypeface(typeface);
    titleTextView.setTypeface(typeface);


    //设置字体加粗
    TextPaint tp1 = title1TextView.getPaint();
    tp1.setFakeBoldText(true);
    TextPaint tp2 = title2TextView.getPaint();
    tp2.setFakeBoldText(true);
    TextPaint tp3 = title3TextView.getPaint();
    tp3.setFakeBoldText(true);
    TextPaint tpTitle = titleTextView.getPaint();
    tpTitle.setFakeBoldText(true);
  }

  boolean saving = false;

  /**
   * 测量分享内容，生成bitmap
   */
  public Bitmap captureBitmap() {
    // Reads the full screen metrics through the application context, so the card is sized to the
    // display rather than to any parent that holds this view.
    WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics metric = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(metric);
    layout(0, 0, metric.widthPixels, metric.heightPixels);
    Log.e("test", "metric.widthPixels and metric.heightPixels is = " + metric.widthPixels + "," + metric.heightPixels);
    // Width is forced to the screen width while height may grow up to 100000 px. This lets long
    // content measure taller than the screen instead of being clipped.
    int measuredWidth = View.MeasureSpec.makeMeasureSpec(metric.widthPixels, View.MeasureSpec.EXACTLY);
    int measuredHeight = View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST);
    measure(measuredWidth, measuredHeight);
    int width = getMeasuredWidth();
    int height = getMeasuredHeight();

    // Keeps a minimum aspect ratio. For example, at width 1080 the floor is 1080 * 4 / 5 = 864, so
    // content that measures 700 px high is drawn at 864 px.
    int real = width * 4 / 5;
    if (height < real) {
      com.orhanobut.logger.Logger.d("内容过少");
      height = real;
    }
    com.orhanobut.logger.Logger.d("measureHeight====" + height);
    layout(0, 0, getMeasuredWidth(), height);
    // RGB_565 stores no alpha, so any transparent area of the layout ends up opaque in the image.
    shareBitmap = Bitmap.createBitmap(getMeasuredWidth(), height, Bitmap.Config.RGB_565);
    Canvas canvas = new Canvas(shareBitmap);
    draw(canvas);
    // Shows the capture in `contentImageView`. That is the layout's own image view unless
    // `setImageView` replaced it with an outside view.
    contentImageView.setImageBitmap(shareBitmap);
    //接下来将shareBitmap进行存储，可以通过saveListener进行回调
    saveBitmapToFile(shareBitmap);
    return shareBitmap;
  }

  File savedFile;

  /**
   * Filled only inside the posted runnable of `captureCardBitmap`, so they hold the image view's
   * laid-out size only after that runnable has run.
   */
  int imageWidth;
  int imageHeight;

  /**
   * 测量分享内容，生成bitmap，并按图片控件的尺寸显示
   */
  public Bitmap captureCardBitmap() {
    WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics metric = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(metric);
    layout(0, 0, metric.widthPixels, metric.heightPixels);
    Log.e("test", "metric.widthPixels and metric.heightPixels is = " + metric.widthPixels + "," + metric.heightPixels);
    int measuredWidth = View.MeasureSpec.makeMeasureSpec(metric.widthPixels, View.MeasureSpec.EXACTLY);
    int measuredHeight = View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST);
    measure(measuredWidth, measuredHeight);
    int width = getMeasuredWidth();
    int height = getMeasuredHeight();

    int real = width * 4 / 5;
    if (height < real) {
      com.orhanobut.logger.Logger.d("内容过少");
      height = real;
    }
    com.orhanobut.logger.Logger.d("measureHeight====" + height);
    layout(0, 0, getMeasuredWidth(), height);
    shareBitmap = Bitmap.createBitmap(getMeasuredWidth(), height, Bitmap.Config.RGB_565);
    Canvas canvas = new Canvas(shareBitmap);
    draw(canvas);
    final int finalMeasuredHeight = height;
    final int finalMeasuredWidth = width;
    contentImageView.post(new Runnable() {
      @Override
      public void run() {
        imageWidth = contentImageView.getWidth();
        imageHeight = contentImageView.getHeight();

        // Scales the card height to the image view's width. For example, with a 600 px wide view
        // and a 1080 x 2000 card, this gives 600 * 2000 / 1080 = 1111 px. With a view 900 px high,
        // 1111 > 950, so the mask is shown. The extra 50 px lets a slightly taller image pass
        // without a mask.
        int picHeight = imageWidth * finalMeasuredHeight / finalMeasuredWidth;
        Log.i("test", "picheight=" + picHeight);
        Log.i("test", "rawH=" + imageHeight);
        if (picHeight > (imageHeight + 50)) {
          //显示蒙层
          if (null != cardMaskView) {
            cardMaskView.setVisibility(VISIBLE);
          }
        }

        // Replaces the view's layout params with a `RelativeLayout` type. The image view therefore
        // has to sit inside a `RelativeLayout` for these params to fit.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWidth, imageHeight);//addRule参数对应RelativeLayout的各种布局属性
        params.setMargins(DensityUtils.dpToPx(context, 10.0F), 0, 0, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        contentImageView.setLayoutParams(params);
        contentImageView.setImageBitmap(shareBitmap);
      }
    });

    //接下来将shareBitmap进行存储，可以通过saveListener进行回调
    saveBitmapToFile(shareBitmap);
    return shareBitmap;
  }

  /**
   * 保存到相册
   */
  public void saveToGallery() {
    if (null != shareBitmap) {
      new Thread(new Runnable() {
        @Override
        public void run() {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ImageSaver.saveToGallery(context, shareBitmap);
          } else {
            try {
              // Below Android Q the image goes to a `zxjw/pic` folder under the public Pictures
              // directory. Each save gets a millisecond-timestamp name and is written as JPEG at
              // quality 80.
              File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "zxjw/pic");
              if (!file.exists()) {
                file.mkdirs();
              }
              String filename = String.valueOf(System.currentTimeMillis());
              savedFile = new File(file, filename + ".jpeg");
              FileOutputStream fileOutputStream = new FileOutputStream(savedFile);
              shareBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
              fileOutputStream.flush();
              //关闭输出流
              fileOutputStream.close();
              //通知图库更新
              context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(savedFile)));
            } catch (Exception e) {
              // Any failure is only printed, and `savedFile` may then still point to a file that
              // was never fully written.
              e.printStackTrace();
            }
          }
        }
      }).start();
    }
  }

  /**
   * 保存bitmap到私有缓存
   */
  public String saveBitmapToFile(Bitmap bitmap) {
    File file = new File(context.getExternalCacheDir(), "zxjw/.pic");
    if (!file.exists()) {
      file.mkdirs();
    }
    String filename = "zt_share_image";
    File f = new File(file, filename + ".jpeg");
    try {
      FileOutputStream fileOutputStream = new FileOutputStream(f);
      bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fileOutputStream);
      if (null != saveListener) {
        saveListener.onImageSaved(bitmap);
      }
      //关闭输出流
      fileOutputStream.flush();
      fileOutputStream.close();
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
    // The path is returned even when writing threw an exception, so callers get a path whether or
    // not the file was written.
    return f.getAbsolutePath();
  }


  /**
   * Fills the card from plain strings, then calls `captureBitmap` once the header image arrives.
   * Disk caching is disabled, so the picture is fetched again on each call. If the load fails,
   * this callback never runs and no capture happens.
   */
  public void loadCardData(final String shareUrl, final String picUrl, final String title, final String contentText) {
    Log.i("test", "card pic = " + picUrl);
    com.bumptech.glide.Glide.with(context)
        .load(picUrl)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .dontAnimate()
        .into(new com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
          @Override
          public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> transition) {
            topImageView.setImageDrawable(resource);
            // Encodes `shareUrl` as an 800 x 800 QR bitmap, which the image view scales to fit.
            qrCodeView.setImageBitmap(QrCodeUtils.createQrCode(shareUrl, 800, 800));
            //设置标题
            titleTextView.setText(title);

            // Splits the text on semicolons into up to three rows. For example, "a;b;c;d" shows a,
            // b and c and drops d. Because `split` drops trailing empty strings, "a;" fills only
            // the first row. No branch hides a row, so a row shown by an earlier call stays
            // visible.
            if (contentText.contains(";")) {
              String[] ss = contentText.split(";");
              for (int i = 0; i < ss.length; i++) {
                if (i == 0) {
                  layout1.setVisibility(VISIBLE);
                  title1TextView.setText(ss[i]);
                } else if (i == 1) {
                  layout2.setVisibility(VISIBLE);
                  title2TextView.setText(ss[i]);
                } else if (i == 2) {
                  layout3.setVisibility(VISIBLE);
                  title3TextView.setText(ss[i]);
                }
              }
            } else {
              layout1.setVisibility(VISIBLE);
              title1TextView.setText(contentText);
            }
            //开始截图
            captureBitmap();
          }
        });
  }

  /**
   * The mask is optional and is touched only by `captureCardBitmap`, which shows it when the
   * scaled card is too tall for the image view.
   */
  public void setCardMask(ImageView imageView) {
    cardMaskView = imageView;
  }

  /**
   * Bean-based version of `loadCardData`. It reads the picture, share URL, title and text from
   * `item` and ends with `captureCardBitmap`, so the result is sized to the target image view.
   */
  public void setDataNews(final XinWenListViewBean item) {
    com.bumptech.glide.Glide.with(context)
        .load(item.getPicture())
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .dontAnimate()
        .into(new com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
          @Override
          public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> transition) {
            topImageView.setImageDrawable(resource);
            qrCodeView.setImageBitmap(QrCodeUtils.createQrCode(item.getShareUrl(), 800, 800));
            //设置标题
            titleTextView.setText(item.getTitle());

            if (item.getContentText().contains(";")) {
              String[] ss = item.getContentText().split(";");
              for (int i = 0; i < ss.length; i++) {
                if (i == 0) {
                  layout1.setVisibility(VISIBLE);
                  title1TextView.setText(ss[i]);
                } else if (i == 1) {
                  layout2.setVisibility(VISIBLE);
                  title2TextView.setText(ss[i]);
                } else if (i == 2) {
                  layout3.setVisibility(VISIBLE);
                  title3TextView.setText(ss[i]);
                }
              }
            } else {
              layout1.setVisibility(VISIBLE);
              title1TextView.setText(item.getContentText());
            }
            //开始截图
            captureCardBitmap();
          }
        });

  }

  /**
   * Sets the outside image view that the capture methods fill and resize. Call it before the
   * loader's image arrives, or the capture goes into the layout's own image view.
   */
  public void setImageView(ImageView contentImage) {
    this.contentImageView = contentImage;
  }

  public void setOnDownloadListener(ImageSaveListener saveListener) {
    this.saveListener = saveListener;
  }
}
