/*
 * Shows one album: it fetches the album's JSON page by page through HttpClient and fills a header
 * image and titles, a horizontal recommendation row, a single article list that grows on
 * load-more, and a set of always-expanded grouped lists. onCreate must call initViews first,
 * because initAlbum (which starts the page-1 request), initRefresh and initScrollListeners all use
 * the views it looks up. The page field, typeList and fileAdapter are shared between the first
 * load and later load-more calls. Subscribing saves or deletes the Zhuanlan record built from page
 * 1 in AlbumStoreDao and posts AlbumOrderChange. Theme and text-size events reapply styled
 * attributes through applyTheme.
 */
package com.calbedor.bj.zxs.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.UmengSharePopupwindow;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.calbedor.bj.zxs.adapter.AlbumColumnAdapter;
import com.calbedor.bj.zxs.adapter.NewsIntentAdapter;
import com.calbedor.bj.zxs.adapter.NewsListAdapter14;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.AlbumBean;
import com.calbedor.bj.zxs.bean.AlbumListBean;
import com.calbedor.bj.zxs.bean.ChangeTheme;
import com.calbedor.bj.zxs.bean.NewsIntentBean;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.bean.Zhuanlan;
import com.calbedor.bj.zxs.dao.AlbumStoreDao;
import com.calbedor.bj.zxs.dialog.AlbumPopupwindow;
import com.calbedor.bj.zxs.event.AlbumOrderChange;
import com.calbedor.bj.zxs.event.ClearEvent;
import com.calbedor.bj.zxs.utils.ActivityUtils;
import com.calbedor.bj.zxs.utils.JsonParseUtils;
import com.calbedor.bj.zxs.utils.StringUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.NoScrollExpandableListview;
import com.calbedor.bj.zxs.view.NoScrollListview;
import com.calbedor.bj.zxs.wigdet.AlbumBigImageView;
import com.calbedor.bj.zxs.wigdet.SpaceItemDecoration;
import com.calbedor.bj.zxs.wigdet.ZTScrollview;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.base.BaseActivity;
import app.network.request.ArticleListRequests;
import app.permission2.PermissionManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class AlbumActivity extends BaseActivity implements View.OnClickListener, UMShareListener {
    ZTScrollview scrollView;
    LinearLayoutManager firstLayoutManager;
    LinearLayoutManager secondLayoutManager;
    ImageView placeholderImage;
    SmartRefreshLayout refreshLayout;
    AlbumBigImageView topPic,topPicShadow;
    FrameLayout topImgLayout;
    ImageView hideShareButton,shareButton,orderButton,orderHideButton,backButton,backHideButton;
    RelativeLayout mainLayout;
    LinearLayout headBar,contentLayout2,topLayout2,multipleListLayout,recommendLayout,lineTwoLayout,fileLayout,oneLineLayout;
    FrameLayout topLayout;
    TextView mainTitle,subTitle,hideTitle,recommendTitle,fileTitle;
    /**
     * -1 means no threshold is set; the scroll listener then falls back to orderButton's Y
     * position as the point where the compact head bar appears.
     */
    int scrollThreshold=-1;
    View topShadow;
    NoScrollExpandableListview expandableList;//多条栏目file
    AlbumColumnAdapter expandableAdapter;  //多条栏目file
    NoScrollListview fileListView;//单条栏目file
    NewsListAdapter14 fileAdapter;//单条栏目file
    RecyclerView horizontalRecycler;
    NewsIntentAdapter horizontalAdapter;
    private UmengSharePopupwindow sharePopup;
    /**
     * Set when the head bar is shown, so its visibility and alpha change only once per crossing
     * rather than on every scroll event.
     */
    boolean headBarVisible = false;
    /**
     * Number of the last page asked for. It is incremented before each load-more request and
     * decremented when a later page comes back empty or fails, so the next load-more asks for the
     * same page again.
     */
    int page = 1;


    /**
     * Recommended albums parsed from the "zjjx" block on page 1; it backs horizontalAdapter.
     */
    List<NewsIntentBean> recommendList;
    /**
     * Built from page 1's "type2List"; later pages append to this same list and then notify
     * fileAdapter.
     */
    List<XinWenListViewBean> typeList;//单条栏目file
    boolean loadingFlag = false;
    /**
     * msgCode holds the last response's code. Both share actions require it to be "0".
     * shareImageUrl starts empty and is filled only by a successful page-1 response.
     */
    String msgCode,title,subtitle,shareContent,shortContent,albumId,shareImageUrl = "",imageUrl,shareUrl,squarePic;
    AlbumStoreDao albumStoreDao;
    /**
     * Mirrors whether AlbumStoreDao holds a row for this album id; it is set in initAlbum and
     * onResume, flipped in onClick, and read by applyTheme to pick the icons.
     */
    boolean isSubscribed = false;
    /**
     * Created only when page 1 succeeds. Until then a subscribe click still flips the icons and
     * isSubscribed but writes nothing to storage.
     */
    Zhuanlan zhuanlan;
    /**
     * Instantiated in initViews and filled with url, image, title and short content from page 1.
     */
    AlbumBean album;


    /**
     * Groups parsed from "albumNewslist"; a null value means the response carried no grouped
     * columns, and the multiple-list layout is hidden.
     */
    List<AlbumListBean> albumList = new ArrayList<AlbumListBean>();//file1

    /**
     * Parallel to groupList: entry i is the column list of group i. Both lists are rebuilt
     * together by refreshExpandableList.
     */
    List<List<XinWenListViewBean>> childList = new ArrayList<List<XinWenListViewBean>>();//file1


    List<AlbumListBean> groupList = new ArrayList<AlbumListBean>();


    /**
     * Only load-more is wired here; pull-to-refresh is turned off in initViews.
     */
    private void initRefresh(){
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Pre-increment, so page already holds the number being requested. For example,
                // with page at 1 this requests page 2, and onFailure or an empty "type" sets page
                // back to 1.
                int tempPage = ++page;
                loadAlbumData(albumId,tempPage);
            }
        });
    }


    /**
     * View.setOnScrollChangeListener needs API 23, hence the M target.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void initScrollListeners(){
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if(scrollThreshold!=-1){
                    // The bar appears once the scroll passes the threshold minus the bar's own
                    // height, so it is in place before the threshold point slides under it.
                    if(scrollY>scrollThreshold-headBar.getHeight()) {
                        if(!headBarVisible) {
                            headBar.setVisibility(View.VISIBLE);
                            // Alpha is computed only at the moment of crossing and then held. For
                            // example, scrollY 300 with a 600px topLayout gives 0.5, and it stays
                            // 0.5 until the bar is hidden again.
                            float offset =  ((float) scrollY / topLayout.getHeight());
                            headBar.setAlpha(offset);
                            topShadow.setVisibility(View.VISIBLE);
                            headBarVisible = true;
                        }
                    }
                    else{
                        // Scrolling back resets the flag, so the next crossing shows the bar again
                        // and recomputes its alpha.
                        headBarVisible = false;
                        headBar.setVisibility(View.GONE);
                        headBar.setAlpha(0);
                        topShadow.setVisibility(View.GONE);
                    }
                }else{
                    // getY is relative to the button's parent, so the bar shows once the scroll
                    // offset passes that offset of the subscribe button.
                    if(scrollY>orderButton.getY()){
                        if(!headBarVisible) {
                            headBar.setVisibility(View.VISIBLE);
                            float offset = ((float) scrollY / topLayout.getHeight());
                            headBar.setAlpha(offset);

                            topShadow.setVisibility(View.VISIBLE);
                            headBarVisible = true;
                        }
                    }
                    else{
                        headBarVisible = false;
                        headBar.setVisibility(View.GONE);
                        headBar.setAlpha(0);

                        topShadow.setVisibility(View.GONE);
                    }
                }
                // Runs on every scroll change. Each call rebuilds groupList and childList from
                // albumList and sets a new AlbumColumnAdapter.
                refreshExpandableList();
            }
        });

        // No work is done here; the visibility logic lives entirely in the scroll-change listener
        // above.
        scrollView.setOnScrollListener(new ZTScrollview.ScrollListener() {
            @Override
            public void onScrolled(int dx, int dy, int totalDx, int totalDy) {
            }
        });


    }

    /**
     * Card sharing is allowed only after a response with msgCode "0". The popup receives shareUrl,
     * imageUrl, title and shareContent as set by page 1, and it is anchored to the top of the
     * window's decor view.
     */
    public void showCardShare(){
        if(TextUtils.isEmpty(msgCode)||!msgCode.equals("0")){
            ToastUtil.showToast("暂时无法卡片分享");
            return;
        }
        AlbumPopupwindow albumPopupwindow = new AlbumPopupwindow(this);
        albumPopupwindow.loadShareImage(shareUrl,imageUrl,title,shareContent);
        albumPopupwindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, 0);

    }

    /**
     * Both the first load and load-more use this method; currentPage decides which branch fills
     * the screen. Page 1 replaces every section, while later pages only append to typeList.
     * onFinish stops whichever spinner matches the page.
     */
    public void loadAlbumData(String albumId,int currentPage){
        HttpClient.execute(new ArticleListRequests().getArticleDetail(albumId,String.valueOf(currentPage)), new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // An empty body stops here, with msgCode and all views left as they were.
                if(TextUtils.isEmpty(response.toString())){
                    return;
                }
                Log.e("vtalk", "onSuccess====" + response.toString());
                // msgCode is stored before anything is checked, so a failing code still disables
                // the share buttons.
                msgCode = JsonParseUtils.getJsonString(response, "msgcode");
                // "zj" is a JSON string whose parsed object holds another "zj" object; the album
                // fields are read from that inner object.
                JSONObject zj = com.alibaba.fastjson.JSON.parseObject(JsonParseUtils.getJsonString(response, "zj"));
                JSONObject zjObject = (JSONObject) zj.get("zj");

                imageUrl = zjObject.getString("img_horizontal");
                // GIF headers go through Glide with the source kept in the disk cache and FIT_XY
                // scaling; other images go through xUtils with FIT_START. This runs for every
                // page, including load-more pages, so the header image is reloaded each time.
                if(imageUrl.contains(".gif")){
                    topPic.setScaleType(ImageView.ScaleType.FIT_XY);
                    topPic.setAdjustViewBounds(false);
                    Glide.with(AlbumActivity.this)
                            .load(imageUrl)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .crossFade()
                            .placeholder(getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getDrawable(0))
                            .into(topPic);
                }else{
                    topPic.setScaleType(ImageView.ScaleType.FIT_START);
                    topPic.setAdjustViewBounds(false);
                    ImageOptions imageOptions = new ImageOptions.Builder()
                            .setLoadingDrawable(getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getDrawable(0))
                            .build();
                    x.image().bind(topPic, imageUrl, imageOptions);
                }
                if(msgCode.equals("0")) {
                    // Only page 1 swaps the placeholder for the content and fills headers,
                    // recommendations, the single list and the grouped lists.
                    if(currentPage==1) {
                        placeholderImage.setVisibility(View.GONE);
                        contentLayout2.setVisibility(View.VISIBLE);
                        shareUrl = zjObject.getString("shareUrl");
                        title = zjObject.getString("title");
                        hideTitle.setText(title);
                        subtitle = zjObject.getString("title2");
                        // This overwrites the field with the server's id. The Zhuanlan built below
                        // receives the method parameter albumId instead, which shadows the field,
                        // i.e. the id that was requested.
                        AlbumActivity.this.albumId = zjObject.getString("id");
                        squarePic = zjObject.getString("square_pic");
                        // The share image prefers the square picture, then the horizontal header
                        // image, then a fixed logo URL when both are empty.
                        if (!TextUtils.isEmpty(squarePic)) {
                            shareImageUrl = squarePic;
                        } else if (!TextUtils.isEmpty(imageUrl)) {
                            shareImageUrl = imageUrl;
                        } else {
                            shareImageUrl = "http://static.example/resource/img/logo180x180.png";
                        }
                        shareContent = JsonParseUtils.getJsonString(response, "shareContent");
                        shortContent = zjObject.getString("short_content");
                        mainTitle.setText(StringUtils.htmlToText("「" + zjObject.getString("title") + "」"));
                        // A blank short_content hides the subtitle instead of showing an empty
                        // line.
                        if (zjObject.getString("short_content").trim().equals("")) {
                            subTitle.setVisibility(View.GONE);
                        } else {
                            subTitle.setText(StringUtils.htmlToText(zjObject.getString("short_content")));
                        }
                        // This record is what a subscribe click saves, and its id is what an
                        // unsubscribe deletes.
                        zhuanlan = new Zhuanlan(
                                zjObject.getString("pubtime"),
                                albumId, title, subtitle, shortContent,
                                zjObject.getString("img_vertical"),
                                zjObject.getString("img_horizontal"),
                                shareUrl, zjObject.getString("zjType"));
                        album.setUrl(zjObject.getString("shareUrl"));
                        album.setImg_horizontal(imageUrl);
                        album.setTitle(zjObject.getString("title"));
                        album.setShortContent(zjObject.getString("short_content"));
                        String zjjx = JsonParseUtils.getJsonString(response, "zjjx");
                        // With no "zjjx" block the recommendation section is hidden. With a block
                        // but an empty list, the layout's visibility is left as it was.
                        if (TextUtils.isEmpty(zjjx)) {
                            recommendLayout.setVisibility(View.GONE);
                        } else {
                            JSONObject zjjx1 = com.alibaba.fastjson.JSON.parseObject(zjjx);
                            recommendList = JsonParseUtils.parseJsonArray(zjjx1, "zjList", NewsIntentBean.class);
                            //专栏推荐
                            if (recommendList.size() > 0) {
                                recommendLayout.setVisibility(View.VISIBLE);
                            }
                            horizontalAdapter = new NewsIntentAdapter(AlbumActivity.this, recommendList);
                            // The spacing decoration is added only when index 0 holds none, so
                            // repeated page-1 loads do not stack extra spacing on the same
                            // RecyclerView.
                            if(horizontalRecycler.getItemDecorationCount()>0){
                                if(horizontalRecycler.getItemDecorationAt(0)==null) {
                                    horizontalRecycler.addItemDecoration(new SpaceItemDecoration(8));
                                }
                            }else{
                                horizontalRecycler.addItemDecoration(new SpaceItemDecoration(8));
                            }
                            horizontalRecycler.setAdapter(horizontalAdapter);
                        }
                        //单条或多条栏目file1
                        String type = JsonParseUtils.getJsonString(response, "type");
                        // Missing "type" hides the single-column list but leaves load-more in
                        // whatever state it was in.
                        if (TextUtils.isEmpty(type)) {
                            fileTitle.setVisibility(View.GONE);
                            fileListView.setVisibility(View.GONE);
                        } else {
                            JSONObject content2 = com.alibaba.fastjson.JSON.parseObject(type);
                            typeList = JsonParseUtils.parseJsonArray(content2, "type2List", XinWenListViewBean.class);
                            // A null parse result also disables load-more, since there is no list
                            // for later pages to append to.
                            if (typeList == null) {
                                fileTitle.setVisibility(View.GONE);
                                fileListView.setVisibility(View.GONE);
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                fileLayout.setVisibility(View.VISIBLE);
                                fileListView.setVisibility(View.VISIBLE);
                                fileAdapter = new NewsListAdapter14(typeList, AlbumActivity.this);
                                fileListView.setAdapter(fileAdapter);
                                fileListView.setListViewHeightBasedOnChildren(fileListView);
                                // Load-more is enabled only once a list exists for later pages to
                                // extend.
                                refreshLayout.setEnableLoadMore(true);
                            }
                        }
                        //多条栏目file  albumNewslist
                        albumList = JsonParseUtils.parseJsonArray(response, "albumNewslist", AlbumListBean.class);
                        // Shows the grouped section and builds its adapter from the fresh
                        // albumList; the scroll listener calls the same rebuild later.
                        if (null != albumList) {
                            Log.i("album", "null != albumList");
                            multipleListLayout.setVisibility(View.VISIBLE);
                            refreshExpandableList();
                        } else {
                            Log.i("album", "null == albumList");
                            multipleListLayout.setVisibility(View.GONE);
                        }
                    }else{
                        //单条或多条栏目file1
                        String order = JsonParseUtils.getJsonString(response, "type");
                        // A later page without "type" means there is nothing more to load, so page
                        // is rolled back to the last page that did load.
                        if (TextUtils.isEmpty(order)) {
                            //底部加载无更多结果
                            page--;
                            Toast.makeText(AlbumActivity.this,getString(R.string.no_more_data),Toast.LENGTH_SHORT).show();
                        } else {
                            JSONObject content2 = com.alibaba.fastjson.JSON.parseObject(order);
                            List<XinWenListViewBean> moreList = JsonParseUtils.parseJsonArray(content2, "type2List", XinWenListViewBean.class);
                            // Appends only when page 1 produced a list; otherwise the page's items
                            // are dropped, although page keeps its incremented value.
                            if (typeList != null && moreList != null) {
                                typeList.addAll(moreList);
                                fileAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }else if(msgCode.equals("1")){
                    Toast.makeText(AlbumActivity.this,getString(R.string.net_error),Toast.LENGTH_SHORT).show();
                }
            }


            @Override
            public void onFinish() {
                // Page 1 closes the refresh state and later pages close the load-more state,
                // matching whichever indicator started the request.
                if(currentPage==1) {
                    refreshLayout.finishRefresh();
                }else{
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // Only load-more failures roll back page and show a toast; a page-1 failure leaves
                // the placeholder on screen.
                if(currentPage>1) {
                    page--;
                    Toast.makeText(AlbumActivity.this,getString(R.string.net_error),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Reads the "albumid" extra and requests page 1, then sets the subscription state and both
     * icons from whether AlbumStoreDao has a row with that id. Depends on initViews having set up
     * the order buttons.
     */
    public void initAlbum() {
        albumId = getIntent().getStringExtra("albumid");
        Log.i("album", "albumId=" + albumId);
        loadAlbumData(albumId,page);
        albumStoreDao = new AlbumStoreDao(AlbumActivity.this);
        List<Zhuanlan> list = albumStoreDao.queryList("id=?", new String[]{albumId});
        if (list.size() > 0) {
            isSubscribed = true;
            orderButton.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription2}).getResourceId(0, 0));
            orderHideButton.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription2}).getResourceId(0, 0));
        } else {
            isSubscribed = false;
            orderButton.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription1}).getResourceId(0, 0));
            orderHideButton.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription1}).getResourceId(0, 0));

        }
    }

    /**
     * Looks up and configures every view the other methods use, and creates the share popup and
     * the AlbumBean, so it must run before initAlbum and the listener setup.
     */
    public void initViews() {
        topPicShadow = (AlbumBigImageView)findViewById(R.id.toppic_shadow);
        topImgLayout  = (FrameLayout)findViewById(R.id.topimglayout);
        lineTwoLayout = (LinearLayout)findViewById(R.id.line_two);
        topLayout2 = (LinearLayout)findViewById(R.id.toplayout2);
        oneLineLayout = (LinearLayout)findViewById(R.id.one_line);
        placeholderImage = (ImageView)findViewById(R.id.vtalk_placeholder);
        contentLayout2 = (LinearLayout)findViewById(R.id.contentlayout);
        placeholderImage = (ImageView)findViewById(R.id.vtalk_placeholder);
        multipleListLayout = (LinearLayout) findViewById(R.id.multiplelistlayout);
        expandableList = (NoScrollExpandableListview) findViewById(R.id.expandableListView);
        //去除group左边箭头
        expandableList.setGroupIndicator(null);
        //去除group的点击事件
        expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        firstLayoutManager = new LinearLayoutManager(this);
        firstLayoutManager.setOrientation(firstLayoutManager.HORIZONTAL);
        secondLayoutManager = new LinearLayoutManager(this);
        secondLayoutManager.setOrientation(secondLayoutManager.HORIZONTAL);
        hideShareButton  = (ImageView)findViewById(R.id.hide_share);
        hideShareButton.setOnClickListener(this);
        scrollView  = (ZTScrollview)findViewById(R.id.scrollview);
        refreshLayout = (SmartRefreshLayout)findViewById(R.id.refreshLayout);
        // Pull-down refresh is turned off; the refresh layout only provides load-more.
        refreshLayout.setEnableRefresh(false);
        topShadow  = findViewById(R.id.top_shadow);
        backHideButton  = (ImageView)findViewById(R.id.back_hide);
        backHideButton.setOnClickListener(this);
        hideTitle = (TextView)findViewById(R.id.title_hide);
        orderHideButton = (ImageView)findViewById(R.id.order_hide);
        orderHideButton.setOnClickListener(this);
        orderButton  = (ImageView)findViewById(R.id.order);
        orderButton.setOnClickListener(this);
        recommendTitle = (TextView)findViewById(R.id.recommandtv);
        recommendTitle.getPaint().setFakeBoldText(true);
        topLayout = (FrameLayout)findViewById(R.id.toplayout);
        headBar  = (LinearLayout)findViewById(R.id.head_bar);
        horizontalRecycler = (RecyclerView)findViewById(R.id.recyclerview_horizontal);
        // The recommendation row scrolls horizontally.
        LinearLayoutManager ms = new LinearLayoutManager(this);
        ms.setOrientation(ms.HORIZONTAL);
        horizontalRecycler.setLayoutManager(ms);
        mainLayout = (RelativeLayout)findViewById(R.id.mainlayout);
        // The activity itself is the share listener, so onStart, onResult, onError and onCancel
        // below receive the share outcomes.
        sharePopup = new UmengSharePopupwindow(AlbumActivity.this, false);
        sharePopup.setShareListener(AlbumActivity.this);
        album = new AlbumBean();
        shareButton  = (ImageView)findViewById(R.id.share);
        shareButton.setOnClickListener(this);
        fileLayout = (LinearLayout)findViewById(R.id.filelayout);
        mainTitle = (TextView)findViewById(R.id.maintitle);
        mainTitle.getPaint().setFakeBoldText(true);
        subTitle = (TextView)findViewById(R.id.maintitle2);
        backButton  = (ImageView)findViewById(R.id.back);
        backButton.setOnClickListener(this);
        fileListView = (NoScrollListview)findViewById(R.id.noscrolllistview);
        topPic  = (AlbumBigImageView) findViewById(R.id.toppic);
        recommendLayout = (LinearLayout)findViewById(R.id.recommendlayout);
        fileTitle = (TextView)findViewById(R.id.filetv);
        fileTitle.getPaint().setFakeBoldText(true);
    }



    /**
     * Clears both lists before refilling so repeated calls do not duplicate groups. When albumList
     * is null the loop condition stops at once, leaving an empty adapter. The adapter receives the
     * current albumId, title and shareImageUrl, which are only filled after page 1 succeeds.
     */
    public void refreshExpandableList(){
        groupList.clear();
        childList.clear();
        for (int i = 0; albumList != null && i < albumList.size(); i++) {
            groupList.add(albumList.get(i));
            childList.add(albumList.get(i).getColumnList());
        }
        Log.i("test", "title1===" + title);
        //二级扩展列表适配器
        expandableAdapter = new AlbumColumnAdapter(AlbumActivity.this, groupList, childList, albumId, title, shareImageUrl);
        //装载适配器
        expandableList.setAdapter(expandableAdapter);
        // Opens every group, since group clicks are consumed and cannot open them.
        for (int i = 0; i < groupList.size(); i++) {
            expandableList.expandGroup(i);
        }
    }


    /**
     * Re-sets the existing adapters so their item views are inflated again against the current
     * theme, then reads every themed attribute from getTheme() and applies it to the header, lists
     * and buttons. onEvent calls this right after setTheme.
     */
    public void applyTheme() {
        if(horizontalAdapter!=null){
            horizontalRecycler.setAdapter(horizontalAdapter);
        }
        if(expandableAdapter!=null){
            expandableList.setAdapter(expandableAdapter);
            // Groups are expanded again after the adapter is reattached, so the grouped lists stay
            // fully open.
            for (int i = 0; i < groupList.size(); i++) {
                expandableList.expandGroup(i);
            }
        }
        if(fileAdapter!=null){
            fileListView.setAdapter(fileAdapter);
        }
        hideShareButton.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_hide_share}).getResourceId(0, 0));
        headBar.setBackground(getTheme().obtainStyledAttributes(new int[]{R.attr.mainbackground}).getDrawable(0));
        hideTitle.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0,0));
        fileLayout.setBackground(getTheme().obtainStyledAttributes(new int[]{R.attr.bg_recommend}).getDrawable(0));
        fileTitle.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.textcolor_choose}).getColor(0,0));
        mainLayout.setBackground(getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_title_bar_attr}).getDrawable(0));
        backButton.setBackgroundResource(getTheme().obtainStyledAttributes(new int[]{R.attr.detail_back_button}).getResourceId(0,0));
        shareButton.setBackgroundResource(getTheme().obtainStyledAttributes(new int[]{R.attr.live_share_bg}).getResourceId(0,0));
        mainTitle.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0,0));
        subTitle.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0,0));
        subTitle.setBackground(getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_title_bar_attr}).getDrawable(0));
        oneLineLayout.setBackground(getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_album_divider}).getDrawable(0));
        topLayout2.setBackground(getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_title_bar_attr}).getDrawable(0));
        lineTwoLayout.setBackground(getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_album_divider}).getDrawable(0));
        topImgLayout.setBackground(getTheme().obtainStyledAttributes(new int[]{R.attr.bg_recommend}).getDrawable(0));
        // The subscription icon follows isSubscribed, so the theme change keeps the current state.
        if(isSubscribed){
            orderHideButton.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription2}).getResourceId(0, 0));
            orderButton.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription2}).getResourceId(0, 0));
        }else{
            orderHideButton.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription1}).getResourceId(0, 0));
            orderButton.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription1}).getResourceId(0, 0));
        }
        topPicShadow.setBackground(getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_top_shadow}).getDrawable(0));
        recommendLayout.setBackground(getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_title_bar_attr}).getDrawable(0));
        recommendTitle.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.textcolor_choose}).getColor(0,0));
        horizontalRecycler.setBackground(getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_title_bar_attr}).getDrawable(0));

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to UMShareAPI so Umeng can deliver the outcome of a share made through
        // another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.hide_share:
            case R.id.share:
                //分享
                if(TextUtils.isEmpty(msgCode)||!msgCode.equals("0")){
                    ToastUtil.showToast("暂时无法分享");
                    return;
                }
                sharePopup.setShareContentWithSource(albumId, "3", title, AppApplication.getShareSource(), shareImageUrl, shareUrl);
                XinWenListViewBean newsListViewBean = new XinWenListViewBean();
                newsListViewBean.setContentText(shareContent);
                newsListViewBean.setPicture(imageUrl);
                newsListViewBean.setTitle(title);
                newsListViewBean.setShareUrl(shareUrl);
                sharePopup.setNewsBean(newsListViewBean);
                sharePopup.setAlbumMode(true);
                sharePopup.setScreenWidth(AppApplication.appScreenWidth);
                sharePopup.initView();
               // A detail layout is inflated only to provide a view for showAtLocation; the popup
               // itself appears at the bottom centre.
               View views =  LayoutInflater.from(currentActivity).inflate(R.layout.xinwen_activity_news_detailes, null);
                sharePopup.showAtLocation((View) views.findViewById(R.id.relate_news_detail_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // Tapping the popup's image switches to card sharing, which applies the same
                // msgCode check again.
                sharePopup.setImageClickListener(new UmengSharePopupwindow.ImageClickListener() {
                    @Override
                    public void onImageClick() {
                        Log.i("test","jump");
                        showCardShare();
                    }
                });
                break;
            case R.id.back:
            case R.id.back_hide:
                finish();
                break;
            case R.id.order:
            case R.id.order_hide:
                // Icons and isSubscribed flip on every click, but storage and the AlbumOrderChange
                // event change only when page 1 has created zhuanlan. The confirmation toast shows
                // either way.
                if(isSubscribed){
                    isSubscribed = false;
                    orderButton.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription1}).getResourceId(0, 0));
                    orderHideButton.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription1}).getResourceId(0, 0));
                    if(zhuanlan!=null) {
                        // Unsubscribing deletes by id, as initAlbum and onResume look the
                        // album up by id.
                        albumStoreDao.delete("id=?", new String[]{zhuanlan.getId()});
                        EventBus.getDefault().post(new AlbumOrderChange(zhuanlan.getId()));
                    }
                    ToastUtil.showToast("已取消");
                }else{
                    isSubscribed = true;
                    orderButton.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription2}).getResourceId(0, 0));
                    orderHideButton.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription2}).getResourceId(0, 0));
                    if(zhuanlan!=null) {
                        albumStoreDao.save(zhuanlan);
                        // Other screens listening for AlbumOrderChange receive the album id whose
                        // subscription changed.
                        EventBus.getDefault().post(new AlbumOrderChange(zhuanlan.getId()));
                    }
                    ToastUtil.showToast("订阅成功");
                }
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_bak);
        // A non-null bundle means the activity is being recreated, so SplashActivity is started in
        // a fresh, cleared task. This activity still continues with the setup below.
        if(savedInstanceState!=null) {
            Intent toHome = new Intent(this, SplashActivity.class);
            toHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(toHome);
        }
        ActivityUtils.applyImmersive(this);
        ActivityUtils.applyStatusBarStyle(this);
        // Order matters: the views must exist before initAlbum sets icons and starts the request,
        // and before the refresh and scroll listeners are attached.
        initViews();
        initAlbum();
        initRefresh();
        initScrollListeners();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this activity from the default EventBus, which delivers the onEvent calls.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onError(SHARE_MEDIA arg0, Throwable arg1) {
        ToastUtil.showToast("分享失败");

    }
    @Subscribe
    public void onEvent(Object object){
        if(object instanceof ChangeTheme){
            ChangeTheme tag = (ChangeTheme)object;
            if(tag.getMsg().equals("tag")){
                if((app = AppApplication.getInstance()).isLoggedIn()){
                    setTheme(R.style.nightTheme);
                }else{
                    setTheme(R.style.normalTheme);
                }
                applyTheme();
            }else if(tag.getMsg().equals("textsize")){
                applyTheme();
            }
        }else if(object instanceof ClearEvent){
            showMiniAudio(true);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 交给 PermissionManager 处理
        PermissionManager.getInstance().handlePermissionResult(this, requestCode, permissions, grantResults);
    }
    @Override
    public void onResult(SHARE_MEDIA arg0) {
        ToastUtil.showToast("分享成功");

    }
    @Override
    protected void onResume() {
        super.onResume();
        List<Zhuanlan> list = albumStoreDao.queryList("id=?", new String[]{albumId});
        if (list.size() > 0) {
            isSubscribed = true;
            orderButton.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription2}).getResourceId(0, 0));
            orderHideButton.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription2}).getResourceId(0, 0));
        } else {
            isSubscribed = false;
            orderButton.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription1}).getResourceId(0, 0));
            orderHideButton.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription1}).getResourceId(0, 0));
        }
    }
    @Override
    public void onStart(SHARE_MEDIA arg0) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }
}
