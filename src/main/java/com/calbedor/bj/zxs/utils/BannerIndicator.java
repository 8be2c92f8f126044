/*
 * Shows a row of BannerItemView dots that follow a ViewPager. bindViewPager builds one item per
 * page and registers a page listener, which maps each selected page onto an item with position %
 * count and animates the change. Selection is animated through each item's "rectWidth" property,
 * growing it from 0 to a width set by the item's location, while alpha fades between 0.4 and 1
 * over 618 ms. currentIndex is shared by the listener and the animation methods, and it is updated
 * only after the old item's animation has started.
 */
package com.calbedor.bj.zxs.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.calbedor.bj.zxs.view.BannerItemView;

import com.brivetix.jingwei.R;

public class BannerIndicator extends LinearLayout {


      private static final String TAG = BannerIndicator.class.getSimpleName();

      private int itemSpacing;
      private int largeWidth;
      private int smallWidth;
      /**
       * Stays -1 until bindViewPager stores the count passed to it.
       */
      private int itemCount = -1;
      /**
       * Index of the item currently shown large; reset to 0 on each bind.
       */
      private int currentIndex;
      private int itemType;
      private ViewPager viewPager;

      public BannerIndicator(Context context) {
            this(context, null);
      }

      public BannerIndicator(Context context, @Nullable AttributeSet attrs) {
            this(context, attrs, 0);
      }

      public BannerIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            setOrientation(HORIZONTAL);
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BannerIndicator);
            // Attributes are read by index from R.styleable.BannerIndicator, so
            // indices 0 to 3 must follow that array's order. Defaults are spacing 3dp, large 12dp,
            // small 4dp and item type 1.
            itemSpacing = (int) typedArray.getDimension(1, DensityUtils2.dp2px(context, 3.0F));
            largeWidth = (int) typedArray.getDimension(3, DensityUtils2.dp2px(context, 12.0F));
            smallWidth = (int) typedArray.getDimension(2, DensityUtils2.dp2px(context, 4.0F));
            itemType = typedArray.getInt(0, 1);

            typedArray.recycle();

      }

      /**
       * ObjectAnimator finds the property by name, so BannerItemView needs a setRectWidth setter
       * taking a float.
       */
      private ValueAnimator createGrowAnimator(BannerItemView view) {
            return ObjectAnimator.ofFloat(view, "rectWidth", 0f,
                    getTargetWidth(view));

      }

      /**
       * Width the item's rect grows to, taken from the gap between largeWidth and smallWidth:
       * location 0 gets half of it, locations 1 and 2 get all of it, and any other location gets
       * 0. With the defaults of 12dp and 4dp, location 0 grows to 4dp and locations 1 and 2 grow
       * to 8dp.
       */
      private int getTargetWidth(BannerItemView view) {
            int location = view.getLocation();
            switch (location) {
                  case 0:
                        return (largeWidth - smallWidth) / 2;
                  case 1:
                        return largeWidth - smallWidth;
                  case 2:
                        return largeWidth - smallWidth;
                  default:
            }
            return 0;
      }

      /**
       * Reverse of createGrowAnimator: runs rectWidth from the target width back down to 0.
       */
      private ValueAnimator createShrinkAnimator(BannerItemView view) {

            return ObjectAnimator.ofFloat(view, "rectWidth",
                    getTargetWidth(view), 0f);

      }

      /**
       * Each call starts its own AnimatorSet, so the grow of the new item and the shrink of the
       * old one run at the same time.
       */
      private void updateSelection(int oldPosition, int position) {
            setLarge(position);
            setSmall(oldPosition);
      }

      private void setLarge(int position) {
            // A position with no BannerItemView child is ignored, such as one past the child count
            // where getChildAt returns null.
            if (!(getChildAt(position) instanceof BannerItemView)) {
                  return;
            }
            AnimatorSet set = new AnimatorSet();
            ValueAnimator growAnimator = createGrowAnimator((BannerItemView) getChildAt(position));

            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(getChildAt(position), "alpha", .4f, 1f);

            set.play(growAnimator).with(alphaAnim);
            set.setDuration(618);
            set.start();
      }

      /**
       * The shrink targets the child at position, but the fade targets the child at currentIndex;
       * updateSelection passes currentIndex as position, so both hit the same item there.
       */
      public void setSmall(int position) {
            if (!(getChildAt(position) instanceof BannerItemView)) {
                  return;
            }
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(getChildAt(currentIndex), "alpha", 1f, .4f);
            set.play(createShrinkAnimator((BannerItemView) getChildAt(position))).with(alphaAnim);
            set.setDuration(618);
            set.start();

      }

      public void bindViewPager(ViewPager viewPager, int count) {
            // Old items are removed even when the checks below return early, so an unusable pager
            // leaves the indicator empty.
            removeAllViews();

            // A missing pager, a missing adapter or fewer than two pages leaves nothing bound and
            // adds no listener.
            if (viewPager == null || viewPager.getAdapter() == null || viewPager.getAdapter().getCount() < 2)
                  return;
            currentIndex = 0;
            // count may differ from the adapter's page count, for example with looping pagers. It
            // must be positive, because the listener divides by it.
            itemCount = count;
            this.viewPager = viewPager;
            for (int position = 0; position < count; position++) {

                  View view = new BannerItemView(getContext(), itemType);
                  // Every item is largeWidth wide and smallWidth tall. All items but the first get
                  // a left margin of itemSpacing and start at alpha 0.4; the first starts fully
                  // opaque.
                  if (position > 0) {
                        LayoutParams params = new LayoutParams(largeWidth, smallWidth);
                        params.setMargins(itemSpacing, 0, 0, 0);
                        view.setAlpha(.4f);
                        view.setLayoutParams(params);
                  } else {
                        LayoutParams params = new LayoutParams(largeWidth, smallWidth);
                        params.setMargins(0, 0, 0, 0);
                        view.setAlpha(1f);
                        view.setLayoutParams(params);
                  }
                  addView(view);
                  // Starts the grow animation on the first item, which currentIndex = 0 marks as
                  // selected.
                  setLarge(0);
            }
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

                  @Override
                  public void onPageSelected(int position) {
                        // With count 3, selecting page 7 maps to item 1; reselecting the item that
                        // is already current does nothing.
                        if (currentIndex == position % count) {
                              return;
                        }

                        updateSelection(currentIndex, position % count);
                        // Must come after updateSelection, because setSmall reads currentIndex to
                        // find the item to fade.
                        currentIndex = position % count;
                  }
            });
      }
}
