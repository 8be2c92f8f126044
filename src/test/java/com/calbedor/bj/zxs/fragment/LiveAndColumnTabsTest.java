/*
 * Hosts the Live and VTalk tabs in a plain BaseActivity against NewsServer, and follows their taps
 * into the pages they open. Those pages include bulletin detail, academy and its introduction,
 * albums, column and company news, and My Subscriptions. Background loads finish only after
 * settle, which sleeps and idles the main looper. Started activities are taken from the shadow of
 * the starting activity and built anew with that intent. Bulletin tests also check shared state,
 * such as the liked bean in the list, AppApplication's audio fields and read ids, and EventBus
 * hand-over. Subscription tests check that a follow made on one page appears in
 * JWAlbumOrderActivity.
 */
package com.calbedor.bj.zxs.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.AlbumColumnAllNews;
import com.calbedor.bj.zxs.activity.AnnouncementCompany;
import com.calbedor.bj.zxs.activity.JWAlbumOrderActivity;
import com.calbedor.bj.zxs.activity.JwAcademyActivity;
import com.calbedor.bj.zxs.activity.JwAcademyIntroduce;
import com.calbedor.bj.zxs.activity.KuaiBaoPingLunActivity;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.base.BaseActivity;
import com.calbedor.bj.zxs.event.MainToKuaiBaoEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.NewsServer;

