package app.effect.asset;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.util.Objects;

import app.collage.edit.EffectHelper;

/**
 * Success handler for one download. A missing file or a failed install is routed to
 * onResourceLoadFailed, and a success starts the next queued download.
 */
public class DownloadFileConsumer implements io.reactivex.functions.Consumer {
    public final StickerRepository.Callback listener;
    public final int type;
    public final String templateId;

    public DownloadFileConsumer(StickerRepository stickerRepository, StickerRepository.Callback callback, int i2, String str) {
        this.listener = callback;
        this.type = i2;
        this.templateId = str;
    }

    @Override
    public void accept(Object obj) throws Exception {
        AppMethodBeat.i(23656);
        File file2 = (File) obj;
        AppMethodBeat.i(23654);
        StickerRepository.Callback callback = this.listener;
        // With no callback, the result is dropped and no count or status changes.
        if (callback != null) {
            if (file2 == null || !file2.exists()) {
                StickerRepository.Callback callback2 = this.listener;
                RuntimeException runtimeException = new RuntimeException("file copy error");
                int i2 = this.type;
                String str = this.templateId;
                ((EffectAssetManager) callback2).onResourceLoadFailed(runtimeException, i2, str);
            } else {
                StickerRepository.Callback callback3 = this.listener;
                String absolutePath = file2.getAbsolutePath();
                int i3 = this.type;
                String str2 = this.templateId;
                EffectAssetManager effectAssetManager2 = (EffectAssetManager) callback3;
                Objects.requireNonNull(effectAssetManager2);
                AppMethodBeat.i(23758);
                effectAssetManager2.loadingCount--;
                TemplateItem findAsset2 = effectAssetManager2.findAsset(i3, str2);
                if (findAsset2 == null) {
                    effectAssetManager2.onResourceLoadFailed(new RuntimeException("error"), i3, str2);
                    AppMethodBeat.o(23758);
                } else {
                    findAsset2.extra2 = absolutePath;
                    // Type 24 goes to the makeup installer; a null result from either path counts
                    // as failure.
                    TemplateItem processDownloadedFile = i3 == 24 ? EffectHelper.installMakeupFile(absolutePath, findAsset2) : effectAssetManager2.processDownloadedFile(absolutePath, findAsset2, i3);
                    if (processDownloadedFile != null) {
                        // Dropping the handle means cancelDownload no longer treats this item as
                        // running.
                        effectAssetManager2.disposeRequest(findAsset2.resourcePath);
                        EffectAssetManager.AssetListener assetListener2 = effectAssetManager2.listeners.get(i3);
                        if (assetListener2 != null) {
                            assetListener2.onDownloadSuccess(str2);
                        }
                        effectAssetManager2.downloadNext(i3);
                    } else {
                        effectAssetManager2.onResourceLoadFailed(new RuntimeException("error"), i3, str2);
                    }
                    AppMethodBeat.o(23758);
                }
            }
        }
        AppMethodBeat.o(23654);
        AppMethodBeat.o(23656);
    }
}
