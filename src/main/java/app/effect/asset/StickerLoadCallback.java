/*
 * Receives the detail lookup for an effect and either starts its download or applies it directly.
 * Only the first template in the list is used. A template with no extra1 key, or a status other
 * than 5, is registered with the controller's asset manager, made the controller's current
 * template and downloaded. Otherwise it is posted straight as makeup. A failed lookup clears the
 * controller's queue when the error is EMPTY_ERROR and moves on to the next queued item for any
 * other error.
 */
package app.effect.asset;

import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.effect.download.DownloadViewModel;
import app.data.loader.BaseDataLoader;

import java.util.List;

import miui.common.log.LogRecorder;

public final class StickerLoadCallback implements BaseDataLoader.Callback<TemplateItem> {
    public final AssetLoadController controller;
    public final int position;
    public final int sourceType;
    public final int loadMode;

    public StickerLoadCallback(
            AssetLoadController controller,
            int position,
            int sourceType,
            int loadMode
    ) {
        this.controller = controller;
        this.position = position;
        this.sourceType = sourceType;
        this.loadMode = loadMode;
    }

    @Override
    public void onSuccess(List<TemplateItem> list) {
        AppMethodBeat.i(36116);
        // An empty reply is only logged; the queue is neither cleared nor advanced.
        if (list == null || list.isEmpty()) {
            LogRecorder.d(6, "AssetLoadController", "data is null");
            AppMethodBeat.o(36116);
            return;
        }

        final TemplateItem template = list.get(0);
        final String key = template.extra1;
        if (TextUtils.isEmpty(key) || template.status != 5) {
            // An unknown template is added under this position as its asset type; a known one is
            // refreshed rather than added again.
            if (AssetLoadController.getAssetManager(controller).findAsset(position, template.templateId) == null) {
                template.assetType = position;
                AssetLoadController.getAssetManager(controller).addAsset(template);
            } else {
                AssetLoadController.getAssetManager(controller).refreshAsset(position, template.templateId);
            }

            if (controller.activity != null) {
                final DownloadViewModel viewModel = new ViewModelProvider(controller.activity)
                        .get(DownloadViewModel.class);
                if (viewModel != null) {
                    viewModel.putDefaultAsset(position, template);
                }
            }

            // These are set before the download starts; ExitDialogListener later reports
            // currentTemplate to the listener when the dialog is dismissed.
            controller.currentTemplate = template;
            controller.currentAssetType = this.position;

            AssetLoadController.downloadTemplate(
                    controller, this.position, template, sourceType, loadMode);
            AssetLoadController.getAssetManager(controller).downloadAsset(position, template.templateId);
        } else {
            AssetLoadController.postMakeup(controller, template);
        }
        AppMethodBeat.o(36116);
    }

    @Override
    public void onError(net.gardanex.NetworkException e) {
        AppMethodBeat.i(36121);
        LogRecorder.e(6, "AssetLoadController", "videoStickerLoad", e);
        // EMPTY_ERROR is what TemplateDetailCallback raises for a reply code other than 1, so such
        // a reply drops every pending load.
        if (e.error == app.model.ErrorCode.EMPTY_ERROR) {
            AssetLoadController.getLoadQueue(controller).clear();
        } else {
            AssetLoadController.continueQueue(controller);
        }
        AppMethodBeat.o(36121);
    }
}
