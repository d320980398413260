package lib.android.util.file.io;

import android.content.Context;

import java.io.File;

/**
 * File helpers of the I/O utilities: a named directory under the app's cache.
 */
public final class DeepLinkRouter {
    private DeepLinkRouter() {
    }

    /**
     * The directory {@code name} under the external cache when {@code external} is set and external
     * storage can be used, otherwise under the internal cache. It is created if missing.
     */
    public static File buildCacheDir(Context context, String name, boolean external) {
        File root = null;
        if (external) {
            try {
                root = context.getExternalCacheDir();
            } catch (Exception e) {
                root = null;
            }
        }
        if (root == null) {
            root = context.getCacheDir();
        }
        File dir = new File(root, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
