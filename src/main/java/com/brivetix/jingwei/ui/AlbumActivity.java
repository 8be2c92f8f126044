/*
 * Shows one album page: it reads an album id from the launching intent, requests page 1, and fills
 * a header image with title and summary, a horizontal strip of recommended channels, and a list of
 * file news items. Pulling up on the scroll view asks for the next page through the same loadAlbum
 * call. The refresh listener and the response callback share pageNo, type2List and noMoreData, so
 * the callback rolls pageNo back on failure and appends items on success. Each successful response
 * also refills albumBean, which the share button hands to ShareDialog.
 */
package com.brivetix.jingwei.ui;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import org.xutils.x;
import com.brivetix.jingwei.adapter.ChannelJumper;
import com.brivetix.jingwei.adapter.ChannelAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.brivetix.jingwei.request.AlbumRequestBuilder;
import com.calbedor.bj.zxs.bean.AlbumBean;
import com.brivetix.jingwei.entity.ChannelListEntity;
import com.brivetix.jingwei.entity.FileNewsBean;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.calbedor.bj.zxs.utils.JSONParse;
import com.calbedor.bj.zxs.utils.StringUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.brivetix.jingwei.ui.view.ShareDialog;
import com.calbedor.bj.zxs.wigdet.AlbumBigImageView;
import com.calbedor.bj.zxs.view.NoScrollListview;
import com.calbedor.bj.zxs.view.ZhuanLanDetailHorizontalScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;


/**
 * 专栏类界面类
 */
