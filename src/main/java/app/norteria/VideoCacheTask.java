/*
 * Task that, when the device has a network, looks up the stored cache length for the url and
 * deletes the url's cached data when any is stored. Without a network it logs "no network" at
 * level 4 and returns without touching the cache.
 */
package app.norteria;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.ad.VideoCacheStore;
import app.util.NetworkCheckUtil;

import miui.common.log.LogRecorder;

public class VideoCacheTask implements p.a.m_2<Object> {
    public final String url;

    public VideoCacheTask(PreCacheManager cacheManager, String url) {
        this.url = url;
    }

    @Override
    public void a(p.a.l_2<Object> emitter) throws Exception {
        AppMethodBeat.i(32803);
        boolean connected = NetworkCheckUtil.hasNetwork();
        boolean cached = false;
        if (!connected) {
            LogRecorder.d(4, "VideoCacheManager", "no network");
            AppMethodBeat.o(32803);
            return;
        }
        String url = this.url;
        AppMethodBeat.i(61822);
        // A null or empty url counts as not cached, so deleteCache is never called for it.
        if (TextUtils.isEmpty(url)) {
            AppMethodBeat.o(61822);
        } else {
            // Any stored length above zero marks the url as cached; zero leaves cached false.
            if (VideoCacheStore.getCacheLength(url) > 0L) {
                cached = true;
            }
            AppMethodBeat.o(61822);
        }
        // Only urls that already have cached data get their caching cancelled
        if (cached) {
            VideoCacheStore.deleteCache(this.url);
        }
        AppMethodBeat.o(32803);
    }
}
