package app.effect.download;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

import miui.common.log.LogRecorder;

/**
 * Error path of one download started by processQueue. It carries the row position, effect type and
 * template id so the view model can mark that item failed.
 */
public final class DownloadErrorConsumer<T> implements Consumer {
    public final DownloadViewModel viewModel;
    public final int index;
    public final int effectType;
    public final String templateId;

    public DownloadErrorConsumer(DownloadViewModel downloadViewModel, int i, int i3, String str) {
        this.viewModel = downloadViewModel;
        this.index = i;
        this.effectType = i3;
        this.templateId = str;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        AppMethodBeat.i(35797);
        final Throwable th2 = (Throwable) obj;
        AppMethodBeat.i(35799);
        DownloadViewModel downloadViewModel = this.viewModel;
        int i = this.index;
        int i2 = this.effectType;
        String str = this.templateId;
        final String str2 = "DownLoadViewModel";
        int i3 = DownloadViewModel.DEFAULT_LIMIT;
        AppMethodBeat.i(37493);
        // onLoadFailed decrements activeDownloads. Without it, processQueue never starts another
        // item, since it allows only one running download.
        downloadViewModel.onLoadFailed(th2, i, i2, str);
        AppMethodBeat.o(37493);
        LogRecorder.d(6, str2, th2.getMessage());
        AppMethodBeat.o(35799);
        AppMethodBeat.o(35797);
    }
}
