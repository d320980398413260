/*
 * Wraps a CaptionStyleEditView as the loader's listener so StylesLoadedConsumer can cast back and
 * update that view.
 */
package app.caption.edit;

import com.alnevia.video.upload.effects.caption.CaptionStyleEditView;

public class CaptionStyleEditViewRef implements CaptionStyleLoader.StyleLoadListener {

    public final CaptionStyleEditView editView;

    public CaptionStyleEditViewRef(CaptionStyleEditView captionStyleEditView) {
        editView = captionStyleEditView;
    }

}
