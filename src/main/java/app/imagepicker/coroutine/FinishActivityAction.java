/*
 * Wraps a call to finish() on the given MatisseActivity as a no-argument Kotlin function, so it
 * can be passed wherever a Function0 is expected; invoking it closes the activity and returns
 * Unit.
 */
package app.imagepicker.coroutine;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.imagepicker.ui.MatisseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FinishActivityAction extends Lambda implements Function0 {
    public final MatisseActivity $this_clearAndClose;

    public FinishActivityAction(MatisseActivity matisseActivity) {
        super(0);
        this.$this_clearAndClose = matisseActivity;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(43601);
        AppMethodBeat.i(43603);
        this.$this_clearAndClose.finish();
        AppMethodBeat.o(43603);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(43601);
        return unit;
    }
}
