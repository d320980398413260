/*
 * Stores timestamped string payloads in an OkHttp DiskLruCache under MD5-hashed keys. put writes a
 * marker line, a timestamp line and then the payload. get reads them back in that order and
 * returns null for any mismatch or read failure, treating it as a miss. A shared DEFAULT instance
 * uses CacheConfig.cacheDir with a 5 MiB limit.
 */
package app.metrics.cache;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.internal.Util;
import okhttp3.internal.cache.DiskLruCache;
import okhttp3.internal.io.FileSystem;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;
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
        DEFAULT = new HttpCache(CacheConfig.cacheDir, 5 * 1024 * 1024);
        // Entry with timestamp 0 and empty data.
        EMPTY = new HttpCache.Entry(0, "");
        AppMethodBeat.o(50415);
    }

    public final DiskLruCache diskCache;

    public HttpCache(File directory, long maxSize) {
        AppMethodBeat.i(50386);
        // Each entry holds one value at index 0 under app version 1; DiskLruCache evicts the least
        // recently used entries once maxSize is exceeded.
        this.diskCache = DiskLruCache.create(FileSystem.SYSTEM, directory, 1, 1, maxSize);
        AppMethodBeat.o(50386);
    }

    public static String hashKey(String key) {
        AppMethodBeat.i(50390);
        String empty = "";
        // Null or empty keys are not hashed.
        if (TextUtils.isEmpty(key)) {
            AppMethodBeat.o(50390);
            return empty;
        }
        // The MD5 hex is always 32 lowercase hex characters, which fits DiskLruCache's key rules
        // whatever characters the raw key has.
        String hex = ByteString.encodeUtf8(key).md5().hex();
        AppMethodBeat.o(50390);
        return hex;
    }

    public Entry get(String key) {
        AppMethodBeat.i(50395);
        DiskLruCache.Snapshot snapshot;
        try {
            snapshot = this.diskCache.get(hashKey(key));
        } catch (IOException e) {
            AppMethodBeat.o(50395);
            return null;
        }
        BufferedSource reader = null;
        if (snapshot == null) {
            AppMethodBeat.o(50395);
            return null;
        }
        Entry entry;
        try {
            try {
                Source source = snapshot.getSource(0);
                reader = Okio.buffer(source);
                if (!"Acme Http Cache".equals(reader.readUtf8LineStrict())) {
                    IllegalStateException illegalStateException = new IllegalStateException();
                    AppMethodBeat.o(50395);
                    throw illegalStateException;
                }
                // A timestamp line that is not numeric throws NumberFormatException, which is
                // caught below and treated as a miss.
                long parseLong = Long.parseLong(reader.readUtf8LineStrict());
                // readUtf8 takes everything that is left, so the data may contain line breaks.
                entry = new Entry(parseLong, reader.readUtf8());
            } catch (Exception e) {
                Util.closeQuietly(snapshot);
                if (reader != null) {
                    Util.closeQuietly(reader);
                }
                AppMethodBeat.o(50395);
                return null;
            }
        } catch (Throwable th) {
            if (reader != null) {
                Util.closeQuietly(reader);
            }
            AppMethodBeat.o(50395);
            throw th;
        }
        Util.closeQuietly(reader);
        AppMethodBeat.o(50395);
        return entry;
    }

    public void put(String key, long timestamp, String data) {
        AppMethodBeat.i(50402);
        DiskLruCache.Editor editor = null;
        try {
            editor = this.diskCache.edit(hashKey(key));
            // Null when the entry is already being edited; the write is then skipped.
            if (editor == null) {
                AppMethodBeat.o(50402);
                return;
            }
            Sink sink = editor.newSink(0);
            BufferedSink writer = Okio.buffer(sink);
            writer.writeUtf8("Acme Http Cache");
            writer.writeUtf8("\r\n");
            writer.writeUtf8(String.valueOf(timestamp));
            writer.writeUtf8("\r\n");
            writer.writeUtf8(data);
            // Closing flushes the buffered bytes before commit makes them visible to get.
            writer.close();
            editor.commit();
        } catch (IOException e) {
            AppMethodBeat.i(50411);
            if (editor != null) {
                try {
                    // Abort discards the partial write, so a half-written value is not published.
                    editor.abort();
                } catch (IOException ignored) {
                }
            }
            AppMethodBeat.o(50411);
        }
        AppMethodBeat.o(50402);
    }

    /**
     * Immutable pair of the stored timestamp and its payload.
     */
    public static final class Entry {
        public final String data;
        public final long timestamp;

        public Entry(long timestamp, String data) {
            this.timestamp = timestamp;
            this.data = data;
        }
    }
}
