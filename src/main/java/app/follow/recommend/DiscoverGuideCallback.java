/*
 * Supplies one shared, stateless tip-click listener whose click opens the discover destination
 * through AppUtils.navigateToDiscover with a null argument. DiscoverGuideTask hands INSTANCE to
 * its popup window.
 */
package app.follow.recommend;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.webgame.ui.popupwindow.BaseTipPopupWindow;

import app.download.task.AppUtils;

public final class DiscoverGuideCallback implements BaseTipPopupWindow.TipClickListener {
    public static final DiscoverGuideCallback INSTANCE;

    static {
        AppMethodBeat.i(40345);
        INSTANCE = new DiscoverGuideCallback();
        AppMethodBeat.o(40345);
    }

    @Override
    public final void onTipClick() {
        AppMethodBeat.i(40342);
        AppUtils.navigateToDiscover(null);
        AppMethodBeat.o(40342);
    }
}
