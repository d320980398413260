/*
 * Wraps an ExoPlayer DataSource so that every open and every read first waits on a shared
 * PriorityTaskManager at a fixed priority. This lets higher-priority work hold this source back.
 * The other calls pass straight through to the wrapped source, which does all the actual I/O.
 */
package app.player.datasource;

import android.net.Uri;

import com.tencent.matrix.trace.core.AppMethodBeat;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.PriorityTaskManager;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ThrottledDataSource implements DataSource {
    public final DataSource upstream;
    public final PriorityTaskManager throttler;
    public final int priority;

    public ThrottledDataSource(DataSource upstream, PriorityTaskManager throttler, int priority) {
        AppMethodBeat.i(59824);
        // A null collaborator fails here with a NullPointerException rather than on first use.
        Objects.requireNonNull(upstream);
        this.upstream = upstream;
        Objects.requireNonNull(throttler);
        this.throttler = throttler;
        this.priority = priority;
        AppMethodBeat.o(59824);
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        AppMethodBeat.i(59828);
        upstream.addTransferListener(transferListener);
        AppMethodBeat.o(59828);
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        AppMethodBeat.i(59833);
        try {
            // proceed blocks until this priority is the highest one registered with the manager.
            throttler.proceed(priority);
        } catch (InterruptedException e) {
            // The interrupt flag is restored before the exception is converted. That keeps the
            // thread's interrupted status visible to callers while fitting the IOException-only
            // signature.
            Thread.currentThread().interrupt();
            throw new InterruptedIOException();
        }

        long length = upstream.open(dataSpec);
        AppMethodBeat.o(59833);
        return length;
    }

    @Override
    public Uri getUri() {
        AppMethodBeat.i(59844);
        Uri uri = upstream.getUri();
        AppMethodBeat.o(59844);
        return uri;
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        AppMethodBeat.i(59848);
        Map<String, List<String>> headers = upstream.getResponseHeaders();
        AppMethodBeat.o(59848);
        return headers;
    }

    @Override
    public void close() throws IOException {
        AppMethodBeat.i(59853);
        // Closing is not throttled, so a source that is waiting can still be released promptly.
        upstream.close();
        AppMethodBeat.o(59853);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        AppMethodBeat.i(59839);
        try {
            // The throttler is checked again on every read, so an already open source pauses
            // between chunks once higher-priority work registers.
            throttler.proceed(priority);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new InterruptedIOException();
        }

        int bytesRead = upstream.read(buffer, offset, length);
        AppMethodBeat.o(59839);
        return bytesRead;
    }
}
