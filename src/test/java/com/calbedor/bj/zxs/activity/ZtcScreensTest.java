package com.calbedor.bj.zxs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brivetix.jingwei.AppStart;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.NewsServer;

/** The company directory: the ZTC tab, a company page and its follow, the company dossier. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class ZtcScreensTest {

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Opens the screen as the company lists do (RecommendCompanyAdapter): the company's fields as extras. */
    private static Intent company(Class<?> screen, String id, String name, String focus, Long tycId) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", id).putExtra("name", name)
                .putExtra("focus", focus).putExtra("intro", "").putExtra("logo", "").putExtra("tycid", tycId);
    }

    @Test
    public void followOnACompanyPageIsKeptInMyFollows() throws Exception {
        NewsServer.start();
        SharedPrefsUtils.setUserId(RuntimeEnvironment.getApplication(), "ztc-reader");
        Activity page = AppStart.start(ZTCActivity.class, company(ZTCActivity.class, "3002", "示例能源", "N", 0L));
        settle();
        assertEquals("示例能源", ((TextView) page.findViewById(R.id.companyName)).getText().toString());

        page.findViewById(R.id.subscribe).performClick();
        settle();
        Activity follows = AppStart.start(MyZTCAttenActivity.class,
                new Intent(page, MyZTCAttenActivity.class).putExtra("pageIndex", 1));
        settle();

        assertTrue(AppStart.describe(follows.getWindow().getDecorView()), AppStart.describe(follows.getWindow().getDecorView()).contains("示例能源"));
    }

    @Test
    public void dossierShowsTheRegisteredCompanyAndUnknownOnesFallBackToTheCompanyPage() throws Exception {
        NewsServer.start();
        Activity dossier = AppStart.start(ZTCActivity2.class, company(ZTCActivity2.class, "3001", "", "N", 9001L));
        settle();
        assertEquals("示例科技股份有限公司", ((TextView) dossier.findViewById(R.id.companyName)).getText().toString());
        assertEquals("存续", ((TextView) dossier.findViewById(R.id.state)).getText().toString());
        assertEquals(7, ((ViewPager) dossier.findViewById(R.id.view_pager)).getAdapter().getCount());

        Activity unknown = AppStart.start(ZTCActivity2.class, company(ZTCActivity2.class, "3003", "示例医药", "N", 9003L));
        settle();
        Intent next = shadowOf(unknown).getNextStartedActivity();
        assertEquals(ZTCActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("示例医药", next.getStringExtra("name"));
        assertTrue(unknown.isFinishing());
    }
}
