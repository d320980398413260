/*
 * Follows one template download and drives the controller through it. When the download begins,
 * the start time is stamped and the progress dialog is shown. Progress goes to the controller
 * along with this callback's index and source type. On failure or success the controller state is
 * reset, the elapsed time is reported and the start time goes back to 0. A failure also shows an
 * error toast, advances the queue and tells the listener it is complete, while success applies the
 * template according to its effect type.
 */
package app.effect.asset;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.AppUtilsKt;
import app.video.upload.EventTracker;

/**
 * Callback for asset download progress.
 */
public final class TemplateLoadCallback implements EffectAssetManager.AssetListener {
    public final AssetLoadController controller;
    public final int index;
    public final int sourceType;
    public final int effectType;
    public final TemplateItem template;

    public TemplateLoadCallback(
            AssetLoadController controller,
            int index,
            int sourceType,
            int effectType,
            TemplateItem template
    ) {
        this.controller = controller;
        this.index = index;
        this.sourceType = sourceType;
        this.effectType = effectType;
        this.template = template;
    }

    @Override
    public void onLoadFinished() {
        // no op
    }

    @Override
    public void onAssetsEmpty() {
        // no op
    }

    @Override
    public void onDownloadStart(String templateId) {
        AppMethodBeat.i(36061);

        // Kept on the controller so the failure and success paths can both compute the elapsed
        // time.
        controller.downloadStartTime = System.currentTimeMillis();
        AssetLoadController.showDownloadDialog(controller);
        AppMethodBeat.o(36061);
    }

    @Override
    public void onAssetProgress(String templateId, int percent) {
        AppMethodBeat.i(36065);

        AssetLoadController.updateProgress(controller, percent, index, sourceType);
        AppMethodBeat.o(36065);
    }

    @Override
    public void onDownloadFailed(String templateId) {
        AppMethodBeat.i(36068);

        // The second argument is true only for source type 100.
        AssetLoadController.resetState(controller, sourceType == 100);
        AppUtilsKt.showShortToastRes(R.string.video_effect_template_error);
        AssetLoadController.continueQueue(controller);
        if (controller.listener != null) {
            controller.listener.onComplete();
        }

        // Elapsed time is now minus the stamped start, e.g. a start at 1,000 ms and a failure at
        // 4,500 ms reports 3,500 ms.
        EventTracker.reportEffectLoad("fail",
                System.currentTimeMillis() - controller.downloadStartTime);
        controller.downloadStartTime = 0;
        AppMethodBeat.o(36068);
    }

    @Override
    public void onDownloadSuccess(String templateId) {
        AppMethodBeat.i(36071);

        if (sourceType == 100) {
            // Setting cancelled makes ExitDialogListener report the result as unsuccessful when
            // the dialog is dismissed.
            controller.cancelled = true;
        }

        AssetLoadController.resetState(controller, sourceType == 100);
        // 21: filter2, 24: makeup, anything else: face sticker
        if (effectType == 21) {
            AssetLoadController.postNormalFilter(controller, template);
        } else if (effectType == 24) {
            AssetLoadController.postMakeup(controller, template);
        } else {
            AssetLoadController.postBrataTro(controller, template);
        }

        EventTracker.reportEffectLoad("success",
                System.currentTimeMillis() - controller.downloadStartTime);
        // Reset to 0 so the next download measures from its own start.
        controller.downloadStartTime = 0;
        AppMethodBeat.o(36071);
    }
}
