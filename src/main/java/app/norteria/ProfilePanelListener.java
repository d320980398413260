/*
 * Mirrors the profile panel's visibility onto the activity. When the panel is shown, the toolbar
 * turns INVISIBLE, gestures are disabled and panelShowing is set; when it is hidden, all three are
 * restored. ListPanelListener writes the same fields, so both panels share one lock.
 */
package app.norteria;

import android.view.View;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.BaseNorteRiaActivity;
import com.alnevia.video.norteria.slideleft.SlideProfileController;

public class ProfilePanelListener implements SlideProfileController.ProfileVisibilityListener {
    public final BaseNorteRiaActivity activity;

    public ProfilePanelListener(BaseNorteRiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProfileHidden() {
        AppMethodBeat.i(22931);
        BaseNorteRiaActivity activity = this.activity;
        // Paging comes back and the panel is marked as closed.
        activity.toolbar.setVisibility(View.VISIBLE);
        activity.setGestureEnabled(true);
        activity.panelShowing = false;
        AppMethodBeat.o(22931);
    }

    @Override
    public void onProfileShown() {
        AppMethodBeat.i(22934);
        BaseNorteRiaActivity activity = this.activity;
        // The bar keeps its space. Paging is locked while the panel shows.
        activity.toolbar.setVisibility(View.INVISIBLE);
        activity.setGestureEnabled(false);
        activity.panelShowing = true;
        AppMethodBeat.o(22934);
    }
}
