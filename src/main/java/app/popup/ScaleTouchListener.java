/*
 * Shrinks a share item's thumbnail to 86% while a finger is down, and restores full size when the
 * touch ends or is cancelled.
 */
package app.popup;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class ScaleTouchListener implements View.OnTouchListener {
    public final ShareAdapter.ShareViewHolder scaleTarget;

    public ScaleTouchListener(ShareAdapter.ShareViewHolder shareViewHolder) {
        this.scaleTarget = shareViewHolder;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        AppMethodBeat.i(23041);
        int action = motionEvent.getAction();
        // Action 0 is ACTION_DOWN; 1 and 3 are ACTION_UP and ACTION_CANCEL. Moves and other
        // actions leave the scale unchanged.
        if (action == 0) {
            this.scaleTarget.thumbnail.setScaleX(0.86f);
            this.scaleTarget.thumbnail.setScaleY(0.86f);
        } else if (action == 1 || action == 3) {
            this.scaleTarget.thumbnail.setScaleX(1.0f);
            this.scaleTarget.thumbnail.setScaleY(1.0f);
        }
        AppMethodBeat.o(23041);
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
