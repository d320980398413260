package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.BaseNorteRiaActivity;
import com.alnevia.video.norteria.slideleft.SlideProfileController;

/**
 * Hides or restores the activity's top bar, paging and panel flag as the profile panel slides.
 */
public class ProfilePanelListener implements SlideProfileController.SlideLeftListener {
    public final BaseNorteRiaActivity activity;

    public ProfilePanelListener(BaseNorteRiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHide() {
        AppMethodBeat.i(22931);
        BaseNorteRiaActivity activity = this.activity;
        // 0 is View.VISIBLE. Paging comes back and the panel is marked as closed.
        activity.topBar.setVisibility(0);
        activity.setScrollEnabled(true);
        activity.setPanelShowing(false);
        AppMethodBeat.o(22931);
    }

    @Override
    public void onShow() {
        AppMethodBeat.i(22934);
        BaseNorteRiaActivity activity = this.activity;
        // 4 is View.INVISIBLE, so the bar keeps its space. Paging is locked while the panel shows.
        activity.topBar.setVisibility(4);
        activity.setScrollEnabled(false);
        activity.setPanelShowing(true);
        AppMethodBeat.o(22934);
    }
}
