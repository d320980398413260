package app.util;

import android.content.Context;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

/**
 * Guards this process's WebView data directory. Since API 28 two processes may not share one; the
 * main process uses the plain directory, every other process "app_webview_" + its name. A lock
 * file left behind by a crashed process of the same name is removed so WebView can start.
 */
public final class LoginManager {
    public static final LoginManager INSTANCE = new LoginManager();
    public String webViewSuffix = "";

    public final void init(Context context, String suffix) {
        this.webViewSuffix = suffix;
        File lockFile = new File(context.getApplicationInfo().dataDir, "app_webview" + suffix + "/webview_data.lock");
        if (!lockFile.exists()) {
            return;
        }
        try (RandomAccessFile file = new RandomAccessFile(lockFile, "rw")) {
            FileLock lock = file.getChannel().tryLock();
            if (lock != null) {
                lock.release();
            } else {
                lockFile.delete();
            }
        } catch (Exception e) {
            lockFile.delete();
        }
    }
}
