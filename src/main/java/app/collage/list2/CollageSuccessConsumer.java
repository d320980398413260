/*
 * Rx success handler that unpacks the mapper's (CollageBean, cacheTime) pair and passes both to
 * the list callback's onSuccess.
 */
package app.collage.list2;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoListLoader;

import io.reactivex.functions.Consumer;
import kotlin.Pair;

public final class CollageSuccessConsumer<T> implements Consumer<Pair<? extends CollageBean, ? extends Long>> {
    public final VideoGarviRoListLoader.ListCallback callback;

    public CollageSuccessConsumer(VideoGarviRoListLoader.ListCallback listCallback) {
        this.callback = listCallback;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Pair<? extends CollageBean, ? extends Long> pair) {
        AppMethodBeat.i(36913);
        Pair<? extends CollageBean, ? extends Long> pair2 = pair;
        AppMethodBeat.i(36915);
        // The Long is unboxed here, so the pair's second value must be non-null or this throws
        // NullPointerException.
        this.callback.onSuccess(pair2.getFirst(), pair2.getSecond().longValue());
        AppMethodBeat.o(36915);
        AppMethodBeat.o(36913);
    }
}
