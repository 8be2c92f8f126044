/*
 * A lazily loaded host page whose ViewPager holds a single TabZhuanLanFragment. initView registers
 * the page on EventBus and builds the pager. A ChangeTheme event rebuilds the pager, a
 * VTalkFragmentRefresh event asks the child to reload its data, and onResume redraws the child's
 * two adapters.
 */
package com.calbedor.bj.zxs.fragment;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.adapter.YingXiangFragmentTabChangeAdapter;
import com.calbedor.bj.zxs.base.BaseLazyLoadingFragment;
import com.calbedor.bj.zxs.bean.ChangeTheme;
import com.calbedor.bj.zxs.event.VTalkFragmentRefresh;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VTalkFragment extends BaseLazyLoadingFragment {

    ViewPager mViewPager;
    View root;
    TabZhuanLanFragment vtalkFragment;
    ArrayList<Fragment> fragments = new ArrayList<>();
    @Override
    protected void initView(View rootView) {

        this.root = rootView;
        // EventBus throws if the same subscriber is registered twice, so this check lets initView
        // run more than once.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        initFragment();
    }

    private void initFragment() {
        mViewPager=root.findViewById(R.id.mViewPager);
        // The list is cleared so that a rebuild after a theme change leaves exactly one child
        // page.
        fragments.clear();
        vtalkFragment = new TabZhuanLanFragment();
        fragments.add( vtalkFragment);
        // The adapter is bound to the activity's fragment manager and attaches itself to
        // mViewPager; no reference to it is kept here.
        new YingXiangFragmentTabChangeAdapter(getActivity().getSupportFragmentManager(),mViewPager,fragments)
                .setOnExtraPageChangeListener(new YingXiangFragmentTabChangeAdapter.OnExtraPageChangeListener() {
                    @Override
                    public void onExtraPageSelected(int i) {

                    }
                });
    }

    public void dayMood() {

        if(isAdded()){
            initFragment();
        }




    }
    /**
     * The Object parameter makes EventBus deliver every posted event here, so the type check picks
     * out refresh requests.
     */
    @Subscribe
    public void onEventMainThread(Object object) {
        if(object instanceof VTalkFragmentRefresh){
            vtalkFragment.refreshData();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        Log.i("test", " vtalkFragment onResume--------------");
        // The null checks cover onResume running before initView has created the child or before
        // the child has built its adapters.
        if(vtalkFragment!=null&&vtalkFragment.academyAdapter!=null&&vtalkFragment.specialAdapter!=null){
            vtalkFragment.academyAdapter.notifyDataSetChanged();
            vtalkFragment.specialAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.vtalk_fragment;
    }

    @Override
    protected String getLogTag() {
        return "vtalkfragment";
    }

    /**
     * This subscriber also receives every event and reacts only to ChangeTheme.
     */
    @Subscribe
    public void onEvent(Object event) {
        if (event instanceof ChangeTheme) {
            dayMood();
        }
    }
}
