/*
 * Shows search results for one tab of a search screen, chosen by the integer "index" and the query
 * "word" in the fragment arguments. Index 0 runs a combined search once from initViews and shows
 * it as an always-expanded two-level list. Index 3 pages through flash reports, and 1, 2, 4, 5 and
 * 6 page through news lists under fixed channel ids, all in a plain ListView inside a
 * pull-to-refresh layout. The shared page field drives paging: a refresh resets it to 1, each
 * successful page load increments it, and page 1 replaces the list while later pages append. Each
 * request's callbacks toggle the loading, empty-result and no-network views, and a ChangeTheme
 * event on EventBus makes the lists rebind their adapters.
 */
package app.news.detail;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.bumptech.glide.Glide;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import app.base.BaseFragment2;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.calbedor.bj.zxs.activity.KuaiBaoPingLunActivity;
import com.calbedor.bj.zxs.adapter.KuaiBaoAdapter;
import com.calbedor.bj.zxs.adapter.NewsListAdapter9;
import com.calbedor.bj.zxs.adapter.SearchResultAdapter2;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.ChangeTheme;
import com.calbedor.bj.zxs.bean.KuaiBaoBean;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.SearchBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.CyanSdkUtil;

import app.jump.NewsIntentFactory;


import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The callbacks below expect initViews to have already assigned pageIndex, searchWord and every
 * view field.
 */
public class SearchResultFragment extends BaseFragment2 {

    String TAG = "SearchResultFragment";
    SmartRefreshLayout refreshLayout;
    ListView listView;
    ExpandableListView expandableListView;
    /**
     * Animated loading gif, made visible only before the combined search and hidden 100 ms after a
     * request finishes, or at once on failure or exception.
     */
    ImageView loadingPic;
    /**
     * Shown only when a request reports an exception; tapping it retries the current tab's load.
     */
    ImageView noNetView;
    /**
     * Empty-result view, shown when the server answers msgcode 1 for the combined search or for
     * the first page of a paged tab.
     */
    LinearLayout placeholder;

    int pageIndex;//搜索结果页标识，0 - 综合搜索，3 - 快报，其余按频道加载新闻列表
    int page=1;//显示到哪一页了，用于onRefresh与onLoadMore

