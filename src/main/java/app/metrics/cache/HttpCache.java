package app.metrics.cache;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.IOException;
import java.util.logging.Logger;

import q1.j0.Util;
import q1.j0.e.DiskLruCache;
import q1.j0.j.FileSystem;
import r1.ByteString;
import r1.Okio;
import r1.RealBufferedSink;
import r1.RealBufferedSource;
import okio.Sink;
import okio.Source;

/**
 * Http network cache
 */
public class HttpCache {

    public static final HttpCache DEFAULT;
    public static final HttpCache.Entry EMPTY;

    static {
        AppMethodBeat.i(50415);
        // A 5 MiB (5,242,880 byte) cap; cacheDir must be set before this class is first loaded.
        DEFAULT = new HttpCache(CacheConfig.cacheDir, 5 * 1024 * 1024);
        EMPTY = new HttpCache.Entry(0, "");
        AppMethodBeat.o(50415);
    }

    public final DiskLruCache diskCache;

    public HttpCache(File directory, long maxSize) {
        AppMethodBeat.i(50386);
        // App version 1 with one value file per entry; index 0 is the only one read and written.
        this.diskCache = DiskLruCache.d(FileSystem.a, directory, 1, 1, maxSize);
        AppMethodBeat.o(50386);
    }

    /**
     * Hashing to hex gives a valid file name for any key; a null or empty key returns an empty
     * string instead.
     */
    public static String hashKey(String key) {
        AppMethodBeat.i(50390);
        String empty = "";
        if (TextUtils.isEmpty(key)) {
            AppMethodBeat.o(50390);
            return empty;
        }
        String hex = ByteString.g(key).l().i();
        AppMethodBeat.o(50390);
        return hex;
    }

    /**
     * Returns null on a miss, an I/O error or a malformed entry instead of throwing.
     */
    public Entry get(String key) {
        AppMethodBeat.i(50395);
        DiskLruCache.Snapshot snapshot;
        try {
            snapshot = this.diskCache.q(hashKey(key));
        } catch (IOException e) {
            AppMethodBeat.o(50395);
            return null;
        }
        RealBufferedSource reader = null;
        if (snapshot == null) {
            AppMethodBeat.o(50395);
            return null;
        }
        Entry entry;
        try {
            try {
                Source source = snapshot.d[0];
                Logger logger = Okio.a_5;
                reader = new RealBufferedSource(source);
                // The first line must be the marker that put writes; any other line is treated as
                // corrupt and gives null.
                if (!"Acme Http Cache".equals(reader.d())) {
                    IllegalStateException illegalStateException = new IllegalStateException();
                    AppMethodBeat.o(50395);
                    throw illegalStateException;
                }
                // The second line is the timestamp; a non-numeric value also ends in the catch and
                // returns null.
                long parseLong = Long.parseLong(reader.d());
                reader.b.B(reader.c);
                entry = new Entry(parseLong, reader.b.C());
            } catch (Exception e) {
                Util.f(snapshot);
                if (reader != null) {
                    Util.f(reader);
                }
                AppMethodBeat.o(50395);
                return null;
            }
        } catch (Throwable th) {
            if (reader != null) {
                Util.f(reader);
            }
            AppMethodBeat.o(50395);
            throw th;
        }
        Util.f(reader);
        AppMethodBeat.o(50395);
        return entry;
    }

    /**
     * Writes the marker, the timestamp and the data, CRLF-separated; this layout must match get. A
     * null editor means the write is skipped.
     */
    public void put(String key, long timestamp, String data) {
        AppMethodBeat.i(50402);
        DiskLruCache.Editor editor = null;
        try {
            editor = this.diskCache.j(hashKey(key), -1);
            if (editor == null) {
                AppMethodBeat.o(50402);
                return;
            }
            Sink sink = editor.d(0);
            Logger logger = Okio.a_5;
            RealBufferedSink writer = new RealBufferedSink(sink);
            writer.x("Acme Http Cache");
            writer.x("\r\n");
            writer.x(String.valueOf(timestamp));
            writer.x("\r\n");
            writer.x(data);
            // The sink must be closed before commit so the buffered bytes reach the file.
            writer.close();
            editor.b();
        } catch (IOException e) {
            AppMethodBeat.i(50411);
            if (editor != null) {
                try {
                    // Abort discards the partial write so a half-written entry is never read.
                    editor.a();
                } catch (IOException ignored) {
                }
            }
            AppMethodBeat.o(50411);
        }
        AppMethodBeat.o(50402);
    }

    public static final class Entry {
        public final String data;
        public final long timestamp;

        public Entry(long timestamp, String data) {
            this.timestamp = timestamp;
            this.data = data;
        }
    }
}
