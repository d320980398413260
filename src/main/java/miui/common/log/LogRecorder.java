/*
 * Sets up app logging through Timber once, then filters and routes log calls. startRecording picks
 * a minimum level, configures the file tree with a directory and size cap, and plants the trees.
 * It then sets the file tree's enabled flag from the app process's importance on a background
 * thread, and keeps it current through process lifecycle callbacks. logFormatted and logThrowable
 * drop calls below minLevel or made before setup, then map the android.util.Log level to the
 * matching Timber call. The static minLevel and initialized fields are shared by every caller, and
 * the remaining public methods forward to these entry points.
 */
package miui.common.log;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.config2.AppContext;
import app.log.FileLogTree;
import app.util.AppUtils;
import app.executor.AppExecutors;
import app.executor.MainThread;

import com.tencent.matrix.trace.core.AppMethodBeat;

import timber.log.Timber;

import java.io.File;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class LogRecorder {
    /**
     * android.util.Log priority threshold: VERBOSE (2) in dev mode, INFO (4) otherwise; volatile
     * so logging threads see the value written during setup.
     */
    public static volatile int minLevel;
    /**
     * Set once setup has planted the trees; both log entry points drop messages while it is false.
     */
    public static boolean initialized;

    public static void startRecording(File logFilesDir, long fileSizeLimit, boolean devMode) {
        // Setup runs only once, so later calls with other directories, limits or modes are
        // ignored.
        if (!initialized) {
            minLevel = devMode ? Log.VERBOSE : Log.INFO;
            FileLogTree logTree = FileLogTree.getInstance();
            logTree.configure(logFilesDir, fileSizeLimit);
            if (devMode) {
                // Dev mode also plants a DebugTree, so messages reach logcat as well as the file
                // tree.
                Timber.plant(new Timber.DebugTree(), FileLogTree.getInstance());
            } else {
                Timber.plant(FileLogTree.getInstance());
            }
            // Set before the enabled state is resolved, so logging is accepted while the
            // background check is still running.
            initialized = true;
            // Reading the running process list is a system call, so the initial enabled state is
            // computed on the background executor rather than on the caller's thread.
            AppExecutors.getBackgroundExecutor().submit(new Runnable() {
                @Override
                public void run() {
                    Context context = AppContext.getApplication();
                    AppMethodBeat.i(28882);
                    // "activity" is Context.ACTIVITY_SERVICE; if the list comes back null, enabled
                    // stays true.
                    List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = ((ActivityManager) context.getSystemService("activity"))
                            .getRunningAppProcesses();
                    boolean enabled = true;
                    if (appProcessInfoList != null) {
                        Iterator<ActivityManager.RunningAppProcessInfo> iterator = appProcessInfoList.iterator();
                        ActivityManager.RunningAppProcessInfo process;
                        // Scans for the entry whose process name equals the package name; if none
                        // matches, file logging is switched off.
                        do {
                            if (!iterator.hasNext()) {
                                // own process not found among the running ones
                                AppMethodBeat.o(28882);
                                setRemoteEnabled(false);
                                return;
                            }
                            process = iterator.next();
                        } while (!process.processName.equals(context.getPackageName()));
                        // 100 = IMPORTANCE_FOREGROUND
                        if (process.importance == 100) {
                            // Foreground means file logging is off; any other importance leaves it
                            // on.
                            enabled = false;
                        }
                    }
                    AppMethodBeat.o(28882);
                    setRemoteEnabled(enabled);
                }
            });
            // Lifecycle callbacks take over keeping the flag current after this initial check.
            observeAppLifecycle();
        }
    }

    public static void logFormatted(int level, String tag, String format, Object... args) {
        // Example: with minLevel INFO (4), a DEBUG (3) call is dropped and a WARN (5) call passes.
        if (level >= minLevel && initialized) {
            // Timber.tag sets a one-shot tag that applies to the next log call on this thread.
            Timber.tag(tag);
            // A level outside 2 to 7 passes the filter but matches no case, so nothing is logged.
            switch (level) {
                case Log.VERBOSE:
                    Timber.v(format, args);
                    break;
                case Log.DEBUG:
                    Timber.d(format, args);
                    break;
                case Log.INFO:
                    Timber.i(format, args);
                    break;
                case Log.WARN:
                    Timber.w(format, args);
                    break;
                case Log.ERROR:
                    Timber.e(format, args);
                    break;
                case Log.ASSERT:
                    Timber.wtf(format, args);
                    break;
            }
        }
    }

    /**
     * Same filter and level mapping as logFormatted, with the throwable passed first to Timber.
     */
    public static void logThrowable(int level, String tag, String message, Throwable t, Object... args) {
        if (level >= minLevel && initialized) {
            Timber.tag(tag);
            switch (level) {
                case Log.VERBOSE:
                    Timber.v(t, message, args);
                    break;
                case Log.DEBUG:
                    Timber.d(t, message, args);
                    break;
                case Log.INFO:
                    Timber.i(t, message, args);
                    break;
                case Log.WARN:
                    Timber.w(t, message, args);
                    break;
                case Log.ERROR:
                    Timber.e(t, message, args);
                    break;
                case Log.ASSERT:
                    Timber.wtf(t, message, args);
                    break;
            }
        }
    }

    public static void setRemoteEnabled(boolean enabled) {
        FileLogTree.getInstance().setEnabled(enabled);
    }

    /**
     * Posted to the main thread because a lifecycle observer has to be added on the main thread.
     */
    public static void observeAppLifecycle() {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                ProcessLifecycleOwner.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {
                    @Override
                    public void onStart(LifecycleOwner owner) {
                        // Process start means the app came to the foreground, so file logging is
                        // turned off.
                        LogRecorder.setRemoteEnabled(false);
                    }

                    @Override
                    public void onStop(LifecycleOwner owner) {
                        // Process stop means the app went to the background, so file logging is
                        // turned back on.
                        LogRecorder.setRemoteEnabled(true);
                    }
                });
            }
        });
    }

    public static void init(Context context, boolean devMode) {
        // Files go in the "logs" cache subdirectory with a limit of 1024 * 1024 * 5 = 5,242,880
        // bytes.
        startRecording(AppUtils.getCacheSubdir(context, "logs"), 1024 * 1024 * 5, devMode);
    }

    /** Logs message under tag at the android.util.Log level. */
    public static void d(int level, String tag, String message) {
        logFormatted(level, tag, message);
    }

    public static void log(int level, String tag, String message) {
        // Same as the three-argument d: no format arguments are passed.
        logFormatted(level, tag, message);
    }

    /** Logs message and t under tag at the android.util.Log level. */
    public static void e(int level, String tag, String message, Throwable t) {
        logThrowable(level, tag, message, t);
    }

    public static void logWithThrowable(int level, String tag, String message, Throwable t) {
        // Same as the four-argument e and d.
        logThrowable(level, tag, message, t);
    }

    public static void d(int level, String tag, String message, Throwable t) {
        logThrowable(level, tag, message, t);
    }

    public static void startWithFile(File logFilesDir, long fileSizeLimit, boolean devMode) {
        // Same as startRecording, including its run-once rule.
        startRecording(logFilesDir, fileSizeLimit, devMode);
    }
}
