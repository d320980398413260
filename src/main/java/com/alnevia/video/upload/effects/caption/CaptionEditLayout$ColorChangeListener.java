package com.alnevia.video.upload.effects.caption;

/**
 * Hands the colour picked in the style editor back to its CaptionEditLayout when a drag ends.
 */
public final class CaptionEditLayout$ColorChangeListener implements CaptionStyleEditView.OnColorChangeListener {
    public final CaptionEditLayout this$0;

    public CaptionEditLayout$ColorChangeListener(CaptionEditLayout layout) {
        this.this$0 = layout;
    }
}
