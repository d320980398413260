package ext.common.android.base.helper.process;

import android.app.Application;
import android.os.Build;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;

/**
 * Which process the app runs in: the main process carries the package name, the others a
 * ":suffix" after it.
 */
public final class ProcessUtils {
    private static volatile String processName;

    public static boolean isCurrentProcess(String name) {
        return name != null && name.equals(getProcessName());
    }

    public static String getProcessName() {
        if (processName == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                processName = Application.getProcessName();
            } else {
                // Before API 28 the name is the first NUL-terminated string of the command line.
                try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
                    byte[] buffer = new byte[256];
                    int length = in.read(buffer);
                    int end = 0;
                    while (end < length && buffer[end] != 0) {
                        end++;
                    }
                    processName = new String(buffer, 0, end, StandardCharsets.UTF_8);
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return processName;
    }
}
