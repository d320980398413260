/*
 * Feeds successful collage tag results from an RxJava stream into the list callback by unpacking a
 * Pair into its list and its changed flag.
 */
package app.collage.list2;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.Pair;

public final class TagsConsumer<T> implements Consumer {
    public final CollageListContract.Callback listener;

    public TagsConsumer(CollageListContract.Callback callback) {
        this.listener = callback;
    }

    @Override
    public final void accept(Object obj) {
        AppMethodBeat.i(37020);
        Pair pair = (Pair) obj;
        AppMethodBeat.i(37024);
        // Expects the Pair shape that TagsParser.apply returns: a List first and a Boolean second.
        this.listener.onSuccess((List) pair.getFirst(), (Boolean) pair.getSecond());
        AppMethodBeat.o(37024);
        AppMethodBeat.o(37020);
    }
}
