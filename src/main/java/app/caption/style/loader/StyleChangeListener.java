package app.caption.style.loader;

import com.alnevia.video.upload.effects.caption.CaptionStyleEditView;

/**
 * Holder listener of the caption style edit view: CaptionStyleListConsumer hands the loaded
 * styles to editView through it.
 */
public class StyleChangeListener implements CaptionStyleHolder.CaptionStyleListener {
    public final CaptionStyleEditView editView;

    public StyleChangeListener(CaptionStyleEditView editView) {
        this.editView = editView;
    }
}
