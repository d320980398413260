/*
 * Sets up MMKV once per process and records the outcome for MmkvPreferences: on success rootDir
 * holds the storage directory, otherwise it stays null and stores opened later have no backing
 * MMKV. init checks a flag file first and skips MMKV entirely when it is present. initMmkv tries
 * the normal library load, then a ReLinker-based load, and after a second failure creates that
 * flag file so later starts skip MMKV. The single instance lives in a holder class reached through
 * Companion.getInstance.
 */
package app.storage2;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.tencent.mmkv.MMKV;

import app.glide.CrashReporter;

import java.io.File;
import java.util.EnumMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

import miui.common.log.LogRecorder;

public final class MmkvManager {
    public static final Companion Companion;
    /**
     * Application context captured by init; MmkvPreferences reads it to resolve the default
     * preferences name and to open SharedPreferences for import.
     */
    public static Context appContext;
    /**
     * Volatile so the unsynchronized check in init sees a true written under the lock by another
     * thread.
     */
    public static volatile boolean initialized;
    public String rootDir;
    public boolean mmkvDisabled;

    static {
        AppMethodBeat.i(50788);
        Companion = new Companion(null);
        AppMethodBeat.o(50788);
    }

    public MmkvManager() {
    }

    public final void init(Context context) {
        AppMethodBeat.i(50731);
        // Double-checked: the fast path skips the lock once initialized, and the second check
        // under the class lock stops two threads from both initializing.
        if (!initialized) {
            synchronized (MmkvManager.class) {
                try {
                    if (!initialized) {
                        appContext = context.getApplicationContext();
                        boolean exists = getFlagFile(context).exists();
                        this.mmkvDisabled = exists;
                        if (exists) {
                            LogRecorder.d(3, "MMKVManager", "mmkv is disabled");
                        } else {
                            initMmkv(context);
                        }
                        // Set after both the disabled path and the initMmkv path, so later calls
                        // do nothing even when MMKV failed to start; if something throws before
                        // here the flag stays false and a later init tries again.
                        initialized = true;
                    }
                } catch (Throwable th4) {
                    AppMethodBeat.o(50731);
                    throw th4;
                }
            }
            AppMethodBeat.o(50731);
            return;
        }
        AppMethodBeat.o(50731);
    }

    public final void initMmkv(Context context) {
        AppMethodBeat.i(50742);
        // MMKV files live in an mmkv folder inside the app's private files directory.
        String str = context.getFilesDir().toString() + "/mmkv";
        try {
            AppMethodBeat.i(46169);
            MMKV.initialize(str, com.tencent.mmkv.MMKVLogLevel.LevelInfo);
            AppMethodBeat.o(46169);
            this.rootDir = str;
            LogRecorder.d(3, "MMKVManager", "initialize dir=" + str + ", rootDir=" + this.rootDir);
        } catch (Throwable th2) {
            // Second attempt with the same directory, but native libraries are loaded through
            // MmkvLoadCallback; success is still sent to CrashReporter so use of the fallback is
            // visible.
            try {
                MmkvLoadCallback mmkvLoadCallback = new MmkvLoadCallback(context);
                    AppMethodBeat.i(46174);
                MMKV.initialize(str, mmkvLoadCallback, com.tencent.mmkv.MMKVLogLevel.LevelInfo);
                AppMethodBeat.o(46174);
                this.rootDir = str;
                CrashReporter.report(new RuntimeException("MMKV ReLinker.loadLibrary success"));
            } catch (Throwable th3) {
                AppMethodBeat.i(50748);
                // Both attempts failed: rootDir stays null, and the flag file makes the next
                // process start skip MMKV.
                this.mmkvDisabled = true;
                AppMethodBeat.i(50754);
                try {
                    getFlagFile(context).createNewFile();
                } catch (Exception e11) {
                    CrashReporter.report(new RuntimeException("mmkv create flag file error", e11));
                    LogRecorder.e(6, "MMKVManager", "mmkv create flag file error", e11);
                }
                AppMethodBeat.o(50754);
                // Whether the directory exists is added to the report and the log.
                boolean exists2 = new File(str).exists();
                CrashReporter.report(new RuntimeException("mmkv initialize error, mmkv dir=" + str + " exist=" + exists2, th3));
                LogRecorder.e(6, "MMKVManager", "mmkv initialize error dir=" + str + ", exist=" + exists2, th3);
                AppMethodBeat.o(50748);
            }
        }
        AppMethodBeat.o(50742);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final MmkvManager getInstance() {
            AppMethodBeat.i(50728);
            // Reading the holder's field triggers its class initialization on first use, which
            // creates the single MmkvManager lazily with the JVM's thread-safe class loading.
            MmkvManagerHolder mmkvManagerHolder = MmkvManagerHolder.INSTANCE;
            MmkvManager mmkvManager = MmkvManagerHolder.manager;
            AppMethodBeat.o(50728);
            return mmkvManager;
        }
    }

    public static final class MmkvManagerHolder {
        public static final MmkvManagerHolder INSTANCE;
        public static final MmkvManager manager;

        static {
            AppMethodBeat.i(50751);
            INSTANCE = new MmkvManagerHolder();
            manager = new MmkvManager();
            AppMethodBeat.o(50751);
        }
    }

    // While this file exists, MMKV stays disabled on later starts.
    public final File getFlagFile(Context context) {
        AppMethodBeat.i(50759);
        File file = new File(context.getFilesDir().toString() + "/mmkv_flag");
        AppMethodBeat.o(50759);
        return file;
    }
}