    String searchWord;
    List<XinWenListViewBean> groups=new ArrayList<>();//综合搜索时用到的分组数据，第一层
    List<List<XinWenListViewBean>> childLists=new ArrayList<>();//综合搜索时用到的每组下的数据，第二层
    List<XinWenListViewBean> items=new ArrayList<>();//填充新闻列表用list
    List<KuaiBaoBean> kbData=new ArrayList<>();//填充快报列表用list
    /**
     * pageIndex decides which of these adapters gets built: the expandable one for 0, the
     * flash-report one for 3, the news one for the channel tabs.
     */
    NewsListAdapter9 newsAdapter;
    KuaiBaoAdapter kbAdapter;
    SearchResultAdapter2 expandableAdapter;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment; it supplies the 100 ms delays before the first load and before
     * hiding the loading gif.
     */
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    protected void initViews(View view) {
        //监听eventBus
        if (!EventBus.getDefault().isRegistered(this)){
            // The isRegistered check keeps a second initViews call on the same instance from
            // registering twice, which EventBus rejects with an exception; onDestroy unregisters.
            EventBus.getDefault().register(this);
        }

        // Arguments must be present, since bundle is dereferenced below without a null check; a
        // missing "index" yields 0, the combined-search tab.
        Bundle bundle=getArguments();

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        listView = (ListView) view.findViewById(R.id.listview);
        loadingPic = (ImageView) view.findViewById(R.id.loading_pic);
        noNetView = (ImageView) view.findViewById(R.id.nonet);

        // Resolves the theme attribute channel_loading_gif to a resource id, so each theme can
        // supply its own gif, and plays it at original size (Integer.MIN_VALUE is Glide's
        // original-size marker) with the source data cached on disk.
        Glide.with(getActivity()).load(getActivity().obtainStyledAttributes(new int[]{R.attr.channel_loading_gif}).getResourceId(0, 0)).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).override(Integer.MIN_VALUE, Integer.MIN_VALUE).into(loadingPic);
        expandableListView = (ExpandableListView) view.findViewById(R.id.expandableListView);
        // Removes the default expand/collapse arrow, since the groups are kept open.
        expandableListView.setGroupIndicator(null);
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Consuming every group click stops the list from collapsing a group, so the
                // expandGroup loops leave all sections open.
                return true;
            }
        });

        placeholder = (LinearLayout) view.findViewById(R.id.placehold);

        pageIndex=bundle.getInt("index");//获得tab标识，以数字表示
        searchWord=bundle.getString("word");//获得搜索词

        Log.i("SearchResultFragment", "index=="+pageIndex);
        Log.i("SearchResultFragment", "searchWord=="+searchWord);

        // The combined tab is one fixed response, so pull-to-refresh and load-more are both turned
        // off; only the paged tabs get the listeners below.
        if (pageIndex==0){//初始化下拉刷新控件，是否可以上拉||下拉
            expandableListView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
        }else {
            expandableListView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                    // Load-more passes the current page value, which the last successful load has
                    // already advanced to the next page.
                    loadNews();
                }
            });

            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                    // Resetting page to 1 makes the success handlers replace the list instead of
                    // appending to it.
                    page=1;
                    loadNews();
                }
            });
        }

        // Only the combined tab starts its request here, and an empty search word leaves it blank
        // with no request; the paged tabs start from onFragmentFirstVisible.
        if (pageIndex==0 && !TextUtils.isEmpty(searchWord)){
            loadingPic.setVisibility(View.VISIBLE);
            loadAllTypeSearch();//加载综合搜索结果
        }

        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideKeyboard();
                // Returning false lets the list still handle the touch for scrolling and item
                // clicks after the keyboard is dismissed.
                return false;
            }
        });
        expandableListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideKeyboard();
                return false;
            }
        });

        noNetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry path: the combined tab repeats its whole search, and other tabs reload
                // with the current page value, which is still 1 if the first page never succeeded.
                if (pageIndex==0){
                    loadAllTypeSearch();
                }else {
                    loadNews();
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews so the bus stops delivering events to this
        // fragment after destruction.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives every event type posted to the default bus and acts only on ChangeTheme.
     */
    @Subscribe
    public void onEvent(Object object) {
        if (object instanceof ChangeTheme) {
            Log.i(TAG, "ChangeTheme");
            if (kbAdapter != null){
                Log.i(TAG, "mKBAdapter.notifyDataSetChanged()");
                // Setting the adapter again, rather than notifying it, makes the list drop and
                // recreate its rows so they pick up the new theme's attributes.
                listView.setAdapter(kbAdapter);
            }
            if (expandableAdapter != null){
                Log.i(TAG, "allTypeSearchExpandableListviewAdapter.notifyDataSetChanged()");
                // setAdapter resets which groups are expanded, so every group is expanded again to
                // match the first layout.
                expandableListView.setAdapter(expandableAdapter);
                for (int i = 0; i < groups.size(); i++) {
                    expandableListView.expandGroup(i);
                }
            }
            if (newsAdapter != null){
                Log.i(TAG, "mAdapter.notifyDataSetChanged()");
                // When both list adapters exist, this one ends up bound because it is set last.
                listView.setAdapter(newsAdapter);
            }
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();

        Log.i("searchNews", "this is page "+pageIndex+"onFragmentFirstVisible");

        //使用handler延迟加载
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 100 ms after the fragment first becomes visible; for pageIndex 0 loadNews
                // does nothing, because initViews already started the combined search.
                loadNews();
            }
        }, 100);
    }

    /**
     * Dispatches to the loader for this tab with the shared page field: index 3 loads flash
     * reports, 1, 2, 4, 5 and 6 load news under fixed channel ids, and any other index, 0
     * included, does nothing.
     */
    public void loadNews(){
        //根据页面标识加载列表内容
        if (pageIndex == 1)
            loadNewsList(searchWord,"8",page);
        else if (pageIndex == 2)
            loadNewsList(searchWord,"9",page);
        else if (pageIndex == 3)
            loadKuaiBao(searchWord,page);//加载快报列表
        else if (pageIndex == 4)
            loadNewsList(searchWord,"13",page);
        else if (pageIndex == 5)
            loadNewsList(searchWord,"14",page);
        else if (pageIndex == 6)
            loadNewsList(searchWord, "3",page);
    }

    /**
     * 加载快报列表内容
     */
    public void loadKuaiBao(String word, int page){
        // Fetches one page of flash reports matching word. The page argument only goes into the
        // request, while the callbacks branch on the page field; loadNews passes that field in, so
        // both hold the same value there. bindUntilEvent(DESTROY) drops the subscription when the
        // fragment is destroyed.
        IdeaApi.getApiService().getKBList("", "",page,"20","10",word)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<BasicBean<List<KuaiBaoBean>>>(getActivity(),false) {
                    @Override
                    public void onSuccess(BasicBean<List<KuaiBaoBean>> json) {
                        Log.i("test", "getKbData===" +json.getData().toString());
                        refreshLayout.setVisibility(View.VISIBLE);
                        // First page: replace the data and build a fresh adapter so any earlier
                        // result set is dropped, and hide a placeholder left from an earlier empty
                        // result.
                        if (SearchResultFragment.this.page == 1) {
                            kbData = json.getData();
                            placeholder.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            // The adapter gets the word with spaces turned into commas, so "flood
                            // relief" becomes "flood,relief".
                            kbAdapter = new KuaiBaoAdapter(listView,kbData, getActivity(), true,word.replace(" ",","),"");
                            listView.setAdapter(kbAdapter);
                        }else {
                            // Later pages append and notify the adapter that the page-1 load
                            // built; page only rises above 1 after that load has succeeded.
                            kbData.addAll(json.getData());
                            kbAdapter.notifyDataSetChanged();
                        }
                        //页码加一
                        SearchResultFragment.this.page++;
                    }

                    @Override
                    public void onFail(BasicBean<List<KuaiBaoBean>> json) {
                        noNetView.setVisibility(View.GONE);
                        loadingPic.setVisibility(View.GONE);
                        // msgcode 1 on the first page counts as no results: the empty placeholder
                        // replaces the list and no toast appears.
                        if (1==json.getMsgcode() && SearchResultFragment.this.page==1){
                            placeholder.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                            return;
                        }
                        // msgcode 1 on a later page marks the end of the data and is ignored; any
                        // other failure shows the server's message as a toast.
                        if (1==json.getMsgcode() && SearchResultFragment.this.page!=1){
                            //没有更多数据时不予提示
                        }else {
                            Toast.makeText(getActivity(),json.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFinish() {
                        //隐藏下拉上拉
                        refreshLayout.finishLoadMore();
                        // Both finish calls run after every request, so whichever spinner is
                        // running, refresh or load-more, stops; the loading gif hides 100 ms
                        // later.
                        refreshLayout.finishRefresh();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingPic.setVisibility(View.GONE);
                            }
                        }, 100);
                    }

                    @Override
                    public void onException(ExceptionReason exception) {
                        super.onException(exception);
                        // An exception swaps everything for the no-network view, whose click
                        // handler retries the load.
                        noNetView.setVisibility(View.VISIBLE);
                        placeholder.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.GONE);
                        loadingPic.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 综合搜索
     */
    public void loadAllTypeSearch() {
        // Runs the combined search for searchWord. Results are appended to groups and childLists,
        // which stay index-aligned, so group i's rows are childLists.get(i); nothing clears them
        // here, so each successful call adds its sections after any already present.
        // bindToLifecycle ends the subscription at the lifecycle event opposite to the one in
        // which it subscribed.
        IdeaApi.getApiService().allTypeSearch(searchWord)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<SearchBean>(getActivity(), false) {
                    @Override
                    public void onSuccess(SearchBean json) {
                        noNetView.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);

                        Log.i("searchNews", "searchAllTypeNews get data"+json.getBtList().size());
                        // Sections are added in a fixed order: titles, articles, flash reports,
                        // topics, videos, live. An empty list adds no group, so group positions
                        // shift with the results.
                        if (json.getBtList().size()>0){//标题
                            Log.i("searchNews", "getBtList size = "+json.getBtList().size());

                            XinWenListViewBean bean = new XinWenListViewBean();
                            bean.setId("标题");
                            // childCount keeps the full match count while the rows are capped:
                            // titles show at most 10 and every other section at most 2. For
                            // example, 15 title matches give childCount 15 with 10 rows.
                            bean.setChildCount(json.getBtList().size());
                            groups.add(bean);

                            // subList returns a view of the response list, not a copy.
                            childLists.add(json.getBtList().size()>10?json.getBtList().subList(0,10):json.getBtList());
                        }
                        if (json.getZwList().size()>0){//文章
                            XinWenListViewBean bean2 = new XinWenListViewBean();
                            bean2.setId("文章");
                            bean2.setChildCount(json.getZwList().size());
                            groups.add(bean2);

                            childLists.add(json.getZwList().size()>2?json.getZwList().subList(0,2):json.getZwList());
                        }
                        if (json.getKbList().size()>0){//快报
                            XinWenListViewBean bean3 = new XinWenListViewBean();
                            bean3.setId("快报");
                            bean3.setChildCount(json.getKbList().size());
                            groups.add(bean3);

                            // Flash reports arrive as KuaiBaoBean, so at most two are copied into
                            // XinWenListViewBean rows tagged classify "kb", with the picture
                            // description as summary and a fixed source label, so one adapter can
                            // render every section.
                            List<KuaiBaoBean> kuaibaoData = json.getKbList();
                            List<XinWenListViewBean> kb_item_data = new ArrayList<>();
                            if (json.getKbList().size()>2){
                                kuaibaoData = json.getKbList().subList(0, 2);
                            }
                            for (int i = 0; i < kuaibaoData.size(); i++) {
                                KuaiBaoBean listViewBean = kuaibaoData.get(i);
                                XinWenListViewBean bean_item = new XinWenListViewBean();
                                bean_item.setId(listViewBean.getId());
                                bean_item.setClassify("kb");
                                bean_item.setContent(listViewBean.getContent());
                                bean_item.setPicture(listViewBean.getPicture());
                                bean_item.setSummary(listViewBean.getPicDesc());
                                bean_item.setTitle(listViewBean.getTitle());
                                bean_item.setPubtime(listViewBean.getPubtime());
                                bean_item.setSourceLink(listViewBean.getSourceLink());
                                bean_item.setSource("快报");
                                Log.i("kbneirong", listViewBean.toString());
                                kb_item_data.add(bean_item);
                            }
                            childLists.add(kb_item_data);
                        }
                        if (json.getZtList().size()>0){//专题类型数据
                            XinWenListViewBean bean = new XinWenListViewBean();
                            bean.setId("专题");
                            bean.setChildCount(json.getZtList().size());
                            groups.add(bean);

                            for (int o = 0; o < json.getZtList().size(); o++) {
                                XinWenListViewBean ztb = json.getZtList().get(o);
                                // Every topic item, including those past the two shown, gets show
                                // type "m1" before the list is capped.
                                ztb.setShowType("m1");
                            }
                            childLists.add(json.getZtList().size()>2?json.getZtList().subList(0,2):json.getZtList());
                        }
                        if (json.getSpList().size()>0){//视频
                            XinWenListViewBean bean = new XinWenListViewBean();
                            bean.setId("视频");
                            bean.setChildCount(json.getSpList().size());
                            groups.add(bean);

                            childLists.add(json.getSpList().size()>2?json.getSpList().subList(0,2):json.getSpList());
                        }
                        if (json.getZbList().size()>0){//直播
                            XinWenListViewBean bean = new XinWenListViewBean();
                            bean.setId("直播");
                            bean.setChildCount(json.getZbList().size());
                            groups.add(bean);

                            childLists.add(json.getZbList().size()>2?json.getZbList().subList(0,2):json.getZbList());
                        }



                        //根据groups大小创建适配器
                        if (groups.size()>0){
                            // When every section is empty no adapter is set, so the list shows no
                            // rows and this handler shows no placeholder.
                            expandableAdapter = new SearchResultAdapter2(getActivity(),groups,childLists, searchWord);
                            expandableListView.setAdapter(expandableAdapter);
                        }

                        for(int i=0; i<groups.size(); i++) {
                            // Expanding every group after binding opens all sections, and because
                            // initViews consumes group clicks they stay open.
                            expandableListView.expandGroup(i);
                        }

                        Log.i("searchNews", "searchAllTypeNews load finish");
                    }

                    @Override
                    public void onFail(SearchBean json) {
                        loadingPic.setVisibility(View.GONE);
                        Log.i("searchNews", "onfail="+json.toString());

                        // msgcode 1 means nothing matched, so the empty placeholder replaces the
                        // list; other codes only show the server message as a toast.
                        if (1==json.getMsgcode()){
                            placeholder.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                            noNetView.setVisibility(View.GONE);
                        }else {
                            Toast.makeText(getActivity(),json.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onException(ExceptionReason exception) {
                        super.onException(exception);
                        noNetView.setVisibility(View.VISIBLE);
                        placeholder.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.GONE);
                        loadingPic.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFinish() {
                        // This tab has no refresh or load-more to finish, so only the loading gif
                        // is hidden after the same 100 ms delay.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingPic.setVisibility(View.GONE);
                            }
                        }, 100);
                    }
                });
    }

    /**
     * 加载新闻列表
     * @param searchword 搜索词
     * @param channelId 频道id
     * @param page 页码
     */
    public void loadNewsList(String searchword,String channelId, int page){
        // Fetches one page of 20 news items for channelId and searchword. In onSuccess, page is
        // the method parameter captured by the observer, while onFail reads the page field;
        // loadNews passes the field, so the two agree.
        IdeaApi.getApiService().getNewsList(channelId,searchword,page, 20)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<BasicBean<List<XinWenListViewBean> >>(getActivity(),false) {
                    @Override
                    public void onSuccess(BasicBean<List<XinWenListViewBean> > json) {
                        Log.i("searchNews", "this is page "+pageIndex+","+json.getData().size());

                        // Page 1 replaces items with the response list and binds a new adapter;
                        // the cast needs the deserialized list to be an ArrayList, or it throws
                        // ClassCastException.
                        if (page == 1) {
                            noNetView.setVisibility(View.GONE);
                            items.clear();
                            refreshLayout.setVisibility(View.VISIBLE);
                            placeholder.setVisibility(View.GONE);
                            items = json.getData();
                            newsAdapter = new NewsListAdapter9(getActivity(), (ArrayList<XinWenListViewBean>) items, searchword, channelId);
                            listView.setAdapter(newsAdapter);

                            // The click listener is attached again on every first-page load and
                            // looks up the entity through the current newsAdapter.
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    XinWenListViewBean entity = newsAdapter.getItem(position);
                                    // Rows whose ad_type is staticAdvertisingImage do nothing on
                                    // click; every other row opens either the flash-report comment
                                    // screen or the generic news opener.
                                    if (TextUtils.isEmpty(entity.getAd_type())||!entity.getAd_type().equals("staticAdvertisingImage")){
                                        //类型为快报
                                        if (entity.getClassify().equals("kb")){
                                            // loadTopic2 gets topicIdPrefix joined to the item id,
                                            // plus the share URL, before the comment activity
                                            // starts with the id, title, content, time, grey and
                                            // important flags, an empty picture and classify "kb"
                                            // as extras.
                                            CyanSdkUtil.loadTopic2(getActivity(), AppApplication.topicIdPrefix + entity.getId(), entity.getShareUrl());
                                            Intent intent = new Intent(getActivity(), KuaiBaoPingLunActivity.class);
                                            intent.putExtra("id", entity.getId());
                                            intent.putExtra("title", entity.getTitle());
                                            intent.putExtra("content", entity.getContent());
                                            intent.putExtra("pic", "");
                                            intent.putExtra("time", entity.getPubtime());
                                            intent.putExtra("classify", "kb");
                                            intent.putExtra("isGrey",entity.getIsGrey());
                                            intent.putExtra("isImportantNews", entity.getIsImportantNews());

                                            getActivity().startActivity(intent);
                                        }else {
                                            //直接跳转
                                            new NewsIntentFactory().openFromBean(getActivity(),entity);
                                        }
                                    }
                                }
                            });
                        } else {
                            // Later pages append to items and notify the adapter built on page 1.
                            items.addAll(json.getData());
                            newsAdapter.notifyDataSetChanged();
                        }
                        //页码加一
                        SearchResultFragment.this.page++;
                    }

                    @Override
                    public void onFail(BasicBean<List<XinWenListViewBean> > json) {
                        loadingPic.setVisibility(View.GONE);
                        noNetView.setVisibility(View.GONE);
                        // Same msgcode rule as the flash-report loader: 1 on the first page shows
                        // the empty placeholder, 1 on later pages ends paging silently, and
                        // anything else shows a toast.
                        if (1==json.getMsgcode() && SearchResultFragment.this.page==1){
                            placeholder.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                            return;
                        }
                        if (1==json.getMsgcode() && SearchResultFragment.this.page!=1){
                            //没有更多数据时不予提示
                        }else {
                            Toast.makeText(getActivity(),json.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFinish() {
                        //隐藏下拉上拉
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingPic.setVisibility(View.GONE);
                            }
                        }, 100);
                    }

                    @Override
                    public void onException(ExceptionReason exception) {
                        super.onException(exception);
                        // On exception the list and placeholder give way to the no-network view;
                        // the page field is unchanged, so a retry requests the same page again.
                        noNetView.setVisibility(View.VISIBLE);
                        placeholder.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.GONE);
                        loadingPic.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 使软键盘隐藏
     */
    private void hideKeyboard() {
        // Takes the window token from the activity's focused view; when nothing has focus, the
        // keyboard is left as it is.
        View view = getActivity().getCurrentFocus();

        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }
}
