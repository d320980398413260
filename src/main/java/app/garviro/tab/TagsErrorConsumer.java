/*
 * Converts a failed tag request into the container callback's error path by wrapping the Throwable
 * in an ApiError tagged ErrorType2.UNKNOWN before calling CollageListCallback.onError.
 */
package app.garviro.tab;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.network.ErrorType2;
import lib.api.error.ApiError;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class TagsErrorConsumer implements Consumer {
    public final CollageListContainer.CollageListCallback callback;

    public TagsErrorConsumer(CollageListContainer.CollageListCallback collageListCallback) {
        this.callback = collageListCallback;
    }

    @Override
    public final void accept(Object obj) {
        CollageListContainer.CollageListCallback collageListCallback = this.callback;
        Throwable th = (Throwable) obj;
        AppMethodBeat.i(45845);
        Intrinsics.checkNotNullParameter(collageListCallback, "$callback");
        collageListCallback.onError(new ApiError(th, ErrorType2.UNKNOWN));
        AppMethodBeat.o(45845);
    }
}
