/*
 * A paged list of Zhuanlan albums filtered by the "type" argument. onCreateView reads the
 * argument, wires the list and the refresh layout, and loads page 1. getVTalkList posts a signed
 * request: on msgcode "0" it replaces or extends the list and advances pageIndex, and on "1" it
 * shows a no-more-data toast. Pull-to-refresh resets pageIndex to 1, and load-more reuses
 * pageIndex, which after each successful load points at the next page. Tapping an item opens
 * AlbumActivity with that album's id.
 */
package com.calbedor.bj.zxs.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.calbedor.bj.zxs.activity.AlbumActivity;
import com.calbedor.bj.zxs.adapter.ZhuanLanAdapter;
import com.calbedor.bj.zxs.api.VTalkApi;
import com.calbedor.bj.zxs.base.BaseActivity;
import com.calbedor.bj.zxs.base.BaseFragment;
import com.calbedor.bj.zxs.bean.Zhuanlan;
import com.calbedor.bj.zxs.utils.JSONParse;
import com.calbedor.bj.zxs.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class VTalkTabFragment extends BaseFragment {

    View view;
    ListView listview;
    /**
     * Next page to request: it starts at 1 and grows by one after each successful load, so after
     * pages 1 and 2 have loaded it is 3.
     */
    int pageIndex = 1;
    SmartRefreshLayout refreshLayout;
    List<Zhuanlan> zhuanlanAList = new ArrayList<>();

    String type ;
    ZhuanLanAdapter zhuanLanAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_vtalk_tab, null);
        // Requires arguments containing "type"; without any arguments this line throws.
        type = getArguments().getString("type");
        initView();
        getVTalkList(pageIndex);
        return view;
    }

    private void initView() {

        listview = (ListView) view.findViewById(R.id.listview);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        zhuanLanAdapter = new ZhuanLanAdapter(zhuanlanAList,getActivity());
        listview.setAdapter(zhuanLanAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getVTalkList(pageIndex);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No reset here: the current pageIndex already names the next unloaded page.
                getVTalkList(pageIndex);
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), AlbumActivity.class);
                // The id comes from the adapter's item at the tapped position, so it matches what
                // the adapter is showing.
                intent.putExtra("albumid",((Zhuanlan)parent.getAdapter().getItem(position)).getId());
                startActivity(intent);

            }
        });
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            // Runs on every scroll callback, including those ListView sends during layout, and
            // needs the host activity to be a BaseActivity for the cast to succeed.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                ((BaseActivity)getActivity()).shrinkAudio();
            }
        });

    }

    /**
     * The request always uses the pageIndex field; page only decides between replacing and
     * appending. Refresh sets pageIndex to 1 before calling with 1, so the two agree.
     */
    public void getVTalkList(int page){

        HttpClient.postSigned(new VTalkApi().getVTalkAll(pageIndex, type), new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(String result) {
                // A toast is shown only while the fragment is visible.
                if(isVisible()){
                    ToastUtil.showToast(getActivity(),getString(R.string.net_error));
                }
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                if(TextUtils.isEmpty(jsonObject.toString())){
                    return;
                }
                String msgcode = JSONParse.parseObject(jsonObject,"msgcode");
                Logger.i("academy==="+jsonObject.toString());
                if(msgcode.equals("0")){
                    List<Zhuanlan> zhuanlanList = JSONParse.parseArray(jsonObject,"newsList",Zhuanlan.class);
                    if(page==1){
                        // Page 1 swaps in the parsed list itself, and later pages append to that
                        // same object.
                        zhuanlanAList = zhuanlanList;
                    }else{
                        zhuanlanAList.addAll(zhuanlanList);
                    }

                     Log.e("vtalk", "zhuanlanAList size = " + zhuanlanAList.size());
                     // The adapter receives the whole accumulated list, not only the new page.
                     zhuanLanAdapter.replaceAlbums(zhuanlanAList);
                    pageIndex++;

                }else if(msgcode.equals("1")){
                    Toast.makeText(getActivity(), getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFinish() {
                // Both indicators are closed whatever the outcome, so whichever spinner started
                // this request stops.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the list when the fragment returns to the front.
        if(null != zhuanLanAdapter){
            zhuanLanAdapter.notifyDataSetChanged();
        }
    }

}
