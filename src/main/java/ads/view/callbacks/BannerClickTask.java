/*
 * Holds a banner controller and a clicked view so that, when run, the banner listener receives the
 * click for that view.
 */
package ads.view.callbacks;

import android.view.View;

import com.amazon.device.ads.DTBAdMRAIDBannerController;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Notifies the banner listener that the given view was clicked
 */
public final class BannerClickTask implements Runnable {
    public final DTBAdMRAIDBannerController controller;
    public final View view;

    public BannerClickTask(DTBAdMRAIDBannerController controller, View view) {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(5712);
        // bannerListener is read at run time, not at construction.
        controller.bannerListener.onAdClicked(view);
        AppMethodBeat.o(5712);
    }
}
