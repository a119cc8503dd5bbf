/*
 * Answers the CleanDataSource queries by delegating to JunkScanner, MediaUtils, CacheCleaner and
 * CpuUtils, and assembles MemoryInfo, StorageInfo and CpuInfo from the raw figures. Each method
 * carries a MethodId whose id is the long that CleanTaskDispatcher passes when it starts a task.
 * The file-listing methods return an empty list when READ_EXTERNAL_STORAGE is not granted. The
 * dataModule is read only for the battery temperature used by getTemperature.
 */
package jalvatix;

import android.Manifest;

import com.blankj.utilcode.util.PermissionUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CleanDataSourceImpl extends BaseDataSource implements CleanDataSource {

	private DataModule dataModule;

	public CleanDataSourceImpl(CleanModuleImpl owner, AdToolsApplication app, DataModule dataModule) {
		super(owner, app);
		this.dataModule = dataModule;
	}

	/**
	 * This id is the one requestCacheSize passes when it starts a task, which is how that task
	 * reaches this method.
	 */
	@MethodId(id = -2060220760L)
	@Override
	public long getCacheSize(Set pkgNames){
		// Kills the background processes of each package and returns the summed change in
		// available memory, so an empty set gives 0.
		return JunkScanner.releaseMemoryForProcesses(context, pkgNames);
	}

	@MethodId(id = -153316015L)
	@Override
	public HashSet filterPackages(HashSet pkgNames){
		return MediaUtils.scanFiles(context, pkgNames);
	}

	@MethodId(id = -1309325193L)
	@Override
	public List listFiles(String dir){
        // Without the read permission it returns a new empty list rather than null, so callers can
        // iterate without a null check.
        if (!PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return new ArrayList<>();
        }
		return MediaUtils.listFiles(dir);
	}

	@MethodId(id = 1707301668L)
	@Override
	public MemoryInfo getMemoryInfo(){
		MemoryInfo info = new MemoryInfo();
		long total = MediaUtils.getTotalMemory();
		long avail = MediaUtils.getAvailableMemory(context);
		long used = total - avail;
		// Multiplying by 1.0 forces floating division, which keeps integer division from
		// truncating the ratio to 0. Example: total 4000, avail 1000 gives used 3000, then 3000.0
		// / 4000 * 100 = 75.
		int ratio = (int)(1.0 * used / total * 100);
		info.setTotalMemory(total);
		info.setAvailMemory(avail);
		info.setUsedMemory(used);
		info.setUsedRatio(ratio);
		return info;
	}

	@MethodId(id = -394052698L)
	@Override
	public boolean cleanProcesses(List pkgNames){
		return CacheCleaner.clearCaches(context, pkgNames);
	}

	@MethodId(id = 373967130L)
	@Override
	public StorageInfo getStorageInfo(){
		StorageInfo info = new StorageInfo();
		long total = MediaUtils.getTotalStorage();
		long avail = MediaUtils.getAvailableStorage();
		long used = total - avail;
		// Same percentage as getMemoryInfo. Example: total 64000, avail 16000 gives used 48000 and
		// a ratio of 75.
		int ratio = (int)(1.0 * used / total * 100);
		info.setTotalStorage(total);
		info.setAvailStorage(avail);
		info.setUsedStorage(used);
		info.setUsedRatio(ratio);
		return info;
	}

	@MethodId(id = -925677043L)
	@Override
	public CpuInfo getTemperature(){
		CpuInfo info = new CpuInfo();
		double temp = CpuUtils.getCpuTemperature();
		// Readings at or below 0 or at or above 80 are replaced.
		if(temp <= 0 || temp >= 80){
			// Out-of-range reading: estimate from the battery temperature
			float battTemp = dataModule.getDeviceStatus().getBatteryInfo().getTemperature();
			int randTemp = RandomHolder.getRandom().nextInt(5);
			// Battery temperature plus 2 plus a random 0 to 4. For example, a battery reading of
			// 30 gives a value between 32 and 36.
			temp = battTemp + randTemp + 2.0F;
		}
		int coreCount = CpuUtils.getCoreCount();
		// Builds one frequency string per core, using the core count read just above.
		String[] freqs = CpuUtils.getFrequencies(coreCount);
		int usedRatio = CpuUtils.getUsedRatio();
		info.setTemperature(temp);
		info.setCore(coreCount);
		info.setFreq(freqs);
		info.setUsedRatio(usedRatio);
		return info;
	}

	@MethodId(id = 2002597535L)
	@Override
	public List listCacheFiles(){
        // Same permission gate as listFiles. The list comes from MediaUtils.getAudios.
        if (!PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return new ArrayList<>();
        }
		return MediaUtils.getAudios(context);
	}

	@MethodId(id = -1844259590L)
	@Override
	public List listResidualFiles(){
        if (!PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return new ArrayList<>();
        }
		return MediaUtils.getImageFolders(context);
	}

	@MethodId(id = -1890900171L)
	@Override
	public List listInstalledApps(){
		// Installed non-system apps, sorted as JunkScanner.listInstalledApps produces them.
		return JunkScanner.listInstalledApps(context);
	}

	@MethodId(id = -821074599L)
	@Override
	public ScanStat getJunkScan(){
		// Requested by requestJunkScan under this MethodId, and its ScanStat is stored by
		// JunkScanTaskHandler.
		return JunkScanner.scanJunk(context);
	}

	@MethodId(id = -1164616422L)
	@Override
	public List listLargeFiles(){
        if (!PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return new ArrayList<>();
        }
		return MediaUtils.getVideos(context);
	}

}
