/*
 * Error consumer for a history load that logs the failure and still hands the callback the
 * manager's current in-memory list, so the display gets data even when the file read fails.
 */
package e.b0.n1.u.effects.history;

import app.garviro.tab.ListDataUpdater;
import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import miui.common.log.LogRecorder;

public class HistoryFallbackConsumer implements Consumer<Throwable> {
    public final VideoHistoryManager.HistoryCallback callback;
    public final VideoHistoryManager manager;

    public HistoryFallbackConsumer(VideoHistoryManager videoHistoryManager, VideoHistoryManager.HistoryCallback historyCallback) {
        this.manager = videoHistoryManager;
        this.callback = historyCallback;
    }

    @Override
    public void accept(Throwable th) throws Exception {
        AppMethodBeat.i(34161);
        Throwable error = th;
        AppMethodBeat.i(34154);
        LogRecorder.d(6, VideoHistoryManager.TAG, e.e.a.a.a.U1("get history form file error").append(error.getMessage()).toString());
        ((ListDataUpdater) this.callback).updateData(new ArrayList(this.manager.list));
        AppMethodBeat.o(34154);
        AppMethodBeat.o(34161);
    }
}
