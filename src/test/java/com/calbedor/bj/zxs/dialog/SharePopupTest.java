package com.calbedor.bj.zxs.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;
import androidx.viewpager.widget.ViewPager;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import stubs.server.NewsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J11: a bulletin's share card is drawn and shared to WeChat through the share SDK. */
@RunWith(RobolectricTestRunner.class)
public class SharePopupTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static XinWenListViewBean bulletin() {
        XinWenListViewBean bean = new XinWenListViewBean();
        bean.setTitle("央行发布最新数据");
        bean.setContent("\u3000\u3000三月末广义货币余额同比增长8.3%。");
        bean.setPubtime("2024-04-12 09:30:00");
        bean.setShareUrl("https://news.example/kb/1001");
        return bean;
    }

    @Test
    public void theCardIsDrawnAndSharedToWeChat() {
        CustomSharePopup popup = new CustomSharePopup(activity, bulletin());
        popup.prepareImage();
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);

        ImageView preview = popup.getContentView().findViewById(R.id.longpic);
        assertNotNull("the card is shown before sharing", preview.getDrawable());

        popup.getContentView().findViewById(R.id.wechat).performClick();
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
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withStorageAllowedTheCardIsSavedToTheGallery() {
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
    @ConscryptMode(ConscryptMode.Mode.OFF)
    public void anArticleWithAPictureShowsItsPictureAndTextCardsAndSharesOne() throws Exception {
        NewsServer.start();
        XinWenListViewBean article = bulletin();
        article.setContentText("\u3000\u3000三月末广义货币余额同比增长8.3%。");
        article.setPicture("https://static.example/img/1112.png");
        // As the article page's 分享图片 hands it over.
        ShareDialog popup = new ShareDialog(activity, article);
        popup.loadCoverThenShowAtPage(0);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);

        ViewPager cards = popup.getContentView().findViewById(R.id.vp);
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
}
