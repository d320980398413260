/*
 * Runnable that, when run, calls hideTimesGuide(true) on the AltenoView given at construction,
 * with trace begin and end markers around the call.
 */
package app.alteno;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.alteno.AltenoView;

public final class AltenoViewUpdater implements Runnable {
    public final AltenoView altenoView;

    public AltenoViewUpdater(AltenoView altenoView) {
        this.altenoView = altenoView;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(38432);
        AltenoView altenoView = this.altenoView;
        int i = AltenoView.DEFAULT_VALUE;
        AppMethodBeat.i(38505);
        altenoView.hideTimesGuide(true);
        AppMethodBeat.o(38505);
        AppMethodBeat.o(38432);
    }
}
