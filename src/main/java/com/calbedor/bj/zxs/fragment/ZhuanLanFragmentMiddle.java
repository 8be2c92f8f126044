/*
 * Shows the first page of a type-2 list in a non-scrolling list view, taking it either from a
 * local cache or from the API depending on network state. onCreateView sets up the adapter on
 * type2List and picks the night or day background. With no network it parses a cached JSON
 * response from VYStoreManage; otherwise it requests page pageIndex through IdeaApi. Cached data
 * reaches the adapter through setData, and addNewData appends to whatever list setData last
 * stored.
 */
package com.calbedor.bj.zxs.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.adapter.VTalkCommentAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.base.BaseFragment;
import com.calbedor.bj.zxs.bean.VTalkLatest;
import com.calbedor.bj.zxs.bean.VTalkLatestNews;
import com.calbedor.bj.zxs.bean.VYSaveBean;
import com.calbedor.bj.zxs.dao.VYStoreManage;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.JSONParse;
import com.calbedor.bj.zxs.utils.NetworkUtils;
import com.calbedor.bj.zxs.view.NoScrollListview;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ZhuanLanFragmentMiddle extends BaseFragment {

    private Activity mActivity;
    View mView;
    NoScrollListview refreshListView;
    VTalkCommentAdapter vTalkCommentAdapter;
    List<VTalkLatest> type2List = new ArrayList<>();
    int pageIndex = 1;
    VYStoreManage mVYStoreManage;
    private VYSaveBean mVyFromDB;

    @Override
    public void onAttach(Activity activity) {
        this.mActivity = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = View.inflate(getActivity(), R.layout.fragment_zhuanlan_middle, null);
        // The store manager has to exist before the offline path below reads from it.
        mVYStoreManage = VYStoreManage.getManage(AppApplication.getApp().getSQLHelper());
        initView(mView);
        if (AppApplication.getApp().isNightMode()) {
            nightMode();
        } else {
            dayMode();
        }
        // 无网络时读取本地缓存
        if (NetworkUtils.getNetworkState(getActivity()) == 0) {
            // Network state 0 sends this screen to the cache instead of the API.
            getNoNetVTalkList();
        } else {
            getVTalkList(pageIndex, null);
        }
        return mView;
    }

    private void nightMode() {
        mView.setBackgroundResource(R.color.zxs_bg_night);
    }


    private void dayMode() {
        mView.setBackgroundResource(R.color.subscribe_item_pressed_bg);
    }

    public void initView(View mView) {
        refreshListView = (NoScrollListview) mView.findViewById(R.id.refreshListView);
        refreshListView.setFocusable(false);

        // The adapter starts with the still-empty type2List.
        vTalkCommentAdapter = new VTalkCommentAdapter(getActivity(), type2List);
        refreshListView.setAdapter(vTalkCommentAdapter);
    }

    public void getNoNetVTalkList() {

        // The cache key is a full request URL for page 1 with page size 10 and type 2, so only
        // that first page can be restored offline.
        mVyFromDB = mVYStoreManage.
                getVYFromDB("https://jw.jwview.com/jwview/getVylist?pagesize=10&page=1&type=2");

        if (mVyFromDB != null && !TextUtils.isEmpty(mVyFromDB.getVyJson())) {
            JSONObject jsonArray = JSONObject.parseObject(mVyFromDB.getVyJson());
            if (!TextUtils.isEmpty(jsonArray.toString())) {
                String msgcode = JSONParse.parseObject(jsonArray, "msgcode");
                // Msgcode "0" fills the list from the "type2List" array inside the "type" object
                // and moves pageIndex to 2. "1" only shows the no-more-data toast; other codes
                // change nothing.
                if (msgcode.equals("0")) {
                    JSONObject.parseObject(JSONParse.parseObject(jsonArray, "pic"));
                    JSONObject type = JSONObject.parseObject(JSONParse.parseObject(jsonArray, "type"));
                    List<VTalkLatest> vTalkLatestList = JSONParse.parseArray(type, "type2List", VTalkLatest.class);
                    setData(vTalkLatestList);
                    pageIndex++;
                } else if (msgcode.equals("1")) {
                    Toast.makeText(getActivity(), getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                }
            }
        }


    }

    public void setData(List<VTalkLatest> vTalklist) {
        // type2List now refers to the caller's list, so a later addNewData appends into that same
        // list object.
        type2List = vTalklist;
        vTalkCommentAdapter.updateList(vTalklist);
    }

    public void addNewData(List<VTalkLatest> vTalklist) {
        type2List.addAll(vTalklist);
        vTalkCommentAdapter.updateList(type2List);
    }

    private String refreshTime = "1212121212";

    /**
     * The request runs on the io scheduler and delivers results on the main thread, with the
     * subscription bound to this fragment's lifecycle. The optional listener is called from onFail
     * and from onFinish.
     */
    public void getVTalkList(int pageIndex, final OnFinishListener onFinishList) {
        IdeaApi.getApiService()
                .getVYListDatas(10, pageIndex, "2")
                .compose(this.<VTalkLatestNews>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<VTalkLatestNews>(getActivity(), false) {
                    @Override
                    public void onSuccess(VTalkLatestNews talkNews) {
                        Log.i("test", "getVTalkList=" + talkNews.getType().toString());
                    }

                    @Override
                    public void onFail(VTalkLatestNews errMsg) {
                        // Msgcode 1 is shown as no more data; any other failure code shows the
                        // message text from the response.
                        if (1 == errMsg.getMsgcode()) {
                            Toast.makeText(getActivity(), getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), errMsg.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        if (onFinishList != null) {
                            onFinishList.onFinish();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (onFinishList != null) {
                            onFinishList.onFinish();
                        }
                    }
                });
    }

    /**
     * Lets a caller learn when a getVTalkList request has ended; a null listener is allowed and
     * skipped.
     */
    public interface OnFinishListener {
        void onFinish();
    }

}
