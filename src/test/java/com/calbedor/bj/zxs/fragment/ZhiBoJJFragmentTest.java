/*
 * Robolectric tests that attach the live room's intro fragment to a bare activity, give it a
 * bundle of texts, and check which of its views show. Each case builds its arguments, passes them
 * through show, and reads text and visibility straight off the returned view. Setting the html
 * field switches the fragment from its text views to the web view.
 */
package com.calbedor.bj.zxs.fragment;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brivetix.jingwei.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The live room's intro tab: what it shows of the texts the room hands it. */
@RunWith(RobolectricTestRunner.class)
public class ZhiBoJJFragmentTest {

    private View show(Bundle args) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ZhiBoJJFragment fragment = new ZhiBoJJFragment();
        fragment.setArguments(args);
        // commitNow runs the transaction at once, so getView is non-null on return; a plain commit
        // would leave it pending and return null.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    @Test
    public void plainIntroShowsTitleAndIndentedSummaryAndHidesEmptyFlow() {
        Bundle args = new Bundle();
        args.putString("title", "发布会直播");
        // The Java literal holds a backslash followed by n, not a newline; the assertion below
        // expects it turned into a real line break, with the text led by eight spaces.
        args.putString("summary", "第一段\\n第二段");
        // An empty flow string is expected to hide the flow layout.
        args.putString("meetingFlow", "");
        View view = show(args);

        assertEquals("发布会直播", ((TextView) view.findViewById(R.id.title)).getText().toString());
        assertEquals("        第一段\n第二段", ((TextView) view.findViewById(R.id.summary)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.summaryLayout).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.meetingFlowLayout).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.webview).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.lastItemView).getVisibility());
    }

    @Test
    public void htmlIntroIsShownAloneInTheWebView() {
        Bundle args = new Bundle();
        args.putString("title", "发布会直播");
        args.putString("summary", "摘要");
        args.putString("meetingFlow", "议程");
        // With zbnamedescpro set, the title, summary and flow views are expected to hide even
        // though their texts are given.
        args.putString("zbnamedescpro", "<p style=\"color:#333\">介绍</p>");
        View view = show(args);

        assertEquals(View.VISIBLE, view.findViewById(R.id.webview).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.title).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.summaryLayout).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.meetingFlowLayout).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.lastItemView).getVisibility());
    }
}
