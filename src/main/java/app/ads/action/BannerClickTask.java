/*
 * Passes a click on a banner ad to the banner controller's listener, along with the view captured
 * when the task was created.
 */
package app.ads.action;

import android.view.View;

import com.amazon.device.ads.DTBAdMRAIDBannerController;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

public final class BannerClickTask implements Runnable {
    public final DTBAdMRAIDBannerController controller;
    public final View view;

    public BannerClickTask(DTBAdMRAIDBannerController controller, View view) {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public final void run() {
        DTBAdMRAIDBannerController controller = this.controller;
        View view = this.view;
        // A missing controller fails with NullPointerException, but the view is handed on without
        // any check and may be null.
        Objects.requireNonNull(controller);
        AppMethodBeat.i(9331);
        controller.bannerListener.onAdClicked(view);
        AppMethodBeat.o(9331);
    }
}
