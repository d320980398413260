package ads.view.callbacks;

import android.view.View;

import com.amazon.device.ads.DTBAdVideoListener;

/**
 * onVideoCompleted ignores both arguments, so calling it has no effect.
 */
public final class VideoListenerDefaults {
    /** Default no-op implementation of the video completed callback */
    public static void onVideoCompleted(DTBAdVideoListener listener, View view) {
    }
}
