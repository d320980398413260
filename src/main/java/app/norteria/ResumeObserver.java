/*
 * On each change, it clears the controller's isLocked flag. It then turns off block-click on the
 * pager's current page view.
 */
package app.norteria;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.NorteRiaController;
import com.alnevia.video.norteria.VideoPagerItemView;

public final class ResumeObserver implements Observer {
    public final NorteRiaController controller;

    public ResumeObserver(NorteRiaController controller2) {
        this.controller = controller2;
    }

    @Override
    public final void onChanged(Object obj) {
        NorteRiaController controller2 = this.controller;
        AppMethodBeat.i(24594);
        controller2.isLocked = false;
        VideoPagerItemView curPageView = controller2.viewPager.getCurPageView();
        // When the pager has no current page view, only the lock is cleared.
        if (curPageView != null) {
            curPageView.setBlockClickEnabled(false);
        }
        AppMethodBeat.o(24594);
    }
}
