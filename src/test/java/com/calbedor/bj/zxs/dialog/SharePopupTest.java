/*
 * Drives the share popups a bulletin, an article, a topic article, a flash bulletin or a long
 * picture opens, checking that each card is drawn before sharing. A tap on WeChat or save closes
 * the popup and shows a success toast, while a tap on a card not ready yet either closes it
 * silently or keeps it open with a failure toast. Main-looper idling runs the work posted by a
 * click, and tests that fetch pictures start NewsServer and poll until the card appears.
 * CjNewsPopupwindow's save thread is checked for not holding back a share and for ending when the
 * popup closes.
 */
package com.calbedor.bj.zxs.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.PopupWindow;
import android.view.Gravity;
import android.widget.ImageView;
import androidx.viewpager.widget.ViewPager;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.KuaiBaoBean;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import stubs.server.NewsServer;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J11: a bulletin's share card is drawn and shared to WeChat through the share SDK. */
@RunWith(RobolectricTestRunner.class)
public class SharePopupTest {

    /**
     * JUnit builds a new test instance per test, so each test gets its own set-up activity to
     * anchor popups on.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static XinWenListViewBean bulletin() {
        XinWenListViewBean bean = new XinWenListViewBean();
        bean.setTitle("央行发布最新数据");
        // The content starts with two full-width spaces, as article paragraphs are indented.
        bean.setContent("\u3000\u3000三月末广义货币余额同比增长8.3%。");
        bean.setPubtime("2024-04-12 09:30:00");
        bean.setShareUrl("https://news.example/kb/1001");
        return bean;
    }

    /** A flash bulletin as the bulletin lists hand it to their share popup. */
    private static KuaiBaoBean flashBulletin() {
        KuaiBaoBean bulletin = new KuaiBaoBean();
        bulletin.setContent("【央行开展公开市场操作】央行今日开展1000亿元逆回购操作。");
        bulletin.setPubtime("2024-05-20 09:30:00");
        return bulletin;
    }

    @Test
    public void theCardIsDrawnAndSharedToWeChat() {
        CustomSharePopup popup = new CustomSharePopup(activity, bulletin());
        // prepareImage draws the card at once, so the preview already has a drawable when the
        // popup is shown.
        popup.prepareImage();
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);

        ImageView preview = popup.getContentView().findViewById(R.id.longpic);
        assertNotNull("the card is shown before sharing", preview.getDrawable());

