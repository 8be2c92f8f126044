/*
 * Robolectric tests exercise several adapters on a bare Activity: the channel drag grid, the
 * endless banner pager, the feed adapters for a banner row and for an unknown layout, the
 * pinned-header list, and the share menus. Each test builds its adapter directly and creates views
 * through getView or onCreateViewHolder with a throwaway FrameLayout parent. It then reads text,
 * colour or counts from the result. No server or looper pumping is involved, so every check runs
 * synchronously.
 */
package com.calbedor.bj.zxs.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivetix.jingwei.AppStart;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.XinWenChannelItem;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.bean.XinWenTopsLunBoBean;
import com.calbedor.bj.zxs.view.InfiniteViewPager;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import app.news.detail.NewsChannelFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user's channel grid, the endless banner and the share rows. */
@RunWith(RobolectricTestRunner.class)
public class ChannelBannerShareAdaptersTest {

    /**
     * JUnit creates a new test-class instance for each test, so each test gets its own set-up
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static List<XinWenChannelItem> channels(String... names) {
        List<XinWenChannelItem> list = new ArrayList<>();
        for (String name : names) {
            XinWenChannelItem item = new XinWenChannelItem();
            item.setName(name);
            list.add(item);
        }
        return list;
    }

    /**
     * Passes no convertView, so each call inflates a fresh cell that reflects only the adapter's
     * current state.
     */
    private String cell(DragGridAdapter adapter, int position) {
        View view = adapter.getView(position, null, new FrameLayout(activity));
        return ((TextView) view.findViewById(R.id.text_item)).getText().toString();
    }

    private int cellColor(DragGridAdapter adapter, int position) {
        View view = adapter.getView(position, null, new FrameLayout(activity));
        return ((TextView) view.findViewById(R.id.text_item)).getCurrentTextColor();
    }

    @Test
    public void draggingAChannelMovesItAndTheOpenChannelStaysMarked() {
        // The last argument 1 marks 要闻 as the open channel, drawn in kuaibao_red_text, and that
        // mark must follow the channel through moves and removals.
        DragGridAdapter adapter = new DragGridAdapter(activity, channels("推荐", "要闻", "财经", "科技", "体育"), 1);
        int red = activity.getResources().getColor(R.color.kuaibao_red_text);
        assertFalse(adapter.hasChanged());

        // Hides the dragged cell's text, which is why position 3 stays blank until finishDrag.
        adapter.setDragItemVisible(false);
        // Trace: in [推荐, 要闻, 财经, 科技, 体育], 要闻 moves from 1 to 3 and 财经 and 科技 shift up one, giving
        // [推荐, 财经, 科技, 要闻, 体育].
        adapter.exchange(1, 3);
        assertEquals("[推荐, 财经, 科技, 要闻, 体育]", names(adapter.getItems()));
        assertEquals("", cell(adapter, 3));          // the drop cell stays blank while dragging
        assertEquals(red, cellColor(adapter, 3));    // 要闻, the open channel, moved with its mark
        assertTrue(adapter.hasChanged());

        adapter.finishDrag();
        assertEquals("要闻", cell(adapter, 3));

        // Removing index 1 (财经) shifts 要闻 from 3 to 2, and its red mark moves with it.
        adapter.removeItem(1);
        assertEquals("[推荐, 科技, 要闻, 体育]", names(adapter.getItems()));
        assertEquals(red, cellColor(adapter, 2));
    }

    private static String names(List<XinWenChannelItem> items) {
        List<String> names = new ArrayList<>();
        for (XinWenChannelItem item : items) {
            names.add(item.getName());
        }
        return names.toString();
    }

    @Test
    public void theBannerPagesOnWithoutEndOverItsRealPages() {
        final List<String> built = new ArrayList<>();
        // A three-page adapter that records each position it is asked to build, so the test can
        // check the wrapper only ever asks for real positions 0 to 2.
        PagerAdapter pages = new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                built.add(String.valueOf(position));
                View view = new View(container.getContext());
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        };
        InfiniteViewPager pager = new InfiniteViewPager(activity);
        activity.setContentView(pager);
        pager.setAdapter(new InfinitePagerAdapter(pages));

