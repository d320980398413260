/*
 * Gives share rows press feedback: on touch down the row's icon shrinks to 86% scale, and on up or
 * cancel it returns to full size. Returning false leaves the event unconsumed, so the row's click
 * listener still fires.
 */
package app.share;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class ShareTouchListener implements View.OnTouchListener {

    public final ShareAdapter.ViewHolder viewHolder;

    public ShareTouchListener(ShareAdapter.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        AppMethodBeat.i(22078);
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                viewHolder.iconView.setScaleX(0.86f);
                viewHolder.iconView.setScaleY(0.86f);
                break;
            }
            // Cancel also restores the scale, so a scroll that takes over the gesture does not
            // leave the icon shrunk.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                viewHolder.iconView.setScaleX(1.0f);
                viewHolder.iconView.setScaleY(1.0f);
                break;
            }
        }
        AppMethodBeat.o(22078);
        return false;
    }
}
