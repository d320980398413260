/*
 * Keeps a static map from thread names to holders. Each holder owns a started HandlerThread and a
 * reference count that begins at one. Lookup, counting and shutdown are left to callers.
 */
package util.threads;

import android.os.HandlerThread;
import android.util.ArrayMap;

import com.didiglobal.booster.instrument.ShadowThread;
import com.didiglobal.booster.instrument.ShadowHandlerThread;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Map;

public class ThreadRegistry {

    public static final Map<String, ThreadHolder> threads;

    static {
        AppMethodBeat.i(21106);
        threads = new ArrayMap<>();
        AppMethodBeat.o(21106);
    }

    public static class ThreadHolder {
        public int refCount;
        public final HandlerThread thread;

        public ThreadHolder(String name) {
            AppMethodBeat.i(21094);
            // The creator counts as the first reference.
            this.refCount = 1;
            this.thread = new ShadowHandlerThread(name, "\u200bmiuix.pickerwidget.internal.util.async.WorkerThreads$ThreadWrapper");
            ShadowThread.setThreadName(this.thread, "\u200bmiuix.pickerwidget.internal.util.async.WorkerThreads$ThreadWrapper");
            // The thread starts in the constructor, so every holder's thread is already running
            // once it is built.
            this.thread.start();
            AppMethodBeat.o(21094);
        }
    }
}
