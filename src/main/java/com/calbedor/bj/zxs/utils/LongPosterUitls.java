/*
 * The poster views come from a layout that is inflated but never attached to this view, so they
 * are measured and laid out by hand and then drawn straight onto bitmaps. Callers set the content
 * first: setShareUrl fills the QR code in the bottom view, and setPosterData or setWebViewBitmap
 * stores the web view screenshot and measures the top and bottom heights. createLongPoster then
 * stacks the parts into one white RGB_565 bitmap and records its height, which hasValidHeight
 * checks afterwards. A screenshot taller than 26000 px is shrunk to 0.75 scale, together with the
 * rest of the poster.
 */
package com.calbedor.bj.zxs.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;

/**
 * Builds a long poster bitmap by stacking the top view, the web view screenshot and the bottom
 * view vertically, at width AppApplication.appScreenWidth.
 */
public class LongPosterUitls extends LinearLayout {
      /**
       * Root of longposter_layout, inflated with attachToRoot false, so it never becomes a child
       * of this view.
       */
      private View posterView;
      private LinearLayout topView;
      private WebView webView;
      /**
       * Set by setPosterData or setWebViewBitmap; createLongPoster dereferences it, so one of them
       * must run first.
       */
      Bitmap webViewBitmap;
      private RelativeLayout bottomView;

      private LinearLayout contentView;

      private Context context;

      /**
       * Measured pixel heights of the three parts, filled in by setPosterData or setWebViewBitmap.
       */
      private int topHeight = 0;
      private int webViewHeight = 0;
      private int bottomHeight = 0;
      /**
       * Height of the last poster built by createLongPoster; stays 0 until then.
       */
      int allBitmapHeight = 0;
      ImageView spPic;
      ImageView spBg;
      ImageView spIcon;
      ImageView qrCodeView;

      public LongPosterUitls(Context context) {
            super(context);
            initViews(context);

      }

      public LongPosterUitls(Context context, AttributeSet attrs) {
            super(context, attrs);
            initViews(context);

      }

      public LongPosterUitls(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initViews(context);
      }

      private void initViews(Context context) {
            this.context = context;
            //初始化主体
            posterView = LayoutInflater.from(context).inflate(R.layout.longposter_layout, this, false);
            topView = posterView.findViewById(R.id.topViewLl);
            spPic = posterView.findViewById(R.id.sp_pic);
            spIcon = posterView.findViewById(R.id.sp_icon);
            spBg = posterView.findViewById(R.id.sp_bg);
            contentView = posterView.findViewById(R.id.contentLl);
            bottomView = posterView.findViewById(R.id.bottomViewFl);
            qrCodeView = posterView.findViewById(R.id.qrcode);
      }

