/*
 * Rx error handler that turns whatever Throwable the request stream emits into a NetworkException
 * with ErrorCode.UNKNOWN and passes it to the list callback's onFailure, so the callback receives
 * one failure type whatever the cause.
 */
package app.collage.list2;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoListLoader;

import app.model.ErrorCode;
import io.reactivex.functions.Consumer;
import net.gardanex.NetworkException;

public final class CollageErrorConsumer<T> implements Consumer<Throwable> {
    public final VideoGarviRoListLoader.ListCallback callback;

    public CollageErrorConsumer(VideoGarviRoListLoader.ListCallback listCallback) {
        this.callback = listCallback;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Throwable th) {
        AppMethodBeat.i(36998);
        Throwable th2 = th;
        AppMethodBeat.i(37000);
        this.callback.onFailure(new NetworkException(th2, ErrorCode.UNKNOWN));
        AppMethodBeat.o(37000);
        AppMethodBeat.o(36998);
    }
}
