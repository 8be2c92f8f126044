/*
 * Hosts a ViewPager whose only page is a ZhuanlanFragment, handed to FragmentTabAdapter together
 * with the pager. initViews registers with the default EventBus and builds the pager, and
 * onDestroy unregisters. A ChangeTheme event rebuilds the pager through refresh. A RecommendEvent
 * asks the page to scroll to the top and refresh. onResume redraws the page's two adapters when
 * they exist.
 */
package app.news.detail;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseFragment2;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.adapter.FragmentTabAdapter;
import com.calbedor.bj.zxs.bean.ChangeTheme;
import com.calbedor.bj.zxs.event.RecommendEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VtalkFragment extends BaseFragment2 {

    private View rootView;
    ViewPager viewPager;
    ZhuanlanFragment vtalkFragment;

    ArrayList<Fragment> fragments = new ArrayList<>();

    //初始化 viewpager
    private void setupViewPager() {
        viewPager = (ViewPager) rootView.findViewById(R.id.mViewPager);

        // Clearing first keeps the list at one page when refresh rebuilds the pager; each rebuild
        // also puts a new ZhuanlanFragment in vtalkFragment.
        fragments.clear();

         vtalkFragment = new ZhuanlanFragment();
        fragments.add(vtalkFragment);
        FragmentTabAdapter adapter = new FragmentTabAdapter(getActivity().getSupportFragmentManager(), viewPager, fragments);
        adapter.setListener(new FragmentTabAdapter.PageChangeCallback() {
            @Override
            public void onSelected(int position) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vtalk_fragment;
    }

    @Override
    protected String getTitle() {
        return "vtalkfragment";
    }

    @Override
    protected void initViews(View view) {
        rootView = view;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setupViewPager();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Both subscribers take Object, so EventBus hands every posted event to each one and each
     * filters by type. No threadMode is given, so both run on the posting thread whatever the
     * method name says.
     */
    @Subscribe
    public void onEvent(Object ev) {
        if (ev instanceof ChangeTheme) {
            refresh();
        }
    }

    @Subscribe
    public void onEventMainThread(Object ev) {
        if (ev instanceof RecommendEvent) {
                vtalkFragment.scrollToTopAndRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("test", " vtalkFragment onResume--------------");
        // Both adapters belong to the page and may not exist yet, so each is checked before
        // notifying.
        if(vtalkFragment!=null&&vtalkFragment.academyAdapter!=null&&vtalkFragment.specialAdapter!=null) {
            vtalkFragment.academyAdapter.notifyDataSetChanged();
            vtalkFragment.specialAdapter.notifyDataSetChanged();
        }
    }

    public void refresh() {
        // isAdded stops the rebuild when the fragment has no activity, since setupViewPager calls
        // getActivity().
        if (isAdded()) {
            setupViewPager();
        }
    }
}
