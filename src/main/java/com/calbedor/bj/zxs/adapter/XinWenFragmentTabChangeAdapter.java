package com.calbedor.bj.zxs.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * The channel pages of the news tab. They page like the other tab screens, so this is the same
 * adapter as YingXiangFragmentTabChangeAdapter (including its OnExtraPageChangeListener).
 */
public class XinWenFragmentTabChangeAdapter extends YingXiangFragmentTabChangeAdapter {

    public XinWenFragmentTabChangeAdapter(FragmentManager fragmentManager, ViewPager viewPager, List<Fragment> fragments) {
        super(fragmentManager, viewPager, fragments);
    }
}
