/*
 * Robolectric tests that tap the settings screens' rows, then check what each one stores under the
 * JINGWEICONFIG preferences, which marker views show, what JPush reports, and which screen or text
 * appears. One test also builds NewsDetailActivity after choosing a size, to show that the stored
 * value reaches the article's WebView.
 */
package com.brivetix.jingwei.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.brivetix.jingwei.util.PreferenceUtil;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The settings screen and the screens it opens: text size, reading mode, push switch, agreement. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceScreensTest {

    @Test
    public void textSizeTapStoresTheChosenSizeAndMarksIt() {
        TextSizeActivity screen = Robolectric.buildActivity(TextSizeActivity.class).setup().get();

        screen.findViewById(R.id.large_size).performClick();

        // The large choice is stored as 3 under TEXTTOKEN.
        assertEquals(3, PreferenceUtil.getInt(screen, "JINGWEICONFIG", "TEXTTOKEN"));
        // Only the chosen size is marked, so the small size's marker is hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.large_icon).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.small_icon).getVisibility());
    }

    @Test
    public void largeTextSizeEnlargesTheArticleText() {
        // The large size is chosen first, so the preference already exists when the detail screen
        // reads it during setup.
        Robolectric.buildActivity(TextSizeActivity.class).setup().get().findViewById(R.id.large_size).performClick();
        com.brivetix.jingwei.entity.ChannelListEntity news = new com.brivetix.jingwei.entity.ChannelListEntity();
        news.setToUrl("http://news.example/page?id=1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("newsBean", news);

        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();

        android.webkit.WebView page = (android.webkit.WebView) detail.findViewById(R.id.myWebView);
        // A stored 3 is applied as WebSettings.TextSize.LARGER on the article's WebView.
        assertEquals(android.webkit.WebSettings.TextSize.LARGER, page.getSettings().getTextSize());
    }

    @Test
    public void readingModeTapSwitchesPicturesOffAndBack() {
        ReadingModleActivity screen = Robolectric.buildActivity(ReadingModleActivity.class).setup().get();

        // Choosing pictures stores true under HAS_PIC_KEY and shows that row's marker.
        screen.findViewById(R.id.has_pic).performClick();
        assertTrue(PreferenceUtil.getBoolean(screen, "JINGWEICONFIG", ReadingModleActivity.HAS_PIC_KEY));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.has_pic_icon).getVisibility());

        // Choosing no pictures stores false and shows the marker on the no-pictures row.
        screen.findViewById(R.id.no_pic).performClick();
        assertFalse(PreferenceUtil.getBoolean(screen, "JINGWEICONFIG", ReadingModleActivity.HAS_PIC_KEY));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_pic_icon).getVisibility());
    }

    @Test
    public void pushSwitchResumesAStoppedPushThenStopsIt() {
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Push is stopped first, so the first tap has to resume it and the second stops it again;
        // the row acts on JPush's current state rather than a fixed action.
        JPushInterface.stopPush(screen);

        screen.findViewById(R.id.TuiSong_Setting).performClick();
        assertFalse(JPushInterface.isPushStopped(screen));

        screen.findViewById(R.id.TuiSong_Setting).performClick();
        assertTrue(JPushInterface.isPushStopped(screen));
    }

    @Test
    public void settingsRowOpensTheTextSizeScreen() {
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();

        screen.findViewById(R.id.text_Size).performClick();

        // The text-size row starts TextSizeActivity.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TextSizeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void agreementTokenOneShowsTheAgreementOtherwiseAboutUs() {
        // Token 1 puts the agreement string into agreement1.
        Intent agreement = new Intent(RuntimeEnvironment.getApplication(), AgreementAndUSActivity.class).putExtra("token", 1);
        AgreementAndUSActivity screen = Robolectric.buildActivity(AgreementAndUSActivity.class, agreement).setup().get();
        assertEquals(screen.getString(R.string.agreement), ((TextView) screen.findViewById(R.id.agreement1)).getText().toString());

        // Any other token, here 2, puts the about-us string into a different view.
        Intent about = new Intent(RuntimeEnvironment.getApplication(), AgreementAndUSActivity.class).putExtra("token", 2);
        screen = Robolectric.buildActivity(AgreementAndUSActivity.class, about).setup().get();
        assertEquals(screen.getString(R.string.about_us), ((TextView) screen.findViewById(R.id.about_us_content)).getText().toString());
    }
}
