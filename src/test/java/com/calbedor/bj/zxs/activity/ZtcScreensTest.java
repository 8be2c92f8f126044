/*
 * Robolectric tests cover the company directory: the ZTC tab of the main screen, company and
 * organisation pages with their follow buttons, the company dossier, searches, and a web viewer.
 * Most tests start the stub news server and set a user id in shared preferences where following or
 * commenting is involved. They open a screen through AppStart.start with the extras its callers
 * pass, then call settle so server answers reach the UI before asserting on view text. Follows and
 * comments are checked by opening a second, fresh screen and reading its rendered text, so stored
 * state must carry across activities within one test. closeWindows runs after each test to detach
 * windows left behind by the main screen.
 */
package com.calbedor.bj.zxs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.jump.NewsIntentFactory;
import app.news.detail.CompanyInfoFragment;

import com.brivetix.jingwei.AppStart;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.base.BaseActivity;
import com.calbedor.bj.zxs.bean.QYSaveGridBean;
import com.calbedor.bj.zxs.bean.ZTCGridBean;
import com.calbedor.bj.zxs.dao.QYStoreManage;
import com.calbedor.bj.zxs.fragment.ZTCFragment1;
import com.calbedor.bj.zxs.fragment.ZTCQYZTFragment;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.NewsServer;

