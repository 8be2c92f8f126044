/*
 * Builds the bulletin detail with the extras the list passes, then checks the text it shows, the
 * hidden source row and how a like counts.
 */
package app.news.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.KuaiBaoPingLunActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The bulletin detail as the bulletin list opens it: KuaiBaoPingLunActivity with the item's extras. */
@RunWith(RobolectricTestRunner.class)
public class KuaiBaoDetailFragmentTest {

    @Test
    public void bulletinDetailShowsTheItemAndCountsOneLike() {
        // All extras are strings; the like step expects 5, one more than qiang "4", and isZan "N"
        // makes the item start unliked.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KuaiBaoPingLunActivity.class)
                .putExtra("id", "2001").putExtra("classify", "kb").putExtra("title", "快讯标题")
                .putExtra("content", "快讯正文").putExtra("time", "10:30").putExtra("qiang", "4").putExtra("count", "30").putExtra("isZan", "N");
        KuaiBaoPingLunActivity activity = Robolectric.buildActivity(KuaiBaoPingLunActivity.class, intent).setup().get();
        // Runs the work posted to the main looper during setup, so the views are filled before
        // they are read.
        ShadowLooper.idleMainLooper();

        assertEquals("快讯标题", ((TextView) activity.findViewById(R.id.kb_detail_title)).getText().toString());
        assertEquals("快讯正文", ((TextView) activity.findViewById(R.id.kb_detail_content)).getText().toString());
        assertTrue(activity.findViewById(R.id.kb_detail_title).isShown());
        // No source link: the link row is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.kb_detail_source).getVisibility());

        // A like counts once; a second tap changes nothing.
        View like = activity.findViewById(R.id.kb_detail_zan_layout);
        like.performClick();
        // The second tap must add nothing: 4 plus one like gives 5.
        like.performClick();
        assertEquals("5", ((TextView) activity.findViewById(R.id.kb_detail_zan_count)).getText().toString());
    }
}
