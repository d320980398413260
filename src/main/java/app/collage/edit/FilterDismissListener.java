/*
 * Reacts to a popup being dismissed by looking in the controller's stickerPanel popup for a
 * FilterLayout with id filter_view and querying its current filter name.
 */
package app.collage.edit;

import android.view.View;
import android.widget.PopupWindow;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.filter.FilterLayout;

import app.effects.filter.ui.FilterPopupWindow;

import java.util.Objects;

public final class FilterDismissListener implements PopupWindow.OnDismissListener {
    public final OverlayEffectController controller;

    public FilterDismissListener(OverlayEffectController overlayEffectController) {
        this.controller = overlayEffectController;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        AppMethodBeat.i(37133);
        OverlayEffectController overlayEffectController = this.controller;
        // Each step is null-checked, so a missing panel, content view or FilterLayout ends the
        // handler with no effect.
        FilterPopupWindow filterPopupWindow = overlayEffectController.stickerPanel;
        if (filterPopupWindow != null) {
            AppMethodBeat.i(37184);
            View view = filterPopupWindow.getContentView();
            if (view != null) {
                // findViewById searches the popup's content view and all of its descendants.
                FilterLayout filterLayout = (FilterLayout) view.findViewById(R.id.filter_view);
                if (filterLayout != null) {
                    filterLayout.getCurrentFilterName();
                }
            }
            AppMethodBeat.o(37184);
        }
        Objects.requireNonNull(overlayEffectController);
        AppMethodBeat.o(37133);
    }
}
