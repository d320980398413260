/*
 * Receives the pair of CollageBean and server time made by the loader's mapping step and reports
 * it to the callback as a success.
 */
package com.alnevia.video.upload.effects.garviro.list;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.collage.list2.CollageBean;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

public final class VideoGarviRoListLoader$SuccessConsumer<T> implements Consumer {
    public final VideoGarviRoListLoader.ListCallback callback;

    public VideoGarviRoListLoader$SuccessConsumer(VideoGarviRoListLoader.ListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Object obj) {
        AppMethodBeat.i(36888);
        Pair pair = (Pair) obj;
        AppMethodBeat.i(36892);
        // The second element is read through Number and unboxed with longValue, so any numeric box
        // works as the timestamp.
        this.callback.onSuccess((CollageBean) pair.getFirst(), ((Number) pair.getSecond()).longValue());
        AppMethodBeat.o(36892);
        AppMethodBeat.o(36888);
    }
}
