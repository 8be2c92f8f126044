/*
 * Robolectric tests that open the app's detail screens from the intents that lists build, and
 * check what those screens show and store. Most tests build an intent, either through
 * NewsIntentFactory or by hand with extras, and hand it to open(), which creates and sets up the
 * named activity. The checks read the view tree as text through describe(), or read the WebView
 * shadows, shared preferences, popup windows, the content resolver's inserts, and activities
 * started in turn. NewsServer is started before every test, and windows left by a launched main
 * screen are closed after each one.
 */
package com.calbedor.bj.zxs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.brivetix.jingwei.AppStart.describe;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.jump.NewsIntentFactory;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.fragment.KsztNoPicFragment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import stubs.server.NewsServer;

/** The detail screens as the lists open them (NewsIntentFactory, or the extras of their callers). */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class NewsDetailScreensTest {

    /** The main screen's hot-word timer keeps ticking on its views after the test: they leave the window. */
    @After
    public void closeWindows() {
        com.brivetix.jingwei.AppStart.closeWindows();
    }

    /**
     * The Robolectric application context; it builds intents and gives the preferences, cache
     * directory and content resolver the assertions read.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void server() throws Exception {
        // Runs before every test, so each one starts with the server already started.
        NewsServer.start();
    }

    /**
     * The intent must name an explicit component; an implicit intent has a null component, and the
     * class lookup throws a NullPointerException.
     */
    private Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() drives the activity through create, start, resume and visible, so views are
        // inflated and first loads have begun before the checks.
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        SearchScreensTest.shown(screen);
        return screen;
    }

    /** From the start, taps the home feed's first row that holds the view tapped, and returns the screen it opens. */
    private Activity fromHomeFeed(int tapped) throws Exception {
        Activity main = com.brivetix.jingwei.AppStart.launch();
        SearchScreensTest.shown(main);
        androidx.recyclerview.widget.RecyclerView feed = main.findViewById(R.id.recyclerView);
        // Each position is scrolled to and the list is measured and laid out again at its current
        // size, so that row gets a bound view holder; without that pass,
        // findViewHolderForAdapterPosition returns null for rows not yet laid out. If only
        // position 3 holds the view, positions 0 to 2 are passed and the tap happens at 3.
        for (int p = 0; p < feed.getAdapter().getItemCount(); p++) {
            feed.scrollToPosition(p);
            feed.measure(View.MeasureSpec.makeMeasureSpec(feed.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(feed.getHeight(), View.MeasureSpec.EXACTLY));
            feed.layout(feed.getLeft(), feed.getTop(), feed.getRight(), feed.getBottom());
            androidx.recyclerview.widget.RecyclerView.ViewHolder row = feed.findViewHolderForAdapterPosition(p);
            if (row != null && row.itemView.findViewById(tapped) != null) {
                row.itemView.findViewById(tapped).performClick();
                // The tap's started intent is taken from the main screen's shadow; if the tap
                // started nothing it is null and open() fails.
                return open(shadowOf(main).getNextStartedActivity());
            }
        }
        // The message carries the row count and the list's size, so an empty adapter or a 0x0 list
        // is visible in the failure.
        throw new AssertionError("no row to tap in " + feed.getAdapter().getItemCount() + " " + feed.getWidth() + "x" + feed.getHeight());
    }

    private Activity item(String classify, String id, String title) throws Exception {
        // Only the classify, id and title vary; the other slots are empty apart from a source and
        // a time string, in buildIntent's parameter order.
        return open(new NewsIntentFactory().buildIntent(app, classify, id, "", "", "", title, "", "", "本网", "2024-05-20 09:00:00"));
    }

    private static String page(Activity screen, int id) {
        // Returns the HTML last passed to loadDataWithBaseURL; if the view is not a WebView the
        // cast throws, and if nothing was loaded yet the read of data throws.
        return shadowOf((WebView) screen.findViewById(id)).getLastLoadDataWithBaseURL().data;
    }

    private static String text(Activity screen) {
        // The described text is what the assertions search; entries there take the form of a hash
        // sign, a view id, then the quoted text.
        return describe(screen.getWindow().getDecorView());
    }

    private static String url(Activity screen, int id) {
        // Returns the address last given to loadUrl, or null if none was.
        return shadowOf((WebView) screen.findViewById(id)).getLastLoadedUrl();
    }

    @Test
    public void articleDetailShowsTheArticlePicksAndRelatedNews() throws Exception {
        // Opened with classify "zw", the code used by the article tests.
        Activity screen = item("zw", "1001", "城市更新计划公布 十个片区率先启动");
        // The article's own HTML goes into the WebView, while the picks and related news show as
        // native rows in the view tree.
        String page = page(screen, R.id.webview);
        // The editors' picks, then the related news after them.
        assertTrue(text(screen).contains("#title \"新一批跨境电商试点名单出炉\""));
        assertTrue(text(screen).contains("#left_title \"多地推出新能源汽车消费补贴\""));
        assertTrue(page.contains("<h1>城市更新计划公布 十个片区率先启动</h1>"));
        assertTrue(page.contains("十个老旧片区将在年内启动改造"));
    }

    @Test
    public void articleCollectedOnOneVisitIsShownCollectedOnTheNext() throws Exception {
        // The user id is set before the first visit, so the collect tap is stored for that reader.
        com.calbedor.bj.zxs.utils.SharedPrefsUtils.setUserId(app, "collecting-reader");
        // The same intent serves both visits, so the second screen is a fresh activity for the
        // same article.
        Intent intent = new NewsIntentFactory().buildIntent(app, "zw", "1002", "", "", "", "", "", "", "", "");
        org.robolectric.android.controller.ActivityController<XinWenDetailsActivity> visit =
                Robolectric.buildActivity(XinWenDetailsActivity.class, intent).setup();
        SearchScreensTest.shown(visit.get());
        assertFalse(((Checkable) visit.get().findViewById(R.id.collect)).isChecked());
        visit.get().findViewById(R.id.collect).performClick();
        // The first visit is paused before the second opens; the second screen's checked state can
        // only come from what the first tap stored.
        visit.pause();
        SearchScreensTest.shown(visit.get());
        assertTrue(((Checkable) open(intent).findViewById(R.id.collect)).isChecked());
    }

    @Test
    public void articleTextSizeChosenInTheSettingsPopupIsAppliedAndKept() throws Exception {
        Activity screen = item("zw", "1001", "");
        screen.findViewById(R.id.iv_set).performClick();
        // The settings popup is found through the application shadow's latest popup, not through
        // the activity.
        View slider = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.setTextSizeView);
        // Laid out 1000 wide, the slider's marks stand 200 apart: a tap on the fifth picks the largest size.
        slider.layout(0, 0, 1000, 100);
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            // Each event has down time and event time 0, x 800, y 50 and no meta state; 800 is the
            // fifth of the marks at 0, 200, 400, 600 and 800.
            slider.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, 800, 50, 0));
        }
        // The chosen size is stored as the name "LARGEST" under the key "wordSize".
        assertEquals("LARGEST", com.calbedor.bj.zxs.utils.SharedPrefsUtils.getUserInfoValue(app, "wordSize", ""));
        // Index 4 of TEXTSIZE is the fifth mark's zoom, so the open article's WebView must already
        // use it.
        assertEquals(com.calbedor.bj.zxs.app.AppConstant.TEXTSIZE[4], ((WebView) screen.findViewById(R.id.webview)).getSettings().getTextZoom());
    }

    @Test
    public void videoArticleShowsItsTextAndPlaysItsVideo() throws Exception {
        // Classify "sp" opens the video layout, whose WebView holds the text and whose player
        // holds the video.
        Activity screen = item("sp", "1010", "视频：探访智慧港口");
        assertTrue(page(screen, R.id.webview).contains("<p>视频：探访智慧港口。</p>"));
        custom.JzvdStdVolume player = (custom.JzvdStdVolume) screen.findViewById(R.id.jc_detail_video2);
        // The player's data source must point at the video address for this id.
        assertEquals("https://media.example/video/1010.mp4", player.jzDataSource.getCurrentUrl());
    }

    @Test
    public void videoArticleMutedBeforeItsVideoStartsShowsTheSoundOff() throws Exception {
        Activity screen = item("sp", "1010", "视频：探访智慧港口");
        // The volume button sits inside the player view, so it is found from there rather than
        // from the screen.
        android.widget.ImageView volume = screen.findViewById(R.id.jc_detail_video2).findViewById(R.id.volume);
        volume.performClick();
        // getCreatedFromResId names the drawable resource the button now shows, proving the icon
        // switched to sound off.
        assertEquals(R.drawable.ic_volume_close, shadowOf(volume.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void videoArticleWhoseTitleHoldsADollarSignOpens() throws Exception {
        // The list hands over the text, so the page is drawn from it before the detail arrives.
        Activity screen = open(new NewsIntentFactory().buildIntent(app, "sp", "1010", "", "", "", "视频：港口吞吐量破$1万亿",
                "", "<p>视频：探访智慧港口。</p>", "本网", "2024-05-20 09:00:00"));
        // The title carries a dollar sign followed by a digit, the form that java.util.regex
        // replacement strings read as a group reference; the page must still hold the text handed
        // over in the intent.
        assertTrue(page(screen, R.id.webview).contains("<p>视频：探访智慧港口。</p>"));
    }

    @Test
    public void pictureSetShowsEveryPictureAndItsCaption() throws Exception {
        Activity screen = item("pic", "1008", "图集：初夏的江南水乡");
        // The adapter's count is the number of pictures in the set, three for id 1008.
        assertEquals(3, ((ViewPager) screen.findViewById(R.id.viewpager)).getAdapter().getCount());
        // The caption starts with the page counter, first of three, followed by the first
        // picture's caption and a newline.
        assertEquals("1/3 晨雾中的古镇河道。\n", ((TextView) screen.findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void galleryOpensOnTheTappedImageAndSavesItToThePictures() throws Exception {
        // position is zero-based, so 1 opens on the second of two pictures and the counter shows
        // it as one-based.
        Activity screen = open(new Intent(app, XinWenImageShowActivity.class).putExtra("infos",
                new ArrayList<>(Arrays.asList("https://static.example/img/1.png", "https://static.example/img/2.png"))).putExtra("position", 1));
        assertEquals("2/2", ((TextView) screen.findViewById(R.id.page_number)).getText().toString());
        // A gallery opened on its first picture saves it when the download icon is tapped.
        screen = open(new Intent(app, XinWenImageShowActivity.class).putExtra("infos",
                new ArrayList<>(Arrays.asList("https://static.example/img/1.png"))).putExtra("position", 0));
        // The storage permissions are granted only after the one-picture gallery is open and
        // before any download tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // The content resolver's shadow records every insert, which is how a saved picture is
        // detected.
        org.robolectric.shadows.ShadowContentResolver gallery = shadowOf(app.getContentResolver());
        // A tap saves once the picture has arrived: tap every half second until one does.
        for (int i = 0; i < 100 && gallery.getInsertStatements().isEmpty(); i++) {
            if (i % 10 == 0) {
                screen.findViewById(R.id.download).performClick();
            }
            Thread.sleep(50);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        // If no insert arrived within the loop, get(0) throws before the MIME type is checked.
        assertEquals("image/jpeg", gallery.getInsertStatements().get(0).getContentValues().getAsString("mime_type"));
    }

    @Test
    public void specialTopicListsItsTabsAndAllItsNews() throws Exception {
        // Classify "zt" opens the special topic layout, with a title, tab buttons and news rows.
        Activity screen = item("zt", "1009", "");
        assertEquals("专题：数字经济新动能", ((TextView) screen.findViewById(R.id.zt_title)).getText().toString());
        assertTrue(text(screen).contains("#left_title \"数字经济政策解读\""));
        assertTrue(text(screen).contains("#title \"企业\""));
        // An empty tabId opens the topic's full list rather than one tab's.
        Activity all = open(new Intent(app, ZTAllNews.class).putExtra("id", "1009").putExtra("tabId", "")
                .putExtra("title", "全部新闻").putExtra("ztTitle", "专题：数字经济新动能"));
        assertTrue(text(all).contains("#left_title \"数字经济政策解读\""));
    }

    @Test
    public void specialTopicTappedInTheHomeFeedShowsItsPicturesTabsAndNews() throws Exception {
        // The special topic row is found by the scrolling strip it holds, and its tap's screen is
        // opened.
        Activity screen = fromHomeFeed(R.id.ll_new_zt_scroll);
        // The first picture's caption sits below the picture strip, and the page lays out again without a fault.
        screen.getWindow().getDecorView().requestLayout();
        SearchScreensTest.shown(screen);
        assertEquals("专题：数字经济新动能", ((TextView) screen.findViewById(R.id.zt_title)).getText().toString());
        // The caption layout's top must not sit above the banner's bottom edge.
        assertTrue(screen.findViewById(R.id.titlelayout).getTop() >= screen.findViewById(R.id.banner).getBottom());
        assertTrue(text(screen).contains("#left_title \"数字经济政策解读\""));
    }

    @Test
    public void cjNewsTappedInItsListOpensAndSharesItsPicture() throws Exception {
        // Opened with no extras, the list shows the newest collected news grouped under their
        // dates.
        Activity list = open(new Intent(app, CjzhListActivity.class));
        android.widget.ListView rows = list.findViewById(R.id.listview);
        // Row 0 is the date above the day's news.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        Activity screen = open(shadowOf(list).getNextStartedActivity());
        assertTrue(text(screen).contains("#maintitle \"财经综合：本周市场回顾\""));
        screen.findViewById(R.id.share).performClick();
        // The share tap must show a popup, read back through the application shadow.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void collectedNewsShowsItsColumnsReadsAloudAndListsByDate() throws Exception {
        Activity screen = item("cjzh", "1121", "");
        // The text is captured before the audio bar opens, so the later checks see the screen as
        // first shown.
        String detail = text(screen);
        // Read aloud: the article goes to the player, whose bar shows.
        screen.findViewById(R.id.play_audio).performClick();
        SearchScreensTest.shown(screen);
        // playList is a static list, so its first entry holds the article the play tap handed
        // over.
        assertEquals("财经综合：本周市场回顾", ((XinWenListViewBean) com.calbedor.bj.zxs.app.AppApplication.playList.get(0)).getTitle());
        assertTrue(screen.findViewById(R.id.audiolayout).isShown());
        screen.findViewById(R.id.closeaudio).performClick();
        // The close tap must clear the static playing flag as well as the bar.
        assertFalse(com.calbedor.bj.zxs.app.AppApplication.isAudioPlaying);
        assertTrue(detail.contains("#maintitle \"财经综合：本周市场回顾\""));
        assertTrue(detail.contains("#desc \"一周市场要闻回顾。\""));
        assertTrue(detail.contains("#title \"央行开展公开市场操作\""));
        String list = text(open(new Intent(app, CjzhListActivity.class)));
        // The list groups its rows under a time header for the article's date.
        assertTrue(list.contains("#cjzh_time_group \"2024-05-20\""));
        assertTrue(list.contains("#content_text \"财经综合：本周市场回顾\""));
    }

    @Test
    public void reporterPageShowsTheReporterAndTheirNewsAndSubscribes() throws Exception {
        // The page is keyed by the reporterId extra alone.
        Activity screen = open(new Intent(app, ReporterDetailActivity.class).putExtra("reporterId", "5001"));
        assertTrue(text(screen).contains("#reporterName \"林晓\""));
        assertTrue(text(screen).contains("#left_title \"新版个人所得税申报指南\""));
        screen.findViewById(R.id.order).performClick();
        // The subscription is read back from the local store by id; one tap must leave exactly one
        // row.
        assertEquals(1, new com.calbedor.bj.zxs.dao.ReporterStoreDao(app).queryList("id=?", new String[] {"5001"}).size());
    }

    @Test
    public void fundHeadlinesListTheirColumn() throws Exception {
        assertTrue(text(open(new Intent(app, XianTouTiaoActivity.class))).contains("#itemContent \"指数基金规模创新高\""));
    }

    @Test
    public void pdfIsDownloadedToTheCacheAndShown() throws Exception {
        Activity screen = open(new Intent(app, PdfActivity.class)
                .putExtra("pdfUrl", "https://static.example/pdf/600001.pdf").putExtra("title", "示例科技"));
        // The cached file takes the address's last path segment as its name; ISO-8859-1 maps each
        // byte to one char, so the binary file can be searched as text.
        String file = new String(Files.readAllBytes(new File(app.getCacheDir(), "600001.pdf").toPath()), "ISO-8859-1");
        // "%PDF" is the format's leading marker; the bracketed string must match the document
        // served for this code.
        assertTrue(file.startsWith("%PDF") && file.contains("(600001 2024-05-20 18:00:00)"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pdfView).getVisibility());
    }

    @Test
    public void webPagesLoadTheirAddress() throws Exception {
        // The url extra goes straight into the page's WebView unchanged.
        Activity ai = open(new Intent(app, AIDetailsActivity.class).putExtra("url", "https://ai.example/chat"));
        assertEquals("https://ai.example/chat", url(ai, R.id.ztc_webview));
        // The page hands a picture to its bridge as a data URL: the share popup opens with it.
        android.graphics.Bitmap dot = android.graphics.Bitmap.createBitmap(2, 2, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        dot.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        // The bridge is the object the activity registered as the JavaScript interface named
        // "Android", called here by reflection as the page would.
        Object bridge = shadowOf((WebView) ai.findViewById(R.id.ztc_webview)).getJavascriptInterface("Android");
        bridge.getClass().getMethod("receiveImage", String.class).invoke(bridge,
                "data:image/png;base64," + android.util.Base64.encodeToString(png.toByteArray(), android.util.Base64.NO_WRAP));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof com.calbedor.bj.zxs.dialog.AiSharePopupWindow);
        assertEquals("https://www.portal.example/portal/contactUs.jsp?from=app",
                url(open(new Intent(app, GeneralWebActivity.class).putExtra("webtype", 5)), R.id.ztc_webview));
        assertEquals("https://portal.example/zq.html",
                url(open(new Intent(app, ZQActivity.class).putExtra("url", "https://portal.example/zq.html")), R.id.webview));
        assertEquals("https://bulletin.example/source.html",
                url(open(new Intent(app, WebActivity.class).putExtra("url", "https://bulletin.example/source.html")), R.id.webview_pc));
    }

    @Test
    public void aPictureTheAiPageHandsItsBridgeOffTheMainThreadOpensAndClosesTheSharePopup() throws Exception {
        Activity ai = open(new Intent(app, AIDetailsActivity.class).putExtra("url", "https://ai.example/chat"));
        android.graphics.Bitmap dot = android.graphics.Bitmap.createBitmap(2, 2, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        dot.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        final Object bridge = shadowOf((WebView) ai.findViewById(R.id.ztc_webview)).getJavascriptInterface("Android");
        final String image = "data:image/png;base64," + android.util.Base64.encodeToString(png.toByteArray(), android.util.Base64.NO_WRAP);
        // A null result means the call threw nothing, though it ran off the main thread.
        assertEquals(null, callOnBridgeThread(bridge, "receiveImage", image));
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof com.calbedor.bj.zxs.dialog.AiSharePopupWindow);
        assertTrue(popup.isShowing());

        // overlayClicked takes no arguments, so the empty varargs build an empty parameter type
        // list.
        assertEquals(null, callOnBridgeThread(bridge, "overlayClicked"));
        assertFalse(popup.isShowing());
    }

    @Test
    public void aPhoneLinkOnTheAiPageDialsThatNumber() throws Exception {
        Activity ai = open(new Intent(app, AIDetailsActivity.class).putExtra("url", "https://ai.example/chat"));
        WebView page = ai.findViewById(R.id.ztc_webview);
        // A hand-made request stands for the tap on a tel link; only its address matters to the
        // check.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() { return android.net.Uri.parse("tel:01088886666"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        });
        // The screen must start an activity whose data is the same tel address.
        assertEquals("tel:01088886666", shadowOf(ai).getNextStartedActivity().getDataString());
    }

    /** Calls a JS bridge method on a thread of its own, as a WebView does, then runs the main looper; returns what it threw. */
    private static Throwable callOnBridgeThread(Object bridge, String method, String... args) throws Exception {
        // A one-element array lets the lambda store what it caught for the caller to read after
        // join.
        Throwable[] failure = new Throwable[1];
        Class<?>[] types = new Class<?>[args.length];
        // Every bridge parameter is taken to be a String, matching the varargs.
        java.util.Arrays.fill(types, String.class);
        Thread page = new Thread(() -> {
            try {
                // Exceptions thrown by the bridge method reach here wrapped in an
                // InvocationTargetException, so that wrapper is what gets returned.
                bridge.getClass().getMethod(method, types).invoke(bridge, (Object[]) args);
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        page.start();
        // join waits for the call to finish before the main looper is idled, so anything it posted
        // is queued and then run.
        page.join();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return failure[0];
    }

    @Test
    public void quickTopicPageListsItsNewsWithoutPictures() {
        XinWenListViewBean first = new XinWenListViewBean();
        first.setTitle("防汛进行时");
        XinWenListViewBean second = new XinWenListViewBean();
        second.setTitle("防汛物资到位");
        // A plain AppCompatActivity hosts the fragment, so only the fragment's own views are
        // tested.
        androidx.appcompat.app.AppCompatActivity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, KsztNoPicFragment.newInstance(Arrays.asList(first, second))).commitNow();
        android.widget.ListView list = (android.widget.ListView) host.findViewById(R.id.noscrolllistview);
        // Two beans in give two rows in the adapter.
        assertEquals(2, list.getAdapter().getCount());
        // Idling lets posted work finish before the view tree is described.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(text(host).contains("\"防汛物资到位\""));
    }

    @Test
    public void announcementDetailShowsTheAnnouncement() throws Exception {
        com.calbedor.bj.zxs.bean.XinWenListViewBean notice = new com.calbedor.bj.zxs.bean.XinWenListViewBean();
        notice.setId("1071");
        notice.setTitle("示例科技：年度报告摘要");
        notice.setClassify("gg");
        // The bean is handed over whole under the "bean" extra, not as separate id and title
        // extras.
        Activity screen = open(new Intent(app, AnnouncementDetailsActivity.class).putExtra("bean", notice));
        // The described text is the failure message, so a missing title shows what the screen did
        // hold.
        assertTrue(text(screen), text(screen).contains("#title \"示例科技：年度报告摘要\""));
        assertTrue(text(screen).contains("#click_pdf \"查看PDF原文\""));
    }

    @Test
    public void inNightModeAPlainLinkInAnAnnouncementOpensItsPageInNightMode() throws Exception {
        // Night mode is set on the application before the screen opens.
        com.calbedor.bj.zxs.app.AppApplication.getApp().setIsNightMode(true);
        com.calbedor.bj.zxs.bean.XinWenListViewBean notice = new com.calbedor.bj.zxs.bean.XinWenListViewBean();
        notice.setId("1071");
        notice.setTitle("示例科技：年度报告摘要");
        notice.setClassify("gg");
        Activity screen = open(new Intent(app, AnnouncementDetailsActivity.class).putExtra("bean", notice));
        WebView page = screen.findViewById(R.id.webview);
        // The string form of shouldOverrideUrlLoading stands for a tap on a plain link in the
        // page.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://www.portal.example/portal/aboutUs.jsp");
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(ZTCqyDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The address had no query, so the night mode parameter is added after a question mark.
        assertEquals("https://www.portal.example/portal/aboutUs.jsp?mode=night", opened.getStringExtra("url"));
    }
}