/** The Live and VTalk tabs as the main screen creates them (no arguments), in an activity of the app. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class LiveAndColumnTabsTest {

    /**
     * Forty rounds of a 50 ms sleep and a main-looper idle, about two seconds. The sleep lets
     * network threads reach the stub server, and the idle runs the results they post.
     */
    private static void settle() throws Exception {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    private static <T extends Fragment> T show(T tab) throws Exception {
        NewsServer.start();
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views exist before settle lets its loads
        // finish.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        settle();
        return tab;
    }

    /** The non-empty texts of the given view in each row the list's adapter draws. */
    private static List<String> rows(ListView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh with no view to reuse, then its text view is read.
            CharSequence text = ((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText();
            // Rows whose view has empty text are skipped, so positions in this list need not match
            // adapter positions.
            if (text.length() > 0) {
                out.add(text.toString());
            }
        }
        return out;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        // Depth-first search over the view tree for a TextView showing exactly this text.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void liveTabListsBulletinsAndAnnouncementsReadsThemAloudAndTheRedFilterKeepsTheRedOnes() throws Exception {
        LiveFragment live = show(new LiveFragment());
        ListView bulletins = live.kbfragment.getView().findViewById(R.id.listview);
        // Eight bulletin rows carry a title; empty-title rows in the adapter are not counted.
        assertEquals(8, rows(bulletins, R.id.custommenutv).size());
        assertEquals("【快讯】沪深两市开盘小幅上涨。", rows(bulletins, R.id.custommenutv).get(0));
        ListView announcements = live.announcementFragment.getView().findViewById(R.id.listview);
        assertTrue(rows(announcements, R.id.title).contains("示例科技：年度报告摘要"));

        // A bulletin's comment icon opens its detail page.
        bulletins.getAdapter().getView(1, null, bulletins).findViewById(R.id.kuaibao_comment).performClick();
        // Adapter position 1 is tapped, not 0, because rows() drops empty rows; the detail page
        // shows the bulletin at that position.
        Intent detail = shadowOf(live.getActivity()).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(KuaiBaoPingLunActivity.class, detail).setup().get();
        assertEquals("【快讯】沪深两市开盘小幅上涨。", ((TextView) page.findViewById(R.id.kb_detail_content)).getText().toString());
        // A like there marks the list's item liked with one more like.
        com.calbedor.bj.zxs.bean.KuaiBaoBean liked = null;
        // Find the bean in the list whose id is the one the detail page was opened with; the like
        // must change that same object.
        for (int i = 0; i < bulletins.getAdapter().getCount(); i++) {
            Object item = bulletins.getAdapter().getItem(i);
            if (item instanceof com.calbedor.bj.zxs.bean.KuaiBaoBean
                    && detail.getStringExtra("id").equals(((com.calbedor.bj.zxs.bean.KuaiBaoBean) item).getId())) {
                liked = (com.calbedor.bj.zxs.bean.KuaiBaoBean) item;
            }
        }
        String likes = liked.getQiang();
        page.findViewById(R.id.kb_detail_zan_layout).performClick();
        assertEquals("Y", liked.getIsQiang());
        // The like count is a string, so it is parsed and incremented: for example "12" becomes
        // "13".
        assertEquals(String.valueOf(Integer.parseInt(likes) + 1), liked.getQiang());

        // Read aloud: the player is handed the list of the page shown.
        live.getView().findViewById(R.id.defaulticon).performClick();
        settle();
        // AudioClassify 1 marks the bulletin list as the one read aloud, and the player gets every
        // row of that list.
        assertEquals(1, AppApplication.AudioClassify);
        assertEquals(bulletins.getAdapter().getCount(), AppApplication.AudioList.size());
        live.getActivity().findViewById(R.id.closeaudio).performClick();
        live.getView().findViewById(R.id.announcement_tv).performClick();
        live.getView().findViewById(R.id.defaulticon).performClick();
        settle();
        assertEquals(2, AppApplication.AudioClassify);
        assertEquals(announcements.getAdapter().getCount(), AppApplication.AudioList.size());
        live.getActivity().findViewById(R.id.closeaudio).performClick();
        // Closing the player clears the shared audio list.
        assertEquals(0, AppApplication.AudioList.size());

        live.kbfragment.getView().findViewById(R.id.kbrange).performClick();
        // The range popup's red option filters the list; after settle only the two red bulletins
        // keep a title.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_red).performClick();
        settle();
        assertEquals(Arrays.asList("【快讯】国家统计局发布最新物价数据。", "【快讯】多家银行下调存款利率。"),
                rows(bulletins, R.id.custommenutv));
    }

    @Test
    public void aBulletinHandedOverByTheNewsTabWhileTheRedFilterIsOnOpensInTheWholeList() throws Exception {
        LiveFragment live = show(new LiveFragment());
        live.kbfragment.getView().findViewById(R.id.kbrange).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_red).performClick();
        settle();

        // The News tab's bulletin row hands the bulletin it shows over as NewsHomeAdapter does.
        MainToKuaiBaoEvent open = new MainToKuaiBaoEvent();
        open.setId("4001");
        // The event goes through the default EventBus, the one the News tab posts to.
        EventBus.getDefault().post(open);
        settle();

        ListView bulletins = live.kbfragment.getView().findViewById(R.id.listview);
        // Opening a handed-over bulletin drops the red filter, so all eight titled rows are back.
        assertEquals(8, rows(bulletins, R.id.custommenutv).size());
        for (int i = 0; i < bulletins.getAdapter().getCount(); i++) {
            com.calbedor.bj.zxs.bean.KuaiBaoBean item = (com.calbedor.bj.zxs.bean.KuaiBaoBean) bulletins.getAdapter().getItem(i);
            // Only bulletin 4001 is expanded. The message is the item's id, so a failure names the
            // row.
            assertEquals(item.getId(), "4001".equals(item.getId()), item.isOpen());
        }
    }

    @Test
    public void aBulletinIsNotShownReadWhenOnlyALongerIdWasRead() throws Exception {
        // Read in an earlier session: bulletin 14001, whose id holds the id 4001 of the first one listed.
        AppApplication.appKuaibaoReadIds = "14001,";
        LiveFragment live = show(new LiveFragment());
        ListView bulletins = live.kbfragment.getView().findViewById(R.id.listview);
        for (int i = 0; i < bulletins.getAdapter().getCount(); i++) {
            TextView title = bulletins.getAdapter().getView(i, null, bulletins).findViewById(R.id.custommenutv);
            if (title.getText().toString().equals("【快讯】沪深两市开盘小幅上涨。")) {
                // Read ids must match whole entries: "14001,".contains("4001,") is true, yet 4001
                // must not take the read colour.
                assertNotEquals(live.getResources().getColor(R.color.title_read), title.getCurrentTextColor());
                return;
            }
        }
        // Reached only when no row shows bulletin 4001's title.
        throw new AssertionError("bulletin 4001 not listed");
    }

    @Test
    public void vtalkTabShowsTheFeaturedColumnsAndItsMoreLinkOpensTheAcademyAndItsIntroduction() throws Exception {
        VTalkFragment vtalk = show(new VTalkFragment());
        assertTrue(shows(vtalk.getView(), "「创业者说」"));

        // The more link starts the academy page; the test builds it from the started intent.
        vtalk.getView().findViewById(R.id.moreacademy).performClick();
        Intent next = shadowOf(vtalk.getActivity()).getNextStartedActivity();
        Activity academy = Robolectric.buildActivity(JwAcademyActivity.class, next).setup().get();
        settle();
        assertTrue(shows(academy.getWindow().getDecorView(), "财经讲堂"));
        assertTrue(shows(academy.getWindow().getDecorView(), "科技前沿"));

        academy.findViewById(R.id.detail_setting).performClick();
        // The academy's settings button opens the introduction page, whose intent is taken from
        // the academy's shadow.
        Activity intro = Robolectric.buildActivity(JwAcademyIntroduce.class, shadowOf(academy).getNextStartedActivity()).setup().get();
        assertEquals("示例研究院介绍", ((TextView) intro.findViewById(R.id.title)).getText().toString());
        // The introduction page loads a fixed page into its WebView; the shadow records the last
        // URL loaded.
        assertEquals("http://www.portal-one.example/site/html/m/6/2018/0117/86.html",
                shadowOf((WebView) intro.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void anAlbumOpenedFromTheAcademyShowsItsColumnGroup() throws Exception {
        VTalkFragment vtalk = show(new VTalkFragment());
        vtalk.getView().findViewById(R.id.moreacademy).performClick();
        Activity academy = Robolectric.buildActivity(JwAcademyActivity.class, shadowOf(vtalk.getActivity()).getNextStartedActivity()).setup().get();
        settle();
        ListView columns = academy.findViewById(R.id.listview);
        // Tapping the first column's image opens that album.
        columns.getAdapter().getView(0, null, columns).findViewById(R.id.image).performClick();
        Intent next = shadowOf(academy).getNextStartedActivity();
        Activity album = Robolectric.buildActivity(com.calbedor.bj.zxs.activity.AlbumActivity.class, next).setup().get();
        settle();
        // The album page shows its group of columns in this layout, visible, with both the group
        // title and a column title.
        View groups = album.findViewById(R.id.multiplelistlayout);
        assertEquals(View.VISIBLE, groups.getVisibility());
        assertTrue(shows(groups, "读懂经济"));
        assertTrue(shows(groups, "讲堂：读懂财报"));
    }

    @Test
    public void columnAndCompanyPagesListTheirNews() throws Exception {
        NewsServer.start();
        // As an album's column rows and an announcement's company link open them.
        Intent column = new Intent(RuntimeEnvironment.getApplication(), AlbumColumnAllNews.class)
                .putExtra("columnId", "2002").putExtra("tabName", "财经讲堂").putExtra("title", "财经讲堂");
        // Both pages are started before one settle, so their loads from the stub server run in the
        // same wait.
        Activity news = Robolectric.buildActivity(AlbumColumnAllNews.class, column).setup().get();
        Intent company = new Intent(RuntimeEnvironment.getApplication(), AnnouncementCompany.class)
                .putExtra("companyCode", "600001").putExtra("companyName", "示例科技");
        Activity notices = Robolectric.buildActivity(AnnouncementCompany.class, company).setup().get();
        settle();
        assertEquals(Arrays.asList("讲堂：读懂财报", "讲堂：认识现金流"), rows(news.findViewById(R.id.listview), R.id.title));
        assertEquals(Arrays.asList("示例科技：年度报告摘要"), rows(notices.findViewById(R.id.listview), R.id.title));
    }

    @Test
    public void aColumnSubscribedInTheAcademyIsListedInMySubscriptions() throws Exception {
        NewsServer.start();
        // "jwyjy" is the type extra this academy page is opened with in this test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JwAcademyActivity.class).putExtra("type", "jwyjy");
        Activity academy = Robolectric.buildActivity(JwAcademyActivity.class, intent).setup().get();
        settle();
        ListView columns = academy.findViewById(R.id.listview);
        // The add button on the first column subscribes to it.
        columns.getAdapter().getView(0, null, columns).findViewById(R.id.add).performClick();

        Activity mine = Robolectric.buildActivity(JWAlbumOrderActivity.class).setup().get();
        settle();
        assertTrue(shows(mine.getWindow().getDecorView(), "财经讲堂"));
        // Only the column subscribed appears; the other academy column does not.
        assertFalse(shows(mine.getWindow().getDecorView(), "科技前沿"));
    }

    @Test
    public void aReporterFollowedOnTheirPageIsListedInMySubscriptionsAndTheRowTaps() throws Exception {
        NewsServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.calbedor.bj.zxs.activity.ReporterDetailActivity.class)
                .putExtra("reporterId", "5001");
        Activity reporter = Robolectric.buildActivity(com.calbedor.bj.zxs.activity.ReporterDetailActivity.class, intent).setup().get();
        settle();
        // The order button follows this reporter.
        reporter.findViewById(R.id.order).performClick();

        Activity mine = Robolectric.buildActivity(JWAlbumOrderActivity.class).setup().get();
        settle();
        // The jzh button switches My Subscriptions to the followed reporters, which then load.
        mine.findViewById(R.id.jzh).performClick();
        settle();
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) mine.findViewById(R.id.pulltorefreshlistview))
                .getRefreshableView();
        // List positions count header views first, so the first data row sits at the header count.
        int row = list.getHeaderViewsCount();
        // Tapping that row must open the reporter, whose name is then shown.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        assertTrue(shows(mine.getWindow().getDecorView(), "林晓"));
    }

    @Test
    public void anAlbumPageShowsItsRecommendationsAndItsSubscriptionIsListedInMySubscriptions() throws Exception {
        NewsServer.start();
        // As a column list's row opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.calbedor.bj.zxs.activity.AlbumActivity.class)
                .putExtra("albumid", "2001");
        Activity album = Robolectric.buildActivity(com.calbedor.bj.zxs.activity.AlbumActivity.class, intent).setup().get();
        settle();
        // After loading, the album page shows a recommended item.
        assertTrue(shows(album.getWindow().getDecorView(), "对话：创业十年的坚持"));

        // Subscribing here must show the album's title in My Subscriptions.
        album.findViewById(R.id.order).performClick();
        Activity mine = Robolectric.buildActivity(JWAlbumOrderActivity.class).setup().get();
        settle();
        assertTrue(shows(mine.getWindow().getDecorView(), "创业者说"));
    }

    @Test
    public void anAlbumOpenedFromTheVTalkTabSharesItsCard() throws Exception {
        VTalkFragment vtalk = show(new VTalkFragment());
        RecyclerView academies = vtalk.getView().findViewById(R.id.id_recyclerview_horizontal);
        // The first academy in the horizontal list opens its album page.
        academies.getChildAt(0).findViewById(R.id.image).performClick();
        Activity album = Robolectric.buildActivity(com.calbedor.bj.zxs.activity.AlbumActivity.class,
                shadowOf(vtalk.getActivity()).getNextStartedActivity()).setup().get();
        settle();

        // The share sheet's card preview opens the card share, which shows the drawn card.
        album.findViewById(R.id.hide_share).performClick();
        settle();
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The sheet's card preview opens a second popup rather than sharing from the sheet.
        sheet.getContentView().findViewById(R.id.singleiv).performClick();
        settle();
        PopupWindow card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A new popup must have opened; the sheet itself would carry no drawn card.
        assertNotSame(sheet, card);
        assertNotNull(((ImageView) card.getContentView().findViewById(R.id.longpic)).getDrawable());
        card.getContentView().findViewById(R.id.wechat).performClick();
        settle();
        // Sharing closes the card popup and raises the success toast.
        assertFalse(card.isShowing());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
