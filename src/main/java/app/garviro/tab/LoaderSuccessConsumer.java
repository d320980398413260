/*
 * Unpacks the bean-and-timestamp Pair produced by the loader's response mapper and hands both to
 * LoadCallback.onSuccess, converting the timestamp from its boxed form to a primitive long.
 */
package app.garviro.tab;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoListLoader;

import io.reactivex.functions.Consumer;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class LoaderSuccessConsumer implements Consumer {
    public final VideoGarviRoListLoader.LoadCallback callback;

    public LoaderSuccessConsumer(VideoGarviRoListLoader.LoadCallback loadCallback) {
        this.callback = loadCallback;
    }

    @Override
    public final void accept(Object obj) {
        VideoGarviRoListLoader.LoadCallback loadCallback = this.callback;
        Pair pair = (Pair) obj;
        VideoGarviRoListLoader.Companion companion = VideoGarviRoListLoader.Companion;
        AppMethodBeat.i(46091);
        Intrinsics.checkNotNullParameter(loadCallback, "$callback");
        // Casting to Number accepts any numeric box, and a null timestamp would throw
        // NullPointerException at longValue.
        loadCallback.onSuccess((VideoCollageBean) pair.c(), ((Number) pair.d()).longValue());
        AppMethodBeat.o(46091);
    }
}
