package app.player.datasource;

import com.tencent.matrix.trace.core.AppMethodBeat;

import f.o.b.c.v2.l;
import f.o.b.c.w2.d0;

public class ThrottledDataSourceFactory implements l.a {
    public final l.a upstreamFactory;
    public final d0 throttler;
    public final int priority;

    /**
     * There are no null checks here. A null upstreamFactory fails when a() runs, and a null
     * throttler fails in the ThrottledDataSource constructor.
     */
    public ThrottledDataSourceFactory(l.a upstreamFactory, d0 throttler, int priority) {
        this.upstreamFactory = upstreamFactory;
        this.throttler = throttler;
        this.priority = priority;
    }

    @Override
    public l a() {
        AppMethodBeat.i(59827);
        AppMethodBeat.i(59825);
        l dataSource = new ThrottledDataSource(this.upstreamFactory.a(), this.throttler, this.priority);
        AppMethodBeat.o(59825);
        l result = dataSource;
        AppMethodBeat.o(59827);
        return result;
    }
}
