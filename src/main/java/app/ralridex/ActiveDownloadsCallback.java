package app.ralridex;

import app.trace.util.TracedHelpers;

import com.tencent.matrix.trace.core.AppMethodBeat;

import e.n.b.g.a.k.r_2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

/**
 * Logs the result of the active-downloads check and acts on the sessions it returns.
 */
public final class ActiveDownloadsCallback implements e.n.b.g.a.k.a {

    public final e.n.b.g.a.j.b splitInstallManager;

    public ActiveDownloadsCallback(e.n.b.g.a.j.b splitInstallManager) {
        this.splitInstallManager = splitInstallManager;
    }

    @Override
    public final void a(r_2 task) {
        e.n.b.g.a.j.b manager = this.splitInstallManager;
        AppMethodBeat.i(42708);
        Intrinsics.checkNotNullParameter(manager, "$splitInstallManager");
        Intrinsics.checkNotNullParameter(task, "task");
        LogRecorder.d(4, "VeltatixSoBackupTag", "checkForActiveDownloads  isSuccessful:" + task.i());
        // When task.i() is false, only the first log line is written.
        if (task.i()) {
            for (e.n.b.g.a.j.d sessionState : (List<e.n.b.g.a.j.d>) task.h()) {
                StringBuilder sb = TracedHelpers.newStringBuilderWith("checkForActiveDownloads  state:");
                sb.append(sessionState.l());
                LogRecorder.d(4, "VeltatixSoBackupTag", sb.toString());
                // Only sessions whose l() is 2 are passed to manager.a, by their k(). All others
                // are only logged.
                if (sessionState.l() == 2) {
                    manager.a(sessionState.k());
                }
            }
        }
        AppMethodBeat.o(42708);
    }
}
