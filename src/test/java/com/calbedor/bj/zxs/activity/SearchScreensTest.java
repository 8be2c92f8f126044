/*
 * Robolectric tests drive the news and column search screens against a stub news server that is
 * started before every test. Each test builds its screen from an Intent carrying the extras its
 * callers pass. It types a word into the search field, fires the keyboard search action, and
 * checks the screen's rendered text. shown pumps the main looper long enough for the server
 * answers to reach the UI before AppStart.describe turns the window into text. search calls shown
 * both before and after typing, so the screen's own start-up load has finished before the word is
 * submitted.
 */
package com.calbedor.bj.zxs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.brivetix.jingwei.AppStart;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.dao.NewsSearchDaoImp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.NewsServer;

/** The search screens as the news tab, the column tab and the search results open them. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest {

    @Before
    public void server() throws Exception {
        NewsServer.start();
    }

    /**
     * Waits about two seconds in all: 40 rounds of a 50 ms sleep, each followed by running what is
     * queued on the main looper, so answers posted back to the UI thread get applied. It then
     * returns the whole window's description, which the assertions search for fragments of the
     * form #id "text".
     */
    static String shown(Activity screen) throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return AppStart.describe(screen.getWindow().getDecorView());
    }

    static String search(Activity screen, String word) throws InterruptedException {
        // Lets the screen's start-up loading settle before the word goes in, so the returned
        // description reflects the typed search.
        shown(screen);
        EditText field = (EditText) screen.findViewById(R.id.cet_search);
        field.setText(word);
        // Simulates the keyboard's search key on the field, the same path a user's search takes.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return shown(screen);
    }

    @Test
    public void newsSearchListsTheMatchingArticlesKeepsTheWordAndFiltersLives() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XinWenSearchActivity.class)
                .putExtra("url", "https://news.example/api/getNewsList").putExtra("searchType", "news");
        XinWenSearchActivity screen = Robolectric.buildActivity(XinWenSearchActivity.class, intent).setup().get();
        // The same ListView is read after both the search and the tab switch, so its adapter count
        // is taken fresh each time.
        android.widget.ListView results = (android.widget.ListView) screen.findViewById(R.id.listview);
        assertTrue(search(screen, "发布").contains("#left_title \"一季度经济数据发布 消费稳步回升\""));
        // Three articles match the word in the news tab.
        assertEquals(3, results.getAdapter().getCount());
        // The word is stored as a history row whose title equals it; exactly one row means one
        // search saved it once.
        assertEquals(1, new NewsSearchDaoImp(screen).queryList("title=?", new String[] {"发布"}).size());
        // The live tab keeps to lives.
        screen.findViewById(R.id.ll_zb).performClick();
        assertTrue(shown(screen).contains("#zb_search_title \"直播：新品发布会\""));
        // After the switch to the live tab the same list holds only the one live entry.
        assertEquals(1, results.getAdapter().getCount());
    }

    @Test
    public void emptySearchFromTheHomeFeedsSearchBoxKeepsTheScreenOpen() throws Exception {
        // The home feed's search box opens the screen without a hot word (XinWenListHomeFragment).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XinWenSearchActivity.class)
                .putExtra("url", "https://jw.jwview.com/jwview/getNewsList").putExtra("searchType", "news");
        XinWenSearchActivity screen = Robolectric.buildActivity(XinWenSearchActivity.class, intent).setup().get();
        // An empty word still goes through the search action; the screen must stay open and the
        // field must stay empty.
        search(screen, "");
        assertFalse(screen.isFinishing());
        assertEquals("", ((EditText) screen.findViewById(R.id.cet_search)).getText().toString());
    }

    @Test
    public void moreResultsShowTheCountAndTheArticles() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchSecondActivity.class)
                .putExtra("searchWord", "经济").putExtra("searchType", "8");
        // This screen loads as soon as it is set up, so a single settle is enough. searchType "8"
        // and searchWord are the extras the results screen hands over.
        String page = shown(Robolectric.buildActivity(SearchSecondActivity.class, intent).setup().get());
        // The count view shows 3, the number of matching articles the server returns for 经济.
        assertTrue(page.contains("#newsCount \"3\""));
        assertTrue(page.contains("#left_title \"一季度经济数据发布 消费稳步回升\""));
    }

    @Test
    public void columnSearchListsTheMatchingColumnsAndBulletins() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VYSearchActivity.class)
                .putExtra("url", "https://api.app.example/service/getNewsList").putExtra("searchType", "news");
        VYSearchActivity screen = Robolectric.buildActivity(VYSearchActivity.class, intent).setup().get();
        assertTrue(search(screen, "讲堂").contains("#name \"财经讲堂\""));
        // The bulletin tab sends the word URL-encoded.
        ((EditText) screen.findViewById(R.id.cet_search)).setText("油价");
        // The tab is clicked after the text changes, so switching to the bulletin tab itself runs
        // the search with the new word.
        screen.findViewById(R.id.ll_kb).performClick();
        assertTrue(shown(screen).contains("国际油价隔夜收跌"));
    }
}
