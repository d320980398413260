/* Stand-in for the Tencent Matrix performance SDK (not served by the registry), under the name this app gives it. */
package app.matrix2.device;

import android.app.ActivityManager;
import android.content.Context;

public final class DeviceUtil {
    public enum DeviceLevel {
        LOW(1), MIDDLE(2), HIGH(3), BEST(4);

        public final int value;

        DeviceLevel(int value) {
            this.value = value;
        }
    }

    /** Rates the device by its total memory: 2 GB or less low, 4 GB middle, 6 GB high, above best. */
    public static DeviceLevel getLevel(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        if (am != null) {
            am.getMemoryInfo(info);
        }
        long gb = info.totalMem / (1024L * 1024 * 1024);
        if (gb <= 2) return DeviceLevel.LOW;
        if (gb <= 4) return DeviceLevel.MIDDLE;
        if (gb <= 6) return DeviceLevel.HIGH;
        return DeviceLevel.BEST;
    }
}
