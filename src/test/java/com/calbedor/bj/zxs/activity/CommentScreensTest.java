/*
 * Exercises the comment page, the live-room comment fragment and the report form, with the CyanSdk
 * comment service and NewsServer as back ends. One helper loads the comment topic the way the
 * article page does and builds the page's intent. Another helper types into the comment dialog and
 * sends the comment. Replies arrive asynchronously, so each step is followed by settle(), which
 * alternates short sleeps with draining the main looper. Pull gestures are built as touch-event
 * sequences, and one test swaps the SDK's static singleton by reflection to make a request fail,
 * then puts the original back.
 */
package com.calbedor.bj.zxs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import app.news.detail.CommentFragment;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.base.BaseActivity;
import com.calbedor.bj.zxs.utils.CyanSdkUtil;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.TopicCommentsResp;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.NewsServer;

/** The article comment page and the report form, opened with the extras their callers send. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class CommentScreensTest {

    /**
     * Gives background work about one second in total: 20 rounds of a 50 ms sleep, each followed
     * by running whatever was posted to the main looper. A reply slower than that arrives after
     * the assertions.
     */
    private static void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void aCommentSentFromTheCommentPageIsListedWhenThePageOpensAgain() throws Exception {
        // Each comment-page test uses its own article id (1013, 1014, 1015), so comments sent in
        // one test stay out of the others' topics.
        Intent intent = commentPage("1013", "夏季用电高峰保供措施出台");
        Activity page = Robolectric.buildActivity(XinWenPingLunActivity.class, intent).setup().get();
        settle();
        // The placeholder is visible because the topic has no comments yet.
        assertEquals(View.VISIBLE, page.findViewById(R.id.placehold).getVisibility());

        comment(page, "写得好");
        // The sent comment does not show at once, because the toast says it appears after review.
        assertEquals("评论发送成功，通过审核后即可显示", ShadowToast.getTextOfLatestToast());

        // The comment page opened again lists it.
        page = Robolectric.buildActivity(XinWenPingLunActivity.class, intent).setup().get();
        settle();
        // describe puts text values in quotes, so matching the quoted text requires a view whose
        // text is exactly the comment.
        assertTrue(com.brivetix.jingwei.AppStart.describe(page.getWindow().getDecorView()).contains("\"写得好\""));
    }

    @Test
    public void pullingTheCommentListDownShowsACommentSentSinceItOpened() throws Exception {
        Intent intent = commentPage("1014", "新能源汽车下乡活动启动");
        Activity page = Robolectric.buildActivity(XinWenPingLunActivity.class, intent).setup().get();
        settle();
        comment(page, "第一条");
        // A fresh page instance loads a list that holds only the first comment, and the second
        // comment is sent from that page afterwards.
        page = Robolectric.buildActivity(XinWenPingLunActivity.class, intent).setup().get();
        settle();
        comment(page, "第二条");  // the list stays as it opened, with the first comment only

        // Pulled down (its label says 下拉刷新): the list is loaded again from its first page.
        View list = page.findViewById(R.id.pull_list_comments);
        // The drag runs 300 px downward, from y=100 to y=400, and then releases.
        pullDown(list);
        settle();
        String shown = com.brivetix.jingwei.AppStart.describe(list);
        // Both comments appear only if the pull reloaded the list from its first page, not kept
        // the list as it was loaded.
        assertTrue(shown, shown.contains("\"第二条\"") && shown.contains("\"第一条\""));
    }

    @Test
    public void aPullUpThatFailsStopsSpinningAndAsksForTheSamePageNextTime() throws Exception {
        Intent intent = commentPage("1015", "跨境电商综合试验区扩容");
        Activity page = Robolectric.buildActivity(XinWenPingLunActivity.class, intent).setup().get();
        settle();
        comment(page, "第一条");
        // Opened after the first comment, this page's list holds that comment, and its pageIndex
        // field is read at the end.
        XinWenPingLunActivity again = Robolectric.buildActivity(XinWenPingLunActivity.class, intent).setup().get();
        settle();

        // The network is gone: the comment service answers the next page with an error.
        java.lang.reflect.Field instance = CyanSdk.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The original singleton is kept so the finally block can restore it; otherwise later
        // tests in the same JVM would get the failing SDK.
        Object service = instance.get(null);
        // The anonymous subclass reports failure from getTopicComments at once, so the next-page
        // request fails without touching the network.
        instance.set(null, new CyanSdk() {
            @Override
            public void getTopicComments(long topicId, int pageSize, int pageNo, String orderBy, String style, int depth,
                                         int subSize, CyanRequestListener<TopicCommentsResp> listener) {
                listener.onRequestFailed(new CyanException(-1, "网络异常"));
            }
        });
        try {
            // Pulled up (上拉获取更多) from the end of the short list, well past the threshold.
            PullToRefreshListView list = again.findViewById(R.id.pull_list_comments);
            // The finger moves from y=400 up to y=100, a 300 px upward drag, and then lifts.
            float[] ys = {400, 200, 100, 100};
            int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
            for (int i = 0; i < ys.length; i++) {
                list.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], 50, ys[i], 0));
            }
            settle();
            // After the failure the spinner must stop, and pageIndex must still be 1 so that the
            // next pull asks for the same page again.
            assertFalse(list.isRefreshing());
            assertEquals(1, again.pageIndex);
        } finally {
            instance.set(null, service);
        }
    }

    /** A finger drags the pull-to-refresh view down from near its top, well past the refresh threshold, and lets go. */
    static void pullDown(View view) {
        // The y values rise from 100 to 400. The last MOVE repeats 400, so UP lands where the drag
        // ended.
        float[] ys = {100, 300, 400, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // Every event uses time 0 and x=50, and only the action and y change.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], 50, ys[i], 0));
        }
    }

    /** As the article page opens its comments, for a signed-in user: the topic first, then the page's intent. */
    private static Intent commentPage(String id, String title) {
        // Stores user id 7, so the page runs for that user.
        SharedPrefsUtils.setUserId(RuntimeEnvironment.getApplication(), "7");
        // The topic key is zw- plus the id, the same prefix as the intent's classify extra. The
        // topic is loaded before the page opens.
        CyanSdkUtil.loadTopic2(RuntimeEnvironment.getApplication(), "zw-" + id, "https://news.example/" + id + ".html");
        return new Intent(RuntimeEnvironment.getApplication(), XinWenPingLunActivity.class).putExtra("id", id)
                .putExtra("url", "https://news.example/" + id + ".html").putExtra("title", title)
                .putExtra("classify", "zw");
    }

    /** Sends a comment through the page's comment box. */
    private static void comment(Activity page, String text) throws Exception {
        // Tapping the box opens a dialog, taken here as the latest dialog Robolectric recorded.
        page.findViewById(R.id.edt_pinglun).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_text)).setText(text);
        dialog.findViewById(R.id.btn_change).performClick();
        // Waits for the send to finish, so the caller finds the resulting toast in place.
        settle();
    }

    @Test
    public void aLiveRoomCommentListLeftBeforeItsNextPageArrivesClosesQuietly() throws Exception {
        // Loads topic zb-1011 and settles before the fragment is added.
        CyanSdkUtil.loadTopic2(RuntimeEnvironment.getApplication(), "zb-1011", "https://news.example/1011.html");
        settle();
        // A bare BaseActivity hosts the fragment in its content_layout container.
        ActivityController<BaseActivity> room = Robolectric.buildActivity(BaseActivity.class).setup();
        CommentFragment list = new CommentFragment();
        Bundle arguments = new Bundle();
        arguments.putString("docId", "1011");
        arguments.putString("docUrl", "https://news.example/1011.html");
        list.setArguments(arguments);
        room.get().getSupportFragmentManager().beginTransaction().add(R.id.content_layout, list).commitNow();
        settle();
        SmartRefreshLayout refresh = list.getView().findViewById(R.id.refreshLayout);
        // The list has no footer: a long list loads more when scrolled to its end; this short one
        // is pulled up through a footer.
        refresh.setRefreshFooter(new ClassicsFooter(room.get()));
        // autoLoadMore does not reach Loading at once. Main-looper tasks are therefore run one at
        // a time, up to 1000, until it does, so the teardown below happens while the page request
        // is outstanding.
        refresh.autoLoadMore();
        for (int i = 0; i < 1000 && refresh.getState() != RefreshState.Loading; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(RefreshState.Loading, refresh.getState());

        // The next page is asked for; the reader leaves before it arrives.
        room.pause().stop().destroy();
        settle();
        // An exception from a reply arriving after destroy would surface during settle() and fail
        // the test before this check.
        assertTrue(room.get().isDestroyed());
    }

    @Test
    public void aReportWithTwoReasonsIsAcceptedAndClosesTheForm() throws Exception {
        NewsServer.start();
        // The form is opened with the id, title and classify extras its caller sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportContentActivity.class)
                .putExtra("id", "1001").putExtra("title", "城市更新计划公布").putExtra("classify", "zw");
        Activity form = Robolectric.buildActivity(ReportContentActivity.class, intent).setup().get();
        // Ticks rl_cb2 and rl_cb4 as the two reasons before sending.
        form.findViewById(R.id.rl_cb2).performClick();
        form.findViewById(R.id.rl_cb4).performClick();
        form.findViewById(R.id.sendContent).performClick();
        // Polls up to 100 times at 50 ms intervals, about 5 s, and stops as soon as the form is
        // finishing.
        for (int i = 0; i < 100 && !form.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(form.isFinishing());
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }
}
