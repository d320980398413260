/*
 * Unpacks the pair built by TagResponseMapper and hands its tag list and changed flag to the
 * callback's onSuccess; the cast assumes the upstream emits exactly that pair.
 */
package app.imagepicker.recommend;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public final class TagSuccessConsumer<T> implements io.reactivex.functions.Consumer {
    public final TagLoader.Callback $callback;

    public TagSuccessConsumer(TagLoader.Callback tagCallback) {
        this.$callback = tagCallback;
    }

    @Override
    public void accept(Object obj) {
        AppMethodBeat.i(43664);
        kotlin.Pair keyValuePair2 = (kotlin.Pair) obj;
        AppMethodBeat.i(43666);
        this.$callback.onSuccess((List) keyValuePair2.getFirst(), (Boolean) keyValuePair2.getSecond());
        AppMethodBeat.o(43666);
        AppMethodBeat.o(43664);
    }
}
