/*
 * Closes an expanded MRAID ad on the first press of its close control by calling the expanded
 * controller's second close step, and leaves other touch events unconsumed.
 */
package app.ads.action;

import android.view.MotionEvent;
import android.view.View;

import com.amazon.device.ads.DTBAdMRAIDExpandedController;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

public final class ExpandedCloseTouchListener implements View.OnTouchListener {
    public final DTBAdMRAIDExpandedController expandedController;

    public ExpandedCloseTouchListener(DTBAdMRAIDExpandedController expandedController) {
        this.expandedController = expandedController;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        DTBAdMRAIDExpandedController expandedController = this.expandedController;
        Objects.requireNonNull(expandedController);
        AppMethodBeat.i(9426);
        // only ACTION_DOWN closes the expanded ad and consumes the event
        if (motionEvent.getAction() == 0) {
            expandedController.closeExpandedPartTwo();
            // The trace exit marker is written on both return paths, so each entry marker has a
            // matching exit.
            AppMethodBeat.o(9426);
            return true;
        }
        AppMethodBeat.o(9426);
        // Returning false lets move and up events pass through to other handlers.
        return false;
    }
}
