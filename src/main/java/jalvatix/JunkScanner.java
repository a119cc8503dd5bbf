/*
 * Static helpers that gather process and app data for the clean module. getRunningProcesses builds
 * non-system process entries and merges those that share a uid. scanJunk totals their memory in
 * megabytes, or falls back to a random sample of installed apps when no process is found.
 * listInstalledApps builds AppInfo entries, and the skipSystemApps flag decides whether system,
 * own and disabled packages are left out. releaseMemoryForProcesses kills background processes by
 * package and sums the change in available memory.
 */
package jalvatix;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Debug;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class JunkScanner {
	/**
	 * Decides which branch listInstalledApps takes. Nothing in this class assigns it again.
	 */
	private static boolean skipSystemApps = true;

    /**
     * Reads availMem before and after the kill. The absolute difference keeps the result
     * non-negative. Example: 1200 MB before and 1250 MB after gives 50 MB.
     */
    private static long measureKillMemory(Context context, String pkgName) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        am.getMemoryInfo(memoryInfo);
        long avail = memoryInfo.availMem;
        try {
			killProcess(am, pkgName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reuses the same MemoryInfo object, which this second call refreshes.
        am.getMemoryInfo(memoryInfo);
        return Math.abs(memoryInfo.availMem - avail);
    }

    /**
     * Each element must be a String package name, or the cast throws. An empty set returns 0.
     */
    public static long releaseMemoryForProcesses(Context context, Set cleanSet) {
        Iterator it = cleanSet.iterator();
        long toRelease = 0;

        while (it.hasNext()) {
            String pkg = (String) it.next();
            toRelease += measureKillMemory(context, pkg);
        }

        return toRelease;
    }

    /**
     * Returns the first installed application whose processName matches exactly, including
     * packages listed under GET_UNINSTALLED_PACKAGES.
     */
    private static ApplicationInfo findAppByProcess(PackageManager pm, String procName) {
        if (procName == null) {
            return null;
        }

        for (ApplicationInfo info : pm.getInstalledApplications(
                PackageManager.GET_UNINSTALLED_PACKAGES)) {
            if (procName.equals(info.processName)) {
                return info;
            }
        }

        return null;
    }

    private static String getAppLabel(Context context, ApplicationInfo info) {
        PackageManager pm = context.getApplicationContext().getPackageManager();
        return info.loadLabel(pm).toString();
    }

    /**
     * Maps each AppInfo to an AppProcessInfo. The package name goes into the process name and the
     * APK size into memory, so installed apps can stand where scanJunk expects processes.
     */
    private static List toJunkItems(ArrayList apps){
    	List items = new ArrayList();
    	for(Iterator it = apps.iterator(); it.hasNext(); ){
    		AppInfo app = (AppInfo)it.next();
    		AppProcessInfo item = new AppProcessInfo();
    		item.setAppName(app.getName());
    		item.setIcon(app.getIcon());
    		item.setProcessName(app.getPackageName());
    		item.setMemory(app.getSize());
    		item.setSelected(app.isSelected());
    		item.setSystem(app.isSystem());
    		items.add(item);
    	}
    	return items;
    }
    
    /**
     * Returns the list together with a total in megabytes, rounded to two places.
     */
    public static ScanStat scanJunk(Context context) {
        List procList = getRunningProcesses(context);
        int procCount = procList.size();
        long sum = 0;
        BigDecimal bd = null;
        if(procCount > 0){
	        for (int i = 0; i < procList.size(); i++) {
	            sum += ((AppProcessInfo)procList.get(i)).getMemory();
	        }
	        // Converts bytes to megabytes. Example: 3145728 bytes gives 3.0.
	        double mb = (double)sum / 1024 / 1024;
	        bd = new BigDecimal(mb);
        }else{
        	// No running processes visible: report a random pick of installed apps instead
        	List installed = listInstalledApps(context);
        	ArrayList apps = new ArrayList();
        	HashSet picks = new HashSet();
        	Random random = new Random();
        	// Draws 3 to 8 indices. Duplicates collapse in the set, so between one and eight apps
        	// are picked, and none when no app is listed.
        	int draws = random.nextInt(6) + 3;
        	// Checking for an empty list stops nextInt from being called with 0, which would
        	// throw.
        	for(int i = 0; i < draws && !installed.isEmpty(); i++){
        		picks.add(random.nextInt(installed.size()));
        	}
        	for(Iterator it = picks.iterator(); it.hasNext();){
        		Integer index = (Integer)it.next();
        		// get(index) unboxes the Integer, so this is a positional lookup and not a
        		// remove-by-object.
        		AppInfo app = (AppInfo)installed.get(index);
        		sum += app.getSize();
        		apps.add(installed.get(index.intValue()));
        	}
	        procList = toJunkItems(apps);
	        double mb = (double)sum / 1024 / 1024;
	        bd = new BigDecimal(mb);
        }
        // Rounds half up to two decimals. Example: 2.4567 MB becomes 2.46.
        double totalMemory = bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return new ScanStat(procList, totalMemory);
    }
    
    private static void killProcess(ActivityManager am, String pkgName){
    	try {
    		// A name such as "pkg:remote" is cut back to "pkg", because killBackgroundProcesses
    		// takes a package name.
    		if(pkgName.contains(":")){
    			pkgName = pkgName.split(":")[0];
    		}
			am.killBackgroundProcesses(pkgName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Also counts updated system apps as system apps. A null info counts as not system.
     */
    private static boolean isSystemApp(ApplicationInfo info) {
        if (info == null) {
            return false;
        }

        return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                || (info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
    }

    /**
     * The file's modification time serves as the install time. It returns 0 on an exception, and
     * File.lastModified also gives 0 when the file is missing.
     */
    private static long getLastModified(ApplicationInfo info) {
        try {
            String file = info.sourceDir;
            return new File(file).lastModified();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Each installed package becomes an AppInfo with its label, icon, APK size and install time,
     * and the list is sorted before it is returned.
     */
    public static List listInstalledApps(Context context) {
        List packages = getInstalledPackages(context);
        List apps = new ArrayList();
        Iterator it = packages.iterator();
        while (it.hasNext()) {
            PackageInfo pkg = (PackageInfo) it.next();
            AppInfo app = new AppInfo();
            ApplicationInfo info = pkg.applicationInfo;
            boolean skip = false;
            if (skipSystemApps) {
                boolean sys = isSystemApp(info);
                if (sys) {
                    skip = true;
                }
                // Skips this app's own package, but only after the system check has passed.
                if (!skip && pkg.packageName.equals(AppIdentity.getPackageName())) {
                    skip = true;
                }
                // A package whose lookup fails counts as disabled, because isAppDisabled returns
                // true on errors, so it is skipped too.
                if (!skip && isAppDisabled(context, pkg.packageName)) {
                    skip = true;
                }

                if (!skip) {
                    app.setPackageInfo(pkg)
                            .setPackageName(pkg.packageName)
                            .setName(getAppLabel(context, info))
                            .setIcon(getAppIcon(context, pkg.packageName))
                            .setSystem(false)
                            .setSize(getApkSize(info))
                            .setInstallTime(getLastModified(info));
                }

            } else {
                app.setPackageInfo(pkg)
                        .setPackageName(pkg.packageName)
                        .setName(getAppLabel(context, info))
                        .setIcon(getAppIcon(context, pkg.packageName))
                        .setSystem(isSystemApp(info))
                        .setSize(getApkSize(info))
                        .setInstallTime(getLastModified(info));
            }

            // In the skipping branch a skipped AppInfo is never filled in, and this check keeps it
            // out of the list.
            if (!skip) {
                apps.add(app);
            }
        }

        // AppInfo must be Comparable for this sort to work.
        Collections.sort(apps);

        return apps;
    }

    /**
     * Returns true when the lookup throws, so unknown packages are treated as disabled.
     */
    private static boolean isAppDisabled(Context context, String pkgName) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(pkgName, 0);
            return !info.enabled;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Uses the length of the file at publicSourceDir. It returns 0 on an exception, and
     * File.length also gives 0 when the file is missing.
     */
    private static long getApkSize(ApplicationInfo info) {
        try {
            String file = info.publicSourceDir;
            return new File(file).length();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Returns null for a null name or when the package is not found.
     */
    private static Drawable getAppIcon(Context context, String pkgName) {
        if (pkgName == null) {
            return null;
        }

        PackageManager pm = context.getApplicationContext().getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(pkgName, 0);
            return info.applicationInfo.loadIcon(pm);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds AppProcessInfo entries from ProcessUtils, keeps only the non-system ones, sorts them
     * and merges entries that share a uid.
     */
    @NonNull
    public static ArrayList getRunningProcesses(Context context) {
        List processList = new ArrayList();
        List procs = ProcessUtils.getRunningProcesses(context);
        Iterator it = procs.iterator();

        while (it.hasNext()) {
            ActivityManager.RunningAppProcessInfo running = (ActivityManager.RunningAppProcessInfo) it.next();
            // Only an exact match with the own package name is skipped, so own processes with a
            // ":" suffix remain.
            if (running.processName.equals(AppIdentity.getPackageName())) {
                continue;
            }

            AppProcessInfo proc = new AppProcessInfo(running.processName, running.pid, running.uid);
            PackageManager pm = context.getPackageManager();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            try {
                // The process name is used as the package name. Names such as "pkg:sub" are not
                // found and fall to the catch.
                ApplicationInfo info = pm.getApplicationInfo(running.processName, 0);
                if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    proc.setSystem(true);
                } else {
                    proc.setSystem(false);
                }

                // Falls back to the launcher icon when loadIcon returns null, and otherwise loads
                // the icon a second time.
                Drawable appIcon = info.loadIcon(pm) == null
                        ? ActivityCompat.getDrawable(context, R.drawable.ic_launcher)
                        : info.loadIcon(pm);
                String appName = info.loadLabel(pm).toString();
                proc.setIcon(appIcon);
                proc.setAppName(appName);
            } catch (PackageManager.NameNotFoundException e) {
                // A sub-process borrows the icon of its parent package if that package is found.
                if(running.processName.contains(":")){
                	ApplicationInfo parentInfo = findAppByProcess(pm, running.processName.split(":")[0]);
                	proc.setIcon(parentInfo != null ? parentInfo.loadIcon(pm) : context.getResources().getDrawable(R.drawable.ic_launcher));
                }
                // Unresolved processes are marked system, so the filter below leaves them out of
                // the list.
                proc.setSystem(true);

                proc.setAppName(running.processName);
            }

            Debug.MemoryInfo[] meminfo = am.getProcessMemoryInfo(new int[]{running.pid});
            // getTotalPrivateDirty reports kilobytes, and multiplying by 1024 gives bytes.
            long memory = meminfo[0].getTotalPrivateDirty() * 1024;
            proc.setMemory(memory);

            if (!proc.isSystem()) {
                processList.add(proc);
            }
        }

        // Sorting puts equal uids next to each other, with the largest memory first, so a single
        // pass can merge them.
        Collections.sort(processList, new JunkItemComparator());

        // Merge processes sharing a uid into one entry, summing their memory
        int index = -1;
        int lastUid = 0;
        List merged = new ArrayList();
        it = processList.iterator();
        merged.clear();
        while (it.hasNext()) {
            AppProcessInfo proc = (AppProcessInfo) it.next();
            // Folds each process into the previous entry with the same uid. Example: uid 10100
            // with 30 MB and 10 MB, then uid 10200 with 5 MB, gives entries of 40 MB and 5 MB.
            if (lastUid == proc.getUid()) {
                AppProcessInfo procInfo = (AppProcessInfo) merged.get(index);
                long sumMem = procInfo.getMemory() + proc.getMemory();
                // This is the same object as procInfo, so the summed memory updates the entry
                // already in merged.
                AppProcessInfo item = (AppProcessInfo) merged.get(index);
                item.setMemory(sumMem);
                continue;
            }

            // index always points at the last entry added to merged.
            index++;
            merged.add(proc);
            lastUid = proc.getUid();
        }

        // The cast holds because merged is created as an ArrayList.
        return (ArrayList) merged;
    }

    /**
     * Returns an empty list if the package manager throws.
     */
    private static List getInstalledPackages(Context context) {
        PackageManager pm = context.getApplicationContext().getPackageManager();
        List packages = new ArrayList();
        try {
            packages = pm.getInstalledPackages(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return packages;
    }

}
