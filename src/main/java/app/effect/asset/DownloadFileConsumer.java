/*
 * Takes the File from a finished template download on the main thread and hands it to the manager.
 * A missing file is reported as a failed load. Otherwise the manager's matching item records the
 * path and is installed, through EffectHelper for type 24 and through processDownloadedFile for
 * other types. On success this consumer lowers the manager's loading count, disposes the request,
 * tells the type's listener and starts the next queued template.
 */
package app.effect.asset;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.util.Objects;

import app.collage.edit.EffectHelper;

public class DownloadFileConsumer implements io.reactivex.functions.Consumer {
    public final StickerRepository.Callback listener;
    public final int type;
    public final String templateId;

    public DownloadFileConsumer(StickerRepository stickerRepository, StickerRepository.Callback callback, int type, String templateId) {
        this.listener = callback;
        this.type = type;
        this.templateId = templateId;
    }

    @Override
    public void accept(Object obj) throws Exception {
        AppMethodBeat.i(23656);
        File file = (File) obj;
        AppMethodBeat.i(23654);
        StickerRepository.Callback callback = this.listener;
        if (callback != null) {
            // A null or absent file counts as a failed copy and goes through onResourceLoadFailed,
            // which also lowers loadingCount and moves the queue on.
            if (file == null || !file.exists()) {
                StickerRepository.Callback failCallback = this.listener;
                RuntimeException runtimeException = new RuntimeException("file copy error");
                int type = this.type;
                String templateId = this.templateId;
                ((EffectAssetManager) failCallback).onResourceLoadFailed(runtimeException, type, templateId);
            } else {
                StickerRepository.Callback doneCallback = this.listener;
                String absolutePath = file.getAbsolutePath();
                int type = this.type;
                String templateId = this.templateId;
                EffectAssetManager manager = (EffectAssetManager) doneCallback;
                Objects.requireNonNull(manager);
                AppMethodBeat.i(23758);
                // The item is looked up again by type and id, so if it has left the type's list
                // since the download began, the load fails.
                TemplateItem asset = manager.findAsset(type, templateId);
                if (asset == null) {
                    manager.onResourceLoadFailed(new RuntimeException("error"), type, templateId);
                    AppMethodBeat.o(23758);
                } else {
                    asset.extra2 = absolutePath;
                    TemplateItem processDownloadedFile = type == 24 ? EffectHelper.installMakeupFile(absolutePath, asset) : manager.processDownloadedFile(absolutePath, asset, type);
                    if (processDownloadedFile != null) {
                        // A failure lowers loadingCount in onResourceLoadFailed instead.
                        manager.loadingCount--;
                        // The request is disposed by resourcePath, the same key startDownload
                        // stored the subscription under.
                        manager.disposeRequest(asset.resourcePath);
                        EffectAssetManager.AssetListener assetListener = manager.listeners.get(type);
                        if (assetListener != null) {
                            assetListener.onDownloadSuccess(templateId);
                        }
                        // The count is lowered first so that downloadNext finds the manager idle
                        // and can start the next queued id.
                        manager.downloadNext(type);
                    } else {
                        manager.onResourceLoadFailed(new RuntimeException("error"), type, templateId);
                    }
                    AppMethodBeat.o(23758);
                }
            }
        }
        AppMethodBeat.o(23654);
        AppMethodBeat.o(23656);
    }
}
