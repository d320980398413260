/*
 * Handles download errors in an RxJava chain. The DownloadViewModel, source id, type and URL are
 * captured when the consumer is built. Each error is first passed to the view model's
 * onDownloadFailed with those values, and its message is then logged under the "DownLoadViewModel"
 * tag.
 */
package app.effect.download.viewmodel;

import com.tencent.matrix.trace.core.AppMethodBeat;

import miui.common.log.LogRecorder;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    public final DownloadViewModel owner;
    public final int sourceId;
    public final int type;
    public final String url;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Throwable th) {
        DownloadViewModel downloadViewModel = this.owner;
        int sourceId = this.sourceId;
        int type = this.type;
        String url = this.url;
        Throwable error = th;
        int i3 = DownloadViewModel.DEFAULT_ID;
        AppMethodBeat.i(44909);
        Intrinsics.checkNotNullParameter(downloadViewModel, "this$0");
        // Passing the captured id, type and URL along with the error lets the view model tell
        // which download failed.
        downloadViewModel.onDownloadFailed(error, sourceId, type, url);
        // getMessage can be null for some throwables, and that value is passed to the logger as it
        // is.
        LogRecorder.d(6, "DownLoadViewModel", error.getMessage());
        AppMethodBeat.o(44909);
    }

    public DownloadErrorConsumer(DownloadViewModel downloadViewModel, int sourceId, int type, String url) {
        this.owner = downloadViewModel;
        this.sourceId = sourceId;
        this.type = type;
        this.url = url;
    }
}
