/*
 * Caption-click handler for the preview's draw rectangle. It looks up the caption selected in the
 * fragment's caption controller and opens the editor that matches its kind. In some cases it also
 * clears the draw rectangle. Nothing happens at all when the fragment has no caption helper.
 */
package app.collage.edit;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.assets.CaptionInfo;
import com.alnevia.video.upload.effects.caption.CaptionEditLayout;
import com.alnevia.video.upload.effects.view.DrawRect;

import app.caption.edit.CaptionController;

import java.util.Objects;

public final class ClearDrawRectListener implements DrawRect.OnCaptionClickListener {
    public final EffectPreviewFragment fragment;

    public ClearDrawRectListener(EffectPreviewFragment videoEffectPreviewFragment) {
        this.fragment = videoEffectPreviewFragment;
    }

    @Override
    public final void onCaptionClick() {
        AppMethodBeat.i(35551);
        EffectPreviewFragment videoEffectPreviewFragment = this.fragment;
        EffectPreviewFragment.Companion companion = EffectPreviewFragment.companion;
        Objects.requireNonNull(videoEffectPreviewFragment);
        // A null helper skips every branch, including the clear.
        OverlayEffectController overlayEffectController = this.fragment.captionHelper;
        if (overlayEffectController != null) {
            AppMethodBeat.i(36206);
            CaptionController captionController = overlayEffectController.captionController;
            // true when the caption was not opened for editing and the draw rect has to be cleared
            boolean clear;
            // Without a controller or a selected caption there is nothing to edit, so only the
            // rectangle is cleared.
            if (captionController != null) {
                CaptionInfo captionInfo = captionController.getSelectedCaptionInfo();
                if (captionInfo != null) {
                    boolean isSticker = captionInfo.isSticker();
                    clear = false;
                    // Sticker is tested first, so a caption that reports both sticker and another
                    // kind opens the sticker edit layout and keeps the rectangle.
                    if (isSticker) {
                        CaptionEditLayout captionEditLayout = overlayEffectController.captionEditLayout;
                        if (captionEditLayout != null) {
                            captionEditLayout.show(true, true);
                        }
                        AppMethodBeat.o(36206);
                    } else if (captionInfo.isLyrics()) {
                        overlayEffectController.showLyricsEdit(captionInfo);
                        AppMethodBeat.o(36206);
                        clear = true;
                    } else if (captionInfo.isQuote()) {
                        overlayEffectController.showCaptionEdit(captionInfo, "text");
                        AppMethodBeat.o(36206);
                        clear = true;
                    } else if (captionInfo.isText()) {
                        overlayEffectController.showCaptionEdit(captionInfo, "text");
                        AppMethodBeat.o(36206);
                    } else {
                        AppMethodBeat.o(36206);
                        clear = true;
                    }
                } else {
                    AppMethodBeat.o(36206);
                    clear = true;
                }
            } else {
                AppMethodBeat.o(36206);
                clear = true;
            }
            if (clear) {
                this.fragment.clearDrawRect();
            }
        }
        AppMethodBeat.o(35551);
    }
}
