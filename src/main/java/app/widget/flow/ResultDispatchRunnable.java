/*
 * Runnable posted by ZalsaViaChangeObserver that scrolls the observed view's recyclerView to the
 * position held in a KeyCount's count.
 */
package app.widget.flow;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.cache.model2.KeyCount;

public class ResultDispatchRunnable implements Runnable {
    public final ZalsaViaChangeObserver owner;
    public final KeyCount result;

    public ResultDispatchRunnable(ZalsaViaChangeObserver zalsaViaChangeObserver, KeyCount nameCount) {
        this.owner = zalsaViaChangeObserver;
        this.result = nameCount;
    }

    @Override
    public void run() {
        AppMethodBeat.i(36536);
        // The observer posts this only for a non-negative count whose key matches the view's
        // scrollEventId.
        this.owner.zalsaViaView.recyclerView.scrollToPosition(this.result.count);
        AppMethodBeat.o(36536);
    }
}
