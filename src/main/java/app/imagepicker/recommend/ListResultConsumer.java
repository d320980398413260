package app.imagepicker.recommend;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

/**
 * Unpacks the pair of list and cacheTime built by the response mappers and passes both to
 * onSuccess.
 */
public final class ListResultConsumer<T> implements g1.a.x.d {
    public final ImageRecommendApi.Listener listener;

    public ListResultConsumer(ImageRecommendApi.Listener listener) {
        this.listener = listener;
    }

    @Override
    public final void accept(Object result) {
        AppMethodBeat.i(43706);
        k1.i it = (k1.i) result;
        AppMethodBeat.i(43710);
        List dataList = (List)it.c();
        long cacheTime = ((Number)it.d()).longValue();
        this.listener.onSuccess(dataList, cacheTime);
        AppMethodBeat.o(43710);
        AppMethodBeat.o(43706);
    }
}
