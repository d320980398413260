/*
 * Keeps the activity's toolbar, gesture paging and panelShowing flag in step with the slide list
 * panel. onSlideDismiss hides the toolbar while keeping its space, locks gestures and sets
 * panelShowing; a visibility change to state 8 undoes all three.
 */
package app.norteria;

import android.view.View;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.BaseNorteRiaActivity;
import com.alnevia.video.norteria.slideleft.SlideListController;

public class ListPanelListener implements SlideListController.SlideDismissListener {
    public final BaseNorteRiaActivity activity;

    public ListPanelListener(BaseNorteRiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSlideDismiss() {
        AppMethodBeat.i(22801);
        BaseNorteRiaActivity activity = this.activity;
        // Paging is locked and the panel is marked as showing.
        activity.toolbar.setVisibility(View.INVISIBLE);
        activity.setGestureEnabled(false);
        // ProfilePanelListener writes the same three fields, so whichever callback ran last
        // decides the state.
        activity.panelShowing = true;
        AppMethodBeat.o(22801);
    }

    @Override
    public void onVisibilityChanged(int panelState) {
        AppMethodBeat.i(22806);
        // Only state 8 restores the top bar and paging. Other states change
        // nothing.
        if (panelState == 8) {
            BaseNorteRiaActivity activity = this.activity;
            activity.toolbar.setVisibility(View.VISIBLE);
            activity.setGestureEnabled(true);
            activity.panelShowing = false;
        }
        AppMethodBeat.o(22806);
    }
}
