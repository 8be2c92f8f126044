/*
 * Shows the album list loaded through AlbumStoreDao.listCache in a NoScrollListview, or the
 * nocollection text when that list is empty, and opens AlbumActivity for a tapped row.
 * onCreateView inflates the layout, registers with the EventBus, then runs initView, initListener
 * and initData in that order, since each later step uses views or data set by the one before.
 * onResume reloads the list from the DAO, an AlbumChange event rebuilds list and adapter, and a
 * CollectEmpty event switches to the empty text. The background colour is chosen once, from
 * AppApplication's night-mode flag, when the view is created.
 */
package com.calbedor.bj.zxs.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.AlbumActivity;
import com.calbedor.bj.zxs.adapter.ZhuanLanOrderAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.Zhuanlan;
import com.calbedor.bj.zxs.dao.AlbumStoreDao;
import com.calbedor.bj.zxs.event.AlbumChange;
import com.calbedor.bj.zxs.event.CollectEmpty;
import com.calbedor.bj.zxs.view.CustomViewpager;
import com.calbedor.bj.zxs.view.NoScrollListview;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ZhuanLanFragmentRight extends Fragment{

    NoScrollListview pullToRefreshScrollView;

    /**
     * Replaced rather than mutated by initData and onResume; the click listener reads whichever
     * list is current, so it must match what the adapter shows.
     */
    List<Zhuanlan> zhuanlanList = new ArrayList<>();
    ZhuanLanOrderAdapter zhuanLanAdapter;

    AlbumStoreDao albumStoreDao;

    TextView nocollection;
    View mView;
    FrameLayout zl_right_bg;

    CustomViewpager customViewpager;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = View.inflate(getActivity(), R.layout.fragment_zhuanlan_right, null);
        // customViewpager must already be set through setViewPager, or this call throws a
        // NullPointerException; the view is registered under position 2.
        customViewpager.setObjectForPosition(mView,2);
        // The guard avoids registering the same instance twice; onDestroyView unregisters it
        // again.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        initView(mView);
        initListener();
        initData();
        if(AppApplication.getApp().isNightMode()){
            nightMode();
        }else {
            dayMode();
        }
        return mView;
    }

    public void setViewPager(CustomViewpager customViewpager) {
        this.customViewpager = customViewpager;
    }

    private void nightMode() {
        mView.setBackgroundResource(R.color.zxs_bg_night);
        zl_right_bg.setBackgroundResource(R.color.zxs_bg_night);
        pullToRefreshScrollView.setBackgroundResource(R.color.zxs_bg_night);
    }

    private void dayMode() {
        mView.setBackgroundResource(R.color.subscribe_item_pressed_bg);
        zl_right_bg.setBackgroundResource(R.color.subscribe_item_pressed_bg);
        pullToRefreshScrollView.setBackgroundResource(R.color.subscribe_item_pressed_bg);
    }



    public void initView(View view) {
        Log.e("test", "initView");
        nocollection = (TextView) view.findViewById(R.id.nocollection);
        pullToRefreshScrollView = (NoScrollListview) view.findViewById(R.id.refreshListView);
        zl_right_bg = (FrameLayout) view.findViewById(R.id.zl_right_bg);
    }
    public void initData() {
        albumStoreDao = new AlbumStoreDao(getActivity());
        zhuanlanList = albumStoreDao.listCache(null, null);
        zhuanLanAdapter = new ZhuanLanOrderAdapter(zhuanlanList, getActivity());
        pullToRefreshScrollView.setAdapter(zhuanLanAdapter);
        if (zhuanlanList.size() > 0) {
            pullToRefreshScrollView.setVisibility(View.VISIBLE);
            nocollection.setVisibility(View.GONE);
        } else {
            pullToRefreshScrollView.setVisibility(View.GONE);
            nocollection.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // albumStoreDao is created only in initData, so this relies on onCreateView having run
        // first, which the fragment lifecycle ensures before onResume.
        zhuanlanList = albumStoreDao.listCache(null, null);
        if (zhuanlanList.size() > 0) {
            pullToRefreshScrollView.setVisibility(View.VISIBLE);
            nocollection.setVisibility(View.GONE);
            // The adapter gets the fresh list and is set again, so the rows and the click
            // positions refer to the same list.
            zhuanLanAdapter.setData(zhuanlanList);
            pullToRefreshScrollView.setAdapter(zhuanLanAdapter);
        } else {
            pullToRefreshScrollView.setVisibility(View.GONE);
            nocollection.setVisibility(View.VISIBLE);
        }
    }
    public void initListener() {
        pullToRefreshScrollView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), AlbumActivity.class);
                // position indexes zhuanlanList directly, e.g. tapping the third row opens the
                // album whose id is zhuanlanList.get(2).getId().
                intent.putExtra("albumid", zhuanlanList.get(position).getId());
                startActivity(intent);
            }
        });
    }
    @Subscribe
    public void onEvent(AlbumChange event) {
        initData();
    }
    @Subscribe
    public void onEvent(CollectEmpty event) {
        // Only visibility changes here; zhuanlanList and the adapter keep their data until the
        // next reload.
        pullToRefreshScrollView.setVisibility(View.GONE);
        nocollection.setVisibility(View.VISIBLE);
    }

}
