/*
 * Holds the preview activity as an InCreationDraftManager.DraftCallback but overrides no methods,
 * so only what that interface defines applies.
 */
package app.collage.edit;

import com.alnevia.video.upload.effects.VideoEffectTeltaLioPreviewActivity;

import app.draft.InCreationDraftManager;

public final class TeltaLioBridge implements InCreationDraftManager.DraftCallback {
    public final VideoEffectTeltaLioPreviewActivity activity;

    public TeltaLioBridge(VideoEffectTeltaLioPreviewActivity activity) {
        this.activity = activity;
    }

}
