/*
 * A shared, stateless RxJava Consumer that accepts an ApiResponse and ignores it, for callers that
 * need a success callback but have no use for the result.
 */
package app.msgcenter;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.model.ApiResponse;
import io.reactivex.functions.Consumer;

public final class NoopConsumer<T> implements Consumer<ApiResponse> {
    public static final NoopConsumer INSTANCE;

    static {
        AppMethodBeat.i(44808);
        INSTANCE = new NoopConsumer<>();
        AppMethodBeat.o(44808);
    }

    @Override
    public void accept(ApiResponse apiResponse) {
        AppMethodBeat.i(44797);
        AppMethodBeat.o(44797);
    }
}
