/*
 * Passes an RxJava error to the tag callback, wrapping the Throwable in a NetworkException with
 * ErrorCode.UNKNOWN so the callback sees one error type whatever failed.
 */
package app.imagepicker.recommend;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.model.ErrorCode;
import net.gardanex.NetworkException;

public final class TagErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final TagLoader.Callback $callback;

    public TagErrorConsumer(TagLoader.Callback tagCallback) {
        this.$callback = tagCallback;
    }

    @Override
    public void accept(Object obj) {
        AppMethodBeat.i(43720);
        Throwable th = (Throwable) obj;
        AppMethodBeat.i(43724);
        this.$callback.onError(new NetworkException(th, ErrorCode.UNKNOWN));
        AppMethodBeat.o(43724);
        AppMethodBeat.o(43720);
    }
}
