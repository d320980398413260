/*
 * A Runnable that collapses a floating action layout when run. The stored view must be a
 * ZFloatActionLayout, or the cast throws ClassCastException.
 */
package app.video.upload.effects.record;

import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.ZFloatActionLayout;

public final class FloatLayoutHideTask implements Runnable {
    public final View view;

    public FloatLayoutHideTask(View view) {
        this.view = view;
    }

    public final void run() {
        AppMethodBeat.i(34764);
        ((ZFloatActionLayout) this.view).setExpanded(false);
        AppMethodBeat.o(34764);
    }
}
