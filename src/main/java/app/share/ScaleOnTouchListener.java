/*
 * Touch listener that shrinks a share item's icon to 86% on press and restores full size on
 * release or cancel.
 */
package app.share;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class ScaleOnTouchListener implements View.OnTouchListener {
    public final ShareListAdapter.ShareViewHolder viewHolder;

    public ScaleOnTouchListener(ShareListAdapter.ShareViewHolder shareViewHolder) {
        this.viewHolder = shareViewHolder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        AppMethodBeat.i(32353);
        int action = motionEvent.getAction();
        // 0, 1 and 3 are ACTION_DOWN, ACTION_UP and ACTION_CANCEL; moves leave the scale as it is.
        if (action == 0) {
            this.viewHolder.icon.setScaleX(0.86f);
            this.viewHolder.icon.setScaleY(0.86f);
        } else if (action == 1 || action == 3) {
            this.viewHolder.icon.setScaleX(1.0f);
            this.viewHolder.icon.setScaleY(1.0f);
        }
        AppMethodBeat.o(32353);
        // Returning false leaves the event unconsumed, so the row's click listener still fires.
        return false;
    }
}
