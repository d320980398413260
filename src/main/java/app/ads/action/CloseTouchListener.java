/*
 * Closes an MRAID ad when its close indicator is pressed: the ad's JavaScript close call runs, the
 * indicator view is detached, and the controller's reference to it is cleared.
 */
package app.ads.action;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.device.ads.DTBAdMRAIDController;

import java.util.Objects;

public final class CloseTouchListener implements View.OnTouchListener {
    public final DTBAdMRAIDController controller;

    public CloseTouchListener(DTBAdMRAIDController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        DTBAdMRAIDController controller = this.controller;
        Objects.requireNonNull(controller);
        // ACTION_DOWN: close the ad and drop the close indicator
        if (motionEvent.getAction() == 0) {
            controller.evaluateJavascript("window.mraid.close();");
            ((ViewGroup) view.getParent()).removeView(view);
            controller.closeIndicatorRegion = null;
        }
        // Every event is consumed, not just the down.
        return true;
    }
}
