/*
 * Holds one app's details, filled through chained setters that each return the same instance, and
 * orders apps for sorted lists: user apps before system apps, and by name within each kind. A
 * static helper reads this app's own version name from the package manager, falling back to an
 * empty string.
 */
package jalvatix;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

public class AppInfo
        implements Comparable {
    private PackageInfo packageInfo;
    private boolean system;
    private Drawable icon;
    private String name;
    private String packageName;
    private long size;
    private long installTime;
    /**
     * Public and without a setter, so callers set the selection directly; isSelected only reads
     * it.
     */
    public boolean selected;

    public AppInfo() {
    }

    /**
     * This app's version name.
     */
    public static String getVersionName() {
        AdToolsApplication app = AdToolsApplication.getInstance();
        try {
            // Flags 0 asks for the basic package info only; the lookup is for this app's own
            // package name.
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }


    // Apps of the same kind sort by name; system apps come after user apps
    public int compareWith(@NonNull AppInfo object) {
        // Same kind on both sides gives plain String order of the names, which must then be
        // non-null; a user app named "Zoo" and a system app named "Alpha" skip this and give -1,
        // so the user app sorts first.
        if (((isSystem()) && (object.isSystem())) || ((!isSystem()) && (!object.isSystem()))) {
            return getName().compareTo(object.getName());
        }
        if ((isSystem()) && (!object.isSystem())) {
            return 1;
        }
        if ((!isSystem()) && (object.isSystem())) {
            return -1;
        }
        return 0;
    }

    /**
     * Each setter returns this, so an entry is built in one chain such as new
     * AppInfo().setName(n).setSize(s).
     */
    public AppInfo setSize(long size) {
        this.size = size;
        return this;
    }

    public AppInfo setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
        return this;
    }

    public AppInfo setIcon(Drawable icon) {
        this.icon = icon;
        return this;
    }

    public AppInfo setName(String name) {
        this.name = name;
        return this;
    }

    public AppInfo setSystem(boolean isSystem) {
        this.system = isSystem;
        return this;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public AppInfo setInstallTime(long installTime) {
        this.installTime = installTime;
        return this;
    }

    public AppInfo setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public boolean isSystem() {
        return system;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    /**
     * Only another AppInfo may be passed; anything else throws ClassCastException.
     */
    @Override
    public int compareTo(@NonNull Object another) {
        return compareWith((AppInfo) another);
    }

    public String getName() {
        return this.name;
    }

    public long getSize() {
        return this.size;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String toString() {
        return "AppInfo{mPackageInfo=" + this.packageInfo + ", mIsSystem=" + this.system + ", mDrawable=" + this.icon + ", mName='" + this.name + '\'' + ", mPackageName='" + this.packageName + '\'' + ", mSize=" + this.size + ", mInstallTime=" + this.installTime + '}';
    }
}
