/*
 * Closes an expanded MRAID ad when its close control is pressed, consuming only the press itself.
 */
package ads.view.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.amazon.device.ads.DTBAdMRAIDExpandedController;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ExpandedCloseTouchListener implements View.OnTouchListener {
    public final DTBAdMRAIDExpandedController controller;

    public ExpandedCloseTouchListener(DTBAdMRAIDExpandedController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        AppMethodBeat.i(5876);
        boolean handled;
        // Action 0 is MotionEvent.ACTION_DOWN, so the close runs once per press.
        if (event.getAction() == 0) {
            controller.closeExpandedPartTwo();
            handled = true;
        } else {
            // Returning false lets the view's own onTouchEvent handle moves and releases.
            handled = false;
        }
        AppMethodBeat.o(5876);
        return handled;
    }
}
