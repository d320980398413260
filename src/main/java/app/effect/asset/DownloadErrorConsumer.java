package app.effect.asset;

import com.tencent.matrix.trace.core.AppMethodBeat;

import miui.common.log.LogRecorder;

/**
 * Forwards any download error to onResourceLoadFailed, which lowers loadingCount, marks the item
 * failed and resumes the queue.
 */
public class DownloadErrorConsumer implements io.reactivex.functions.Consumer {
    public final StickerRepository.Callback listener;
    public final int type;
    public final String templateId;

    public DownloadErrorConsumer(StickerRepository stickerRepository, StickerRepository.Callback callback, int i2, String str) {
        this.listener = callback;
        this.type = i2;
        this.templateId = str;
    }

    @Override
    public void accept(Object obj) throws Exception {
        AppMethodBeat.i(23637);
        Throwable th2 = (Throwable) obj;
        AppMethodBeat.i(23633);
        StickerRepository.Callback callback = this.listener;
        if (callback != null) {
            ((EffectAssetManager) callback).onResourceLoadFailed(th2, this.type, this.templateId);
        }
        LogRecorder.d(6, "NvHttpRequest", th2.getMessage());
        AppMethodBeat.o(23633);
        AppMethodBeat.o(23637);
    }
}
