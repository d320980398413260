/*
 * Scroller that ignores any requested duration and runs every scroll for the duration field, 800
 * unless changed.
 */
package app.scroll;

import android.content.Context;
import android.widget.Scroller;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class FixedDurationScroller extends Scroller {

    /**
     * Milliseconds, as Scroller takes them; a change affects only scrolls started afterwards.
     */
    public int duration = 800;

    public FixedDurationScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        AppMethodBeat.i(26750);
        super.startScroll(startX, startY, dx, dy, duration);
        AppMethodBeat.o(26750);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        AppMethodBeat.i(26745);
        super.startScroll(startX, startY, dx, dy, this.duration);
        AppMethodBeat.o(26745);
    }
}
