package sdk.app.core.base.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

/** The game platform's debug switch (off: games launch and logs are sent) and process lookup. */
public class DebugUtils {
    public static boolean debug = false;

    public static boolean isDebug() {
        return debug;
    }

    /** The name of this process, or null when the system does not list it. */
    public static String getProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
