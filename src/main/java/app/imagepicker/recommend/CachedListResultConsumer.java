/*
 * An Rx success consumer for the cached host load. It unpacks the (list, cache time) Pair and
 * passes both to the listener's onSuccess on the main thread. A value that is not a Pair, or a
 * second that is not a Number, throws ClassCastException.
 */
package app.imagepicker.recommend;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public final class CachedListResultConsumer<T> implements io.reactivex.functions.Consumer {
    public final ImageRecommendApi.Listener listener;

    public CachedListResultConsumer(ImageRecommendApi.Listener listener) {
        this.listener = listener;
    }

    @Override
    public final void accept(Object result) {
        AppMethodBeat.i(43719);
        kotlin.Pair it = (kotlin.Pair) result;
        AppMethodBeat.i(43723);
        List dataList = (List)it.getFirst();
        long cacheTime = ((Number)it.getSecond()).longValue();
        this.listener.onSuccess(dataList, cacheTime);
        AppMethodBeat.o(43723);
        AppMethodBeat.o(43719);
    }
}