      /**
       * Sizes a detached view as if it were on screen: the width is exactly appScreenWidth and the
       * height may go up to a very large bound, so the view takes its content height. The last
       * layout call sets the view's bounds to the measured size, which is what draw uses.
       */
      private void measureView(View v) {
            v.layout(0, 0, AppApplication.appScreenWidth, AppApplication.appScreenHeight);
            int widthMeasureSpec = MeasureSpec.makeMeasureSpec(AppApplication.appScreenWidth, MeasureSpec.EXACTLY);
            int heightMeasureSpec = MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST);
            v.measure(widthMeasureSpec, heightMeasureSpec);
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
      }

      /**
       * 图片拼接
       */
      public Bitmap createLongPoster() {
            // The heights must already be measured; if the total is 0, Bitmap.createBitmap throws
            // IllegalArgumentException.
            allBitmapHeight = topHeight + webViewHeight + bottomHeight;
            Log.i("allBitmapHeight", "allBitmapHeight=" + allBitmapHeight);
            Log.i("allBitmapHeight", "webviewBitmap=" + webViewBitmap.getHeight());
            // Example of the large case, with screen width 1080, top 400, a 1080 x 30000
            // screenshot and bottom 300. The screenshot becomes 810 x 22500, the total height is
            // 300 + 22500 + 225 = 23025, and the poster is 810 wide.
            if (webViewBitmap.getHeight() > 26000) {
                  Log.i("allBitmapHeight", ">5000");
                  //生成合并后的bitmap.
                  Matrix matrix = new Matrix();
                  matrix.setScale(0.75f, 0.75f);//产生缩放效果,第一个参数为水平缩放倍数，二个参数为垂直缩放倍数
                  Bitmap smallBitmap = Bitmap.createBitmap(webViewBitmap, 0, 0,
                          webViewBitmap.getWidth(), webViewBitmap.getHeight(), matrix, false);//生成缩放后的位图
                  allBitmapHeight = (int) (topHeight * 0.75) + smallBitmap.getHeight() + (int) (bottomHeight * 0.75);
                  //生成合并后的bitmap.
                  Bitmap resultBitmap = Bitmap.createBitmap((int) (AppApplication.appScreenWidth * 0.75), allBitmapHeight, Bitmap.Config.RGB_565);
                  //生成画布
                  Canvas canvas = new Canvas(resultBitmap);
                  Log.i("allBitmapHeight", "tag3");
                  // RGB_565 has no alpha, so the canvas is filled white first and any transparent
                  // parts of the views come out white.
                  canvas.drawColor(Color.WHITE);
                  Paint paint = new Paint();
                  paint.setAntiAlias(true);
                  paint.setDither(true);
                  paint.setFilterBitmap(true);
                  //帖图片
                  Log.i("allBitmapHeight", "tag4");
                  // The top view is rendered at full size and then shrunk with the same 0.75
                  // matrix, so all three parts share the scaled width.
                  Bitmap drawViewGroup = drawViewGroup(topView, AppApplication.appScreenWidth, topHeight);
                  Bitmap smallView = Bitmap.createBitmap(drawViewGroup, 0, 0,
                          drawViewGroup.getWidth(), drawViewGroup.getHeight(), matrix, false);//生成缩放后的位图
                  canvas.drawBitmap(smallView, 0, 0, paint);
                  Log.i("allBitmapHeight", "tag5");
                  canvas.drawBitmap(smallBitmap, 0, (int) (topHeight * 0.75), paint);


                  // The bottom view is rendered 2 px taller than its measured height and drawn
                  // starting 1 px above the end of the screenshot, so it overlaps the seam by one
                  // pixel.
                  Bitmap drawViewGroup1 = drawViewGroup(bottomView, AppApplication.appScreenWidth, bottomHeight + 2);
                  Bitmap smallView1 = Bitmap.createBitmap(drawViewGroup1, 0, 0,
                          drawViewGroup1.getWidth(), drawViewGroup1.getHeight(), matrix, false);//生成缩放后的位图
                  canvas.drawBitmap(smallView1, 0, (int) (topHeight * 0.75) + smallBitmap.getHeight() - 1, paint);
                  return resultBitmap;
            } else {

                  Log.i("allBitmapHeight", "tag1");
                  //生成合并后的bitmap.
                  Bitmap resultBitmap = Bitmap.createBitmap(AppApplication.appScreenWidth, allBitmapHeight, Bitmap.Config.RGB_565);
                  Log.i("allBitmapHeight", "tag2");
                  //生成画布
                  Canvas canvas = new Canvas(resultBitmap);
                  Log.i("allBitmapHeight", "tag3");
                  canvas.drawColor(Color.WHITE);
                  Paint paint = new Paint();
                  paint.setAntiAlias(true);
                  paint.setDither(true);
                  paint.setFilterBitmap(true);
                  //帖图片
                  Log.i("allBitmapHeight", "tag4");
                  //top和menu
                  canvas.drawBitmap(drawViewGroup(topView, AppApplication.appScreenWidth, topHeight), 0, 0, paint);
                  Log.i("allBitmapHeight", "tag5");
                  //webview内容
                  canvas.drawBitmap(webViewBitmap, 0, topHeight, paint);
                  //二维码
                  canvas.drawBitmap(drawViewGroup(bottomView, AppApplication.appScreenWidth, bottomHeight), 0, topHeight + webViewHeight, paint);
                  return resultBitmap;
            }
      }

      /**
       * Renders v at its current layout into a w x h bitmap, so measureView must have run on it
       * first. Scaling a mutable bitmap to its own size returns a new bitmap and recycles the
       * first one.
       */
      public Bitmap drawViewGroup(ViewGroup v, int w, int h) {
            Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            v.draw(c);
            return scaleBitmap(b, w, h);
      }

      /**
       * Follows the same steps as drawViewGroup.
       */
      public Bitmap drawViewGroupCopy(ViewGroup v, int w, int h) {
            Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            v.draw(c);
            return scaleBitmap(b, w, h);
      }

      /**
       * 检查拼接后的高度是否正常
       */
      public boolean hasValidHeight() {
            // Returns false before any poster is built and for heights of 50000 or more; the 23025
            // px example above passes.
            if (allBitmapHeight != 0) {
                  return allBitmapHeight < 50000 ? true : false;
            }
            return false;
      }


      /**
       * bitmap 缩放
       *
       * @param bitmap    位图
       * @param newWidth  新宽度
       * @param newHeight 新高度
       * @return 缩放后的位图
       */
      public Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
            //传过来的图片为空的话返回为空
            if (bitmap == null) {
                  return null;
            }
            //图片源
            int w = bitmap.getHeight();
            int h = bitmap.getWidth();
            //缩放比例
            float scaleWidth = ((float) newWidth) / h;
            float scaleHeight = ((float) newHeight) / w;

            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);

            //缩放以后的位图
            Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, h, w, matrix, false);
            //将资源回收
            if (!bitmap.isRecycled()) {
                  // The input is recycled here, so callers must not use it afterwards.
                  bitmap.recycle();
            }

            return newBitmap;

      }

      //海报设置数据

      /**
       * 海报 数据 资源
       *
       * @param webViewimage 海报webView截图
       * @param picUrlRes    海报插图高度
       * @param drawableid   海报插图
       * @param drawablebg   海报背景
       */
      public void setPosterData(Bitmap webViewimage, int picUrlRes, Drawable drawableid, Drawable drawablebg) {
            webViewBitmap = webViewimage;
            //默认画图标
            spIcon.setVisibility(View.VISIBLE);
            //插图资源
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, picUrlRes);
            spPic.setLayoutParams(layoutParams);
            spPic.setImageDrawable(drawableid);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, picUrlRes);
            spBg.setLayoutParams(params);
            spBg.setBackground(drawablebg);


            //测量子view高度
            measureView(topView);
            measureView(bottomView);
            topHeight = topView.getMeasuredHeight();
            webViewHeight = webViewBitmap.getHeight();
            bottomHeight = bottomView.getMeasuredHeight();
      }

      /**
       * 设置二维码信息
       *
       * @param shareUrl 分享的链接地址
       */
      public void setShareUrl(String shareUrl) {
            Log.i("qr share url", "shareUrl=" + shareUrl);
            // Encodes shareUrl into a QR bitmap through QrCodeUtils2, passing 36dp and 4dp
            // converted to pixels. The image only reaches the poster when createLongPoster renders
            // the bottom view.
            qrCodeView.setImageBitmap(QrCodeUtils2.createQrCode(shareUrl, null, qrCodeView,
                    DensityUtils2.dp2px(context, 36.0F), DensityUtils2.dp2px(context, 4.0F)));
      }
      //原 海报

      /**
       * 海报 数据 资源
       *
       * @param webViewimage webView截图
       */
      public void setWebViewBitmap(Bitmap webViewimage) {
            // Works like setPosterData but leaves the top view's picture, background and icon as
            // they are.
            webViewBitmap = webViewimage;

            //测量子view高度
            measureView(topView);
            measureView(bottomView);
            topHeight = topView.getMeasuredHeight();
            webViewHeight = webViewBitmap.getHeight();
            bottomHeight = bottomView.getMeasuredHeight();
      }
}
