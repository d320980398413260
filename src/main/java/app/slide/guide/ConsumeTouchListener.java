/*
 * One shared, stateless touch listener that returns true for every event, so the view it is set on
 * treats each touch as consumed and its own touch and click handling never run.
 */
package app.slide.guide;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ConsumeTouchListener implements View.OnTouchListener {
    public static final ConsumeTouchListener INSTANCE;

    static {
        AppMethodBeat.i(32894);
        INSTANCE = new ConsumeTouchListener();
        AppMethodBeat.o(32894);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
