/*
 * Keeps one shared instance that restarts a background experiment timer each time its lifecycle
 * owner reaches onStart. getInstance returns the instance that InstanceHolder builds on first
 * access. init posts ServerExperimentObserverTask to the main thread. onStart cancels any job
 * still held in timerJob and then launches a new ExperimentTimerTask in the IO scope, storing the
 * job so the next start can cancel it. The other lifecycle callbacks only defer to the interface
 * defaults.
 */
package com.alnevia.serverexperiment;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.executor.MainThread;
import app.experiment.ExperimentTimerTask;
import app.experiment.ServerExperimentObserverTask;
import app.util.AppUtilsKt;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;

import miui.common.log.LogRecorder;

public final class ServerExperimentManager implements DefaultLifecycleObserver {
    public static final Companion Companion;
    /**
     * Static, so it is shared by every user of the class rather than held per instance.
     */
    public static Map<String, String> experiments;
    /**
     * Null until the first onStart, and only onStart writes it; it always holds the most recently
     * launched timer.
     */
    public Job timerJob;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * The JVM initializes this holder once, on the first getInstance call, and class
     * initialization is serialized, so concurrent first callers get the same instance.
     */
    public static final class InstanceHolder {
        public static final InstanceHolder INSTANCE;
        public static final ServerExperimentManager instance;

        static {
            AppMethodBeat.i(38611);
            INSTANCE = new InstanceHolder();
            instance = new ServerExperimentManager();
            AppMethodBeat.o(38611);
        }
    }

    static {
        AppMethodBeat.i(38604);
        Companion = new Companion(null);
        AppMethodBeat.o(38604);
    }

    public static ServerExperimentManager getInstance() {
        return InstanceHolder.instance;
    }

    /** Follows the process lifecycle from the main thread: each foreground start restarts the experiment poll. */
    public final void init() {
        MainThread.post(new ServerExperimentObserverTask(this));
    }

    @Override
    public void onCreate(LifecycleOwner lifecycleOwner) {
        androidx.lifecycle.DefaultLifecycleObserver.super.onCreate(lifecycleOwner);
    }

    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        androidx.lifecycle.DefaultLifecycleObserver.super.onDestroy(lifecycleOwner);
    }

    @Override
    public void onPause(LifecycleOwner lifecycleOwner) {
        androidx.lifecycle.DefaultLifecycleObserver.super.onPause(lifecycleOwner);
    }

    @Override
    public void onResume(LifecycleOwner lifecycleOwner) {
        androidx.lifecycle.DefaultLifecycleObserver.super.onResume(lifecycleOwner);
    }

    @Override
    public void onStart(LifecycleOwner lifecycleOwner) {
        AppMethodBeat.i(38578);
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        LogRecorder.d(3, "ServerExperimentManager", "onAppForeground");
        // restart the timer: cancel any running job, then launch a new one
        AppMethodBeat.i(38599);
        LogRecorder.d(3, "ServerExperimentManager", "stopTimer");
        // Read into a local so the null check and the cancel act on the same job.
        Job job = this.timerJob;
        if (job != null) {
            // A null cause cancels with the default CancellationException.
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        AppMethodBeat.o(38599);
        AppMethodBeat.i(38584);
        LogRecorder.d(3, "ServerExperimentManager", "startTimer");
        // Overwrites the reference to the cancelled job, so after repeated starts only the latest
        // timer keeps running.
        this.timerJob = AppUtilsKt.launch(app.coroutine.CoroutineProvider.instance.getIoScope(), null, null, new ExperimentTimerTask(this).asBlock(), 3);
        AppMethodBeat.o(38584);
        AppMethodBeat.o(38578);
    }

    @Override
    public void onStop(LifecycleOwner lifecycleOwner) {
        androidx.lifecycle.DefaultLifecycleObserver.super.onStop(lifecycleOwner);
    }
}
