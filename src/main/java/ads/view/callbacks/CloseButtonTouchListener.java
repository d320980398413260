/*
 * On a press, closes the MRAID ad through its script, removes the close button from its parent and
 * clears the controller's close region.
 */
package ads.view.callbacks;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.device.ads.DTBAdMRAIDController;

public final class CloseButtonTouchListener implements View.OnTouchListener {
    public final DTBAdMRAIDController controller;

    public CloseButtonTouchListener(DTBAdMRAIDController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Action 0 is MotionEvent.ACTION_DOWN; every other action is consumed without effect.
        if (event.getAction() != 0) {
            return true;
        }

        controller.evaluateJavascript("window.mraid.close();");
        ((ViewGroup) v.getParent()).removeView(v);
        controller.closeIndicatorRegion = null;
        return true;
    }
}
