package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Reports whether the key has a cached size above zero.
 */
public class PresenceSubscriber implements p.a.m_2<Boolean> {
    public final PreCacheManager store;
    public final String key;

    public PresenceSubscriber(PreCacheManager store, String key) {
        this.store = store;
        this.key = key;
    }

    @Override
    public void a(p.a.l_2<Boolean> emitter) throws Exception {
        AppMethodBeat.i(32824);
        // A measured size of 0 or below counts as absent.
        boolean present = store.measureAndCache(key) > 0L;
        emitter.d(present);
        emitter.a();
        AppMethodBeat.o(32824);
    }
}
