package app.veltatix.sosplit;

import com.tencent.matrix.trace.core.AppMethodBeat;

import f.o.b.g.a.k.r;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

/**
 * Scans the session list from a finished task and hands every session in state 2 to
 * installManager.a, passing that session's k() value.
 */
public final class ActiveDownloadChecker<ResultT> implements f.o.b.g.a.k.a<List<f.o.b.g.a.j.d>> {
    public final f.o.b.g.a.j.b installManager;

    public ActiveDownloadChecker(f.o.b.g.a.j.b installListener) {
        this.installManager = installListener;
    }

    @Override // f.o.b.g.a.k.a
    public final void a(r<List<f.o.b.g.a.j.d>> task) {
        AppMethodBeat.i(33653);
        Intrinsics.checkNotNullParameter(task, "task");
        LogRecorder.d(4, "VeltatixSoBackupTag", "checkForActiveDownloads  isSuccessful:" + task.i());
        // An unsuccessful task is only logged; no session is touched.
        if (task.i()) {
            Iterator<f.o.b.g.a.j.d> iterator = ((List<f.o.b.g.a.j.d>) task.h()).iterator();
            while (iterator.hasNext()) {
                f.o.b.g.a.j.d next = iterator.next();
                LogRecorder.d(4, "VeltatixSoBackupTag", "checkForActiveDownloads  state:" + next.l());
                if (next.l() == 2) {
                    this.installManager.a(next.k());
                }
            }
        }
        AppMethodBeat.o(33653);
    }
}