        popup.getContentView().findViewById(R.id.wechat).performClick();
        // Idling the main looper runs whatever the click posted, so the dismissal and the toast
        // are in place for the checks below.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(popup.isShowing());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTapBeforeTheCardIsReadySharesNothing() {
        CustomSharePopup popup = new CustomSharePopup(activity, bulletin());
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);

        popup.getContentView().findViewById(R.id.friend).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(popup.isShowing());
        // No toast at all was shown, neither success nor failure.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLongPictureSharedAsSoonAsItIsShownIsShared() throws Exception {
        CjNewsPopupwindow popup = new CjNewsPopupwindow(activity);
        // The save thread is still busy when the picture arrives, so its copy is not written yet.
        CountDownLatch busy = new CountDownLatch(1);
        // The posted task waits on the latch, which keeps the save thread busy until the test
        // counts it down.
        popup.saveHandler.post(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
            }
        });
        // A 200 by 600 bitmap cropped at height 300 gives a picture taller than the crop height.
        popup.setCropHeight(300);
        popup.showLongPic(Bitmap.createBitmap(200, 600, Bitmap.Config.ARGB_8888));
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);

        popup.getContentView().findViewById(R.id.wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latch is released only after the toast was raised, so the share finished without
        // waiting for the saved copy.
        busy.countDown();

        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLongPictureClosedWithoutSharingEndsItsSaveThread() throws Exception {
        CjNewsPopupwindow popup = new CjNewsPopupwindow(activity);
        popup.setCropHeight(300);
        popup.showLongPic(Bitmap.createBitmap(200, 600, Bitmap.Config.ARGB_8888));
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);

        popup.getContentView().findViewById(R.id.share_exit).performClick();
        // The join waits at most five seconds; the thread must have ended within that time after
        // the exit tap.
        popup.saveThread.join(5000);

        assertFalse(popup.isShowing());
        assertFalse("the save thread ends with the popup", popup.saveThread.isAlive());
    }

    @Test
    public void withStorageAllowedTheCardIsSavedToTheGallery() {
        // With both storage permissions granted the save path can write, so only the card's
        // readiness decides the result.
        shadowOf(activity.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        CustomSharePopup popup = new CustomSharePopup(activity, bulletin());
        popup.prepareImage();
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);

        popup.getContentView().findViewById(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(popup.isShowing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savingAnArticleCardBeforeItIsDrawnSaysItFailedAndKeepsThePopupOpen() {
        shadowOf(activity.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SharePopupWindow popup = new SharePopupWindow(activity, bulletin());
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);

        // The preview is set half a second after the card is drawn; save is tapped before that.
        popup.getContentView().findViewById(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Unlike a tap on a share target, a failed save leaves the popup open for another try.
        assertTrue(popup.isShowing());
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @ConscryptMode(ConscryptMode.Mode.OFF)
    public void anArticleWithAPictureShowsItsPictureAndTextCardsAndSharesOne() throws Exception {
        // The stub server answers the picture URL, so the cover load finishes and both cards can
        // be built.
        NewsServer.start();
        XinWenListViewBean article = bulletin();
        article.setContentText("\u3000\u3000三月末广义货币余额同比增长8.3%。");
        article.setPicture("https://static.example/img/1112.png");
        // As the article page's 分享图片 hands it over.
        ShareDialog popup = new ShareDialog(activity, article);
        // The cover is fetched first, then the pager opens at page 0, the picture card.
        popup.loadCoverThenShowAtPage(0);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);

        ViewPager cards = popup.getContentView().findViewById(R.id.vp);
        // Poll up to 100 times at 50 ms, about five seconds, until the pager's adapter holds both
        // cards.
        for (int i = 0; i < 100 && (cards.getAdapter() == null || cards.getAdapter().getCount() < 2); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("the picture card, then the text card", 2, cards.getAdapter().getCount());

        popup.getContentView().findViewById(R.id.wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(popup.isShowing());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @ConscryptMode(ConscryptMode.Mode.OFF)
    public void aTopicArticlesCardIsDrawnFromItsShareButtonAndShared() throws Exception {
        NewsServer.start();
        // The home page names the topics that get their own card.
        com.calbedor.bj.zxs.app.AppApplication.specialShareZtIds = "1009";
        // NewsIntentFactory builds the same intent the lists use to open an article, with type
        // "zw" and article id "1101".
        Activity article = Robolectric.buildActivity(com.calbedor.bj.zxs.activity.XinWenDetailsActivity.class,
                new app.jump.NewsIntentFactory().buildIntent(RuntimeEnvironment.getApplication(), "zw", "1101", "", "", "", "数字经济政策解读", "", "", "本网", "2024-05-18 19:00:00"))
                .setup().get();
        // Forty rounds of 50 ms, about two seconds, let the article load from the stub server
        // before its share button is tapped.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        article.findViewById(R.id.share_picture).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The latest popup shows which share popup the button chose: the topic card popup, because
        // the topic id was listed above.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof SpecialZwSharePopup);
        ImageView card = popup.getContentView().findViewById(R.id.longpic);
        assertNotNull("the topic card is shown", card.getDrawable());
        popup.getContentView().findViewById(R.id.wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // Reset so other tests do not inherit the topic list held in static state.
        com.calbedor.bj.zxs.app.AppApplication.specialShareZtIds = "";
    }

    @Test
    @ConscryptMode(ConscryptMode.Mode.OFF)
    public void aBulletinWhosePictureCannotBeLoadedIsDrawnWithoutItAndShared() throws Exception {
        NewsServer.start();
        KuaiBaoBean bulletin = flashBulletin();
        // A link the server no longer has.
        bulletin.setPicture("https://static.example/img/removed");
        KBSharePopup popup = new KBSharePopup(activity, bulletin);
        popup.prepareImage();
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);

        ImageView card = popup.getContentView().findViewById(R.id.longpic);
        // The failed picture fetch comes back on a background thread; poll until the card without
        // it is set.
        for (int i = 0; i < 100 && card.getDrawable() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull("the card is shown", card.getDrawable());
        popup.getContentView().findViewById(R.id.wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTopicBulletinsCardIsDrawnAndShared() {
        KuaiBaoBean bulletin = flashBulletin();
        // As the search results hand over a bulletin of a topic.
        KBSharePopup popup = new KBSharePopup(activity, bulletin);
        // prepareSpecialImage draws the topic card without fetching anything, so the card is there
        // once shown.
        popup.prepareSpecialImage();
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);

        ImageView card = popup.getContentView().findViewById(R.id.longpic);
        assertNotNull("the card is shown", card.getDrawable());
        popup.getContentView().findViewById(R.id.wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
