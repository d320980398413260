/*
 * Gives the video-completed callback an empty default, so calling it does nothing.
 */
package app.ads.action;

import android.view.View;

import com.amazon.device.ads.DTBAdVideoListener;

public final class VideoListenerDefaults {
    public static void $default$onVideoCompleted(DTBAdVideoListener listener, View view) {
    }
}