/** The company directory: the ZTC tab, a company page and its follow, the company dossier. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class ZtcScreensTest {

    /** The main screen's hot-word timer keeps ticking on its views after the test: they leave the window. */
    @After
    public void closeWindows() {
        AppStart.closeWindows();
    }

    /**
     * Same pump as the search tests: 40 sleeps of 50 ms, each followed by draining the main
     * looper, about two seconds in total. It returns nothing, and callers read the views
     * afterwards.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Does not wait; callers run settle first.
     */
    private static String shown(Activity screen) {
        return AppStart.describe(screen.getWindow().getDecorView());
    }

    private static Intent to(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Opens the screen as the company lists do (RecommendCompanyAdapter): the company's fields as extras. */
    private static Intent company(Class<?> screen, String id, String name, String focus, Long tycId) {
        // tycid goes in as a boxed Long, so it is read back as a long extra. intro and logo are
        // always empty strings, and every call here passes focus "N".
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", id).putExtra("name", name)
                .putExtra("focus", focus).putExtra("intro", "").putExtra("logo", "").putExtra("tycid", tycId);
    }

    @Test
    public void ztcTabListsTheAsianOrganisationsAndTheRecommendedCompanies() throws Exception {
        // launch returns the start-up activity, which is cast to MainActivity to reach its tab
        // views and its static fragment list.
        MainActivity main = (MainActivity) AppStart.launch();
        main.mTabViewZtc.performClick();
        settle();

        GridView organisations = main.findViewById(R.id.gridview_hszz);
        // One organisation in the grid, checked by its bean's name rather than by rendered text.
        assertEquals(1, organisations.getAdapter().getCount());
        assertEquals("东南亚华商联合会", ((ZTCGridBean) organisations.getAdapter().getItem(0)).getName());
        // mfragments is static on MainActivity, and index 3 is taken as the ZTC fragment whose
        // pager shows the recommended companies.
        assertTrue(AppStart.describe(((ZTCFragment1) MainActivity.mfragments.get(3)).mViewPager).contains("#company_name \"示例科技\""));
    }

    @Test
    public void followOnACompanyPageIsKeptInMyFollows() throws Exception {
        NewsServer.start();
        // The user id ties the follow request and the later follows list to the same reader.
        SharedPrefsUtils.setUserId(RuntimeEnvironment.getApplication(), "ztc-reader");
        Activity page = AppStart.start(ZTCActivity.class, company(ZTCActivity.class, "3002", "示例能源", "N", 0L));
        settle();
        assertEquals("示例能源", ((TextView) page.findViewById(R.id.companyName)).getText().toString());

        // Follows the company. The follows screen opened next is a new activity, so the name
        // appearing there shows that the follow was kept beyond this page.
        page.findViewById(R.id.subscribe).performClick();
        settle();
        Activity follows = AppStart.start(MyZTCAttenActivity.class,
                new Intent(page, MyZTCAttenActivity.class).putExtra("pageIndex", 1));
        settle();

        // The description doubles as the failure message, so a failing run prints what the follows
        // screen showed.
        assertTrue(AppStart.describe(follows.getWindow().getDecorView()), AppStart.describe(follows.getWindow().getDecorView()).contains("示例能源"));
    }

    @Test
    public void dossierShowsTheRegisteredCompanyAndUnknownOnesFallBackToTheCompanyPage() throws Exception {
        NewsServer.start();
        Activity dossier = AppStart.start(ZTCActivity2.class, company(ZTCActivity2.class, "3001", "", "N", 9001L));
        settle();
        assertEquals("示例科技股份有限公司", ((TextView) dossier.findViewById(R.id.companyName)).getText().toString());
        assertEquals("存续", ((TextView) dossier.findViewById(R.id.state)).getText().toString());
        // The dossier pager holds seven tabs.
        assertEquals(7, ((ViewPager) dossier.findViewById(R.id.view_pager)).getAdapter().getCount());

        // Company 3003 is expected to be unknown to the dossier lookup. The screen must hand over
        // to the ordinary company page, passing the name on, and then finish itself.
        Activity unknown = AppStart.start(ZTCActivity2.class, company(ZTCActivity2.class, "3003", "示例医药", "N", 9003L));
        settle();
        // Robolectric only records the intent the screen asked to start; nothing is launched,
        // which is why other tests start the recorded intent by hand.
        Intent next = shadowOf(unknown).getNextStartedActivity();
        assertEquals(ZTCActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("示例医药", next.getStringExtra("name"));
        assertTrue(unknown.isFinishing());
    }

    @Test
    public void theDossiersCompanyInfoTabFactoryMakesThatTab() {
        // Only checks that the factory returns an instance of its own class.
        assertEquals(CompanyInfoFragment.class, CompanyInfoFragment.newInstance().getClass());
    }

    @Test
    public void aCompanyRowOfTheZtcTabOpensItsDossier() throws Exception {
        MainActivity main = (MainActivity) AppStart.launch();
        main.mTabViewZtc.performClick();
        settle();
        // Rows of the recycler view inside the ZTC fragment's pager; child 0 is the first company
        // laid out.
        ViewGroup companies = ((ZTCFragment1) MainActivity.mfragments.get(3)).mViewPager.findViewById(R.id.recyclerView);
        companies.getChildAt(0).findViewById(R.id.mainlayout).performClick();

        // The row click only records an intent. Starting ZTCActivity2 with that intent runs the
        // dossier with exactly the extras the row supplied.
        Activity dossier = AppStart.start(ZTCActivity2.class, shadowOf(main).getNextStartedActivity());
        settle();
        assertEquals("示例科技", ((TextView) dossier.findViewById(R.id.companyName)).getText().toString());
        assertEquals("存续", ((TextView) dossier.findViewById(R.id.state)).getText().toString());
        ViewPager tabs = dossier.findViewById(R.id.view_pager);
        assertEquals(7, tabs.getAdapter().getCount());
        // 企业发展: the financing rounds and investments the company-data answer holds.
        tabs.setCurrentItem(4);
        // Tab 4 builds its content only when selected, so the looper is pumped again before its
        // text is read.
        settle();
        assertTrue(shown(dossier).contains("示例资本"));
        assertTrue(shown(dossier).contains("示例云计算有限公司"));
    }

    @Test
    public void moreOrganisationsOpenOnTheContinentHandedOverAndOpenAnOrganisationPageThatFollows() throws Exception {
        NewsServer.start();
        SharedPrefsUtils.setUserId(RuntimeEnvironment.getApplication(), "ztc-org-reader");
        // selectIndex 1 opens the second continent. The list must show that continent's
        // organisation and not the other one, so it is checked both ways.
        Activity more = AppStart.start(MoreHSOrganizationActivity.class, to(MoreHSOrganizationActivity.class).putExtra("selectIndex", 1));
        settle();
        assertTrue(shown(more).contains("欧洲华商会"));
        assertFalse(shown(more).contains("东南亚华商联合会"));

        ListView list = ((PullToRefreshListView) more.findViewById(R.id.hszz_pull_list)).getRefreshableView();
        // Clicks item position 0 of the refreshable list with a null view. The recorded page
        // intent is then started by hand.
        list.performItemClick(null, 0, 0);
        Activity page = AppStart.start(HsOrganizationActivity.class, shadowOf(more).getNextStartedActivity());
        settle();
        assertEquals("欧洲华商会", ((TextView) page.findViewById(R.id.webtitle)).getText().toString());

        // Follows the organisation under the user id set above.
        page.findViewById(R.id.order).performClick();
        settle();
        Activity follows = AppStart.start(MyZTCAttenActivity.class, to(MyZTCAttenActivity.class).putExtra("pageIndex", 0));
        settle();
        ListView regions = follows.findViewById(R.id.listview);
        // pageIndex 0 opens the organisation side of the follows screen. Row 1 of its list is
        // clicked before the followed organisation is expected to appear.
        regions.performItemClick(null, 1, 0);
        settle();
        assertTrue(shown(follows).contains("欧洲华商会"));
    }

    @Test
    public void recommendedCompaniesAndDynamicsListWhatTheServerHolds() throws Exception {
        NewsServer.start();
        Activity recommended = AppStart.start(RecommendCompanyActivity.class, to(RecommendCompanyActivity.class));
        settle();
        assertTrue(shown(recommended).contains("示例能源"));
        Activity dynamics = AppStart.start(MoreDycnamicStateActivity.class, to(MoreDycnamicStateActivity.class));
        settle();
        assertTrue(shown(dynamics).contains("海外侨商论坛在沪举行"));
    }

    @Test
    public void searchByWordListsTheMatchingOrganisations() throws Exception {
        NewsServer.start();
        // Channel hshc selects the organisation search, and both organisations are expected for
        // 华商.
        Activity search = AppStart.start(ZTCSearchActivity.class, to(ZTCSearchActivity.class).putExtra("url", "https://news.example/api/getNewsList").putExtra("channel", "hshc"));
        EditText word = search.findViewById(R.id.cet_search);
        word.setText("华商");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        String results = AppStart.describe(search.findViewById(R.id.search_list));
        assertTrue(results, results.contains("欧洲华商会") && results.contains("东南亚华商联合会"));
    }

    @Test
    public void aCompanySearchFromTheCompanyNewsListsTheCompaniesFound() throws Exception {
        Activity search = companySearch("示例");
        assertTrue(shown(search).contains("\"示例科技\""));
    }

    @Test
    public void enterOnACompanyFoundFromTheCompanyNewsKeepsTheSearchOpen() throws Exception {
        Activity search = companySearch("示例");
        ListView results = ((PullToRefreshListView) search.findViewById(R.id.search_list)).getRefreshableView();
        results.requestFocus();
        results.setSelection(0);
        // Presses Enter on the selected first row as a key-down and key-up pair. The results are
        // read again afterwards, so the search screen is expected to remain in place with the same
        // result.
        results.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        results.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        settle();
        assertTrue(shown(search).contains("\"示例科技\""));
    }

    @Test
    public void aCompanySearchThatFindsNothingLeavesTheTabsWorking() throws Exception {
        // The first search finds nothing. The word is then changed and clicking ll_title is
        // expected to search again, showing that the screen still responds after an empty result.
        Activity search = companySearch("无此公司");
        ((EditText) search.findViewById(R.id.cet_search)).setText("示例");
        search.findViewById(R.id.ll_title).performClick();
        settle();
        assertTrue(shown(search).contains("\"示例科技\""));
    }

    /** Opens the search as the company news list does (ZtcNewsFragment: channel qyzt, page 1) and searches the word. */
    private static Activity companySearch(String text) throws Exception {
        NewsServer.start();
        Activity search = AppStart.start(ZTCSearchActivity.class, to(ZTCSearchActivity.class)
                .putExtra("url", "https://news.example/app/getNewsList").putExtra("channel", "qyzt").putExtra("pageIndex", 1));
        EditText word = search.findViewById(R.id.cet_search);
        word.setText(text);
        // The search starts from the keyboard action, as in the organisation search above.
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        return search;
    }

    @Test
    public void companyGridFollowIsKeptWhenTheGridOpensAgain() throws Exception {
        NewsServer.start();
        SharedPrefsUtils.setUserId(RuntimeEnvironment.getApplication(), "ztc-grid-reader");
        // The same intent is reused for both openings, so the second grid asks for the same
        // channel.
        Intent grid = to(ZTCqyNamesActivity.class).putExtra("channel", "qyzt");
        Activity names = AppStart.start(ZTCqyNamesActivity.class, grid);
        settle();
        // Clicks the follow marker of the first cell, because findViewById returns the first match
        // in the hierarchy.
        names.findViewById(R.id.tv_ztc_grid_isfocused).performClick();
        settle();

        Activity again = AppStart.start(ZTCqyNamesActivity.class, grid);
        TextView first = null;
        // Polls up to ten settle rounds, about twenty seconds at most, until the first cell's
        // follow text is filled. The lookup is repeated because the cell may not exist yet on the
        // reopened screen.
        for (int i = 0; i < 10 && (first == null || first.getText().length() == 0); i++) {
            settle();
            first = again.findViewById(R.id.tv_ztc_grid_isfocused);
        }
        // 已关注 is the followed label, expected because the follow was stored on the first opening.
        assertEquals("已关注", first.getText().toString());
    }

    @Test
    public void pullingATopicsNewsDownReloadsItsFirstPage() throws Exception {
        NewsServer.start();
        Activity all = AppStart.start(ZTAllNews.class, to(ZTAllNews.class).putExtra("id", "1009").putExtra("tabId", "")
                .putExtra("title", "全部新闻").putExtra("ztTitle", "专题：数字经济新动能"));
        settle();
        assertTrue(shown(all).contains("数字经济政策解读"));

        // Clears recorded toasts so that any toast seen afterwards came from the pull.
        ShadowToast.reset();
        // Reuses the pull-down helper from CommentScreensTest on this screen's list.
        CommentScreensTest.pullDown(all.findViewById(R.id.listview));
        settle();
        // A reload of the topic's news, not a request for a page past its end.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(shown(all).contains("数字经济政策解读"));
    }

    @Test
    public void adOpensTheCompanyLinkInTheWebViewer() throws Exception {
        // NewsIntentFactory builds the "ad" intent with the title and company link. Starting it as
        // ZTCqyDetailsActivity checks that those extras end up in the viewer's title and loaded
        // URL.
        Intent ad = new NewsIntentFactory().buildIntent(RuntimeEnvironment.getApplication(), "ad", "1001", "", "", "", "示例科技",
                "https://portal.example/company/3001.html", "", "", "");
        Activity viewer = AppStart.start(ZTCqyDetailsActivity.class, ad);

        assertEquals("示例科技", ((TextView) viewer.findViewById(R.id.title)).getText().toString());
        assertEquals("https://portal.example/company/3001.html", shadowOf((WebView) viewer.findViewById(R.id.ztc_webview)).getLastLoadedUrl());
    }

    @Test
    public void aPhoneLinkOnTheCompanyPageDialsThatNumber() throws Exception {
        Intent ad = new NewsIntentFactory().buildIntent(RuntimeEnvironment.getApplication(), "ad", "1001", "", "", "", "示例科技",
                "https://portal.example/company/3001.html", "", "", "");
        Activity viewer = AppStart.start(ZTCqyDetailsActivity.class, ad);
        WebView page = viewer.findViewById(R.id.ztc_webview);

        // Calls the page's own WebViewClient with a hand-built request for a tel: link, shaped as
        // a main-frame GET made with a user gesture.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("tel:01088886666"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        });
        // The viewer is expected to start an activity whose data is the same tel: URI.
        assertEquals("tel:01088886666", shadowOf(viewer).getNextStartedActivity().getDataString());
    }

    @Test
    public void discussionCommentIsListedWhenTheDiscussionOpensAgain() throws Exception {
        SharedPrefsUtils.setUserId(RuntimeEnvironment.getApplication(), "ztc-talker");
        Activity talk = AppStart.start(MoreInteractActivity.class, to(MoreInteractActivity.class));
        // The talk control opens a dialog, and ShadowDialog.getLatestDialog returns the last
        // dialog shown.
        talk.findViewById(R.id.iv_talk).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_text)).setText("华商论坛见");
        // Sends the text. A second MoreInteractActivity is then started fresh, so its list must
        // reload the comment rather than reuse the first screen's views.
        dialog.findViewById(R.id.btn_change).performClick();
        settle();

        ListView comments = ((PullToRefreshListView) AppStart.start(MoreInteractActivity.class, to(MoreInteractActivity.class))
                .findViewById(R.id.pinglun_list)).getRefreshableView();
        settle();
        assertTrue(AppStart.describe(comments), AppStart.describe(comments).contains("华商论坛见"));
    }

    @Test
    public void companyTabOpenedWithoutNetworkShowsTheStoredCompanies() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SharedPrefsUtils.setUserId(app, "ztc-reader");
        QYSaveGridBean stored = new QYSaveGridBean();
        // The stored key must equal the URL the fragment builds for channel qyzt and user
        // ztc-reader, matching the id set just above; otherwise the offline lookup finds nothing.
        stored.setQyUrl("https://news.example/api/getMoreCmyList?channel=qyzt&user=ztc-reader");
        stored.setQyJson("{\"data\":[{\"id\":\"3001\",\"logo\":\"\",\"name\":\"示例科技\",\"cmpUrl\":\"\"}]}");
        // Resets the static manager so getManage builds one on the app's SQL helper instead of
        // reusing one left from an earlier test.
        QYStoreManage.qyManage = null;
        QYStoreManage.getManage(AppApplication.getApp().getSQLHelper()).saveQYToDB(stored);
        // A null active network makes the device look offline, so the fragment is expected to fall
        // back to the stored JSON.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ZTCQYZTFragment companies = new ZTCQYZTFragment();
        Bundle args = new Bundle();
        args.putString("channel", "qyzt");
        companies.setArguments(args);
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // A plain BaseActivity hosts the fragment in content_layout. commitNow adds it
        // synchronously, so settle only has to wait for the loading.
        host.getSupportFragmentManager().beginTransaction().add(R.id.content_layout, companies).commitNow();
        settle();

        assertTrue(shown(host), shown(host).contains("#company_name \"示例科技\""));
    }
}
