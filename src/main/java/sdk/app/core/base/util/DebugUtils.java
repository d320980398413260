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

    /** A test build (games against the box's test environment); off. */
    public static boolean isTest() {
        return false;
    }

    /** A screen wider than 9:16 in portrait (a game is then centred with bars at its sides). */
    public static boolean isWideScreen(Context context) {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels * 16 > metrics.heightPixels * 9;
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

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    private static long lastClick;

    /** A tap within half a second of the last one. */
    public static boolean isFastClick() {
        long now = android.os.SystemClock.elapsedRealtime();
        boolean fast = now - lastClick < 500;
        lastClick = now;
        return fast;
    }

    public static void copyToClipboard(Context context, String text) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("text", text));
    }
}
