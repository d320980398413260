/*
 * Shows or hides a banner controller's close indicator region based on the controller's
 * useCustomClose flag at the moment the task runs.
 */
package app.ads.action;

import com.amazon.device.ads.DTBAdMRAIDBannerController;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

public final class CloseIndicatorVisibilityTask implements Runnable {
    public final DTBAdMRAIDBannerController controller;

    public CloseIndicatorVisibilityTask(DTBAdMRAIDBannerController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        DTBAdMRAIDBannerController controller = this.controller;
        // The region is read from the controller when the task runs and is not null-checked.
        Objects.requireNonNull(controller);
        AppMethodBeat.i(9334);
        // INVISIBLE when the ad draws its own close control, VISIBLE otherwise
        controller.closeIndicatorRegion.setVisibility(controller.useCustomClose ? 4 : 0);
        AppMethodBeat.o(9334);
    }
}
