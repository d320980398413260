package app.network.request;

import a0.h;
import a0.r_2;
import a0.s_2;
import a0.w_2;
import a0.x_2;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.IOException;

import z.j0.c;
import z.j0.e.e_2;

/**
 * Single shared disk cache under RequestConfig.cacheDir. Entries are keyed by the hashed URL.
 */
public class HttpDiskCache {
    public static final HttpDiskCache instance;
    public static final CacheMetadata EMPTY;

    static {
        AppMethodBeat.i(29720);
        // 5 * 1024 * 1024 = 5,242,880 bytes.
        instance = new HttpDiskCache(RequestConfig.cacheDir, 5 * 1024 * 1024);
        EMPTY = new CacheMetadata(0, "");
        AppMethodBeat.o(29720);
    }

    public final e_2 cache;

    public HttpDiskCache(File cacheDir, long maxSize) {
        AppMethodBeat.i(29692);
        this.cache = e_2.d(z.j0.j.a.a, cacheDir, 1, 1, maxSize);
        AppMethodBeat.o(29692);
    }

    /**
     * A null or empty key maps to the empty string. Any other key is hashed through h.g.
     */
    public static String hashKey(String key) {
        AppMethodBeat.i(29698);
        if (TextUtils.isEmpty(key)) {
            AppMethodBeat.o(29698);
            return "";
        }

        String ans = h.g(key).k().i();
        AppMethodBeat.o(29698);
        return ans;
    }

    /**
     * Returns null when the entry is missing, cannot be opened or does not match the layout
     * written by put.
     */
    public CacheMetadata get(String url) {
        AppMethodBeat.i(29702);
        String key = hashKey(url);

        e_2.e_3 snapshot;
        try {
            snapshot = cache.g(key);
        } catch (IOException e) {
            AppMethodBeat.o(29702);
            return null;
        }

        if (snapshot == null) {
            AppMethodBeat.o(29702);
            return null;
        }

        s_2 source = null;
        try {
            x_2 raw = snapshot.d[0];
            source = new s_2(raw);

            // The first line must be the header written by put. Anything else is treated as
            // corrupt, and the catch returns null.
            if (!"Example Http Cache".equals(source.d())) {
                AppMethodBeat.o(29702);
                throw new IllegalStateException();
            }

            // The second line is the timestamp, and everything after it is the body. A non-numeric
            // timestamp also ends in null.
            long timestamp = Long.parseLong(source.d());
            source.b.H(source.c);
            String data = source.b.x();
            CacheMetadata cacheMetadata = new CacheMetadata(timestamp, data);
            return cacheMetadata;
        } catch (Exception e) {
            c.f(snapshot);
            return null;
        } finally {
            if (source != null) {
                c.f(source);
            }
            AppMethodBeat.o(29702);
        }
    }

    /**
     * Writes the header line, the timestamp line and then the body. get reads this same layout
     * back, so both must change together.
     */
    public void put(String url, long timestamp, String data) {
        AppMethodBeat.i(29711);
        e_2.c editor = null;
        try {
            String key = hashKey(url);
            editor = cache.f(key, -1);
            // A null editor skips the write without any error.
            if (editor == null) {
                AppMethodBeat.o(29711);
                return;
            }

            // 再把数据写入缓存文件
            w_2 raw = editor.d(0);
            r_2 sink = new r_2(raw);
            sink.D("Example Http Cache");
            sink.D("\r\n");
            sink.D(String.valueOf(timestamp));
            sink.D("\r\n");
            sink.D(data);
            sink.close();

            // 结束编辑并提交
            editor.b();
        } catch (IOException e) {
            AppMethodBeat.i(29718);
            if (editor != null) {
                try {
                    // On an IOException the editor is released through a(). A failure there is
                    // ignored.
                    editor.a();
                } catch (IOException ignored) {
                }
            }
            AppMethodBeat.o(29718);
        }
        AppMethodBeat.o(29711);
    }

    public static final class CacheMetadata {
        /**
         * Local write time in milliseconds, as passed to put.
         */
        public final long timestamp;
        public final String data;

        public CacheMetadata(long timestamp, String data) {
            this.timestamp = timestamp;
            this.data = data;
        }
    }
}
