/*
 * Rx consumer for the cache check result of one url: a false result clears the PreCacheManager's
 * cache and logs the url under "video_player"; a true result does nothing.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;

import miui.common.log.LogRecorder;

public class CacheCheckConsumer implements io.reactivex.functions.Consumer<Object> {
    public final PreCacheManager cacheManager;
    public final String url;

    public CacheCheckConsumer(PreCacheManager cacheManager, String url) {
        this.cacheManager = cacheManager;
        this.url = url;
    }

    @Override
    public void accept(Object o) throws Exception {
        AppMethodBeat.i(32881);
        // A null Boolean throws NullPointerException when it is unboxed in the check below.
        Boolean isCached = (Boolean) o;
        AppMethodBeat.i(32879);
        if (!isCached) {
            this.cacheManager.clearCache();
            LogRecorder.d(3, "video_player", "isCached: false, url=" + url);
        }
        AppMethodBeat.o(32879);
        AppMethodBeat.o(32881);
    }
}
