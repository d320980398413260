/*
 * Coalesces config requests. Each caller queues a callback, and only the first caller while no
 * fetch is running starts the general and homepage fetches. ResultDispatcher later notifies the
 * queued callbacks and reopens the gate.
 */
package app.cloudconfig;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CallbackRegistry {
    public static final CallbackRegistry instance;
    public static final CopyOnWriteArrayList<CloudConfigLoader.ResultCallback> callbacks;
    public static AtomicBoolean fetchStarted;

    static {
        AppMethodBeat.i(41700);
        instance = new CallbackRegistry();
        callbacks = new CopyOnWriteArrayList<>();
        fetchStarted = new AtomicBoolean(false);
        AppMethodBeat.o(41700);
    }

    public final void requestConfig(boolean z, CloudConfigLoader.ResultCallback resultCallback) {
        AppMethodBeat.i(41685);
        if (resultCallback != null) {
            callbacks.add(resultCallback);
        }
        // compareAndSet lets exactly one caller win until ResultDispatcher resets the flag. The
        // other callers only wait in the list.
        if (fetchStarted.compareAndSet(false, true)) {
            ResultDispatcher dispatcher = ResultDispatcher.instance;
            new CloudConfigLoader().fetchConfig(z, dispatcher, 1);
            // The homepage fetch has no callback, so waiting callers see only the type 1 outcome.
            new CloudConfigLoader().fetchConfig(z, null, 2);
        }
        AppMethodBeat.o(41685);
    }
}
