/*
 * LiveData observer that releases the page hold on every change. It clears the controller's
 * isPageHeld flag and, when a current page view exists, clears that view's held state too, so both
 * stay in step.
 */
package app.norteria;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.NorteRiaController;
import com.alnevia.video.norteria.VideoPagerItemView;

public final class PageResetObserver implements Observer {
    public final NorteRiaController controller;

    public PageResetObserver(NorteRiaController controller) {
        this.controller = controller;
    }

    @Override
    public final void onChanged(Object o) {
        NorteRiaController controller = this.controller;
        AppMethodBeat.i(33056);
        // The controller flag is cleared even when no page view is current.
        controller.isPageHeld = false;
        VideoPagerItemView curPageView = controller.viewPager.getCurPageView();
        if (curPageView != null) {
            curPageView.setPageHeld(false);
        }
        AppMethodBeat.o(33056);
    }
}
