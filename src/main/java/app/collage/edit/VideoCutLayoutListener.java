/*
 * Implements VideoCutLayout.CutCallback around a preview activity reference, which the constructor
 * stores in a public final field; the class declares no other members.
 */
package app.collage.edit;

import com.alnevia.video.upload.effects.VideoEffectTeltaLioPreviewActivity;
import com.alnevia.video.upload.effects.cut.VideoCutLayout;

public final class VideoCutLayoutListener implements VideoCutLayout.CutCallback {
    public final VideoEffectTeltaLioPreviewActivity activity;

    public VideoCutLayoutListener(VideoEffectTeltaLioPreviewActivity videoEffectTeltaLioPreviewActivity) {
        this.activity = videoEffectTeltaLioPreviewActivity;
    }

}
