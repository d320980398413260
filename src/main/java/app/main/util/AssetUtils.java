package app.main.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies files out of the app's assets.
 */
public final class AssetUtils {
    private AssetUtils() {
    }

    /**
     * Copies the asset at assetPath to destDir/assetPath, making the folders it needs; true when
     * the file was written.
     */
    public static boolean copyAssetFile(Context context, String assetPath, String destDir) {
        if (context == null || assetPath == null || destDir == null) {
            return false;
        }
        File out = new File(destDir, assetPath);
        File parent = out.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (InputStream in = context.getAssets().open(assetPath);
             OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            out.delete();
            return false;
        }
    }
}
