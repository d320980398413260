/*
 * When the page's filter popup is dismissed, finds the FilterLayout by the filter_view id inside
 * the popup's content view and calls getCurrentFilterName on it. Each lookup stops quietly if its
 * object is missing.
 */
package app.video.effects.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.filter.FilterLayout;

import app.effects.filter.ui.FilterPopupWindow;
import kotlin.jvm.internal.Intrinsics;

public final class FilterPopupDismissListener implements PopupWindow.OnDismissListener {
    public final EffectPreviewPage owner;

    public FilterPopupDismissListener(EffectPreviewPage owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        EffectPreviewPage this$0 = this.owner;
        AppMethodBeat.i(45626);
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The field read here, captionState, holds the FilterPopupWindow. A null popup only closes
        // the trace section.
        FilterPopupWindow captionState = this$0.captionState;
        if(captionState != null) {
            AppMethodBeat.i(46159);
            View container = captionState.getContentView();
            if(container != null) {
                FilterLayout filterLayout = (FilterLayout)container.findViewById(R.id.filter_view);
                if(filterLayout != null) {
                    filterLayout.getCurrentFilterName();
                }
            }

            AppMethodBeat.o(46159);
        }

        AppMethodBeat.o(45626);
    }
}
