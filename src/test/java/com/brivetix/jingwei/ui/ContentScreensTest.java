/*
 * Opens the prize, comment, image viewer, feedback, column and promotion activities, each with
 * intent extras set up as its caller would. Offline tests assert right after setup or a click.
 * Tests that need the NewsServer start it and poll, sleeping 50 ms and idling the main looper for
 * up to 200 rounds, until the screen's data or toast appears. Results are read from adapters, view
 * text, ShadowToast, the WebView shadow and saved files.
 */
package com.brivetix.jingwei.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.brivetix.jingwei.entity.GetPrizeBean;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Prizes, comments, image viewers, feedback and the promotion page. */
@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {

    @Test
    public void prizeScreenListsTheWonPrizes() {
        GetPrizeBean prize = new GetPrizeBean();
        prize.setPrizeName("充值卡");
        prize.setPrizeCode("A-1");
        // The won prizes travel as a Serializable ArrayList under the mPrizeBeenList extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyPrizeActivity.class).setAction("action")
                .putExtra("mPrizeBeenList", new ArrayList<GetPrizeBean>(Arrays.asList(prize)));
        MyPrizeActivity screen = Robolectric.buildActivity(MyPrizeActivity.class, intent).setup().get();

        ListView list = (ListView) screen.findViewById(R.id.prize_list);
        assertEquals(1, list.getAdapter().getCount());
        // The adapter must hand back an item equal to the one sent.
        assertEquals(prize, list.getAdapter().getItem(0));
    }

    @Test
    public void imageViewerLeavesOutTheThreeShareImages() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowWebImageActivity.class)
                .putExtra("images", new String[] {"http://img.example/a.jpg", "http://img.example/b.jpg", "s1", "s2", "s3"});
        ShowWebImageActivity screen = Robolectric.buildActivity(ShowWebImageActivity.class, intent).setup().get();

        assertEquals("1/2", ((TextView) screen.findViewById(R.id.image_indicator)).getText().toString());
    }

    @Test
    public void singleImageViewerOpensTheImageAndBackCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowWebImageActivity2.class)
                .putExtra("images", "http://img.example/a.jpg");
        ShowWebImageActivity2 screen = Robolectric.buildActivity(ShowWebImageActivity2.class, intent).setup().get();
        // Lets work posted during setup run before the back tap.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        screen.findViewById(R.id.backButton).performClick();

        org.junit.Assert.assertTrue(screen.isFinishing());
    }

    @Test
    public void promotionPageLoadsItsFixedAddress() {
        WebActivity screen = Robolectric.buildActivity(WebActivity.class).setup().get();

        android.webkit.WebView page = (android.webkit.WebView) screen.findViewById(R.id.wb_choujiang);
        // Only the scheme and host prefix are checked, not the full address.
        org.junit.Assert.assertTrue(org.robolectric.Shadows.shadowOf(page).getLastLoadedUrl().startsWith("http://m.promo.example/"));
    }

    @Test
    public void wifiOnlySettingKeepsTheViewerFromDownloadingOnMobileData() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // With the Wi-Fi-only flag on and a connected mobile network as the active one, a download
        // tap must refuse with a toast.
        com.brivetix.jingwei.util.PreferenceUtil.putBoolean(app, "JINGWEICONFIG", SettingActivity.WIFI_DOWNLOAD_KEY, true);
        android.net.ConnectivityManager connectivity =
                (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Arguments are detailed state, network type, subtype 0, available true and state
        // CONNECTED.
        org.robolectric.Shadows.shadowOf(connectivity).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_MOBILE, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
        Intent intent = new Intent(app, ShowWebImageActivity2.class).putExtra("images", "http://img.example/a.jpg");
        ShowWebImageActivity2 screen = Robolectric.buildActivity(ShowWebImageActivity2.class, intent).setup().get();

        screen.findViewById(R.id.downLoadBtn).performClick();

        assertEquals("已设置为仅在WIFI网络下下载图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentScreenListsTheArticlesComments() throws Exception {
        stubs.server.NewsServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class).putExtra("id", "1001");
        CommentActivity screen = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) screen.findViewById(R.id.commentPullToRefreshList))
                .getRefreshableView();
        // The adapter stays empty until the server's comments have been delivered on the main
        // looper.
        for (int i = 0; i < 200 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(50);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }

        // Newest first: the two kept comments close the list.
        android.view.View row = list.getAdapter().getView(list.getAdapter().getCount() - 2, null, list);
        // getView with a null convertView builds a fresh row. Index count-2 is the earlier of the
        // two closing rows.
        assertEquals("期待老城区焕然一新。", ((TextView) row.findViewById(R.id.commentContent)).getText().toString());
    }

    @Test
    public void columnPageShowsItsHeaderRecommendationsAndArticles() throws Exception {
        stubs.server.NewsServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class).putExtra("albumid", "2001");
        AlbumActivity screen = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
        TextView title = (TextView) screen.findViewById(R.id.maintitle);
        // The title stays empty until the column's answer has been applied.
        for (int i = 0; i < 200 && title.getText().length() == 0; i++) {
            Thread.sleep(50);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }

        assertEquals("「创业者说」", title.getText().toString());
        assertEquals(8, ((android.view.ViewGroup) screen.findViewById(R.id.mygallery)).getChildCount());   // the other columns
        // Two articles are listed for column 2001.
        assertEquals(2, ((ListView) screen.findViewById(R.id.noscrolllistview)).getAdapter().getCount());
    }

    @Test
    public void bulletinImageSavesThePictureIntoTheImageFolder() throws Exception {
        // Each test saves a differently named file, so a file left by the other test cannot
        // satisfy its check.
        assertBulletinImageSaved(true, "4001.png");
    }

    @Test
    public void bulletinImageWithPicturesOffIsSavedUnderItsOwnName() throws Exception {
        assertBulletinImageSaved(false, "4002.png");
    }

    /** Opens the bulletin picture with the picture preference on or off, taps download, and checks the saved file. */
    private static void assertBulletinImageSaved(boolean picturesOn, String fileName) throws Exception {
        stubs.server.NewsServer.start();
        // Stores HAS_PIC under JINGWEICONFIG, so the same download path is checked with pictures
        // on and off.
        com.brivetix.jingwei.util.PreferenceUtil.putBoolean(RuntimeEnvironment.getApplication(), "JINGWEICONFIG", "HAS_PIC", picturesOn);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KuaibaoImageActivity.class)
                .putExtra("imgUrl", "http://static.example/img/" + fileName);
        KuaibaoImageActivity screen = Robolectric.buildActivity(KuaibaoImageActivity.class, intent).setup().get();

        screen.findViewById(R.id.download).performClick();
        for (int i = 0; i < 200 && !"保存成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // IMAGE_SAVE_DIR is joined to the name directly. File.length() is 0 for a missing file, so
        // this also proves the file exists.
        org.junit.Assert.assertTrue(new java.io.File(com.brivetix.jingwei.util.ApiUrls.IMAGE_SAVE_DIR + fileName).length() > 0);
    }

    @Test
    public void feedbackIsSentAndThanked() throws Exception {
        stubs.server.NewsServer.start();
        AdviceResponseActivity screen = Robolectric.buildActivity(AdviceResponseActivity.class).setup().get();
        ((TextView) screen.findViewById(R.id.advice_content)).setText("希望增加夜间模式");

        screen.findViewById(R.id.advice_submite).performClick();
        // Waits for the thank-you toast that follows the server's answer.
        for (int i = 0; i < 200 && !"意见反馈成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }

        assertEquals("意见反馈成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackWithoutTextSendsNothing() {
        // No server: empty content is rejected before any request, so the toast is read right
        // after the click.
        AdviceResponseActivity screen = Robolectric.buildActivity(AdviceResponseActivity.class).setup().get();

        screen.findViewById(R.id.advice_submite).performClick();

        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
    }
}
