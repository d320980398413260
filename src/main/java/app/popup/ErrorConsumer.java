/*
 * Turns an RxJava error into a NetworkException for a recommendation callback: accept receives the
 * Throwable, wraps it with ErrorCode.UNKNOWN and passes it to onError.
 */
package app.popup;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.share.ShareRecommendLoader;

import net.gardanex.NetworkException;

import app.model.ErrorCode;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer<T> implements Consumer {
    public final ShareRecommendLoader.RecommendCallback callback;

    public ErrorConsumer(ShareRecommendLoader.RecommendCallback recommendCallback) {
        this.callback = recommendCallback;
    }

    @Override // g1.a.x.Consumer
    public void accept(Object obj) {
        AppMethodBeat.i(34104);
        Throwable th2 = (Throwable) obj;
        AppMethodBeat.i(34109);
        // A null callback is allowed; the error is then dropped without any other effect.
        if (this.callback != null) {
            this.callback.onError(new NetworkException(th2, ErrorCode.UNKNOWN));
        }
        AppMethodBeat.o(34109);
        AppMethodBeat.o(34104);
    }
}
