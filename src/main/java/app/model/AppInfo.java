/*
 * Holds descriptive data about one installed app: its package name, display name, icon, install
 * path, version name and code, and whether it is a system app. The constructor passes every
 * argument through its setter, so anything later added to a setter also applies at construction,
 * and toString prints the fields one per line for logging.
 */
package app.model;

import android.graphics.drawable.Drawable;

public class AppInfo {
    private Drawable icon;
    private String appName, packageName, appPath;
    private int    versionCode;
    private String versionName;
    private boolean system;

    /**
     * The argument order is package name first, then app name, which differs from the order the
     * fields are declared in.
     */
    public AppInfo(String pkgName, String appName, Drawable icon, String appPath
            , String versionName, int versionCode, boolean system) {
        setAppName(appName);
        setIcon(icon);
        setPackageName(pkgName);
        setAppPath(appPath);
        setVersionName(versionName);
        setVersionCode(versionCode);
        setSystem(system);
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppPath() {
        return appPath;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isSystem() {
        return system;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAppPath(String appPath) {
        this.appPath = appPath;
    }

    public void setSystem(boolean system) {
        this.system = system;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    @Override
    public String toString() {
        // Built from the getters, so any null field appears as the text "null" through string
        // concatenation.
        return "pkg name: " + getPackageName() + "\n" +
                "app name: " + getAppName() + "\n" +
                "app path: " + getAppPath() + "\n" +
                "app v name: " + getVersionName() + "\n" +
                "app v code: " + getVersionCode() + "\n" +
                "is system: " + isSystem();
    }
}
