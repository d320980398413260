/*
 * Forwards each change notification to the fragment's preview page as onCollageChanged, but only
 * while the fragment is visible; the passed value is ignored.
 */
package app.collage.edit.fragment.callback;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.edit.fragment.CollageVerFragment;

import app.video.effects.ui.EffectPreviewPage;
import v.a.e.a.c;

public final class CollageAdjustObserver implements c {

    public final CollageVerFragment fragment;

    public CollageAdjustObserver(final CollageVerFragment collageVerFragment) {
        this.fragment = collageVerFragment;
    }

    @Override
    public final void onChanged(final Object o) {
        AppMethodBeat.i(45839);
        // Changes that arrive while the fragment is hidden are dropped here, not replayed later.
        if (fragment.isVisible()) {
            EffectPreviewPage previewPage = fragment.previewPage;
            if (previewPage != null) {
                previewPage.onCollageChanged();
            }
        }
        AppMethodBeat.o(45839);
    }
}
