/*
 * Exercises the local stores in the app's database against a Robolectric context. The stores are
 * URL-keyed caches for news, column and live lists, search history, read history, album
 * subscriptions and video downloads. Singleton stores have their static instance cleared first so
 * they bind to this run's helper, while DAOs are built directly from the context. Each test writes
 * rows, reads them back and removes them, checking the boolean results each call reports.
 */
package com.calbedor.bj.zxs.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;

import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.VYSaveBean;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.bean.YXSaveBean;
import com.calbedor.bj.zxs.bean.XinWenNewsSaveBean;
import com.calbedor.bj.zxs.bean.Zhuanlan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The local stores the screens keep in newdatabase.db: list caches, search history, read history, subscriptions. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    /**
     * Robolectric's application context, shared by the DAOs that are built from a context rather
     * than from the app's helper.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void newsListCacheIsKeptUpdatedAndDroppedByUrl() {
        // Dropping the static instance forces getInstance to build a fresh cache on this run's
        // helper.
        NewsManager.instance = null;
        NewsManager cache = NewsManager.getInstance(AppApplication.getApp().getSqlHelper());
        XinWenNewsSaveBean bean = new XinWenNewsSaveBean();
        bean.setUrl("https://content.example/jwview/list?page=1");
        bean.setTime("100");
        bean.setJson("{\"data\":[]}");
        cache.save(bean);

        assertEquals("{\"data\":[]}", cache.getByUrl(bean.getUrl()).getJson());
        // updateContent reports true when a row with that URL was changed, and it rewrites both
        // the JSON and the time.
        assertTrue(cache.updateContent("{\"data\":[1]}", "200", bean.getUrl()));
        XinWenNewsSaveBean stored = cache.getByUrl(bean.getUrl());
        assertEquals("{\"data\":[1]}", stored.getJson());
        assertEquals("200", stored.getTime());

        assertTrue(cache.deleteByUrl(bean.getUrl()));
        // A second delete finds no row left and reports false.
        assertFalse(cache.deleteByUrl(bean.getUrl()));
    }

    @Test
    public void aColumnPageNeverSavedIsNotFoundInTheColumnCache() {
        VYSaveRepository.instance = null;
        VYSaveRepository cache = VYSaveRepository.getInstance(AppApplication.getApp().getSqlHelper());
        VYSaveBean bean = new VYSaveBean();
        bean.setVyUrl("https://api.newsportal.example/api/getVylist?pagesize=10&page=1");
        bean.setVyJson("{\"msgcode\":\"0\"}");
        cache.save(bean);

        assertEquals("{\"msgcode\":\"0\"}", cache.find(bean.getVyUrl()).getVyJson());
        // Lookup is by the whole URL: the page=2 address differs from the saved page=1 only in its
        // last parameter and still finds nothing.
        assertNull(cache.find("https://api.newsportal.example/api/getVylist?pagesize=10&page=2"));
    }

    @Test
    public void aLiveListReadBackFromItsCacheKeepsItsTypeAndUrl() {
        YXManage.yxManage = null;
        YXManage cache = YXManage.getManage(AppApplication.getApp().getSqlHelper());
        YXSaveBean bean = new YXSaveBean();
        bean.setType("zb");
        bean.setUrl("https://api.newsportal.example/api/getZblist?page=1");
        cache.saveNewsToDB(bean);

        // The bean comes back from the database, so type and URL are checked as stored values, not
        // as the object saved.
        YXSaveBean stored = cache.getNewsFromDB(bean.getUrl());
        assertEquals("zb", stored.getType());
        assertEquals(bean.getUrl(), stored.getUrl());
    }

    @Test
    public void searchHistoryShowsTheEightNewestWithoutRepeats() {
        SearchHistoryDao history = new NewsSearchDaoImp(context);
        for (int i = 1; i <= 10; i++) {
            history.addSearchKeyword("word" + i);
        }
        // Re-adding "word10" must not add a second row.
        history.addSearchKeyword("word10");

        List<String> shown = history.queryList(null, null);
        // Of the ten distinct words only eight are listed, newest first: word10, word9, and so on
        // down to word3 at index 7. word1 and word2 are left out.
        assertEquals(8, shown.size());
        assertEquals("word10", shown.get(0));
        assertEquals("word3", shown.get(7));

        // delete3 takes a where clause and its arguments. Removing the newest leaves word9 on top.
        assertTrue(history.delete3("title=?", new String[]{"word10"}));
        assertEquals("word9", history.queryList(null, null).get(0));
    }

    @Test
    public void readHistoryKeepsOneRowPerArticleUnderItsReadDay() {
        NewsHistroyDao history = new NewsHistroyDao(context);
        history.insertBasic("n1", "First", "zw", "", "2026-12-01", "", "0", "", "");
        history.insertBasic("n2", "Second", "zw", "", "2026-12-02", "", "0", "", "");
        // Same article id "n1" as the first insert, so this replaces that row instead of adding a
        // third.
        history.insertBasic("n1", "First again", "zw", "", "2026-12-01", "", "0", "", "");

        List<XinWenListViewBean> rows = history.queryHistory(null, null, null);
        assertEquals(2, rows.size());
        // The rewritten row is read back with its new title and listed before the other article.
        assertEquals("First again", rows.get(0).getTitle());

        List<XinWenListViewBean> page = history.queryFavorites(null, null, "0");
        // queryFavorites pages the history and puts a row with id "groupdate" first, so the page
        // holds more rows than the two articles alone.
        assertEquals("groupdate", page.get(0).getId());
        assertEquals(3, page.size());

        // A null where clause removes every history row.
        assertTrue(history.delete(null, null));
        assertTrue(history.queryHistory(null, null, null).isEmpty());
    }

    @Test
    public void albumSubscriptionsAnswerToBothSetsOfNames() {
        AlbumStoreDao store = new AlbumStoreDao(context);
        Zhuanlan album = new Zhuanlan();
        album.setId("a1");
        album.setTitle("Column");
        store.addCache(album);

        // listCache and queryList are two names over the same rows; both see the one album added.
        assertEquals(1, store.listCache("title=?", new String[]{"Column"}).size());
        assertEquals(1, store.queryList(null, null).size());
        assertTrue(store.deleteCache("title=?", new String[]{"Column"}));
        assertTrue(store.queryList(null, null).isEmpty());
    }

    @Test
    public void aVideoIsDownloadedOnceAndMarkedFinished() {
        VideoDownloadDao downloads = new VideoDownloadDao(context);
        XinWenListViewBean video = new XinWenListViewBean();
        video.setId("3001");
        video.setTitle("Video");
        video.setVideo_filename("3001.mp4");
        assertTrue(downloads.insert(video));
        // A second insert of the same id is refused and reports false.
        assertFalse(downloads.insert(video));
        // A fresh download is stored as not finished, so a query for finished rows with this id
        // finds nothing yet.
        assertTrue(downloads.queryList("d_id=? and d_isFinish=?", new String[]{"3001", "y"}).isEmpty());

        ContentValues finished = new ContentValues();
        finished.put("d_isFinish", "y");
        // Marking it finished makes the same query return the row with its file name kept.
        assertTrue(downloads.update(finished, "d_id= ?", new String[]{"3001"}));
        List<XinWenListViewBean> saved = downloads.queryList("d_id=? and d_isFinish=?", new String[]{"3001", "y"});
        assertEquals(1, saved.size());
        assertEquals("3001.mp4", saved.get(0).getVideo_filename());
    }
}
