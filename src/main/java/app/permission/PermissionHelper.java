/*
 * Wraps Android runtime permission checks and requests behind one process-wide instance. Each
 * request method first skips permissions that are already granted or revoked by policy, then asks
 * the system using one fixed request code. The hosting activity is expected to pass its
 * permission-result callback to recordPermissionResults, which stores the latest grant results so
 * that hasPermission can consult them before querying the system. Every check reads the static
 * application context that getInstance refreshes, and getInstance is the only way to obtain the
 * object. RationaleDialog is an inner class, so its positive button can call the helper's private
 * request method.
 */
package app.permission;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *      权限助手工具类
 */
public class PermissionHelper {
    /**
     * Latest grant codes keyed by permission name. It is null until the first matching result is
     * recorded, and each recording replaces the whole contents rather than merging them.
     */
    private HashMap<String, Integer> permissionResults;

    /**
     * Stores the application context rather than the activity, so this static reference does not
     * hold an activity. Each getInstance call overwrites it.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    /**
     * Holder idiom: the instance is built only when SingletonHolder is first touched, and class
     * initialization guarantees it is built exactly once.
     */
    private static class SingletonHolder {
        @SuppressLint("StaticFieldLeak")
        static final PermissionHelper instance = new PermissionHelper();
    }

    public static PermissionHelper getInstance(Context context) {
        appContext = context.getApplicationContext();
        return SingletonHolder.instance;
    }

    /**
     * Request code for permission requests.
     */
    private static final int REQUEST_CODE = 1;

    private PermissionHelper() {}

    /**
     * Returns false below API level M. On those levels isRevokedByPolicy is also false, so callers
     * go on to doRequestPermissions, which then does nothing.
     */
    private boolean isGranted(@NonNull String permission) {
        return needsRuntimePermission() &&
                androidx.core.content.ContextCompat.checkSelfPermission(appContext, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean needsRuntimePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * isPermissionRevokedByPolicy exists only from API level M, and the short-circuit && keeps
     * older levels from reaching it.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean isRevokedByPolicy(@NonNull String permission) {
        return needsRuntimePermission() && appContext.getPackageManager().isPermissionRevokedByPolicy(permission, appContext.getPackageName());
    }

    /**
     * The request is asynchronous. Its outcome arrives later in the activity's
     * onRequestPermissionsResult with REQUEST_CODE, not as a return value here.
     */
    private void doRequestPermissions(@NonNull Activity activity, String... permissions) {
        if(needsRuntimePermission()) {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
        }
    }

    /**
     *      检查权限, 并在必要的情况下请求权限
     */
    public void requestPermission(@NonNull Activity activity, String permission) {
        if (isGranted(permission) || isRevokedByPolicy(permission)) {
            return;
        }

        doRequestPermissions(activity, permission);
    }

    /**
     * Sends all remaining permissions in a single request. For example, if CAMERA is granted and a
     * location permission is not, only the location permission is requested; if nothing remains,
     * no request is made.
     */
    public void requestPermissions(@NonNull Activity activity, String... permissions) {
        List<String> needRequestPermissionList = new ArrayList<>();

        for (String permission : permissions) {
            if (isGranted(permission) || isRevokedByPolicy(permission)) {
                continue;
            }
            needRequestPermissionList.add(permission);
        }
        if(needRequestPermissionList.size() == 0) {
            return;
        }

        String[] needRequestPermissions = needRequestPermissionList.toArray(new String[needRequestPermissionList.size()]);
        doRequestPermissions(activity, needRequestPermissions);
    }

    public void requestPermissionWithRationale(@NonNull Activity activity, String permission, RationaleDialog rationaleDialog) {
        if (isGranted(permission) || isRevokedByPolicy(permission)) {
            return;
        }

        // When the system says a rationale should be shown, only the dialog appears, and the
        // request happens only if the user taps its positive button.
        if(showRationale(activity, permission, rationaleDialog)) {
            return;
        }

        doRequestPermissions(activity, permission);
    }

    /**
     *        检查权限
     */
    public boolean hasPermission(String permission) {
        // Always return true for platform below M.
        if (!needsRuntimePermission()) {
            return true;
        }

        // Otherwise, check the recorded results, then the current permission state.
        boolean result = (permissionResults != null
                && permissionResults.get(permission) != null
                && permissionResults.get(permission) == PackageManager.PERMISSION_GRANTED);

        // A recorded denial does not settle the answer. The live check runs whenever the recorded
        // value is missing or not granted, so a permission granted later still reads as granted.
        if(!result) {
            result = isGranted(permission);
        }
        return result;
    }

    /**
     * Record results to use for permission checks later by {@link #hasPermission(String)}.
     */
    public void recordPermissionResults(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Results carrying another request code, or an empty results array, are ignored and leave
        // earlier records in place.
        if (requestCode != REQUEST_CODE || grantResults == null || grantResults.length <= 0) return;

        if(permissionResults == null) {
            permissionResults = new HashMap<>();
        }
        else {
            permissionResults.clear();
        }

        // Treats permissions and grantResults as parallel arrays, as the platform callback
        // supplies them: grantResults[i] is the outcome for permissions[i].
        for (int i = 0; i < permissions.length; i++) {
            final String permission = permissions[i];
            permissionResults.put(permission, grantResults[i]);
        }
    }

    /**
     * Returns true only when the dialog was shown, which tells the caller not to request yet.
     */
    public boolean showRationale(@NonNull Activity activity, final String permission, RationaleDialog rationaleDialog) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            rationaleDialog.showDialog(permission);
            return true;
        }
        return false;
    }

    /**
     * A non-static inner class, so it has to be created through a helper instance (helper.new
     * RationaleDialog(activity)). Its setters return this so calls can be chained.
     */
    public class RationaleDialog {
        private int iconRes;
        private String message, negativeText, positiveText, title;
        private Activity activity;

        public RationaleDialog(Activity activity) {
            this.activity = activity;
        }

        public String getNegativeText() {
            return negativeText;
        }

        public int getIconRes() {
            return iconRes;
        }

        public String getMessage() {
            return message;
        }

        public String getPositiveText() {
            return positiveText;
        }

        public String getTitle() {
            return title;
        }

        public RationaleDialog setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public RationaleDialog setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public RationaleDialog setMessage2(String message) {
            this.message = message;
            return this;
        }

        public RationaleDialog setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public RationaleDialog setTitle2(String title) {
            this.title = title;
            return this;
        }

        /**
         * Builds a new dialog from the current field values on every call. An unset icon resource
         * stays 0, and the negative button has no listener, so tapping it only dismisses the
         * dialog without requesting.
         */
        public void showDialog(final String permission) {
            new AlertDialog.Builder(activity)
                    .setMessage(message)
                    .setIcon(iconRes)
                    .setTitle(title)
                    .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Runs on a positive tap and calls the outer helper's request method
                            // with the activity given to this dialog.
                            doRequestPermissions(activity, permission);
                        }
                    })
                    .setNegativeButton(negativeText, null)
                    .create().show();
        }
    }
}
