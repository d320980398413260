/*
 * Error callback for one template download: it hands the failure to DownloadViewModel.onLoadFailed
 * with the position, effect type and template id fixed at construction, then logs the error
 * message.
 */
package app.effect.download;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

import miui.common.log.LogRecorder;

public final class DownloadErrorConsumer<T> implements Consumer {
    public final DownloadViewModel viewModel;
    public final int index;
    public final int effectType;
    public final String templateId;

    public DownloadErrorConsumer(DownloadViewModel downloadViewModel, int index, int effectType, String templateId) {
        this.viewModel = downloadViewModel;
        this.index = index;
        this.effectType = effectType;
        this.templateId = templateId;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        AppMethodBeat.i(35797);
        // The cast relies on RxJava passing only the stream's Throwable to this error consumer.
        final Throwable error = (Throwable) obj;
        AppMethodBeat.i(35799);
        DownloadViewModel downloadViewModel = this.viewModel;
        int index = this.index;
        int effectType = this.effectType;
        String templateId = this.templateId;
        final String tag = "DownLoadViewModel";
        int i3 = DownloadViewModel.DEFAULT_LIMIT;
        AppMethodBeat.i(37493);
        // onLoadFailed runs before logging; it releases the download slot and starts the next
        // queued request.
        downloadViewModel.onLoadFailed(error, index, effectType, templateId);
        AppMethodBeat.o(37493);
        LogRecorder.d(6, tag, error.getMessage());
        AppMethodBeat.o(35799);
        AppMethodBeat.o(35797);
    }
}
