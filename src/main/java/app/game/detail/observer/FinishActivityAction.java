/*
 * Wraps a zero-argument Kotlin callback that finishes the activity held by a
 * ShowTimeoutDialogObserver, returning Unit to satisfy Function0.
 */
package app.game.detail.observer;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FinishActivityAction extends Lambda implements Function0 {
    public final ShowTimeoutDialogObserver observer;

    public FinishActivityAction(ShowTimeoutDialogObserver showTimeoutDialogObserver) {
        super(0);
        this.observer = showTimeoutDialogObserver;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(58544);
        AppMethodBeat.i(58548);
        // The activity is read through the observer when invoke runs, so it finishes whichever
        // activity that observer was built with.
        this.observer.activity.finish();
        AppMethodBeat.o(58548);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(58544);
        return unit;
    }
}
