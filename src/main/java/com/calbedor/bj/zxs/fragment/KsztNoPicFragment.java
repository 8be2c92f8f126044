/*
 * Shows a list of news items without pictures. newInstance wraps the list in a KsztTextBean under
 * "newsList" in the arguments, and onCreateView inflates the layout, reads the bean back and gives
 * its list to XinWenListAdapterNoPicKSZT on a NoScrollListview.
 */
package com.calbedor.bj.zxs.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.adapter.XinWenListAdapterNoPicKSZT;
import com.calbedor.bj.zxs.base.BaseFragment;
import com.calbedor.bj.zxs.bean.KsztTextBean;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.view.NoScrollListview;

import java.util.List;

public class KsztNoPicFragment extends BaseFragment {
    NoScrollListview noScrollListview ;
    KsztTextBean ksztTextBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mview = View.inflate(getActivity(), R.layout.fragment_nopic_listview, null);
        noScrollListview=(NoScrollListview)mview.findViewById(R.id.noscrolllistview);
        // Needs arguments built by newInstance; without them this line or the size log below
        // throws a NullPointerException.
        ksztTextBean=(KsztTextBean)getArguments().getSerializable("newsList");
        Log.i("test","KsztNoPicFragment=="+ksztTextBean.getList().size());
        // loadData relies on noScrollListview and ksztTextBean both being set above.
        loadData();
        return mview;
    }

    public void loadData(){
       XinWenListAdapterNoPicKSZT adapter=new XinWenListAdapterNoPicKSZT(getActivity(),ksztTextBean.getList(),"");
        noScrollListview.setAdapter(adapter);
    }
    /**
     * The list goes into the Bundle serialized inside a KsztTextBean.
     */
    public static KsztNoPicFragment newInstance(List<XinWenListViewBean>  list) {
        KsztNoPicFragment systemDetailFragment = new KsztNoPicFragment();
        Bundle args = new Bundle();
        args.putSerializable("newsList",new KsztTextBean(list));
        systemDetailFragment.setArguments(args);
        return systemDetailFragment;
    }
}
