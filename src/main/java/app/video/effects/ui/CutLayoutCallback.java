/*
 * Implements VideoCutLayout.CutCallback for the preview activity, keeping a reference to it in a
 * final field and declaring no methods of its own.
 */
package app.video.effects.ui;

import com.alnevia.video.upload.effects.VideoEffectTeltaLioPreviewActivity;
import com.alnevia.video.upload.effects.cut.VideoCutLayout;

public final class CutLayoutCallback implements VideoCutLayout.CutCallback {
    public final VideoEffectTeltaLioPreviewActivity activity;

    public CutLayoutCallback(VideoEffectTeltaLioPreviewActivity activity) {
        this.activity = activity;
    }
}
