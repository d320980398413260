package app.alteno;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.alteno.AltenoView;

/**
 * Holds a strong reference to the view until run is called, for example after being posted.
 */
public final class AltenoViewRunnable implements Runnable {
    public final AltenoView view;

    public AltenoViewRunnable(AltenoView altenoView) {
        this.view = altenoView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppMethodBeat.i(38415);
        AltenoView altenoView = this.view;
        int i = AltenoView.DEFAULT_VALUE;
        AppMethodBeat.i(38487);
        // The flag is passed as given; how the view treats it is decided by AltenoView.
        altenoView.hideAnimation(true);
        AppMethodBeat.o(38487);
        AppMethodBeat.o(38415);
    }
}
