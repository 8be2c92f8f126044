/*
 * Exercises the app's own network layer: the Retrofit service from IdeaApi and the HttpClient used
 * for login. Both run against the NewsServer, which is started once before any test. The two
 * Retrofit tests read their answers with blockingFirst, so they need no looper pumping. The login
 * test gets its answer through a callback instead, so it polls two AtomicReferences while idling
 * the main looper. The collection test relies on the server listing at least one news item and on
 * the user id "reader-1".
 */
package com.brivetix.jingwei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.IdeaApiService;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;
import org.xutils.http.RequestParams;

import stubs.server.NewsServer;

/** The app's own network classes against the backend stand-in. */
// The JDK's TLS, which trusts the backend stand-in's certificate through javax.net.ssl.trustStore.
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once for the class through @BeforeClass, and every request below goes to this
        // server.
        NewsServer.start();
    }

    @Test
    public void searchListsOnlyTheItemsThatHoldTheKeyword() {
        IdeaApiService api = IdeaApi.getApiService();
        // blockingFirst waits for the first emitted page. The assertions treat msgcode 0 as
        // success.
        BasicBean<List<XinWenListViewBean>> page = api.getNewsList("title", "数字经济", 1, 20).blockingFirst();

        assertEquals(0, page.getMsgcode());
        // Checking for a non-empty page keeps the loop below from passing vacuously when nothing
        // matches.
        assertFalse(page.getData().isEmpty());
        for (XinWenListViewBean item : page.getData()) {
            // The title doubles as the failure message, so a non-matching item is named in the
            // report.
            assertTrue(item.getTitle(), item.getTitle().contains("数字经济"));
        }
    }

    @Test
    public void aCollectedItemIsListedInTheUsersCollection() {
        IdeaApiService api = IdeaApi.getApiService();
        // An empty keyword takes the first listed item's id; get(0) throws if the server lists
        // nothing.
        String id = api.getNewsList("title", "", 1, 1).blockingFirst().getData().get(0).getId();

        assertEquals(0, api.getCollect("reader-1", id, "Y", "zw").blockingFirst().getMsgcode());

        boolean listed = false;
        for (XinWenListViewBean item : api.getNewsCollectList("reader-1", 1, "20", "news").blockingFirst().getData()) {
            // With |=, listed stays true once any item matches, so neither order nor duplicates in
            // the collection matter.
            listed |= id.equals(item.getId());
        }
        assertTrue(listed);
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheLoginError() throws Exception {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userName", "13800000000");
        params.addBodyParameter("password", "not-the-password");
        AtomicReference<JSONObject> answer = new AtomicReference<JSONObject>();
        AtomicReference<String> failure = new AtomicReference<String>();
        HttpClient.post(params, "https://appuser.newsportal.example/cnsucenter/api/jwuser/login",
                new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        answer.set(jsonObject);
                    }

                    @Override
                    public void onFailure(String error) {
                        failure.set(error);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
        // Stops as soon as either callback has stored a value, or after 200 rounds of 50 ms (about
        // 10 s). On a timeout, answer.get() below is null and the asserts fail.
        for (int i = 0; i < 200 && answer.get() == null && failure.get() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        // Checked first, so a transport failure reports its message rather than a
        // NullPointerException from answer.get().
        assertEquals(null, failure.get());
        // The refusal arrives through onSuccess as a JSON body whose success field is the string
        // "false", not through onFailure.
        assertEquals("false", answer.get().getString("success"));
        assertEquals("用户名或密码错误", answer.get().getString("message"));
    }
}
