/*
 * Cancels split-install sessions that are still in progress. It is attached to the task returned
 * by a split install manager's session-state query. When that task succeeds, it walks every
 * reported session and asks the same manager to cancel each one whose status is 2. A failed query
 * is only logged, and nothing is cancelled.
 */
package app.veltatix.sosplit;

import com.tencent.matrix.trace.core.AppMethodBeat;

import com.google.android.play.core.tasks.Task;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

public final class ActiveDownloadChecker<ResultT> implements com.google.android.play.core.tasks.OnCompleteListener<List<com.google.android.play.core.splitinstall.SplitInstallSessionState>> {
    /**
     * Manager whose session states are inspected; cancel requests go back to this same instance.
     */
    public final com.google.android.play.core.splitinstall.SplitInstallManager installManager;

    public ActiveDownloadChecker(com.google.android.play.core.splitinstall.SplitInstallManager installListener) {
        this.installManager = installListener;
    }

    @Override // com.google.android.play.core.tasks.OnCompleteListener
    public final void onComplete(Task<List<com.google.android.play.core.splitinstall.SplitInstallSessionState>> task) {
        AppMethodBeat.i(33653);
        Intrinsics.checkNotNullParameter(task, "task");
        LogRecorder.d(4, "VeltatixSoBackupTag", "checkForActiveDownloads  isSuccessful:" + task.isSuccessful());
        // Only a successful task has a session list to read, so a failed query falls straight
        // through to the trace exit.
        if (task.isSuccessful()) {
            Iterator<com.google.android.play.core.splitinstall.SplitInstallSessionState> iterator = task.getResult().iterator();
            while (iterator.hasNext()) {
                com.google.android.play.core.splitinstall.SplitInstallSessionState next = iterator.next();
                LogRecorder.d(4, "VeltatixSoBackupTag", "checkForActiveDownloads  state:" + next.status());
                // Only sessions with status 2 are cancelled. For example, a list holding sessions
                // with statuses 2 and 5 yields one cancelInstall call, for the first session's id.
                if (next.status() == 2) {
                    this.installManager.cancelInstall(next.sessionId());
                }
            }
        }
        AppMethodBeat.o(33653);
    }
}
