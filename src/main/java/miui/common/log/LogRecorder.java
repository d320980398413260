package miui.common.log;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.context.AppContext;
import app.log.LogTree;
import app.router.DeepLinkRouter;
import app.threads.AppExecutors;
import app.threads.MainThreadHandler;

import com.tencent.matrix.trace.core.AppMethodBeat;

import d0.a.Timber;

import java.io.File;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class LogRecorder {
    public static volatile int minLevel;
    public static boolean initialized;

    /**
     * Runs once per process: later calls do nothing while initialized is true. Dev mode logs from
     * VERBOSE and adds a debug tree; otherwise logging starts at INFO and only the file tree is
     * planted.
     */
    public static void startRecording(File logFilesDir, long fileSizeLimit, boolean devMode) {
        if (!initialized) {
            // The level is set before initialized, so once log calls pass the initialized check
            // they already see the right threshold.
            minLevel = devMode ? Log.VERBOSE : Log.INFO;
            LogTree logTree = LogTree.getInstance();
            // The file tree is set up before it is planted, so the first record routed to it has a
            // directory and size limit.
            logTree.init(logFilesDir, fileSizeLimit);
            if (devMode) {
                Timber.Tree[] trees = {new Timber.DebugTree(), LogTree.getInstance()};
                Timber.Tree[] emptyTrees = Timber.TREE_ARRAY_EMPTY;
                for (Timber.Tree tree : trees) {
                    Objects.requireNonNull(tree, "trees contains null");
                    if (tree == Timber.TREE_OF_SOULS) {
                        throw new IllegalArgumentException("Cannot plant Timber into itself.");
                    }
                }
                List forest = Timber.FOREST;
                synchronized (forest) {
                    // The array copy is rebuilt under the forest lock so it always lists every
                    // planted tree, including the new ones.
                    Collections.addAll(forest, trees);
                    Timber.forestAsArray = (Timber.Tree[]) forest.toArray(new Timber.Tree[forest.size()]);
                }
            } else {
                LogTree tree = LogTree.getInstance();
                Timber.Tree[] emptyTrees = Timber.TREE_ARRAY_EMPTY;
                Objects.requireNonNull(tree, "tree == null");
                if (tree == Timber.TREE_OF_SOULS) {
                    throw new IllegalArgumentException("Cannot plant Timber into itself.");
                }
                List forest = Timber.FOREST;
                synchronized (forest) {
                    forest.add(tree);
                    Timber.forestAsArray = (Timber.Tree[]) forest.toArray(new Timber.Tree[forest.size()]);
                }
            }
            // This is set only after planting, so log calls made before this point are dropped
            // rather than sent to an empty forest.
            initialized = true;
            // Remote logging is turned off when this process is missing from the running list or
            // is in the foreground. It is turned on when the list is null or the process is not in
            // the foreground.
            AppExecutors.getBackground().submit(new Runnable() {
                @Override
                public void run() {
                    Context context = AppContext.get();
                    AppMethodBeat.i(28882);
                    List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = ((ActivityManager) context.getSystemService("activity"))
                            .getRunningAppProcesses();
                    boolean enabled = true;
                    if (appProcessInfoList != null) {
                        Iterator<ActivityManager.RunningAppProcessInfo> iterator = appProcessInfoList.iterator();
                        ActivityManager.RunningAppProcessInfo process;
                        // Scans for the entry whose process name equals the package name; running
                        // out of entries disables remote logging.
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
                            enabled = false;
                        }
                    }
                    AppMethodBeat.o(28882);
                    setRemoteEnabled(enabled);
                }
            });
            // From here on, app start turns remote logging off and app stop turns it on.
            observeAppLifecycle();
        }
    }

    /**
     * Drops records below minLevel or before startRecording. Levels outside VERBOSE..ASSERT match
     * no case and are dropped too.
     */
    public static void logFormatted(int level, String tag, String format, Object... args) {
        if (level >= minLevel && initialized) {
            // The tag is set before dispatch so the next record picks it up.
            Timber.tag(tag);
            switch (level) {
                case Log.VERBOSE:
                    Timber.TREE_OF_SOULS.v(format, args);
                    break;
                case Log.DEBUG:
                    Timber.TREE_OF_SOULS.d(format, args);
                    break;
                case Log.INFO:
                    Timber.TREE_OF_SOULS.i(format, args);
                    break;
                case Log.WARN:
                    Timber.TREE_OF_SOULS.w(format, args);
                    break;
                case Log.ERROR:
                    Timber.TREE_OF_SOULS.e(format, args);
                    break;
                case Log.ASSERT:
                    Timber.TREE_OF_SOULS.wtf(format, args);
                    break;
            }
        }
    }

    public static void logThrowable(int level, String tag, String message, Throwable t, Object... args) {
        if (level >= minLevel && initialized) {
            Timber.tag(tag);
            switch (level) {
                case Log.VERBOSE:
                    Timber.TREE_OF_SOULS.v(t, message, args);
                    break;
                case Log.DEBUG:
                    Timber.TREE_OF_SOULS.d(t, message, args);
                    break;
                case Log.INFO:
                    Timber.TREE_OF_SOULS.i(t, message, args);
                    break;
                case Log.WARN:
                    Timber.TREE_OF_SOULS.w(t, message, args);
                    break;
                case Log.ERROR:
                    Timber.TREE_OF_SOULS.e(t, message, args);
                    break;
                case Log.ASSERT:
                    Timber.TREE_OF_SOULS.wtf(t, message, args);
                    break;
            }
        }
    }

    public static void setRemoteEnabled(boolean enabled) {
        LogTree.getInstance().setRemoteEnabled(enabled);
    }

    public static void observeAppLifecycle() {
        // Posted to the main thread because androidx Lifecycle only accepts observers registered
        // there.
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ProcessLifecycleOwner.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {
                    @Override
                    public void onStart(LifecycleOwner owner) {
                        LogRecorder.setRemoteEnabled(false);
                    }

                    @Override
                    public void onStop(LifecycleOwner owner) {
                        LogRecorder.setRemoteEnabled(true);
                    }
                });
            }
        });
    }

    public static void init(Context context, boolean devMode) {
        // Caps each log file at 5 MiB (1024 * 1024 * 5 = 5,242,880 bytes), stored under the "logs"
        // subdirectory.
        startRecording(DeepLinkRouter.getSubDir(context, "logs"), 1024 * 1024 * 5, devMode);
    }
}
