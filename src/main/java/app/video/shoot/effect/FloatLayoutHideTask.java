/*
 * Runnable that collapses a floating action layout. The stored view must be a ZFloatActionLayout,
 * or run throws ClassCastException.
 */
package app.video.shoot.effect;

import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.ZFloatActionLayout;

public final class FloatLayoutHideTask implements Runnable {
    public final View layout;

    @Override // java.lang.Runnable
    public final void run() {
        AppMethodBeat.i(43821);
        ((ZFloatActionLayout) this.layout).setExpanded(false);
        AppMethodBeat.o(43821);
    }

    public FloatLayoutHideTask(View view) {
        this.layout = view;
    }
}
