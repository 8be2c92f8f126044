/*
 * Robolectric tests for search, search history, the favourites screens and offline reading. Search
 * tests type into the field and call onEditorAction with the search action, as the keyboard would,
 * then read SearchHistoryDao or the result-count label. Offline tests either run a real download
 * through SaveNewsActivity and DownloadNewsActivity against NewsServer, or write pages straight
 * into CacheStore. They then open ReadCacheNews, whose expandable list shows one group per
 * channel, and its adapter's group and child counts are checked.
 */
package com.brivetix.jingwei.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.brivetix.jingwei.R;
import com.brivetix.jingwei.db.FavoriteDao2;
import com.brivetix.jingwei.db.SearchHistoryDao;
import com.brivetix.jingwei.entity.ChannelListEntity;
import com.brivetix.jingwei.entity.SearchHistory;
import com.calbedor.bj.zxs.bean.ChannelManage;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Search keeps the searched words, newest first; favourites and offline reading show the kept articles. */
// The JDK's TLS, which trusts the backend stand-in's certificate (the article pictures come over https).
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class SearchAndFavouritesTest {

    @Test
    public void searchedWordsAreKeptNewestFirstWithoutRepeats() throws Exception {
        stubs.server.NewsServer.start();
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText field = (EditText) screen.findViewById(R.id.search_edittext);
        // Gives the field focus, as it would have when the keyboard's search key is pressed.
        org.robolectric.Shadows.shadowOf(screen).setCurrentFocus(field);

        // Three searches with one repeat: the repeat is expected to move to the front rather than
        // add a second row.
        for (String word : new String[] {"经济", "城市", "经济"}) {
            field.setText(word);
            screen.onEditorAction(field, EditorInfo.IME_ACTION_SEARCH, null);
        }
        for (int i = 0; i < 20; i++) {  // the three searches' replies come in here, not in the next case
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        // queryAll is expected to return newest first, so the repeated word, searched last, is at
        // index 0 and the other word follows.
        java.util.List<SearchHistory> words = new SearchHistoryDao(screen).queryAll();
        assertEquals(2, words.size());
        assertEquals("经济", words.get(0).getWord());
        assertEquals("城市", words.get(1).getWord());
    }

    @Test
    public void searchShowsHowManyArticlesHoldTheWord() throws Exception {
        stubs.server.NewsServer.start();
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText field = (EditText) screen.findViewById(R.id.search_edittext);
        shadowOf(screen).setCurrentFocus(field);
        field.setText("城市");

        screen.onEditorAction(field, EditorInfo.IME_ACTION_SEARCH, null);
        android.widget.TextView count = (android.widget.TextView) screen.findViewById(R.id.search_count);
        // The count label fills only when the reply comes in; the loop waits up to ten seconds.
        for (int i = 0; i < 200 && count.getText().length() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        // Two articles hold the word, and the label states that number.
        assertEquals("共查询到2条结果", count.getText().toString());
    }

    @Test
    public void favouritesListShowsTheKeptArticles() {
        ChannelListEntity news = new ChannelListEntity();
        news.setToUrl("http://news.example/a/1002.html");
        news.setShort_title("数字经济");
        // Inserted before the screen exists, so the list reads it during setup.
        new FavoriteDao2(RuntimeEnvironment.getApplication()).insert(news);

        StoreListActivity screen = Robolectric.buildActivity(StoreListActivity.class).setup().get();

        RecyclerView list = (RecyclerView) screen.findViewById(R.id.storeList);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void offlineDownloadKeepsTheChosenChannelsArticlesForReadingWithoutNetwork() throws Exception {
        stubs.server.NewsServer.start();
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // A channel whose name and cid are the same string.
        com.calbedor.bj.zxs.bean.XinWenChannelItem tech = new com.calbedor.bj.zxs.bean.XinWenChannelItem();
        tech.setName("科技");
        tech.setCid("科技");
        // Clearing the static manager lets getManage bind it to this test's database; the user
        // channels are then replaced with this one alone, so list position 0 is it.
        ChannelManage.channelManage = null;
        ChannelManage.getManage(com.calbedor.bj.zxs.app.AppApplication.getApp().getSQLHelper());
        ChannelManage.deleteAllChannel();
        ChannelManage.saveUserChannel(java.util.Arrays.asList(tech));
        SaveNewsActivity save = Robolectric.buildActivity(SaveNewsActivity.class).setup().get();
        ((android.widget.ListView) save.findViewById(R.id.cacheListview)).performItemClick(null, 0, 0);
        // With position 0 selected, the download button starts DownloadNewsActivity for that
        // channel.
        save.findViewById(R.id.download_news).performClick();

        // Building the download screen starts the fetch; its completion toast marks the end and is
        // polled for up to twenty seconds.
        Robolectric.buildActivity(DownloadNewsActivity.class, shadowOf(save).getNextStartedActivity()).setup();
        for (int i = 0; i < 400 && !"离线下载完成".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        ReadCacheNews read = Robolectric.buildActivity(ReadCacheNews.class).setup().get();
        android.widget.ExpandableListView groups = (android.widget.ExpandableListView) read.findViewById(R.id.expandablelistview);
        // One group for the one channel, holding four articles.
        assertEquals(1, groups.getExpandableListAdapter().getGroupCount());
        assertEquals(4, groups.getExpandableListAdapter().getChildrenCount(0));

        // Expanding puts the children into the flat list, so flat position 1 is the group's first
        // child, after the header at 0.
        groups.expandGroup(0);
        groups.performItemClick(null, 1, 0);
        NewsDetailFromCacheActivity detail = Robolectric.buildActivity(NewsDetailFromCacheActivity.class,
                shadowOf(read).getNextStartedActivity()).setup().get();
        org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL page =
                shadowOf((android.webkit.WebView) detail.findViewById(R.id.myWebView)).getLastLoadDataWithBaseURL();
        // The opened page is one of the channel's four articles; the pattern allows all four
        // because their order isn't checked.
        assertTrue(page.baseUrl, page.baseUrl.matches("http://news.example/page\\?id=10(14|21|22|23)"));
        assertTrue(page.data, page.data.contains("。</p>"));   // the GB2312 page read as GB2312
    }

    @Test
    public void offlineArticlesAreGroupedByChannelInTheOrderKept() {
        // Writes straight to the cache store without the network: two pages in one channel, then
        // one page in another.
        com.brivetix.jingwei.db.CacheStore store = new com.brivetix.jingwei.db.CacheStore(RuntimeEnvironment.getApplication());
        for (String[] kept : new String[][] {{"科技", "1"}, {"科技", "2"}, {"财经", "3"}}) {
            ChannelListEntity news = new ChannelListEntity();
            news.setToUrl("http://news.example/page?id=" + kept[1]);
            store.saveNews(news, "<p></p>", kept[0]);
        }

        ReadCacheNews read = Robolectric.buildActivity(ReadCacheNews.class).setup().get();

        android.widget.ExpandableListAdapter groups =
                ((android.widget.ExpandableListView) read.findViewById(R.id.expandablelistview)).getExpandableListAdapter();
        // Groups follow the order in which channels were first kept: the first channel with two
        // pages, then the second with one.
        assertEquals(2, groups.getGroupCount());
        assertEquals(2, groups.getChildrenCount(0));
        assertEquals(1, groups.getChildrenCount(1));
    }

    @Test
    public void favouritesScreenOpensOnNewsAndItsLiveTabTurnsThePage() {
        StoreActivity screen = Robolectric.buildActivity(StoreActivity.class).setup().get();
        androidx.viewpager.widget.ViewPager pages = (androidx.viewpager.widget.ViewPager) screen.findViewById(R.id.id_store_vp);
        // The screen opens on page 0, the news tab.
        assertEquals(0, pages.getCurrentItem());

        screen.findViewById(R.id.store_live).performClick();

        // Tapping the live tab moves the pager to page 1.
        assertEquals(1, pages.getCurrentItem());
        // getTextSize gives pixels, so dividing by scaledDensity yields sp; the selected tab is
        // expected at 22 sp on any screen density.
        assertEquals(22f, ((android.widget.TextView) screen.findViewById(R.id.store_live)).getTextSize()
                / screen.getResources().getDisplayMetrics().scaledDensity, 0.01f);
    }
}
