package app.norteria.listener;

import android.view.MotionEvent;
import android.view.View;

import com.alnevia.video.norteria.slideleft.SlideListController;

/* Consumes every touch so it does not reach the views below. */
public final class SlideTouchConsumerAlt implements View.OnTouchListener {
    /**
     * Holds no state, so one shared instance serves every view it is attached to.
     */
    public static final SlideTouchConsumerAlt INSTANCE = new SlideTouchConsumerAlt();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int sidePadding = SlideListController.sidePaddingPx;
        return true;
    }
}
