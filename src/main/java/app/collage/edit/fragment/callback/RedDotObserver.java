/*
 * On each notification while the fragment is visible, it syncs the filter red dot with the filter
 * icon and with the red dot that RedDotManager returns for id 10. It then tells the preview page
 * that the filter state changed.
 */
package app.collage.edit.fragment.callback;

import android.view.View;
import android.widget.ImageView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.edit.fragment.CollageVerFragment;

import app.core.reddot.manager.RedDotManager;
import app.core.reddot.model.RedDot;
import app.video.effects.ui.EffectPreviewPage;
import v.a.e.a.c;

public final class RedDotObserver implements c {

    public final CollageVerFragment fragment;

    public RedDotObserver(final CollageVerFragment collageVerFragment) {
        this.fragment = collageVerFragment;
    }

    @Override
    public final void onChanged(final Object o) {
        AppMethodBeat.i(45828);
        if (fragment.isVisible()) {
            AppMethodBeat.i(45658);
            ImageView filterIcon = fragment.mCollageBind.ivSelectFilter;
            ImageView redDotView = fragment.mCollageBind.filterRedDot;
            // Any state other than VISIBLE, including INVISIBLE, hides the dot.
            if (filterIcon.getVisibility() != View.VISIBLE) {
                redDotView.setVisibility(View.GONE);
                // Both branches close the inner trace span before the preview update.
                AppMethodBeat.o(45658);
            } else {
                // The red dot shows only while the filter icon is visible
                RedDot redDot = RedDotManager.getInstance().getRedDot(10);
                // A missing RedDot entry counts as not showing.
                redDotView.setVisibility(redDot != null && redDot.isShowing() ? View.VISIBLE : View.GONE);
                AppMethodBeat.o(45658);
            }
            // The preview page is notified whichever branch ran above.
            EffectPreviewPage previewPage = fragment.previewPage;
            if (previewPage != null) {
                previewPage.onFilterStateChanged();
            }
        }
        AppMethodBeat.o(45828);
    }
}
