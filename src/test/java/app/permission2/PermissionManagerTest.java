/*
 * Drives the PermissionManager singleton with a recording callback in three steps: a request for a
 * permission already granted, a result with one denial, and a result for another request code.
 */
package app.permission2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.calbedor.bj.zxs.utils.SharedPrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The permission rules that the save-to-gallery and voice-search paths rest on. */
@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {

    /**
     * Each callback appends its name, so the checks see both the order and the number of calls.
     */
    private final StringBuilder calls = new StringBuilder();

    private final PermissionManager.PermissionCallback callback = new PermissionManager.PermissionCallback() {
        @Override
        public void onGranted() {
            calls.append("granted;");
        }

        @Override
        public void onDenied() {
            calls.append("denied;");
        }
    };

    @Test
    public void grantedPermissionsAnswerAtOnceAndResultsDecideByAnyDenial() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Granted on the application shadow, so the request below is expected to answer at once.
        org.robolectric.Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        PermissionManager manager = PermissionManager.getInstance();
        manager.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, callback);
        assertEquals("granted;", calls.toString());

        // One denied storage permission among granted ones denies the whole request and records it.
        manager.handlePermissionResult(activity, 100,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // Request code 100 is answered, and one denial among the results is enough for onDenied.
        assertEquals("granted;denied;", calls.toString());
        // The storage denial is saved; with FALSE as the default this passes only if true was
        // written.
        assertTrue((Boolean) SharedPrefsUtils.getPermissionStorage(activity, Boolean.FALSE));

        // A result for another request code reaches no callback.
        manager.handlePermissionResult(activity, 7, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The log is unchanged: code 7 reached neither callback.
        assertEquals("granted;denied;", calls.toString());
    }
}
