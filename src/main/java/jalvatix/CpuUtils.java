package jalvatix;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * CPU readings from the kernel's files: the thermal zone, the cores' clocks and the load in
 * /proc/stat.
 */
public class CpuUtils {
    private static String readLine(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            return reader.readLine();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The CPU temperature in degrees; 0 when the device gives none.
     */
    public static double getCpuTemperature() {
        String line = readLine("/sys/class/thermal/thermal_zone0/temp");
        if (line == null) {
            return 0;
        }
        // Most kernels give millidegrees, e.g. 41500 for 41.5.
        double value = Double.parseDouble(line.trim());
        return value > 1000 ? value / 1000 : value;
    }

    public static int getCoreCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * Each core's current clock in kHz, "0" for a core that gives none.
     */
    public static String[] getFrequencies(int cores) {
        String[] freqs = new String[cores];
        for (int i = 0; i < cores; i++) {
            String line = readLine("/sys/devices/system/cpu/cpu" + i + "/cpufreq/scaling_cur_freq");
            freqs[i] = line == null ? "0" : line.trim();
        }
        return freqs;
    }

    /**
     * The busy share of CPU time since boot in percent, from the "cpu" line of /proc/stat.
     */
    public static int getUsedRatio() {
        String line = readLine("/proc/stat");
        if (line == null) {
            return 0;
        }
        String[] fields = line.trim().split("\\s+");
        long total = 0;
        for (int i = 1; i < fields.length; i++) {
            total += Long.parseLong(fields[i]);
        }
        // Field 4 is idle and field 5 iowait.
        long idle = Long.parseLong(fields[4]) + Long.parseLong(fields[5]);
        return total == 0 ? 0 : (int) ((total - idle) * 100 / total);
    }
}
