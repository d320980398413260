/*
 * RxJava success consumer that forwards each received list to RecommendUserCallback.onSuccess.
 */
package topic.loader;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class RecommendUserSuccessConsumer<T> implements Consumer {
    public final RecommendUserLoader.RecommendUserCallback callback;

    public RecommendUserSuccessConsumer(RecommendUserLoader.RecommendUserCallback recommendUserCallback) {
        this.callback = recommendUserCallback;
    }

    @Override
    public void accept(Object obj) {
        AppMethodBeat.i(30191);
        List list2 = (List) obj;
        AppMethodBeat.i(30194);
        // A null list is dropped, so the callback hears nothing for that emission.
        if (list2 != null) {
            this.callback.onSuccess(list2);
        }
        AppMethodBeat.o(30194);
        AppMethodBeat.o(30191);
    }
}
