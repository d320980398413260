/*
 * Declares callbacks for an animated sticker's progress, readiness and timer ticks.
 */
package app.video.upload;

import com.meicam.sdk.NvsTimelineAnimatedSticker;

public interface StickerCallback {
    void onStickerProgress(long j, int i);

    void onStickerReady(NvsTimelineAnimatedSticker nvsTimelineAnimatedSticker);

    void onTick(long j);
}
