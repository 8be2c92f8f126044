/*
 * Drives a ViewPager by adding each Fragment to the FragmentManager without a container and then
 * placing the fragment's own view inside the pager. The constructor attaches this object as both
 * adapter and page listener, so building it is enough to wire the pager. On each selection it
 * calls onPause on the previously current fragment and onResume on the new one if it is added,
 * then records the new position. Scroll and selection events are then forwarded to an optional
 * PageChangeListener.
 */
package com.calbedor.bj.zxs.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * ViewPager 适配器，将 Fragment 的视图直接加入容器
 */
public class FragmentPageAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    private FragmentManager fragmentManager;

    private List<Fragment> fragments;

    private ViewPager viewPager;

    /**
     * Starts at 0, so the first selection event pauses the fragment at index 0.
     */
    private int currentPosition = 0;

    private PageChangeListener pageChangeListener;

    public FragmentPageAdapter(FragmentManager fm, ViewPager viewPager, List<Fragment> fragments) {
        this.fragments = fragments;
        this.fragmentManager = fm;
        this.viewPager = viewPager;

        // Registration happens inside the constructor, so the fragments list must already be
        // filled when the adapter is built.
        this.viewPager.setAdapter(this);
        this.viewPager.setOnPageChangeListener(this);
    }

    /**
     * 获取当前位置
     * @return
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    public PageChangeListener getPageChangeListener() {
        return pageChangeListener;
    }

    public void setPageChangeListener(PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        /*
         *销毁Item时，第二个不移除
		 */
        if (position != 1) {
            // The size check skips removal for a position past the end of the list, where
            // fragments.get would throw.
            if (fragments.size() > position) {
                container.removeView(fragments.get(position).getView());
            }
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments.get(position);
        if (!fragment.isAdded()) { // 如果fragment还没有added
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(fragment, fragment.getClass().getSimpleName());
            ft.commit();
            // Runs the add at once so the fragment's view exists before getView() is read below.
            fragmentManager.executePendingTransactions();
        }

        // A view can belong to only one parent, so it is added only when detached; the view at
        // position 1 is never removed and so stays attached.
        if (fragment.getView().getParent() == null) {
            container.addView(fragment.getView()); // 为viewpager增加布局
        }
        // The fragment's view is returned as the page key, matching the identity check in
        // isViewFromObject.
        return fragment.getView();
    }

    /**
     * Base class with empty callbacks; a caller overrides only the ones it needs and registers it
     * with setPageChangeListener.
     */
    public static class PageChangeListener {
        public void onPageScrollStateChanged2(int state) {
        }

        public void onPageScrolled2(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected2(int position) {
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null)
            pageChangeListener.onPageScrollStateChanged2(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null)
            pageChangeListener.onPageScrolled2(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        fragments.get(this.currentPosition).onPause(); // 调用切换前Fargment的onPause()
        if (fragments.get(position).isAdded()) {
            fragments.get(position).onResume(); // 调用切换后Fargment的onResume()
        }
        this.currentPosition = position;
        if (pageChangeListener != null)
            pageChangeListener.onPageSelected2(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches its key only when it is the same view instance returned from
        // instantiateItem.
        return view == object;
    }
}
