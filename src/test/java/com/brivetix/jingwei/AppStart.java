package com.brivetix.jingwei;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.NewsServer;

/** Starts the program as Android would: the manifest's launcher activity, then the screen it hands over to. */
public final class AppStart {

    private AppStart() {
    }

    /** Starts the backend stand-in, creates the launcher activity, lets its splash run out, and returns the activity it started. */
    public static Activity launch() throws Exception {
        Intent next = handOver();
        Activity main = start(Class.forName(next.getComponent().getClassName()), next);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return main;
    }

    /** Creates the launcher activity, lets its splash run out, and returns the intent it started. */
    public static Intent handOver() throws Exception {
        NewsServer.start();
        Context context = RuntimeEnvironment.getApplication();
        // The splash reads the device id for its start statistics: the user has allowed that.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(launcher, 0);
        Activity splash = start(Class.forName(info.activityInfo.name), launcher);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(splash.getClass().getName() + " started no activity");
        }
        return next;
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Class<?> type, Intent intent) {
        return Robolectric.buildActivity((Class<? extends Activity>) type, intent).setup().get();
    }

    /**
     * Takes every window the test opened off the screen, as Android does when its screens are gone, so
     * that a timer of the app still ticking on one of their views asks for no layout pass in a later test.
     */
    public static void closeWindows() {
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            windows.removeView(windows.getRootView(name), true);
        }
    }

    /** One line per visible view: its class, id name and text, indented by depth. */
    public static String describe(View view) {
        StringBuilder out = new StringBuilder();
        describe(view, 0, out);
        return out.toString();
    }

    private static void describe(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        for (int i = 0; i < depth; i++) {
            out.append("  ");
        }
        out.append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                out.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), depth + 1, out);
            }
        }
    }
}
