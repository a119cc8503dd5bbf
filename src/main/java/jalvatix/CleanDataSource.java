/*
 * Declares the device queries and clean-up actions of the clean module, and CleanDataSourceImpl
 * implements each one with Android and utility calls.
 */
package jalvatix;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public interface CleanDataSource extends Module {
  
  /**
   * Raw Set, and the implementation casts each element to a String package name.
   */
  long getCacheSize(Set pkgNameList);

  HashSet filterPackages(HashSet canBeCleanList);

  List listFiles(String dir);

  MemoryInfo getMemoryInfo();

  boolean cleanProcesses(List pkgNameList);

  StorageInfo getStorageInfo();

  CpuInfo getTemperature();

  List listCacheFiles();

  List listResidualFiles();

  List listInstalledApps();

  ScanStat getJunkScan();

  List listLargeFiles();
  
}
