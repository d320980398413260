/*
 * Holds process-wide video cache settings in one static instance. It keeps a context for locating
 * the cache directory, an image loader that does nothing until replaced, and an enabled flag read
 * once from a supplier and then cached. The context must be assigned before getCacheDir is called.
 */
package app.common.manager;

import android.content.Context;
import android.widget.ImageView;

import app.factory2.Factory;
import app.download.task.AppUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;

public class VideoCacheManager {

    public static final VideoCacheManager INSTANCE;

    public boolean initialized;

    public Context context;

    public ImageLoader imageLoader;

    public Factory<Boolean> enabledSupplier;

    public Boolean cachedEnabled;

    static {
        AppMethodBeat.i(59482);
        INSTANCE = new VideoCacheManager();
        AppMethodBeat.o(59482);
    }

    public VideoCacheManager() {
        AppMethodBeat.i(59413);
        // no-op loader until a real one is assigned
        imageLoader = new ImageLoader() {
            @Override
            public void load(ImageView view, String url, int defaultImg) {
            }
        };
        AppMethodBeat.o(59413);
    }

    public File getCacheDir() {
        AppMethodBeat.i(59480);
        // Uses the shared INSTANCE's context rather than this object's. It creates the VideoCache
        // folder on first use, and mkdir creates only that last folder level.
        File cacheDir = new File(AppUtils.getExternalCacheRoot(INSTANCE.context), "VideoCache");
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        File result = cacheDir;
        AppMethodBeat.o(59480);
        return result;
    }

    public boolean isEnabled() {
        AppMethodBeat.i(59442);
        // The supplier is asked only while nothing is cached. A missing supplier or a null result
        // stores false, and after that the supplier is never consulted again.
        if (this.cachedEnabled == null && this.enabledSupplier != null) {
            this.cachedEnabled = enabledSupplier.create();
        }

        if (this.cachedEnabled == null) {
            this.cachedEnabled = false;
        }

        boolean enabled = (boolean) this.cachedEnabled;
        AppMethodBeat.o(59442);
        return enabled;
    }
}
