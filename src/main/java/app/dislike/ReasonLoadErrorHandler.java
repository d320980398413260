/*
 * Handles a failed reason-list load by showing the report window anyway, with whatever reasons the
 * manager's list already holds.
 */
package app.dislike;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.dislike.DislikeManager;

import io.reactivex.functions.Consumer;

public class ReasonLoadErrorHandler implements Consumer {
    public final DislikeManager manager;
    public final Context context;

    public ReasonLoadErrorHandler(DislikeManager dislikeManager, Context context) {
        this.manager = dislikeManager;
        this.context = context;
    }

    @Override
    public void accept(Object obj) throws Exception {
        AppMethodBeat.i(32587);
        AppMethodBeat.i(32582);
        DislikeManager manager = this.manager;
        // The error object is ignored. A null reasonList means no window is shown, while an empty
        // list still opens it.
        if (manager.reasonList == null) {
            AppMethodBeat.o(32582);
        } else {
            Context context = this.context;
            AppMethodBeat.i(32584);
            manager.showReportWindow(context);
            AppMethodBeat.o(32584);
            AppMethodBeat.o(32582);
        }
        AppMethodBeat.o(32587);
    }
}
