/*
 * Small app-wide helpers: a short toast from a string resource, a whole asset file read into a
 * string, and a copy of the first-run gender, age and tag names from Prefs into AppSettings.
 */
package common.app.util;

import android.content.Context;
import android.widget.Toast;

import com.alnevia.NewsApplication;

import common.app.config.AppSettings;
import common.app.home.welcome.Prefs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class AppUtils {

    public static void showToast(int resId) {
        Toast.makeText(NewsApplication.getAppContext(), resId, Toast.LENGTH_SHORT).show();
    }

    /** Reads a text file from the app's assets as UTF-8. */
    public static String readAssetText(Context context, String path) throws IOException {
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding only after all chunks are gathered keeps a multi-byte character that is
            // split across two 4096-byte reads intact.
            return out.toString("UTF-8");
        }
    }

    /** Copies what the first run collected into the app's settings. */
    public static void syncWelcomeInfo() {
        AppSettings settings = AppSettings.getInstance();
        // First-run values that were never saved arrive as 0 and an empty string.
        settings.setGender(Prefs.getGender());
        settings.setAge(Prefs.getAge());
        settings.setInterestTags(Prefs.getTagNames());
    }
}
