/*
 * Holds one process-wide Cronet engine and the executor its requests and uploads run on. The
 * instance is created lazily through a holder class on the first getInstance call. initEngine
 * builds the engine when the manager is not yet initialized. initialized becomes true only when an
 * engine was actually built, and CronetInterceptor checks that flag before routing a request to
 * Cronet.
 */
package net.fenbevio;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executor;

import miui.common.log.LogRecorder;

import org.chromium.net.CronetEngine;

public class CronetManager {
    public CronetEngine engine;
    public Executor executor;
    /**
     * Both flags are volatile, so request threads see writes made by the thread that ran
     * initEngine.
     */
    public volatile boolean initializing;
    public volatile boolean initialized;

    public static CronetManager getInstance() {
        AppMethodBeat.i(50359);
        CronetManager manager = InstanceHolder.INSTANCE;
        AppMethodBeat.o(50359);
        return manager;
    }

    private CronetManager() {
        AppMethodBeat.i(50355);
        // The executor exists from construction, before any engine is built.
        this.executor = new QuicExecutor();
        AppMethodBeat.o(50355);
    }

    /**
     * The JVM runs the holder's static initializer once, on first access, so creating INSTANCE
     * needs no explicit locking.
     */
    public static class InstanceHolder {
        public static final CronetManager INSTANCE;

        static {
            AppMethodBeat.i(50342);
            INSTANCE = new CronetManager();
            AppMethodBeat.o(50342);
        }
    }

    public void initEngine(Context context, List<QuicHint> quicHints, boolean enableHttp2) {
        AppMethodBeat.i(50364);
        // Returns at once when an engine is already built. A failed attempt leaves initialized
        // false, so a later call tries again.
        if (!this.initialized) {
            this.initializing = true;
            AppMethodBeat.i(50373);
            try {
                File cacheFile = new File(context.getCacheDir(), "cronet-cache");
                cacheFile.mkdirs();
                // 10485760 bytes is 10 × 1024 × 1024, a 10 MiB HTTP cache stored in the
                // cronet-cache directory under the app's cache dir.
                CronetEngine.Builder builder = new CronetEngine.Builder(context).enableBrotli(true).enableHttp2(enableHttp2).enableQuic(true).setStoragePath(cacheFile.getAbsolutePath()).enableHttpCache(3, 10485760L);
                // This runs inside the try block, so a null quicHints list throws, is logged, and
                // leaves the engine unbuilt.
                if (quicHints.size() > 0) {
                    for (QuicHint hint : quicHints) {
                        builder.addQuicHint(hint.host, hint.port, hint.alternatePort);
                    }
                }
                this.engine = builder.build();
            } catch (Throwable e2) {
                // Catching Throwable also covers errors such as a failed native library load.
                // These are logged instead of propagating to the caller.
                LogRecorder.e(6, "CronetManager", "initCronetEngine", e2);
            }
            AppMethodBeat.o(50373);
            // Equivalent to engine != null. An engine built by an earlier call also counts here.
            this.initialized = this.engine == null ? false : true;
        }
        AppMethodBeat.o(50364);
    }
}
