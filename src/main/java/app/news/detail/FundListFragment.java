/*
 * Shows a paged list of fund news from getFundList in a RecyclerView inside a SmartRefreshLayout,
 * loading page 1 on pull-to-refresh and the next page on load-more. Each successful page-1 reply
 * is saved as JSON under the "fund" key and replayed in onFailure, which sets fromCache so
 * load-more stops until a live reply arrives. Rows from the network pass through appendNewItems,
 * which drops rows hidden by CategoryCodes and repeated ids. filterRead marks read rows from the
 * saved id string and removes rows listed in LogCache. The page field holds the next page number
 * to request.
 */
package app.news.detail;

import com.bumptech.glide.Glide;
import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.base.BaseFragment2;
import app.jump.NewsIntentFactory;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calbedor.bj.zxs.adapter.FreshAdapter;
import com.calbedor.bj.zxs.adapter.FundNewsAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.ChangeTheme;
import com.calbedor.bj.zxs.bean.FundBean;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.utils.CategoryCodes;
import com.calbedor.bj.zxs.utils.LogCache;
import com.calbedor.bj.zxs.utils.NetworkUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.NoScrollListview;
import com.calbedor.bj.zxs.wigdet.IntCallback;
import com.calbedor.bj.zxs.wigdet.SixteenFiveImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FundListFragment extends BaseFragment2
{

    /**
     * Today's date as yyyy-MM-dd, set once in initViews.
     */
    String currentDate;
    SmartRefreshLayout refreshLayout;
    View topView;
    View headerView;
    FreshAdapter headerAdapter;
    SixteenFiveImageView topImage;
    TextView topTitle;
    NoScrollListview listView;
    TextView xttLabel;
    TextView hydtLabel;
    RecyclerView recyclerView;
    FundNewsAdapter newsAdapter;
    RecyclerView.OnScrollListener scrollListener;
    ImageView loadingImage;
    /**
     * Comma-separated ids of read news, reloaded from SharedPrefsUtils in initViews, onResume and
     * onNewsClick; filterRead needs it non-null.
     */
    private String readIds;
    /**
     * Rows shown by newsAdapter; the adapter is built over this same list, so changes here appear
     * once the adapter is notified.
     */
    private List<XinWenListViewBean> items = new ArrayList<>();
    /**
     * Next page to request: starts at 1, goes up by one after each reply with msgcode 0, and is
     * reset to 1 by a refresh.
     */
    private int page = 1;
    /**
     * Ids already in items, used by appendNewItems to skip repeats; cleared on each successful
     * page-1 reply.
     */
    List<String> loadedIds = new ArrayList<>();
    ImageView noNetImage;
    /**
     * True after a failed request filled the list from the saved JSON; while true, load-more
     * finishes without a request.
     */
    boolean fromCache = false;

    private View rootView;// 缓存Fragment view

    /**
     * 更新已读新闻
     */
    public List<XinWenListViewBean> filterRead(List<XinWenListViewBean> yaowenData)
    {
        // Sets each row's read flag by a substring test of its id against readIds, then removes
        // rows whose id is in LogCache.getEntries(). The list is changed in place and the same
        // list is returned. Stepping i back after a removal keeps the loop from skipping the row
        // that moves into the freed slot: with rows A, B, C and B removed at i=1, i goes back to 0
        // and then to 1, which now holds C.
        for (int i = 0; i < yaowenData.size(); i++)
        {
            XinWenListViewBean temp = yaowenData.get(i);

            if (readIds.contains(temp.getId()))
            {
                temp.setIsReading(true);
            }
            else
            {
                temp.setIsReading(false);
            }

            if (LogCache.getEntries().contains(temp.getId()))
            {
                yaowenData.remove(i);
                i--;
            }
        }
        return yaowenData;
    }


    public void loadFunds(int page)
    {

        // Asks for 20 items of category "all" on the given page; Retrofit's enqueue on Android
        // delivers the reply on the main thread.
        Call<ResponseBody> f8Call = IdeaApi.getApiService().getFundList(page, "20", "all");
        f8Call.enqueue(new Callback<ResponseBody>()
        {
            @Override
            public void onResponse(Call<ResponseBody> call, @androidx.annotation.NonNull Response<ResponseBody> response)
            {

                try
                {
                    // Reads the raw body as a String so the same text can be both parsed and
                    // stored as cache; a null body throws here and falls to the catch below.
                    String jsonStr = new String(response.body().bytes());
                    Log.e("CACHE", "jsonStr fund" + jsonStr);
                    FundBean fundBean = JSON.parseObject(jsonStr, FundBean.class);
                    if (fundBean.getMsgcode() == 0)
                    { // 正确返回
                        fromCache = false;
                        noNetImage.setVisibility(View.GONE);
                        // Here page is the loadFunds parameter, not the field, so this checks
                        // which page this reply answers.
                        if (page == 1)
                        {
                            // Page 1 replaces the list: the ids and rows are cleared before the
                            // new rows are merged in.
                            loadedIds.clear();
                            //清除所有数据
                            items.clear();

                            if (fundBean.getData().getHydt() != null && fundBean.getData().getHydt().size() > 0)
                            {
                                // Merges the reply's rows into the emptied list; the adapter
                                // passed is the previous one, if any, and is replaced just below.
                                appendNewItems(fundBean.getData().getHydt(), items, loadedIds, newsAdapter);

                                // A new adapter is built for every page-1 reply that has rows,
                                // holding the whole fundBean for its header.
                                newsAdapter = new FundNewsAdapter(getActivity(), "", items,
                                        null, fundBean);
                                recyclerView.setAdapter(newsAdapter);
                                recyclerView.setVisibility(View.VISIBLE);
                                loadingImage.setVisibility(View.GONE);
                                newsAdapter.setItemClickListener(new IntCallback()
                                {
                                    @Override
                                    public void onResult(int i)
                                    {
                                        onNewsClick(i);
                                    }
                                });
                                Log.i("jj", "fundBean.getData().getHydt().get0=" + fundBean.getData().getHydt().get(0).toString());
                            }
                            for (XinWenListViewBean item : items)
                            {
                                String id = item.getId();
                                if (!loadedIds.contains(id))
                                {
                                    loadedIds.add(id);
                                }
                            }
                            Log.e("CACHE", "save cache fund");
                            // Only page-1 JSON is saved, so onFailure can show at most the first
                            // page from cache.
                            SharedPrefsUtils.putNewsCacheValue(getActivity(), "fund", jsonStr);

                        }
                        else
                        {
                            // Later pages append only new, visible rows and notify the current
                            // adapter of the inserted range.
                            appendNewItems(fundBean.getData().getHydt(), items, loadedIds, newsAdapter);
                        }

                        // Advances the field, not the parameter, so the next load-more asks for
                        // the following page; replies with any other msgcode leave it unchanged,
                        // so the same page is asked for again.
                        FundListFragment.this.page++;

                    }
                    else if (1 == fundBean.getMsgcode())
                    { // 没有跟多新闻了
                        Toast.makeText(getActivity(), getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        // Any other msgcode shows the server's message.
                        Toast.makeText(getActivity(), fundBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }


                }
                catch (Exception e)
                {
                    // A failed parse or a null body lands here; the refresh indicator is still
                    // stopped below.
                    e.printStackTrace();
                }
                // Page 1 takes the finishRefresh() branch and every other page takes finishLoadMore().
                if (page == 1)
                {
                    refreshLayout.finishRefresh();
                }
                else
                {
                    refreshLayout.finishLoadMore();
                }

            }

            @Override
            public void onFailure(@androidx.annotation.NonNull Call<ResponseBody> call, Throwable t)
            {
                if (!isAdded()) return;  // the screen was left before the reply arrived
                // Marks the list as cache-backed so onLoadMore does not request further pages.
                fromCache = true;
                String cacheFundNews = (String) SharedPrefsUtils.getNewsCacheValue(getActivity(), "fund", "");
                Log.e("CACHE", "onFailure load cache fund=" + cacheFundNews);
                try
                {
                    // Cached rows are added directly, without the category check and id filtering
                    // of appendNewItems; if the cached bean has no rows, the views are left as
                    // they were.
                    FundBean newsContent = JSON.parseObject(cacheFundNews, FundBean.class);
                    if (newsContent != null)
                    {
                        if (newsContent.getData().getHydt() != null && newsContent.getData().getHydt().size() > 0)
                        {
                            // Cached items replace whatever items held; loadedIds is not touched.
                            items.clear();
                            items.addAll(newsContent.getData().getHydt());
                            newsAdapter = new FundNewsAdapter(getActivity(), "", items,
                                    null, newsContent);
                            recyclerView.setAdapter(newsAdapter);
                            recyclerView.setVisibility(View.VISIBLE);
                            loadingImage.setVisibility(View.GONE);
                            noNetImage.setVisibility(View.GONE);
                            newsAdapter.setItemClickListener(new IntCallback()
                            {
                                @Override
                                public void onResult(int i)
                                {
                                    onNewsClick(i);
                                }
                            });
                        }

                    }
                    else
                    {
                        // The parse gave null, so the no-network image is shown; a tap on it
                        // retries the current page.
                        recyclerView.setVisibility(View.GONE);
                        loadingImage.setVisibility(View.GONE);
                        noNetImage.setVisibility(View.VISIBLE);
                    }


                }
                catch (Exception e)
                {
                    recyclerView.setVisibility(View.GONE);
                    loadingImage.setVisibility(View.GONE);
                    noNetImage.setVisibility(View.VISIBLE);
                }

                // Both indicators are stopped, since a failure can answer either a refresh or a
                // load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();


            }
        });
    }


    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        getArguments();
    }

    @Subscribe
    public void onEvent(Object event)
    {
        // Only a ChangeTheme event whose message is "textsize" reloads the list; other events are
        // ignored.
        if (event instanceof ChangeTheme)
        {
            if (((ChangeTheme) event).getMsg().equals("textsize"))
            {
                refreshList();
            }
        }
    }

    /**
     * initViews picks this when AppApplication reports isLoggedIn() as true; it recolours only the
     * root view.
     */
    public void applyNightTheme()
    {
        rootView.setBackgroundResource(R.color.zxs_bg_night);
    }

    public void applyLightTheme()
    {
        rootView.setBackgroundResource(R.color.subscribe_item_pressed_bg);
    }

    public void refreshList()
    {
        // Resets paging and lets autoRefresh fire the refresh listener, which loads page 1; before
        // initViews, refreshLayout is null and nothing loads.
        page = 1;
        items.size();
        if (refreshLayout != null)
        {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Stops any video still playing before the list is shown again.
        JCVideoPlayer.releaseAllVideos();

        // Reads the saved read ids again and reapplies them, redrawing the whole list because
        // filterRead may have removed rows.
        readIds = (String) SharedPrefsUtils.getNewsReadId(getActivity(), "");
        items = filterRead(items);
        if (newsAdapter != null)
        {
            newsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.xinwen_fund_list_fragment;
    }

    /**
     * 如果新的item已经存在了，就跳过，不添加
     *
     * @param sourceItems   源数据
     * @param dstItems      目标数据
     * @param dstItemsIdSet 目标数据的Id set
     * @param dstAdapter    目标adapter
     * @param <T>           泛型
     */
    public <T> void appendNewItems(List<T> sourceItems, List<T> dstItems, List<String> dstItemsIdSet,
                                   FundNewsAdapter dstAdapter)
    {
        // Null input adds nothing and sends no notification.
        if (sourceItems == null)
        {
            return;
        }
        // Appending a list to itself is refused, as the loop would iterate the list it is adding
        // to.
        if (sourceItems == dstItems)
        {
            return;
        }
        // Size before adding, so the notify below covers only the rows appended here.
        int previousSize = dstItems.size();
        for (T item : sourceItems)
        {
            String id = ((XinWenListViewBean) item).getId();

            XinWenListViewBean _item = (XinWenListViewBean) item;
            Log.i("jj", "item=" + _item.getIs_precision_targeting());
            // Rows hidden for the "基金" category by their precision-targeting value are skipped
            // without recording their id.
            if (!CategoryCodes.isCategoryVisible("基金", _item.getIs_precision_targeting()))
            {
                Log.i("jj", "found jj news");
            }
            else if (!dstItemsIdSet.contains(id))
            {
                // The id set and the list grow together, so an id repeated within one reply is
                // added once.
                dstItemsIdSet.add(id);
                dstItems.add(item);
            }
        }
        if (dstAdapter != null)
        {
            // Adapter row 0 is the header, so list index i is adapter row i + 1.
            dstAdapter.notifyItemRangeInserted(previousSize + 1, dstItems.size() - previousSize);
        }
    }

    public void onNewsClick(int position)
    {
        Log.i("test", "clickNews position===" + position);
        // Re-reads the saved ids so the append below builds on the stored value.
        readIds = (String) SharedPrefsUtils.getNewsReadId(getActivity(), "");
        // Marks the row read unless it is already read or its ad_type is "staticAdvertisingImage";
        // ids are stored with a trailing comma, e.g. "a1," then "a1,b2,".
        if (!readIds.contains(items.get(position).getId())
                && !(!TextUtils.isEmpty(items.get(position).getAd_type()) && items
                .get(position)
                .getAd_type().equals("staticAdvertisingImage")))
        {
            readIds += items.get(position).getId() + ",";
            SharedPrefsUtils.setNewsReadId(getActivity(), readIds);
        }
        XinWenListViewBean xinWenListViewBean = items.get(position);
        Log.i("test", "clickNews xinWenListViewBean===" + xinWenListViewBean.toString());
        // Opens the clicked row before the list is re-filtered, so position still points at that
        // row here.
        new NewsIntentFactory().openFromBean(getActivity(), xinWenListViewBean);


        // Row count before filtering, compared below to choose between a full and a single-row
        // redraw.
        int shown = items.size();
        items = filterRead(items);
        if (newsAdapter != null)
        {
            if (items.size() != shown)
            {
                // filterRead dropped rows in LogCache, so the rows below them, the clicked one too,
                // moved up: the whole list is redrawn.
                newsAdapter.notifyDataSetChanged();
            }
            else if (TextUtils.isEmpty(items.get(position).getAd_type())
                    || !items.get(position).getAd_type().equals("staticAdvertisingImage"))
            {
                newsAdapter.selectedPosition = -1;
                // The header takes adapter row 0 while fundBean is set, so list index 4 maps to
                // adapter row 5.
                if (newsAdapter.fundBean != null)
                {
                    //有头条时,更新position+1
                    newsAdapter.notifyItemChanged(position + 1);
                }
                else
                {
                    newsAdapter.notifyItemChanged(position);
                }
            }
        }
    }

    @Override
    protected void initViews(View contentView)
    {
        rootView = contentView;
        String pattern = "yyyy-MM-dd";
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date date = new Date();
        currentDate = format.format(date);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        loadingImage = (ImageView) rootView.findViewById(R.id.loading_pic);
        // Plays the loading GIF named by the theme's channel_loading_gif attribute; it is hidden
        // once rows are shown.
        Glide.with(getActivity())
                .load(getActivity().obtainStyledAttributes(new int[]{R.attr.channel_loading_gif}).getResourceId(0, 0)).asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).override(Integer.MIN_VALUE, Integer.MIN_VALUE).into(loadingImage);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        scrollListener = new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                // While the list is being dragged or is settling, the host's audio views are
                // refreshed; the cast requires the host activity to be a BaseActivity.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING)
                {
                    ((BaseActivity) getActivity()).refreshAudioViews();
                }
            }

            @Override
            public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        topView = View.inflate(getActivity(), R.layout.fragment_fund_toplayout, null);
        topImage = (SixteenFiveImageView) topView.findViewById(R.id.topimage);
        topTitle = (TextView) topView.findViewById(R.id.toptitle);
        headerView = View.inflate(getActivity(), R.layout.fragment_fund_freshlayout, null);
        listView = (NoScrollListview) headerView.findViewById(R.id.freshListview);
        xttLabel = (TextView) headerView.findViewById(R.id.xtt);
        // Fake bold makes the two section labels bold without a bold typeface.
        xttLabel.getPaint().setFakeBoldText(true);
        hydtLabel = (TextView) headerView.findViewById(R.id.hydt);
        hydtLabel.getPaint().setFakeBoldText(true);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        noNetImage = (ImageView) rootView.findViewById(R.id.nonet);
        noNetImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // 0 表示没有网络
                if (NetworkUtils.getNetworkType(getActivity()) != 0)
                {
                    // Retries with the current page, so after a page-1 failure it reloads page 1.
                    loadFunds(page);
                }
                else
                {
                    ToastUtil.showToast(getActivity(), getString(R.string.connect_error));
                }
            }
        });
        // Loaded before the first request so filterRead and onNewsClick see a non-null string.
        readIds = (String) SharedPrefsUtils.getNewsReadId(getActivity(), "");
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener()
        {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout)
            {
                // A pull-to-refresh always restarts at page 1.
                page = 1;
                loadFunds(page);

            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener()
        {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout)
            {
                // While the list shows cached data, load-more stops at once instead of requesting
                // a page that the cache does not continue.
                if (!fromCache)
                {
                    loadFunds(page);
                }
                else
                {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        // The first load is posted 300 ms later on a Handler tied to the current thread's Looper.
        new Handler().postDelayed(loadRunnable, 300);
        // isLoggedIn() selects the night background; otherwise the light one is used.
        if (AppApplication.getInstance().isLoggedIn())
        {
            applyNightTheme();
        }
        else
        {
            applyLightTheme();
        }
    }

    /**
     * Reads page when it runs, not when it is created, so it loads whatever page is current after
     * the delay.
     */
    private Runnable loadRunnable = new Runnable()
    {

        @Override
        public void run()
        {
            loadFunds(page);
        }
    };

    @Override
    protected String getTitle()
    {
        // No title is given for this fragment.
        return null;
    }
}
