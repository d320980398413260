/*
 * On any emission, ignoring its value, marks the controller resumed and makes the current page's
 * click-blocking view visible when a current page exists.
 */
package app.norteria;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.NorteRiaController;
import com.alnevia.video.norteria.VideoPagerItemView;

public final class VisibleStateObserver implements Observer {
    public final NorteRiaController controller;

    public VisibleStateObserver(NorteRiaController norteRiaController) {
        this.controller = norteRiaController;
    }

    @Override
    public final void onChanged(Object obj) {
        NorteRiaController norteRiaController = this.controller;
        AppMethodBeat.i(33061);
        // isResumed is set even when there is no current page view.
        norteRiaController.isResumed = true;
        VideoPagerItemView curPageView = norteRiaController.viewPager.getCurPageView();
        if (curPageView != null) {
            curPageView.setBlockClickViewVisibility(true);
        }
        AppMethodBeat.o(33061);
    }
}
