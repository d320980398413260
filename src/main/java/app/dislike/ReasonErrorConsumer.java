/*
 * When handed a Throwable, it ignores its contents. If the manager's reasons list exists, it calls
 * loadReasons with the stored context; otherwise it does nothing.
 */
package app.dislike;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.dislike.DislikeManager;

import io.reactivex.functions.Consumer;

public class ReasonErrorConsumer implements Consumer {
    public final DislikeManager val$manager;
    public final Context val$context;

    public ReasonErrorConsumer(DislikeManager dislikeManager, Context context) {
        this.val$manager = dislikeManager;
        this.val$context = context;
    }

    @Override
    public void accept(Object value) throws Exception {
        AppMethodBeat.i(22294);
        // The cast throws ClassCastException if anything other than a Throwable is passed.
        Throwable th = (Throwable) value;
        AppMethodBeat.i(22293);
        if (this.val$manager.reasons == null) {
            AppMethodBeat.o(22293);
        } else {
            AppMethodBeat.i(22296);
            this.val$manager.loadReasons(this.val$context);
            AppMethodBeat.o(22296);
            AppMethodBeat.o(22293);
        }
        AppMethodBeat.o(22294);
    }
}
