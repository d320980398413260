package com.alnevia.video.upload.effects.caption;

import com.alnevia.view.ColorPickView;

/**
 * The colour bar listener of a CaptionStyleEditView. ColorPickView drives it: each colour change
 * recolours the edited caption through the view's captionEditor, and the end of a drag is passed
 * on to the view's colorChangeListener.
 */
public final class CaptionStyleEditView$ColorPickListener implements ColorPickView.OnColorSelectListener {
    public final CaptionStyleEditView this$0;

    public CaptionStyleEditView$ColorPickListener(CaptionStyleEditView styleEditView) {
        this.this$0 = styleEditView;
    }
}
