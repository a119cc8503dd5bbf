/*
 * Holds one running process for a process list: the three-argument constructor takes the process
 * name, pid and uid, and the label, icon, memory figure and system flag are set later through
 * setters. The selected flag can be read and written directly or through isSelected and
 * setSelected, and both ways use the same field. toString prints every field, including those that
 * no setter here fills.
 */
package jalvatix;

import android.graphics.drawable.Drawable;

public class AppProcessInfo {
    public AppProcessInfo() {
    }

    /**
     * Leaves appName, icon, memory and the flags at their defaults (null, 0 and false) until the
     * setters run.
     */
    public AppProcessInfo(String processName, int pid, int uid) {
        this.processName = processName;
        this.pid = pid;
        this.uid = uid;
    }

    private String appName;
    private String processName;
    private String process;
    private int pid;
    private int uid;
    /**
     * Public as well as wrapped by isSelected and setSelected, so a list can toggle it without the
     * accessors.
     */
    public boolean selected;

    public void setMemory(long memory) {
        this.memory = memory;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    private long memory;
    private String cpu;
    private String threadsCount;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public String getAppName() {
        return this.appName;
    }

    private Drawable icon;

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public void setSystem(boolean system) {
        this.system = system;
    }

    public String getProcessName() {
        return this.processName;
    }

    public int getUid() {
        return this.uid;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public long getMemory() {
        return this.memory;
    }

    public boolean isSystem() {
        return this.system;
    }

    private boolean system;

    /**
     * Calls the icon's own toString and prints null for any text field that was never set.
     */
    public String toString() {
        return "AppProcessInfo{" + "appName='" + this.appName + '\'' + ", processName='" + this.processName + '\'' + ", process='" + this.process + '\'' + ", pid=" + this.pid + ", uid=" + this.uid + ", icon=" + this.icon + ", memory=" + this.memory + ", cpu='" + this.cpu + '\'' + ", threadsCount='" + this.threadsCount + '\'' + ", isSystem=" + this.system + '}';
    }
}
