/*
 * Receives the list of Play Core split-install session states and cancels each session whose
 * status code is 2, through the SplitInstallManager it was built with. It logs every session's
 * status under the VeltatixSoBackupTag tag.
 */
package app.ralridex;

import app.trace.util.TracedHelpers;

import com.tencent.matrix.trace.core.AppMethodBeat;

import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

public final class ActiveDownloadsCallback implements OnCompleteListener<List<SplitInstallSessionState>> {

    public final SplitInstallManager splitInstallManager;

    public ActiveDownloadsCallback(SplitInstallManager splitInstallManager) {
        this.splitInstallManager = splitInstallManager;
    }

    @Override
    public final void onComplete(Task<List<SplitInstallSessionState>> task) {
        SplitInstallManager manager = this.splitInstallManager;
        AppMethodBeat.i(42708);
        Intrinsics.checkNotNullParameter(manager, "$splitInstallManager");
        Intrinsics.checkNotNullParameter(task, "task");
        LogRecorder.d(4, "VeltatixSoBackupTag", "checkForActiveDownloads  isSuccessful:" + task.isSuccessful());
        // A failed task is only logged; no session is cancelled.
        if (task.isSuccessful()) {
            for (SplitInstallSessionState sessionState : task.getResult()) {
                StringBuilder sb = TracedHelpers.newStringBuilderWith("checkForActiveDownloads  state:");
                sb.append(sessionState.status());
                LogRecorder.d(4, "VeltatixSoBackupTag", sb.toString());
                // Only status 2 leads to cancelInstall. Sessions in any other state are logged and
                // left as they are.
                if (sessionState.status() == 2) {
                    manager.cancelInstall(sessionState.sessionId());
                }
            }
        }
        AppMethodBeat.o(42708);
    }
}
