/*
 * Acts as an RxJava consumer for the error path: it ignores the value it receives and reports the
 * download as failed for the shared AdStateHolder through VideoDownloader.notifyFailed.
 */
package app.download.coroutines;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class ErrorConsumer implements io.reactivex.functions.Consumer<Object> {
    public final AdStateHolder repository;

    public ErrorConsumer(AdStateHolder repository) {
        this.repository = repository;
    }

    @Override 
    public void accept(Object obj) throws Exception {
        AppMethodBeat.i(39357);
        AppMethodBeat.i(39352);
        app.download.share.VideoDownloader.notifyFailed(this.repository);
        AppMethodBeat.o(39352);
        AppMethodBeat.o(39357);
    }
}
