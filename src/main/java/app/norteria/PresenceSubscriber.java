/*
 * RxJava source that runs measureAndCache for one key, emits a single Boolean and then completes.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class PresenceSubscriber implements io.reactivex.ObservableOnSubscribe<Boolean> {
    public final PreCacheManager store;
    public final String key;

    public PresenceSubscriber(PreCacheManager store, String key) {
        this.store = store;
        this.key = key;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<Boolean> emitter) throws Exception {
        AppMethodBeat.i(32824);
        // Any result above zero counts as present, so 0 gives false and 512 gives true.
        boolean present = store.measureAndCache(key) > 0L;
        emitter.onNext(present);
        emitter.onComplete();
        AppMethodBeat.o(32824);
    }
}
