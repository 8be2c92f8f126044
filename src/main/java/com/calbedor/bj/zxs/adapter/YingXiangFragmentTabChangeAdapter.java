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
 * Tab pages of a screen: shows the root views of the given fragments in the pager, adding each
 * fragment to the fragment manager the first time its page is built. It registers itself on the
 * pager as adapter and page listener, pauses the page that is left, resumes the one selected and
 * reports the selection to an OnExtraPageChangeListener.
 */
public class YingXiangFragmentTabChangeAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    private List<Fragment> fragments;
    private FragmentManager fragmentManager;
    private ViewPager viewPager;
    private int currentPosition = 0;
    private OnExtraPageChangeListener onExtraPageChangeListener;

    public YingXiangFragmentTabChangeAdapter(FragmentManager fragmentManager, ViewPager viewPager, List<Fragment> fragments) {
        this.fragments = fragments;
        this.fragmentManager = fragmentManager;
        this.viewPager = viewPager;
        viewPager.setAdapter(this);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments.get(position);
        if (!fragment.isAdded()) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(fragment, fragment.getClass().getSimpleName());
            ft.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        View view = fragment.getView();
        if (view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    /**
     * The page's view leaves the pager; the fragment stays added, so its view comes back when the
     * page is built again.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (currentPosition < fragments.size() && fragments.get(currentPosition).isAdded()) {
            fragments.get(currentPosition).onPause();
        }
        if (fragments.get(position).isAdded()) {
            fragments.get(position).onResume();
        }
        currentPosition = position;
        if (onExtraPageChangeListener != null) {
            onExtraPageChangeListener.onExtraPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setOnExtraPageChangeListener(OnExtraPageChangeListener onExtraPageChangeListener) {
        this.onExtraPageChangeListener = onExtraPageChangeListener;
    }

    public interface OnExtraPageChangeListener {
        void onExtraPageSelected(int position);
    }
}
