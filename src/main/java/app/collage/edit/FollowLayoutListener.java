/*
 * Holds the preview activity as a VideoFollowLayout.FollowCallback but overrides no methods, so
 * only what that interface itself defines applies.
 */
package app.collage.edit;

import com.alnevia.video.upload.effects.VideoEffectTeltaLioPreviewActivity;
import com.alnevia.video.upload.effects.follow.VideoFollowLayout;

public final class FollowLayoutListener implements VideoFollowLayout.FollowCallback {
    public final VideoEffectTeltaLioPreviewActivity activity;

    public FollowLayoutListener(VideoEffectTeltaLioPreviewActivity activity) {
        this.activity = activity;
    }

}
