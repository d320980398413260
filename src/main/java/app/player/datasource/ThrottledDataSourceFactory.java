/*
 * Creates ThrottledDataSource instances. Each one wraps a fresh source from the upstream factory
 * and shares this factory's throttler and priority, so every source produced waits on the same
 * PriorityTaskManager.
 */
package app.player.datasource;

import com.tencent.matrix.trace.core.AppMethodBeat;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.PriorityTaskManager;

public class ThrottledDataSourceFactory implements DataSource.Factory {
    public final DataSource.Factory upstreamFactory;
    public final PriorityTaskManager throttler;
    public final int priority;

    public ThrottledDataSourceFactory(DataSource.Factory upstreamFactory, PriorityTaskManager throttler, int priority) {
        // Nulls are not checked here. They fail later in createDataSource, either on the upstream
        // call or in the wrapper's requireNonNull.
        this.upstreamFactory = upstreamFactory;
        this.throttler = throttler;
        this.priority = priority;
    }

    @Override
    public DataSource createDataSource() {
        AppMethodBeat.i(59827);
        AppMethodBeat.i(59825);
        DataSource dataSource = new ThrottledDataSource(this.upstreamFactory.createDataSource(), this.throttler, this.priority);
        AppMethodBeat.o(59825);
        DataSource result = dataSource;
        AppMethodBeat.o(59827);
        return result;
    }
}