public class AlbumActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Shows the accumulated file news rows through a ChannelAdapter built over type2List.
     */
    NoScrollListview listView;
    ChannelAdapter adapter;
    String albumId;// 专辑id
    /**
     * Replaced as a whole on every successful response, unlike type2List, which page 1 replaces
     * and later pages extend.
     */
    List<ChannelListEntity> channelList; // 专辑推荐
    List<ChannelListEntity> type2List; // 文件新闻
    TextView fileTextView; // 文件标题
    LinearLayout galleryLayout, recommendLayout;
    AlbumBigImageView bigImage;
    ZhuanLanDetailHorizontalScrollView horizontalScroll;
    TextView mainTitle; // 主标题
    TextView mainTitle2;
    ImageView shareButton; // 分享
    ShareDialog sharePopup; // 分享弹窗
    /**
     * Filled from the header fields of each successful response and passed to ShareDialog, so a
     * share opened before the first response gets a fresh, unfilled bean.
     */
    AlbumBean albumBean; // 分享实体类
    PullToRefreshScrollView refreshScrollView; // 可上下刷新的滚动view
    ImageView backButton;
    LinearLayout fileLayout; // 文件新闻布局
    List<FileNewsBean> fileNewsList = new ArrayList<FileNewsBean>();
    Integer[] placeholderImages = {R.drawable.regulation_bg,
            R.drawable.regulation_bg, R.drawable.regulation_bg};
    /**
     * Number of the most recently requested page; initData requests page 1 and each pull-up raises
     * it by one.
     */
    int pageNo = 1;

    /**
     * Set to true when the server's "type" block reports msg "noMoreData"; nothing in this class
     * sets it back to false.
     */
    boolean noMoreData = false; // 是否已经加载完所有数据
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is applied before setContentView so that the inflated layout and later lookups
        // of R.attr.left_logo resolve against the night or light style.
        if(AppApplication.getInstance().isNightMode()) {
            this.setTheme(R.style.AppBaseTheme_Night);
        } else {
            this.setTheme(R.style.AppBaseTheme_Light);
        }

        setContentView(R.layout.activity_album);
        initViews();
        initData();
        setupRefresh();
    }

    private void setupRefresh() {
        // 设置下拉刷新和上拉加载更多
        refreshScrollView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ScrollView> refreshView) {
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ScrollView> refreshView) {
                        // Once every page is loaded no request is sent, but the refresh indicator
                        // is still completed after one second, so the pull-up gesture does not
                        // stay in its loading state.
                        if (noMoreData) {
                            Toast.makeText(AlbumActivity.this, "已经是最后一页!", Toast.LENGTH_SHORT).show();
                            refreshScrollView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The delayed runnable can run after the user has left, so
                                    // views are only touched while the activity is not finishing.
                                    if (!isFinishing()) {
                                        refreshScrollView.onRefreshComplete();
                                    }
                                }
                            }, 1000);
                        } else {
                            if (TextUtils.isEmpty(albumId)) {
                                return;
                            }
                            // A null type2List means no page has loaded yet, so paging restarts at
                            // 1; otherwise it advances, e.g. after page 2 has loaded, pageNo
                            // becomes 3 and page 3 is requested.
                            pageNo = type2List == null ? 1 : pageNo + 1;
                            loadAlbum(albumId, pageNo);
                        }
                    }
                });
    }

    public void initViews() {
        albumBean = new AlbumBean();
        shareButton = (ImageView) findViewById(R.id.share);
        shareButton.setOnClickListener(this);
        fileLayout = (LinearLayout) findViewById(R.id.filelayout);
        mainTitle = (TextView) findViewById(R.id.maintitle);
        mainTitle2 = (TextView) findViewById(R.id.maintitle2);
        refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pulltorefreshscrollview);
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(this);
        listView = (NoScrollListview) findViewById(R.id.noscrolllistview);
        bigImage = (AlbumBigImageView) findViewById(R.id.toppic); // 顶部大的照片
        horizontalScroll = (ZhuanLanDetailHorizontalScrollView) findViewById(R.id.zlhorizontalScrollview);
        galleryLayout = (LinearLayout) findViewById(R.id.mygallery);
        recommendLayout = (LinearLayout) findViewById(R.id.recommendlayout);
        fileTextView = (TextView) findViewById(R.id.filetv);
    }

    public void initData() {
        albumId = getIntent().getStringExtra("albumid");
        loadAlbum(albumId, pageNo);
    }

    /**
     * Builds the request from the album id and the page number as a string and sends it; page is
     * final so the callbacks can tell which page a response belongs to.
     */
    public void loadAlbum(String albumId, final int page) {
        AlbumRequestBuilder albumBuilder = new AlbumRequestBuilder();
        HttpClient.send(albumBuilder.build(albumId, String.valueOf(page)),
                new HttpClient.ResponseCallback() {
                    @Override
                    public void onFailure(String reason) {
                        // Undoes the pull-up increment only when the failed request is the latest
                        // page beyond the first: if pageNo was raised to 3 and page 3 fails,
                        // pageNo returns to 2, so the next pull-up asks for page 3 again.
                        if (page > 1 && page == pageNo) {
                            pageNo = page - 1;
                        }
                        if (!isFinishing()) {
                            Log.e("vtalk", "failure====" + reason);
                            ToastUtil.showToast(AlbumActivity.this,
                                    getString(R.string.net_error));
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        // Responses that arrive while the activity is finishing are dropped, so
                        // views are not updated.
                        if (isFinishing()) {
                            return;
                        }
                        if (!TextUtils.isEmpty(result.toString())) {
                            // Only a status of "success" updates the screen; any other status
                            // leaves every view as it was.
                            String status = JSONParse.parseObject(result, "status");
                            if (status.equals("success")) {
                                Log.e("vtalk", "result json======" + result.toString());
                                // 设置顶部大图的内容
                                JSONObject zlobject = JSONObject.parseObject(JSONParse.parseObject(result, "zj"));
                                JSONObject zlobject2 = (JSONObject) zlobject.get("zj");
                                final String channelUrl = zlobject2.getString("img_horizontal");
                                mainTitle.setText(StringUtils.htmlToText("「" + zlobject2.getString("title") + "」"));
                                mainTitle2.setText(StringUtils.htmlToText(zlobject2
                                        .getString("shortContent")));

                                // GIF URLs go through Glide so the animation plays; any other
                                // image goes through xUtils, which shows the theme's left_logo
                                // drawable while loading.
                                if (channelUrl.contains(".gif")) {
                                    Glide.with(AlbumActivity.this).load(channelUrl).diskCacheStrategy(DiskCacheStrategy.RESULT).crossFade().into(bigImage);
                                } else {
                                    x.image().bind(bigImage, channelUrl, new org.xutils.image.ImageOptions.Builder()
                                            .setLoadingDrawable(getTheme().obtainStyledAttributes(new int[]{R.attr.left_logo}).getDrawable(0))
                                            .build());
                                }
                                albumBean.setUrl(zlobject2.getString("url"));
                                albumBean.setImg_horizontal(channelUrl);
                                albumBean.setTitle(zlobject2.getString("title"));
                                albumBean.setShortContent(zlobject2.getString("shortContent"));
                                Log.e("albumbean", "albumBean=" + albumBean.toString());
                                // 推荐
                                JSONObject zjjxobject = JSONObject.parseObject(JSONParse.parseObject(result, "zjjx"));
                                channelList = JSONParse.parseArray(zjjxobject, "zjList", ChannelListEntity.class);
                                // The recommendation strip is rebuilt from scratch on each
                                // response, so a later page does not add its channels a second
                                // time.
                                galleryLayout.removeAllViews();
                                for (ChannelListEntity list : channelList) {
                                    View childView = createChannelView(list);
                                    galleryLayout.addView(childView);
                                }
                                if(channelList.size() > 0) {
                                    recommendLayout.setVisibility(View.VISIBLE);
                                }
                                // The horizontal scroll view is given the number of channel views
                                // just added.
                                horizontalScroll
                                        .setChildSize(galleryLayout.getChildCount());

                                // With no recommendations the section is hidden; with one or more
                                // it was made visible above.
                                if(channelList.size() == 0) {
                                    recommendLayout.setVisibility(View.GONE);
                                }

                                // 文档新闻
                                JSONObject typeobject = JSONObject.parseObject(JSONParse.parseObject(result, "type"));
                                // Page 1 replaces the file news list and later pages append to it,
                                // e.g. 10 items from page 1 plus 10 from page 2 give 20 rows.
                                if(1 == page) {
                                    type2List = JSONParse.parseArray(typeobject, "type2List", ChannelListEntity.class);
                                }else {
                                    type2List.addAll(JSONParse.parseArray(typeobject, "type2List",
                                            ChannelListEntity.class));
                                }
                                if(type2List.size() > 0) {
                                    fileLayout.setVisibility(View.VISIBLE);
                                }
                                // Once the server marks the end, later pull-ups only show the
                                // last-page toast.
                                if("noMoreData".equals(typeobject.getString("msg"))) {
                                    noMoreData = true;
                                }
                                // Parses this response's list again so the toast depends on this
                                // page alone being empty, not on the accumulated list.
                                if(JSONParse.parseArray(typeobject, "type2List", ChannelListEntity.class).size() == 0) {
                                    Toast.makeText(AlbumActivity.this, "已经是最后一页!", Toast.LENGTH_SHORT).show();
                                }
                                // A new adapter over the whole accumulated list is set on every
                                // response, so all loaded pages are shown again.
                                adapter = new ChannelAdapter(type2List, AlbumActivity.this);
                                listView.setAdapter(adapter);
                                // With nothing accumulated, the file news title and list are
                                // hidden.
                                if(type2List.size() == 0) {
                                    fileTextView.setVisibility(View.GONE);
                                    listView.setVisibility(View.GONE);
                                }

                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        // After the request ends, the refresh indicator is completed one second
                        // later if the activity is still running.
                        refreshScrollView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isFinishing()) {
                                    refreshScrollView.onRefreshComplete();
                                }
                            }
                        }, 1000);
                    }
                });
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.back:// 返回
                finish();
                break;
            case R.id.share:
                // The share button works as a toggle: with no dialog, one is created and shown at
                // the bottom; if one is showing, it is dismissed and dropped; if one exists but is
                // hidden, a new one is built so it carries the current albumBean.
                if (sharePopup == null) {
                    sharePopup = new ShareDialog(AlbumActivity.this, 4, albumBean);
                    sharePopup.showAtLocation(getWindow()
                            .getDecorView(), Gravity.BOTTOM, 0, 0);
                } else {
                    if (sharePopup.isShowing()) {
                        sharePopup.dismiss();
                        sharePopup = null;
                    } else {
                        sharePopup = new ShareDialog(AlbumActivity.this, 4, albumBean);
                        sharePopup.showAtLocation(AlbumActivity.this
                                .getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
                }
                break;
        }
    }

    /**
     * Inflates one recommendation item with the channel's image and title; tapping it marks the
     * channel as having a picture and passes it to ChannelJumper.
     */
    private View createChannelView(final ChannelListEntity channel) {
        View v = View.inflate(this, R.layout.recommend_item, null);
        ImageView pic = (ImageView) v.findViewById(R.id.pic);
        TextView title = (TextView) v.findViewById(R.id.title);
        // The left_logo drawable serves as both the loading and the failure image, and the image
        // is stretched with FIT_XY to fill the item.
        org.xutils.image.ImageOptions imageOptions = new org.xutils.image.ImageOptions.Builder()
                .setLoadingDrawable(getTheme().obtainStyledAttributes(
                        new int[]{R.attr.left_logo}).getDrawable(0))
                .setFailureDrawable(getTheme().obtainStyledAttributes(
                        new int[]{R.attr.left_logo}).getDrawable(0))
                .setImageScaleType(ImageView.ScaleType.FIT_XY).build();
        // Animated GIFs are loaded through Glide with source caching; other URLs go through xUtils
        // with the options above.
        if (channel.getChannelImgUrl().contains(".gif")) {
            Glide.with(this).load(channel.getChannelImgUrl()).diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade().into(pic);
        } else {
            x.image().bind(pic, channel.getChannelImgUrl(), imageOptions);
        }
        title.setText(channel.getTitle());

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                channel.setHas_pic(true);
                new ChannelJumper().jump(AlbumActivity.this, channel);
            }
        });

        return v;
    }

}
