/*
 * Rx consumer that logs each received error at level 6 under the "VideoCacheManager" tag, prefixed
 * with "cancelCacheIfNeed"; it does nothing else.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;

import miui.common.log.LogRecorder;

public class CacheCancelConsumer implements io.reactivex.functions.Consumer<Object> {
    public CacheCancelConsumer(PreCacheManager cacheManager) {
    }

    @Override
    public void accept(Object o) throws Exception {
        AppMethodBeat.i(32648);
        // A value that is not a Throwable throws ClassCastException here.
        Throwable error = (Throwable) o;
        AppMethodBeat.i(32641);
        LogRecorder.d(6, "VideoCacheManager", "cancelCacheIfNeed " + error);
        AppMethodBeat.o(32641);
        AppMethodBeat.o(32648);
    }
}
