/*
 * Holds two shared executors, a worker and a timer, created once when the class loads and reused
 * by every caller such as the timeout task.
 */
package ad.jump.tracker;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.ExecutorService;

import app.concurrent.ExecutorFactory;

public class JumpExecutors {
    public static final ExecutorService workerExecutor;
    public static final ExecutorService timerExecutor;
    static {
        // Both executors get the same name string, and trace entry and exit marks bracket their
        // setup.
        AppMethodBeat.i(61686);
        workerExecutor = ExecutorFactory.newWorkerExecutor("\u200bcom.zeus.gmc.sdk.mobileads.msa.adjump.TaskRunner");
        timerExecutor = ExecutorFactory.newTimerExecutor("\u200bcom.zeus.gmc.sdk.mobileads.msa.adjump.TaskRunner");
        AppMethodBeat.o(61686);
    }
}
