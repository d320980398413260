package app.player.datasource;

import android.net.Uri;

import com.tencent.matrix.trace.core.AppMethodBeat;

import f.o.b.c.v2.f0;
import f.o.b.c.v2.l;
import f.o.b.c.v2.o;
import f.o.b.c.w2.d0;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Wraps upstream so every open and every read first calls throttler.b with this source's priority.
 * All other calls pass straight through.
 */
public class ThrottledDataSource implements l {
    public final l upstream;
    public final d0 throttler;
    public final int priority;

    public ThrottledDataSource(l upstream, d0 throttler, int priority) {
        AppMethodBeat.i(59824);
        // A null upstream or throttler fails here at construction, not on first use.
        Objects.requireNonNull(upstream);
        this.upstream = upstream;
        Objects.requireNonNull(throttler);
        this.throttler = throttler;
        this.priority = priority;
        AppMethodBeat.o(59824);
    }

    @Override
    public void b(f0 transferListener) {
        AppMethodBeat.i(59828);
        upstream.b(transferListener);
        AppMethodBeat.o(59828);
    }

    @Override
    public long d(o dataSpec) throws IOException {
        AppMethodBeat.i(59833);
        try {
            throttler.b(priority);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        long length = upstream.d(dataSpec);
        AppMethodBeat.o(59833);
        return length;
    }

    @Override
    public Uri m() {
        AppMethodBeat.i(59844);
        Uri uri = upstream.m();
        AppMethodBeat.o(59844);
        return uri;
    }

    @Override
    public Map<String, List<String>> e() {
        AppMethodBeat.i(59848);
        Map<String, List<String>> headers = upstream.e();
        AppMethodBeat.o(59848);
        return headers;
    }

    @Override
    public void close() throws IOException {
        AppMethodBeat.i(59853);
        upstream.close();
        AppMethodBeat.o(59853);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        AppMethodBeat.i(59839);
        try {
            throttler.b(priority);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        int bytesRead = upstream.read(buffer, offset, length);
        AppMethodBeat.o(59839);
        return bytesRead;
    }
}
