/*
 * Turns any error from the list request into a NetworkException with the code ErrorCode.UNKNOWN
 * and hands it to the loader's callback as a failure.
 */
package com.alnevia.video.upload.effects.garviro.list;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

import app.model.ErrorCode;
import net.gardanex.NetworkException;

public final class VideoGarviRoListLoader$ErrorConsumer<T> implements Consumer {
    public final VideoGarviRoListLoader.ListCallback callback;

    public VideoGarviRoListLoader$ErrorConsumer(VideoGarviRoListLoader.ListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Object obj) {
        AppMethodBeat.i(36914);
        Throwable throwable = (Throwable) obj;
        AppMethodBeat.i(36918);
        // Every throwable, whatever its kind, maps to the same UNKNOWN code, and the throwable
        // itself is passed into the exception.
        this.callback.onFailure(new NetworkException(throwable, ErrorCode.UNKNOWN));
        AppMethodBeat.o(36918);
        AppMethodBeat.o(36914);
    }
}
