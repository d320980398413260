/*
 * Deferred task that, when run, registers the wrapped ServerExperimentManager as an observer of
 * the whole process lifecycle, so the manager receives the app's foreground and background
 * transitions.
 */
package app.experiment;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.serverexperiment.ServerExperimentManager;

import kotlin.jvm.internal.Intrinsics;

public final class ServerExperimentRegistrar implements Runnable {
    public final ServerExperimentManager manager;

    @Override // java.lang.Runnable
    public final void run() {
        ServerExperimentManager manager = this.manager;
        ServerExperimentManager.Companion companion = ServerExperimentManager.Companion;
        AppMethodBeat.i(47579);
        Intrinsics.checkNotNullParameter(manager, "this$0");
        // Lifecycle observers are expected to be added on the main thread, so this runnable
        // belongs on that thread.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(manager);
        AppMethodBeat.o(47579);
    }

    public ServerExperimentRegistrar(ServerExperimentManager manager) {
        this.manager = manager;
    }
}
