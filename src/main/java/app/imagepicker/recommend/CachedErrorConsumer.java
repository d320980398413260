/*
 * RxJava error callback for image-recommendation requests: it hands each failure to the listener
 * it was built with, wrapped so the listener sees one exception type.
 */
package app.imagepicker.recommend;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.model.ErrorCode;
import net.gardanex.NetworkException;

/**
 * Every error, whatever its type, reaches the listener as a NetworkException with
 * ErrorCode.UNKNOWN.
 */
public final class CachedErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final ImageRecommendApi.Listener listener;

    public CachedErrorConsumer(ImageRecommendApi.Listener listener) {
        this.listener = listener;
    }

    @Override
    public final void accept(Object error) {
        AppMethodBeat.i(43725);
        // RxJava passes only Throwables to an error consumer, so this cast holds.
        Throwable ex = (Throwable) error;
        AppMethodBeat.i(43727);
        this.listener.onError(new NetworkException(ex, ErrorCode.UNKNOWN));
        AppMethodBeat.o(43727);
        AppMethodBeat.o(43725);
    }
}
