/*
 * Shows a fixed list of fragments as ViewPager pages and relays page events to an optional
 * callback. The constructor installs the adapter as both the pager's adapter and its page-change
 * listener, so creating it is enough to wire the pager. Each fragment is added to the fragment
 * manager the first time its page is built and is not removed by this adapter. Selecting a page
 * pauses the old fragment and resumes the new one.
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

public class FragmentTabAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

   private PageChangeCallback listener;

    /**
     * Base callback with empty bodies, so a subclass overrides only the events it needs.
     */
    public static class PageChangeCallback {
        public void onScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Nothing
        }

        public void onStateChanged(int state) {
            // Nothing
        }

        public void onSelected(int position) {
            // Nothing
        }
    }

    public PageChangeCallback getListener() {
        return listener;
    }

    public void setListener(PageChangeCallback listener) {
        this.listener = listener;
    }

    private List<Fragment> fragments;
    private FragmentManager fragmentManager;
    private ViewPager viewPager;
    private int currentPosition = 0;

    public FragmentTabAdapter(FragmentManager fm, ViewPager viewPager, List<Fragment> fragments) {
        this.fragments = fragments;
        this.fragmentManager = fm;
        this.viewPager = viewPager;
        viewPager.setAdapter(this);
        viewPager.setOnPageChangeListener(this);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments.get(position);
        // Adds the fragment under its class's simple name and runs the transaction at once, so its
        // view is ready for the lines below.
        if (!fragment.isAdded()) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(fragment, fragment.getClass().getSimpleName());
            ft.commit();
            fragmentManager.executePendingTransactions();
        }
        // Views stay in the container because destroyItem does nothing, so a revisited page must
        // not be added again; addView throws for a view that already has a parent.
        if (fragment.getView().getParent() == null) {
            container.addView(fragment.getView());
        }
        return fragment.getView();
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the fragment's view itself, so matching is by identity.
        return view == object;
    }


    @Override
    public void onPageScrollStateChanged(int state) {
        if(listener != null){
            listener.onStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if(listener !=null){
            listener.onScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Calls onPause on the page being left, calls onResume on the new one only if it is added,
        // then records the new page. Going from page 0 to page 2 pauses fragment 0, resumes
        // fragment 2 and sets currentPosition to 2.
        fragments.get(currentPosition).onPause();
        if(fragments.get(position).isAdded()){
            fragments.get(position).onResume();
        }

        currentPosition = position;


       if(listener !=null){
           listener.onSelected(position);
       }


    }
}
