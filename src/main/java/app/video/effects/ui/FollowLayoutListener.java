/*
 * Ties a VideoFollowLayout listener to one preview activity; the class adds no callbacks of its
 * own and only keeps the activity.
 */
package app.video.effects.ui;

import com.alnevia.video.upload.effects.VideoEffectTeltaLioPreviewActivity;
import com.alnevia.video.upload.effects.follow.VideoFollowLayout;

public final class FollowLayoutListener implements VideoFollowLayout.Listener {
    public final VideoEffectTeltaLioPreviewActivity activity;

    public FollowLayoutListener(VideoEffectTeltaLioPreviewActivity videoEffectTeltaLioPreviewActivity) {
        this.activity = videoEffectTeltaLioPreviewActivity;
    }
}
