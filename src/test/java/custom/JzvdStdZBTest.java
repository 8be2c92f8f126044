/*
 * Builds a JzvdStdZB inside an activity, marks it paused and current, and picks the 2x speed in a
 * ZbSpeedWindow bound to it; the player must then report speed 2 and show "2.0x". The @After hook
 * clears the static Jzvd.CURRENT_JZVD so this player does not carry into later tests.
 */
package custom;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.dialog.ZbSpeedWindow;

import cn.jzvd.Jzvd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The live player's speed as its speed window sets it. */
@RunWith(RobolectricTestRunner.class)
public class JzvdStdZBTest {

    @After
    public void releasePlayers() {
        Jzvd.CURRENT_JZVD = null;
    }

    @Test
    public void speedChosenWhilePausedIsKeptForWhenPlaybackGoesOn() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        JzvdStdZB player = new JzvdStdZB(activity);
        activity.setContentView(player);
        assertEquals(1, player.getCurrentSpeed());

        // A paused video takes the new speed only when it plays on.
        player.state = Jzvd.STATE_PAUSE;
        Jzvd.setCurrentJzvd(player);
        ZbSpeedWindow window = new ZbSpeedWindow(activity);
        window.bindPlayer(player);
        window.getContentView().findViewById(R.id.speed2).performClick();

        assertEquals(2, player.getCurrentSpeed());
        assertEquals("2.0x", player.speedTv.getText().toString());
    }
}
