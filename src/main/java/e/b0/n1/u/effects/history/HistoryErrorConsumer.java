/*
 * Error consumer for history reads that only logs the failure message under
 * VideoHistoryManager.TAG; it leaves the manager's list and loaded flag as they were and notifies
 * no callback.
 */
package e.b0.n1.u.effects.history;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

import miui.common.log.LogRecorder;

public class HistoryErrorConsumer implements Consumer<Throwable> {
    public HistoryErrorConsumer(VideoHistoryManager videoHistoryManager) {
    }

    @Override
    public void accept(Throwable th) throws Exception {
        AppMethodBeat.i(34158);
        Throwable error = th;
        AppMethodBeat.i(34155);
        LogRecorder.d(6, VideoHistoryManager.TAG, e.e.a.a.a.U1("get history form file error").append(error.getMessage()).toString());
        AppMethodBeat.o(34155);
        AppMethodBeat.o(34158);
    }
}
