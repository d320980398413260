/*
 * Delivers a failed list load to LoadCallback.onError after wrapping the incoming Throwable in an
 * ApiError with ErrorType2.UNKNOWN, so the callback always receives the same error type regardless
 * of the original exception class.
 */
package app.garviro.tab;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoListLoader;

import app.network.ErrorType2;
import lib.api.error.ApiError;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class LoaderErrorConsumerB implements Consumer {
    public final VideoGarviRoListLoader.LoadCallback callback;

    public LoaderErrorConsumerB(VideoGarviRoListLoader.LoadCallback loadCallback) {
        this.callback = loadCallback;
    }

    @Override
    public final void accept(Object obj) {
        VideoGarviRoListLoader.LoadCallback loadCallback = this.callback;
        // The Object argument is assumed to be a Throwable, and anything else fails this cast.
        Throwable th = (Throwable) obj;
        VideoGarviRoListLoader.Companion companion = VideoGarviRoListLoader.Companion;
        AppMethodBeat.i(46094);
        Intrinsics.checkNotNullParameter(loadCallback, "$callback");
        loadCallback.onError(new ApiError(th, ErrorType2.UNKNOWN));
        AppMethodBeat.o(46094);
    }
}
