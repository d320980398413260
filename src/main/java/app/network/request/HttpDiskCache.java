/*
 * Stores response bodies on disk in one OkHttp DiskLruCache of up to 5 MiB, keyed by the MD5 of
 * the URL. Each entry is a single file holding a fixed header line, a timestamp line and then the
 * body text, with CRLF after each of the first two lines. put writes that layout and commits it.
 * get reads it back into a CacheMetadata and returns null for a missing, unreadable or malformed
 * entry. EMPTY is an entry with a zero timestamp and empty data.
 */
package app.network.request;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.IOException;

import okhttp3.internal.Util;
import okhttp3.internal.cache.DiskLruCache;
import okhttp3.internal.io.FileSystem;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;
import okio.Sink;
import okio.Source;

public class HttpDiskCache {
    public static final HttpDiskCache instance;
    public static final CacheMetadata EMPTY;

    static {
        AppMethodBeat.i(29720);
        instance = new HttpDiskCache(RequestConfig.cacheDir, 5 * 1024 * 1024);
        EMPTY = new CacheMetadata(0, "");
        AppMethodBeat.o(29720);
    }

    public final DiskLruCache cache;

    public HttpDiskCache(File cacheDir, long maxSize) {
        AppMethodBeat.i(29692);
        // The cache uses app version 1 and one value per entry, so every read and write uses value
        // index 0.
        this.cache = DiskLruCache.create(FileSystem.SYSTEM, cacheDir, 1, 1, maxSize);
        AppMethodBeat.o(29692);
    }

    /**
     * A null or empty key maps to the empty string. Any other key is hashed to the hex MD5 of its UTF-8 bytes.
     */
    public static String hashKey(String key) {
        AppMethodBeat.i(29698);
        if (TextUtils.isEmpty(key)) {
            AppMethodBeat.o(29698);
            return "";
        }

        String ans = ByteString.encodeUtf8(key).md5().hex();
        AppMethodBeat.o(29698);
        return ans;
    }

    public CacheMetadata get(String url) {
        AppMethodBeat.i(29702);
        String key = hashKey(url);

        DiskLruCache.Snapshot snapshot;
        try {
            snapshot = cache.get(key);
        } catch (IOException e) {
            AppMethodBeat.o(29702);
            return null;
        }

        if (snapshot == null) {
            AppMethodBeat.o(29702);
            return null;
        }

        BufferedSource source = null;
        try {
            Source raw = snapshot.getSource(0);
            source = Okio.buffer(raw);

            // The header must match exactly what put writes. A mismatch, a line without CRLF or a
            // non-numeric timestamp throws inside the try, lands in the catch and yields null.
            if (!"Example Http Cache".equals(source.readUtf8LineStrict())) {
                AppMethodBeat.o(29702);
                throw new IllegalStateException();
            }

            long timestamp = Long.parseLong(source.readUtf8LineStrict());
            // The body is the rest of the file, read whole, so it may itself contain line breaks.
            String data = source.readUtf8();
            return new CacheMetadata(timestamp, data);
        } catch (Exception e) {
            Util.closeQuietly(snapshot);
            return null;
        } finally {
            if (source != null) {
                Util.closeQuietly(source);
            }
            AppMethodBeat.o(29702);
        }
    }

    public void put(String url, long timestamp, String data) {
        AppMethodBeat.i(29711);
        DiskLruCache.Editor editor = null;
        try {
            String key = hashKey(url);
            // edit returns null while another edit of the same key is in progress, and this write
            // is then skipped.
            editor = cache.edit(key);
            if (editor == null) {
                AppMethodBeat.o(29711);
                return;
            }

            // 再把数据写入缓存文件
            Sink raw = editor.newSink(0);
            BufferedSink sink = Okio.buffer(raw);
            sink.writeUtf8("Example Http Cache");
            sink.writeUtf8("\r\n");
            sink.writeUtf8(String.valueOf(timestamp));
            sink.writeUtf8("\r\n");
            sink.writeUtf8(data);
            sink.close();

            // 结束编辑并提交
            editor.commit();
        } catch (IOException e) {
            AppMethodBeat.i(29718);
            if (editor != null) {
                try {
                    // On an IOException the editor is released through abort(). A failure there is
                    // ignored.
                    editor.abort();
                } catch (IOException ignored) {
                }
            }
            AppMethodBeat.o(29718);
        }
        AppMethodBeat.o(29711);
    }

    /**
     * Holds one entry's timestamp, as passed to put, and its body text.
     */
    public static final class CacheMetadata {
        public final long timestamp;
        public final String data;

        public CacheMetadata(long timestamp, String data) {
            this.timestamp = timestamp;
            this.data = data;
        }
    }
}