        // The wrapper starts the pager at raw item 300, a multiple of the three real pages, and
        // getCurrentItem reports 0, which fits raw mod 3.
        assertEquals(300, pager.getSuperCurrentItem());
        assertEquals(0, pager.getCurrentItem());
        // Raw item 304 maps to real page 1, since 304 = 101 × 3 + 1.
        pager.setSuperCurrentItem(301 + 3);
        assertEquals(1, pager.getCurrentItem());
        // Every built position, including pages made while jumping, must be below the real count
        // of 3.
        for (String position : built) {
            assertTrue(Integer.parseInt(position) < 3);
        }
    }

    @Test
    public void aChannelFeedsBannerRowShowsItsBanner() {
        // As NewsChannelFragment builds a channel page with one banner: the banner stands in row 0.
        List<XinWenListViewBean> rows = new ArrayList<>();
        // The row carries NewsChannelFragment's banner channel and empty id, which is how that
        // fragment marks its banner row.
        rows.add(new XinWenListViewBean(NewsChannelFragment.bannerChannel, NewsChannelFragment.emptyId));
        XinWenTopsLunBoBean banner = new XinWenTopsLunBoBean();
        banner.setType("zw");
        banner.setTitle("城市更新计划公布");
        banner.setPicture("https://static.example/img/1001.jpg");
        List<XinWenTopsLunBoBean> banners = new ArrayList<>();
        banners.add(banner);
        HomeListAdapter feed = new HomeListAdapter(activity, rows);
        feed.setBannerList(banners);

        // The holder is created for row 0's own view type, so the banner layout is the one that
        // gets bound.
        RecyclerView.ViewHolder holder = feed.onCreateViewHolder(new FrameLayout(activity), feed.getItemViewType(0));
        feed.onBindViewHolder(holder, 0);
        assertEquals("城市更新计划公布", ((TextView) holder.itemView.findViewById(R.id.bannertitle)).getText().toString());
    }

    private static XinWenListViewBean story(String title, String showType) {
        // Every story gets classify "zw", an empty picture and the same publish time, and differs
        // only in title and showType.
        XinWenListViewBean story = new XinWenListViewBean(title, "1001");
        story.setClassify("zw");
        story.setShowType(showType);
        story.setPicture("");
        story.setPubtime("2024-05-20 09:00:00");
        return story;
    }

    @Test
    public void theHomeFeedListsItsStoriesPastOneWithALayoutItDoesNotKnow() {
        // The first story has a showType ("m2") that none of the home feed's layouts is for.
        List<XinWenListViewBean> rows = new ArrayList<>();
        rows.add(story("未知版式的新闻", "m2"));
        rows.add(story("国产大飞机完成新一轮试飞", "m0"));
        NewsHomeAdapter feed = new NewsHomeAdapter(activity, "", rows, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(),
                new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        list.setAdapter(feed);
        // Measures and lays out by hand at 480 by 800, so the RecyclerView creates and binds its
        // rows without a running frame loop.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // The second story must be rendered even though the first one's showType matches no
        // layout.
        assertTrue(AppStart.describe(list).contains("\"国产大飞机完成新一轮试飞\""));
    }

    @Test
    public void thePinnedHeaderListFindsNoSectionForARecommendRowInsteadOfCrashing() {
        List<XinWenListViewBean> rows = new ArrayList<>();
        rows.add(story("国产大飞机完成新一轮试飞", "m0"));
        XinWenRecommendListDetailsAdapterSH list = new XinWenRecommendListDetailsAdapterSH(activity, rows, "");

        // With a single m0 story and no section rows, both lookups must answer -1 rather than
        // throw.
        assertEquals(-1, list.getSectionForPosition(0));
        assertEquals(-1, list.getPositionForSection(0));
    }

    private String title(UmengShareAdapter adapter, int position) {
        // Uses view type 0 for every row, so only the position decides the bound title.
        UmengShareAdapter.ShareViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, position);
        return holder.title.getText().toString();
    }

    @Test
    public void shareRowsHoldTheActionsTheirPopupsMapPositionsTo() {
        UmengShareAdapter menu = new UmengShareAdapter(activity);
        // The full menu has seven rows, with QQ空间 at position 5 and 复制链接 at position 6.
        assertEquals(7, menu.getItemCount());
        assertEquals("QQ空间", title(menu, 5));
        assertEquals("复制链接", title(menu, 6));

        UmengShareAdapter popup = new UmengShareAdapter(activity);
        // After showHeaderItem the popup lists five rows, from 微信 to 复制链接.
        popup.showHeaderItem();
        assertEquals(5, popup.getItemCount());
        assertEquals("微信", title(popup, 0));
        assertEquals("复制链接", title(popup, 4));

        // showExtraItems adds 举报 at position 5, and setItemsVisible(false) then leaves a single
        // row.
        popup.showExtraItems();
        assertEquals("举报", title(popup, 5));
        popup.setItemsVisible(false);
        assertEquals(1, popup.getItemCount());

        // A one-element array lets the anonymous listener write back the clicked position.
        final int[] clicked = {-1};
        UmengShareAdapter cj = new CJNewsUmengShareAdapter(activity);
        cj.setOnShareItemClickListener(new UmengShareAdapter.OnShareItemClickListener() {
            @Override
            public void onItemClick(int position) {
                clicked[0] = position;
            }
        });
        UmengShareAdapter.ShareViewHolder holder = cj.onCreateViewHolder(new FrameLayout(activity), 0);
        cj.onBindViewHolder(holder, 3);
        // Clicking row 3's container must report position 3, where CJNewsUmengShareAdapter's row
        // shows QQ.
        holder.container.performClick();
        assertEquals(3, clicked[0]);
        assertEquals("QQ", holder.title.getText().toString());
    }
}
