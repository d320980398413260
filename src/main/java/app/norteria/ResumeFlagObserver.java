/*
 * LiveData observer that, on any change, sets the controller's isLocked flag and enables click
 * blocking on the current page view if one exists. Nothing in this observer clears either setting.
 */
package app.norteria;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.NorteRiaController;
import com.alnevia.video.norteria.VideoPagerItemView;

public final class ResumeFlagObserver implements Observer {
    public final NorteRiaController controller;

    public ResumeFlagObserver(NorteRiaController norteRiaController) {
        this.controller = norteRiaController;
    }

    @Override
    public final void onChanged(Object object) {
        NorteRiaController controller = this.controller;
        AppMethodBeat.i(24595);
        controller.isLocked = true;
        VideoPagerItemView videoPagerItemView = controller.viewPager.getCurPageView();
        if (videoPagerItemView != null) {
            videoPagerItemView.setBlockClickEnabled(true);
        }
        AppMethodBeat.o(24595);
    }
}
