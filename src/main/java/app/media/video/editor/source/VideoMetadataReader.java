package app.media.video.editor.source;

import android.app.Activity;
import android.net.Uri;

/**
 * Facts about a video handed to the app from outside.
 */
public final class VideoMetadataReader {
    private VideoMetadataReader() {
    }

    /**
     * The app that sent the video to the activity: its package, from the referrer or the caller,
     * or "" when that is unknown.
     */
    public static String getSenderSource(Activity activity) {
        Uri referrer = activity.getReferrer();
        if (referrer != null && referrer.getHost() != null) {
            return referrer.getHost();
        }
        String caller = activity.getCallingPackage();
        return caller != null ? caller : "";
    }
}
