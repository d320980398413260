/*
 * Attaches a draft callback to one preview activity; the class implements none of DraftCallback's
 * methods itself and only keeps the activity.
 */
package app.video.effects.ui;

import com.alnevia.video.upload.effects.VideoEffectTeltaLioPreviewActivity;

import app.draft.DraftCallback;

public final class PreviewCallback implements DraftCallback {
    public final VideoEffectTeltaLioPreviewActivity activity;

    public PreviewCallback(VideoEffectTeltaLioPreviewActivity videoEffectTeltaLioPreviewActivity) {
        this.activity = videoEffectTeltaLioPreviewActivity;
    }
}
