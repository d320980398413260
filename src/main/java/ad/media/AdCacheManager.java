/*
 * Keeps one lazily created process-wide manager that owns a single player built by
 * VideoPlayer.createPlayer, and init builds that player only on its first effective call.
 */
package ad.media;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class AdCacheManager {
    public static AdCacheManager instance;

    public SimpleExoPlayer cache = null;
    public boolean initialized = false;

    public static AdCacheManager getInstance() {
        AppMethodBeat.i(59387);
        if (instance == null) {
            instance = new AdCacheManager();
        }
        AdCacheManager manager = instance;
        AppMethodBeat.o(59387);
        return manager;
    }

    public final void init(Context context) {
        AppMethodBeat.i(59405);
        // Later calls keep the existing player and ignore their context argument.
        if (this.cache != null) {
            AppMethodBeat.o(59405);
        } else {
            this.cache = VideoPlayer.createPlayer(context);
            AppMethodBeat.o(59405);
        }
    }
}
