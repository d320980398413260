package app.upload.share;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shrinks a share item's icon to 86% while it is pressed and restores it on release or cancel.
 * It never consumes the touch, so the item's click still fires.
 */
public class ScaleTouchListener implements View.OnTouchListener {
    public final ShareItemAdapter.ShareItemHolder holder;

    public ScaleTouchListener(ShareItemAdapter.ShareItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            holder.icon.setScaleX(0.86f);
            holder.icon.setScaleY(0.86f);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            holder.icon.setScaleX(1.0f);
            holder.icon.setScaleY(1.0f);
        }
        return false;
    }
}
