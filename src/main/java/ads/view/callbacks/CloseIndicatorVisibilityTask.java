/*
 * Syncs the close indicator with the controller's custom-close flag when run.
 */
package ads.view.callbacks;

import android.view.View;

import com.amazon.device.ads.DTBAdMRAIDBannerController;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Used to update the visibility of the close indicator
 */
public final class CloseIndicatorVisibilityTask implements Runnable {
    public final DTBAdMRAIDBannerController controller;

    public CloseIndicatorVisibilityTask(DTBAdMRAIDBannerController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(5717);
        // With useCustomClose set, the indicator keeps its place in the layout but is invisible;
        // otherwise it shows. closeIndicatorRegion must be non-null when this runs.
        controller.closeIndicatorRegion.setVisibility(controller.useCustomClose ? View.INVISIBLE : View.VISIBLE);
        AppMethodBeat.o(5717);
    }
}
