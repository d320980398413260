/*
 * Passes a failed template download on to the manager as a failed load for the stored type and
 * template id, then logs the error message.
 */
package app.effect.asset;

import com.tencent.matrix.trace.core.AppMethodBeat;

import miui.common.log.LogRecorder;

public class DownloadErrorConsumer implements io.reactivex.functions.Consumer {
    public final StickerRepository.Callback listener;
    public final int type;
    public final String templateId;

    public DownloadErrorConsumer(StickerRepository stickerRepository, StickerRepository.Callback callback, int type, String templateId) {
        this.listener = callback;
        this.type = type;
        this.templateId = templateId;
    }

    @Override
    public void accept(Object obj) throws Exception {
        AppMethodBeat.i(23637);
        Throwable error = (Throwable) obj;
        AppMethodBeat.i(23633);
        StickerRepository.Callback callback = this.listener;
        // With no callback set, the failure is only logged, and nothing on the manager changes.
        if (callback != null) {
            ((EffectAssetManager) callback).onResourceLoadFailed(error, this.type, this.templateId);
        }
        LogRecorder.d(6, "NvHttpRequest", error.getMessage());
        AppMethodBeat.o(23633);
        AppMethodBeat.o(23637);
    }
}
