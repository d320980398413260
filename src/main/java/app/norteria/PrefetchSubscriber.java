package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Runs measureAndCache only for its caching side effect. The returned size is dropped.
 */
public class PrefetchSubscriber implements p.a.m_2<Object> {
    public final PreCacheManager store;
    public final String key;

    public PrefetchSubscriber(PreCacheManager store, String key) {
        this.store = store;
        this.key = key;
    }

    @Override
    public void a(p.a.l_2<Object> emitter) throws Exception {
        AppMethodBeat.i(32964);
        store.measureAndCache(key);
        AppMethodBeat.o(32964);
    }
}
