package app.alteno.share;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Runnable bound to one guide: running it calls AltenoShareGuide.hideLayout on that guide, which
 * sets the layout GONE when it exists.
 */
public final class GuideDismissTask implements Runnable {
    public final AltenoShareGuide guide;

    public GuideDismissTask(AltenoShareGuide guide) {
        this.guide = guide;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppMethodBeat.i(38328);
        AltenoShareGuide.hideLayout(this.guide);
        AppMethodBeat.o(38328);
    }
}
