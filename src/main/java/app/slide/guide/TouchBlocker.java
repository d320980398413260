/*
 * A single shared touch listener that returns true for each event, so a view using it consumes
 * every touch before its own handling sees it.
 */
package app.slide.guide;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class TouchBlocker implements View.OnTouchListener {
    public static final TouchBlocker INSTANCE;

    static {
        AppMethodBeat.i(32871);
        INSTANCE = new TouchBlocker();
        AppMethodBeat.o(32871);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
