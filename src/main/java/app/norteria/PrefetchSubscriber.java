/*
 * RxJava source that measures and caches the store entry for one key on subscription and then
 * completes without emitting an item, so subscribers see only completion or an error.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class PrefetchSubscriber implements io.reactivex.ObservableOnSubscribe<Object> {
    public final PreCacheManager store;
    public final String key;

    public PrefetchSubscriber(PreCacheManager store, String key) {
        this.store = store;
        this.key = key;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<Object> emitter) throws Exception {
        AppMethodBeat.i(32964);
        store.measureAndCache(key);
        emitter.onComplete();
        AppMethodBeat.o(32964);
    }
}
