/*
 * Handles a template detail lookup for preloading, mirroring StickerLoadCallback but checking
 * availability first. If the first template has an extra1 key and the controller's load controller
 * reports it available for this position and tIndex, it is applied at once. Otherwise it is
 * registered, made the controller's current template and loaded. A failure clears the queue on
 * EMPTY_ERROR and drains it for any other error.
 */
package app.effect.asset;

import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.effect.download.DownloadViewModel;
import app.data.loader.BaseDataLoader;

import java.util.List;

import miui.common.log.LogRecorder;

public final class StickerPreloadCallback implements BaseDataLoader.Callback<TemplateItem> {
    public final AssetLoadController controller;
    public final int position;
    public final int sourceType;
    public final int loadMode;

    public StickerPreloadCallback(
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
        AppMethodBeat.i(36100);
        // Only logged; neither the queue nor the current template changes.
        if (list == null || list.isEmpty()) {
            LogRecorder.d(6, "AssetLoadController", "data is null");
            AppMethodBeat.o(36100);
            return;
        }

        TemplateItem template = list.get(0);
        String key = template.extra1;
        // Availability is checked against extra1, the position and tIndex, and an empty key always
        // goes to the loading branch.
        if (!TextUtils.isEmpty(key) && AssetLoadController.getLoadController(controller).isAssetAvailable(
                template.extra1, position, template.tIndex)) {
            // Position 21 goes to notifyNormalFilter. Every other position, including 24, goes to
            // notifyBrataTro.
            if (position == 21) {
                AssetLoadController.notifyNormalFilter(controller, template);
            } else {
                AssetLoadController.notifyBrataTro(controller, template);
            }
        } else {
            // Unknown templates are added with this position as their asset type; known ones are
            // refreshed instead.
            if (AssetLoadController.getLoadController(controller).findAsset(position, template.templateId) == null) {
                template.assetType = position;
                AssetLoadController.getLoadController(controller).addAsset(template);
            } else {
                AssetLoadController.getLoadController(controller).refreshAsset(position, template.templateId);
            }

            // With no activity, the view model's default asset for this position is left as it
            // was.
            if (controller.activity != null) {
                final DownloadViewModel viewModel = new ViewModelProvider(controller.activity)
                        .get(DownloadViewModel.class);
                if (viewModel != null) {
                    viewModel.putDefaultAsset(position, template);
                }
            }

            // Recorded before loading starts; ExitDialogListener later reports currentTemplate
            // when the dialog is dismissed.
            controller.currentTemplate = template;
            controller.currentAssetType = this.position;

            AssetLoadController.loadAsset(
                    controller, this.position, template, sourceType, loadMode);
            AssetLoadController.getLoadController(controller).downloadAsset(position, template.templateId);
        }
        AppMethodBeat.o(36100);
    }

    @Override
    public void onError(m1.a.g.o.b e) {
        AppMethodBeat.i(36104);
        LogRecorder.e(6, "AssetLoadController", "videoStickerLoad", e);
        // EMPTY_ERROR drops every queued load; any other error lets the queue proceed.
        if (e.error == m1.a.g.a.EMPTY_ERROR) {
            AssetLoadController.getLoadQueue(controller).clear();
        } else {
            AssetLoadController.drainQueue(controller);
        }
        AppMethodBeat.o(36104);
    }
}
