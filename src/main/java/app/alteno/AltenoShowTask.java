package app.alteno;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.alteno.AltenoView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable holding a AltenoView. When run, it calls animateGuideOut(true) on that view on
 * whichever thread executes it.
 */
public final class AltenoShowTask implements Runnable {
    public final AltenoView view;

    public AltenoShowTask(AltenoView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        AltenoView altenoView = this.view;
        int zero = AltenoView.ZERO;
        AppMethodBeat.i(47493);
        Intrinsics.checkNotNullParameter(altenoView, "this$0");
        altenoView.animateGuideOut(true);
        AppMethodBeat.o(47493);
    }
}
