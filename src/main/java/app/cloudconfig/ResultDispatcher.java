/*
 * Receives the type 1 fetch outcome and passes it on to each callback queued in CallbackRegistry.
 * It then empties the queue and reopens the gate.
 */
package app.cloudconfig;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Iterator;

public final class ResultDispatcher implements CloudConfigLoader.ResultCallback {
    public static final ResultDispatcher instance;

    static {
        AppMethodBeat.i(41707);
        instance = new ResultDispatcher();
        AppMethodBeat.o(41707);
    }

    @Override
    public final void onResult(boolean z) {
        AppMethodBeat.i(41701);
        AppMethodBeat.i(41710);
        AppMethodBeat.i(41690);
        Iterator<CloudConfigLoader.ResultCallback> iterator = CallbackRegistry.callbacks.iterator();
        while (iterator.hasNext()) {
            iterator.next().onResult(z);
        }
        CallbackRegistry.callbacks.clear();
        // Clearing the queue before resetting the flag means the next requestConfig starts a fresh
        // fetch with an empty queue.
        CallbackRegistry.fetchStarted.set(false);
        AppMethodBeat.o(41690);
        AppMethodBeat.o(41710);
        AppMethodBeat.o(41701);
    }
}
