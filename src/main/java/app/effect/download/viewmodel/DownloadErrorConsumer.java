package app.effect.download.viewmodel;

import com.tencent.matrix.trace.core.AppMethodBeat;

import miui.common.log.LogRecorder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Error handler for one download: passes the failure to the owning view model with that download's
 * source id, type and url, then logs it.
 */
public final class DownloadErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    public final DownloadViewModel owner;
    public final int sourceId;
    public final int type;
    public final String url;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Throwable th) {
        DownloadViewModel downloadViewModel = this.owner;
        int i = this.sourceId;
        int i2 = this.type;
        String str = this.url;
        Throwable th2 = th;
        int i3 = DownloadViewModel.DEFAULT_ID;
        AppMethodBeat.i(44909);
        Intrinsics.checkNotNullParameter(downloadViewModel, "this$0");
        downloadViewModel.onDownloadFailed(th2, i, i2, str);
        // The throwable is used without a null check, so it must not be null.
        LogRecorder.d(6, "DownLoadViewModel", th2.getMessage());
        AppMethodBeat.o(44909);
    }

    public DownloadErrorConsumer(DownloadViewModel downloadViewModel, int i, int i2, String str) {
        this.owner = downloadViewModel;
        this.sourceId = i;
        this.type = i2;
        this.url = str;
    }
}
