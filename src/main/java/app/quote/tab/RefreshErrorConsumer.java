/*
 * Handles a failed quote refresh by logging the error under "doRefresh" and calling onEmpty on the
 * callback. The callback gets that empty signal in place of a list.
 */
package app.quote.tab;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.quote.QuoteListLoader;

import miui.common.log.LogRecorder;

import io.reactivex.functions.Consumer;

public final class RefreshErrorConsumer implements Consumer {

    public final QuoteListLoader.LoadCallback callback;

    public RefreshErrorConsumer(QuoteListLoader.LoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        QuoteListLoader.LoadCallback loadCallback = this.callback;
        Throwable throwable = (Throwable) obj;
        AppMethodBeat.i(44504);
        LogRecorder.e(6, "QuoteListLoader", "doRefresh", throwable);
        loadCallback.onEmpty();
        AppMethodBeat.o(44504);
    }
}
