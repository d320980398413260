/*
 * Runnable that, when run, registers the given AsyncConnect as an observer of the process-wide
 * lifecycle.
 */
package app.net.preconnect.poll;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.tencent.matrix.trace.core.AppMethodBeat;

import miui.common.network.preconnect.asyncpoll.AsyncConnect;

public final class LifecycleRegisterTask implements Runnable {
    public final AsyncConnect connect;

    public LifecycleRegisterTask(AsyncConnect asyncConnect) {
        this.connect = asyncConnect;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(29527);
        // The registry behind ProcessLifecycleOwner expects addObserver on the main thread, so
        // this task must run there.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this.connect);
        AppMethodBeat.o(29527);
    }
}
