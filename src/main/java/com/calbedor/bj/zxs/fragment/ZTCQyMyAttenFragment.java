/*
 * Shows the signed-in user's followed entries as a pull-to-refresh list, fetched 20 per page from
 * getQyAttentDatas with the stored user id and the fixed "qyzt" argument. onCreateView registers
 * for EventBus, starts the first load with initData and then wires the list in initView. Pulling
 * down resets the page counter to 1 and pulling up advances it; initPullToData then replaces or
 * extends the shared zhuanlanAList. That list backs the adapter, the item clicks and the ZTCChange
 * handler, which drops an entry once its collect flag comes back as "Y". A placeholder layout
 * takes the list's place whenever there is nothing to show.
 */
package com.calbedor.bj.zxs.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brivetix.jingwei.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calbedor.bj.zxs.activity.ZTCActivity;
import com.calbedor.bj.zxs.adapter.MyQYListAtapter;
import com.calbedor.bj.zxs.base.BaseFragment;
import com.calbedor.bj.zxs.bean.ZTCGridBean;
import com.calbedor.bj.zxs.event.ZTCChange;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.PullDownLanguage;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.calbedor.bj.zxs.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ZTCQyMyAttenFragment extends BaseFragment {
    public LinearLayout placehold;//空布局
    public PullToRefreshListView mHszz_pull_list;
    private View mView;

    private MyQYListAtapter mHszzListAtapter;//适配器
    /**
     * Backing list shared by the adapter, the click handler and the event handler; a full reload
     * replaces the reference, so a new adapter must be built each time that happens.
     */
    private List<ZTCGridBean> zhuanlanAList = new ArrayList<>();
    private String userId;

    /**
     * Request codes passed to dataOption: TOP_REFRESH reloads from page 1, BOTTOM_REFRESH asks for
     * the next page.
     */
    private final int TOP_REFRESH = 0x01;
    private final int BOTTOM_REFRESH = 0x02;
    /**
     * Current 1-based page number; it is advanced before a load-more request and stepped back if
     * that request fails.
     */
    private int pages = 1;
    /**
     * Reference to this fragment, handed to each adapter instance that is created.
     */
    private ZTCQyMyAttenFragment mZtcQyMyAttenFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_org_news, container, false);
        mZtcQyMyAttenFragment = this;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The user id is read before the first request because both loaders send it as the first
        // query argument.
        userId = SharePreferences.getUserId(activity,"");
        // The request runs on the io scheduler and its callbacks are posted to the main thread, so
        // they run after this method returns, by which point initView has assigned placehold and
        // the list view.
        initData(1);
        initView(mView);
        return mView;
    }

    private void initView(View view) {
        placehold = (LinearLayout) view.findViewById(R.id.placehold);//空条目
        mHszz_pull_list = (PullToRefreshListView) view.findViewById(R.id.listview);
        // A divider height of 0 removes the separator lines between rows.
        mHszz_pull_list.getRefreshableView().setDividerHeight(0);


        mHszzListAtapter = new MyQYListAtapter(zhuanlanAList, getActivity(),mZtcQyMyAttenFragment);
        mHszz_pull_list.setAdapter(mHszzListAtapter);
        PullDownLanguage.initIndicaters(mHszz_pull_list); //下拉刷新语言
        mHszz_pull_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                dataOption(TOP_REFRESH);//刷新
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                dataOption(BOTTOM_REFRESH);//加载更多
            }
        });

        //设置点击事件
        mHszz_pull_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions from the wrapped ListView count a header row ahead of the data, so
                // position 1 maps to index 0 of zhuanlanAList.
                ZTCGridBean m = zhuanlanAList.get(position-1);
                Intent topic = new Intent(getActivity(), ZTCActivity.class);
                // The target screen receives the item's id, urls, name, intro, logo and its
                // collect flag under the "focus" key.
                topic.putExtra("id", m.getId());
                topic.putExtra("cmpUrl", m.getCmpUrl());
                topic.putExtra("name", m.getName());
                topic.putExtra("focus", m.getIsCollect());
                topic.putExtra("intro",m.getIntro());
                topic.putExtra("logo",m.getLogo());
                topic.putExtra("shareUrl",m.getShareUrl());
                startActivity(topic);
            }
        });

    }

    /**
     * 刷新
     */
    public void dataOption(int number) {
        // Example: with pages at 3, a pull-up moves it to 4 and requests page 4, while a pull-down
        // sets it back to 1. Any other code is ignored.
        switch (number) {
            case TOP_REFRESH://加载数据
                pages = 1;
                initPullToData(pages);
                break;
            case BOTTOM_REFRESH://加载更多数据
                pages++;
                initPullToData(pages);
                break;
        }
    }

    /**
     * Performs the initial load. The parameter shadows the field, and onCreateView always passes
     * 1.
     */
    private void initData(final int pages) {
        IdeaApi.getApiService()
                .getQyAttentDatas(userId,"qyzt",null,pages,"20")
                .compose(this.<BasicBean<List<ZTCGridBean>>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<BasicBean<List<ZTCGridBean>>>(getActivity(), false) {
                    @Override
                    public void onSuccess(BasicBean<List<ZTCGridBean>> data) {
                        Log.i("test","result="+data.getData());
                        if (null != zhuanlanAList)
                            zhuanlanAList.clear();
                        // The old list is cleared before the reference is replaced, so the
                        // previous adapter is also left empty; a null payload becomes an empty
                        // list, which makes the placeholder appear.
                        zhuanlanAList = data.getData() != null ? data.getData() : new ArrayList<ZTCGridBean>();
                        if (null != zhuanlanAList && zhuanlanAList.size() > 0) {
                            placehold.setVisibility(View.GONE);
                            mHszz_pull_list.setVisibility(View.VISIBLE);
                        } else {
                            placehold.setVisibility(View.VISIBLE);
                            mHszz_pull_list.setVisibility(View.GONE);
                        }
                        // A new adapter is needed because zhuanlanAList now points to a different
                        // list object than the one the old adapter holds.
                        mHszzListAtapter = new MyQYListAtapter(zhuanlanAList, getActivity(),mZtcQyMyAttenFragment);
                        mHszz_pull_list.setAdapter(mHszzListAtapter);
                    }

                    @Override
                    public void onFail(BasicBean<List<ZTCGridBean>> data) {
                        // A message code of 1 is treated as having no followed entries and shows
                        // the placeholder; any other failure shows the server's message as a
                        // toast.
                        if (data.getMsgcode() == 1) {
                            placehold.setVisibility(View.VISIBLE);
                            mHszz_pull_list.setVisibility(View.GONE);
                        }else{
                            ToastUtil.showToast(getActivity(), data.getMessage());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Serves both pull directions. The page number is captured as a final parameter, so the
     * callbacks know which page this response belongs to even if the field changes in the
     * meantime.
     */
    private void initPullToData(final int pages) {
        IdeaApi.getApiService()
                .getQyAttentDatas(userId,"qyzt",null,pages,"20")
                .compose(this.<BasicBean<List<ZTCGridBean>>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<BasicBean<List<ZTCGridBean>>>(getActivity(), false) {
                    @Override
                    public void onSuccess(BasicBean<List<ZTCGridBean>> data) {
                        if (pages == 1) {
                            // For page 1 the server's list becomes the backing list and a fresh
                            // adapter is attached, which discards earlier pages.
                            zhuanlanAList = data.getData();
                            mHszzListAtapter = new MyQYListAtapter(zhuanlanAList,getActivity(),mZtcQyMyAttenFragment);
                            mHszz_pull_list.setAdapter(mHszzListAtapter);
                        } else {
                            if (data.getData() != null) {
                                // Later pages are appended to the same list object the adapter
                                // already holds, so notifying it is enough to show the new rows.
                                zhuanlanAList.addAll(data.getData());
                            }
                            mHszzListAtapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(BasicBean<List<ZTCGridBean>> data) {
                        // The field is wound back so that a retry asks for the same page. Example:
                        // a failed page 4 leaves pages at 3, and the next pull-up requests 4
                        // again. The qualified this is needed because the parameter hides the
                        // field.
                        if (pages > 1) {
                            ZTCQyMyAttenFragment.this.pages = pages - 1;
                        }
                        if (data.getMsgcode() == 1) {
                            // On load-more, message code 1 means the server has no further rows,
                            // so the "no more data" string is shown.
                            ToastUtil.showToast(getActivity(), getString(R.string.no_more_data));
                        }else {
                            ToastUtil.showToast(getActivity(), data.getMessage());
                        }
                    }

                    @Override
                    public void onFinish() {
                        // The refresh indicator is closed after a 100 ms delay, and this happens
                        // after both success and failure.
                        mHszz_pull_list.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mHszz_pull_list.onRefreshComplete();
                            }
                        }, 100);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // This matches the guarded register in onCreateView, so the fragment stops receiving
        // ZTCChange events once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    //这里发过来一个ID
    public void onEventMainThread(ZTCChange myLoad) {
        // On an empty list nothing is done, and the adapter is not notified.
        if(zhuanlanAList.size()>0){
            for (int i = 0; i < zhuanlanAList.size(); i++) {
                if (zhuanlanAList.get(i).getId().equals(myLoad.getId())) {
                    if(myLoad.getIsCollect().equals("Y")){
                        zhuanlanAList.remove(i);
                    }
                    if(zhuanlanAList.size()==0){
                        mHszz_pull_list.setVisibility(View.GONE);
                        placehold.setVisibility(View.VISIBLE);
                    }
                }
                // The adapter is notified on every pass of the loop, whether or not anything was
                // removed.
                mHszzListAtapter.notifyDataSetChanged();
            }
        }
    }
}
