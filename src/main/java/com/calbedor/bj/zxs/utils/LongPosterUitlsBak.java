/*
 * Deprecated helpers for turning views into bitmaps. The static drawViewGroup draws a laid-out
 * view group into a bitmap of a given size, and the static scaleBitmap rescales a bitmap to a
 * target size and recycles the input. The private measureView sizes a detached view to the screen
 * width so that it can be drawn. The constructors only call the superclass and inflate nothing.
 */
package com.calbedor.bj.zxs.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.bj.zxs.app.AppApplication;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**此类已弃用
 *@deprecated
 */
@Deprecated
public class LongPosterUitlsBak extends LinearLayout {

      private LinearLayout topView;
      private FrameLayout frameLayout;
      private LinearLayout bottomView;

      private TextView titleView;
      private TextView subtitleView;
      private TextView authorView;
      private TextView dateView;
      private TextView sourceView;

      private View contentView;

      private Context context;

      private List<Bitmap> bitmaps;

      private String className = LongPosterUitlsBak.class.getName();

      private int topHeight;
      private int bottomHeight;
      private int webViewHeight = 0;
      private int posterTopHeight = 0;
      private int posterBottomHeight = 0;

      private LinkedHashMap<String, String> paramsMap;
      private Map<Integer, Integer> indexMap;
      private boolean isBuilt = false;
      private Bitmap bitmap;

      public LongPosterUitlsBak(Context context) {
            super(context);

      }

      public LongPosterUitlsBak(Context context, AttributeSet attrs) {
            super(context, attrs);
      }

      public LongPosterUitlsBak(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
      }

      /**
       * Same measuring as LongPosterUitls: exact width AppApplication.appScreenWidth, height up to a
       * very large bound, then laid out at the measured size.
       */
      private void measureView(View v) {
            // The final layout at the measured size sets the bounds that drawing uses.
            v.layout(0, 0, AppApplication.appScreenWidth, AppApplication.appScreenHeight);
            int widthMeasureSpec = MeasureSpec.makeMeasureSpec(AppApplication.appScreenWidth, MeasureSpec.EXACTLY);
            int heightMeasureSpec = MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST);
            v.measure(widthMeasureSpec, heightMeasureSpec);
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
      }

      /**
       * Static, so it can be called without an instance. v must be measured and laid out first,
       * and anything drawn outside w x h is clipped.
       */
      public static Bitmap drawViewGroup(ViewGroup v, int w, int h) {
            Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            v.draw(c);
            return scaleBitmap(b, w, h);
      }

      /**
       * bitmap 缩放
       *
       * @param bitmap    位图
       * @param newWidth  新宽度
       * @param newHeight 新高度
       * @return 缩放后的位图
       */
      public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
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
                  // After this the input can no longer be drawn, so callers must keep only the
                  // returned bitmap.
                  bitmap.recycle();
            }

            return newBitmap;

      }

}
