/*
 * Reacts to the download progress screen's callbacks: a retry does nothing, while closing the
 * screen opens the controller's exit dialog and records an impression event for the effect load.
 */
package app.effect.asset;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.downloadAndSave.DownloadProcessFragment;

import app.video.upload.EventTracker;

public final class DownloadExitHandler implements DownloadProcessFragment.Callback {
    public final AssetLoadController controller;

    public DownloadExitHandler(AssetLoadController controller) {
        this.controller = controller;
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onClose() {
        AppMethodBeat.i(36063);
        AssetLoadController.showExitDialog(controller);

        EventTracker.reportImprEffectLoad();
        AppMethodBeat.o(36063);
    }
}
