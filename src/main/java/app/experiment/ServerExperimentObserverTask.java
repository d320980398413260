/*
 * Runnable that, when run, registers the given ServerExperimentManager as an observer of the whole
 * process lifecycle obtained from ProcessLifecycleOwner. The manager must implement
 * LifecycleObserver for addObserver to accept it.
 */
package app.experiment;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.serverexperiment.ServerExperimentManager;

import kotlin.jvm.internal.Intrinsics;

public final class ServerExperimentObserverTask implements Runnable {
    public final ServerExperimentManager serverExperimentManager;

    public ServerExperimentObserverTask(ServerExperimentManager serverExperimentManager2) {
        this.serverExperimentManager = serverExperimentManager2;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(38616);
        LifecycleOwner lifecycleOwner = ProcessLifecycleOwner.get();
        Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "ProcessLifecycleOwner.get()");
        // Lifecycle brings a newly added observer up to the current state, so the manager receives
        // the events already passed as well as later ones.
        lifecycleOwner.getLifecycle().addObserver(this.serverExperimentManager);
        AppMethodBeat.o(38616);
    }
}
