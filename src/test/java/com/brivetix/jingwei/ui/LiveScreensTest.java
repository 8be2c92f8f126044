/*
 * Robolectric tests that drive LiveActivity, FullVideoActivity and ChoujiangActivity through their
 * real views, then check toasts, stored favourites, started intents and activity results. Tests
 * that need the network start NewsServer first. They then poll in 50 ms steps, idling the main
 * looper each time, because replies arrive on background threads and reach the views through that
 * looper. liveItem returns a fresh entry on each call, so a test can change its id, state or title
 * without touching other tests. The two lottery tests differ only in whether a phone account is
 * registered first, and that decides between the prize path and the login prompt.
 */
package com.brivetix.jingwei.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brivetix.jingwei.R;
import com.brivetix.jingwei.db.FavoriteDao;
import com.brivetix.jingwei.entity.LiveFatBean;
import com.brivetix.jingwei.entity.LiveListBean;
import com.brivetix.jingwei.entity.VideoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The live room's favourite heart, the full-screen player it opens, and the lottery's login rule, prizes and campaign state. */
// The JDK's TLS, which trusts the backend stand-in's certificate (the account service is on https).
@org.robolectric.annotation.ConscryptMode(org.robolectric.annotation.ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class LiveScreensTest {

    /**
     * Builds a new wrapper on each call with id 1001 and fixed state and type codes; a test that
     * needs another item edits the returned copy's source fields.
     */
    private static LiveFatBean liveItem() {
        LiveListBean live = new LiveListBean();
        live.setD_id("1001");
        live.setTitle("发布会直播");
        live.setZbstate("zbz");
        live.setZbtype("tw");
        LiveFatBean item = new LiveFatBean();
        item.set_source(live);
        return item;
    }

    @Test
    public void heartTapKeepsTheLiveItemInTheFavouritesAndASecondTapRemovesIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class).putExtra("liveBean", liveItem());
        LiveActivity room = Robolectric.buildActivity(LiveActivity.class, intent).setup().get();
        // The DAO is opened separately on the room's context, so the assertions read what the
        // heart tap wrote to the database, not state held inside the activity.
        FavoriteDao favorites = new FavoriteDao(room);

        // The first tap adds the item; the toast, a row count of one and the stored id 1001
        // together show the entry was saved.
        room.findViewById(R.id.storeLive).performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, favorites.query(null, null).size());
        assertEquals("1001", favorites.query(null, null).get(0).get_source().getD_id());

        // A second tap on the same view toggles back and removes the row, so the count returns to
        // zero.
        room.findViewById(R.id.storeLive).performClick();
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(0, favorites.query(null, null).size());
    }

    @Test
    public void theRoomOpenedAgainForAnotherLiveItemShowsThatItem() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class).putExtra("liveBean", liveItem());
        // The controller is kept so that the same running instance can later receive a new intent.
        org.robolectric.android.controller.ActivityController<LiveActivity> controller =
                Robolectric.buildActivity(LiveActivity.class, intent).setup();
        // Second item with id 1002 and a different state code and title, so each field checked
        // below can only come from the new intent.
        LiveFatBean ended = liveItem();
        ended.get_source().setD_id("1002");
        ended.get_source().setZbstate("yjs");
        ended.get_source().setTitle("新品发布会回看");

        // newIntent delivers the intent to the instance already running instead of creating
        // another activity; idling runs the work the activity posts while it rebuilds.
        controller.newIntent(new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class).putExtra("liveBean", ended));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        LiveActivity room = controller.get();
        assertEquals("已结束", ((android.widget.TextView) room.findViewById(R.id.livestatus)).getText().toString());
        // It keeps its three tabs, and the first tab shown is the new item's.
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) room.findViewById(R.id.id_page_vp);
        // A count of three shows the tabs were replaced for the new item rather than added to; the
        // fragment view's parent being the pager shows the new fragment is attached.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(room.liveFragment.getView() != null && room.liveFragment.getView().getParent() == pager);
        assertEquals("新品发布会回看", ((android.widget.TextView) room.liveFragment.getView().findViewById(R.id.live_info_title)).getText().toString());
    }

    @Test
    public void commentInTheLiveRoomIsListedInItsDiscussionWhenItOpensAgain() throws Exception {
        // Started before the room is built, so both the comment post and the rebuilt room's
        // discussion load have a server to reach.
        stubs.server.NewsServer.start();
        LiveFatBean live = liveItem();
        // Uses id 1011 rather than liveItem's 1001, which keeps this item's discussion apart from
        // the items other tests use, so exactly one comment is expected.
        live.get_source().setD_id("1011");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class).putExtra("liveBean", live);
        LiveActivity room = Robolectric.buildActivity(LiveActivity.class, intent).setup().get();
        // Tapping the comment field opens an input dialog; idling lets it show before ShadowDialog
        // fetches the most recent dialog.
        room.findViewById(R.id.discuss_et).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.TextView) dialog.findViewById(R.id.comment_input)).setText("现场气氛热烈");
        dialog.findViewById(R.id.comment_send).performClick();
        // Waits up to 200 rounds of 50 ms, about ten seconds, for the success toast; the reply is
        // handled off the main thread, so the loop must both sleep and idle.
        for (int i = 0; i < 200 && !"发表成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }

        // A new activity built with the same intent stands for reopening the room, so the
        // discussion has to be fetched again instead of reused.
        room = Robolectric.buildActivity(LiveActivity.class, intent).setup().get();
        android.widget.ListView discussion = (android.widget.ListView) room.findViewById(R.id.live_discuss_list);
        for (int i = 0; i < 200 && discussion.getAdapter().getCount() == 0; i++) {
            Thread.sleep(50);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        assertEquals(1, discussion.getAdapter().getCount());
        assertEquals("现场气氛热烈", ((com.brivetix.jingwei.entity.KuaiBaoCommentBean) discussion.getAdapter().getItem(0)).getContent());
    }

    @Test
    public void fullScreenPlayerHandsThePositionBackWithTheCallersResultCode() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullVideoActivity.class)
                .putExtra("video", new VideoBean("http://v.example/a.mp4", "")).putExtra("position", 0).putExtra("type", 1);
        FullVideoActivity player = Robolectric.buildActivity(FullVideoActivity.class, intent).setup().get();

        player.finish();

        // With type 1 passed in, finishing yields result code 11, and the result intent carries a
        // position extra.
        assertEquals(11, shadowOf(player).getResultCode());
        assertTrue(shadowOf(player).getResultIntent().hasExtra("position"));
    }

    @Test
    public void lotteryShowsAPhoneUserTheirPrizesAndThatTheCampaignIsOver() throws Exception {
        // Registers a phone account through the account tests' helper, which leaves that user
        // signed in for the lottery screen built next.
        AccountScreensTest.register("13700000003");
        ChoujiangActivity lottery = Robolectric.buildActivity(ChoujiangActivity.class).setup().get();

        // The prize list is fetched before MyPrizeActivity opens, so the started intent is polled
        // for rather than read once.
        lottery.findViewById(R.id.me_prize).performClick();
        Intent prizes = null;
        for (int i = 0; i < 200 && prizes == null; i++) {
            Thread.sleep(50);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            prizes = shadowOf(lottery).getNextStartedActivity();
        }
        assertEquals(MyPrizeActivity.class.getName(), prizes.getComponent().getClassName());
        // The new account has no prizes, so the list under mPrizeBeenList is present but empty.
        assertEquals(0, ((java.util.List<?>) prizes.getSerializableExtra("mPrizeBeenList")).size());

        // The wheel reacts to ACTION_UP; an event at (10,10) with zero times and meta state is
        // enough to trigger it.
        lottery.findViewById(R.id.lucky_view).dispatchTouchEvent(
                android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals("活动已结束，感谢您的支持。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lotteryWheelSendsAVisitorWithoutLoginToTheLoginScreen() {
        // No account is registered here, so the wheel finds no phone login.
        ChoujiangActivity lottery = Robolectric.buildActivity(ChoujiangActivity.class).setup().get();

        lottery.findViewById(R.id.lucky_view).dispatchTouchEvent(
                android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 10, 10, 0));

        assertEquals("请先使用手机号登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(lottery).getNextStartedActivity().getComponent().getClassName());
    }
}
