/*
 * Stateless tip click handler, shared through INSTANCE, that opens the discover page through
 * DeepLinkRouter when the tip is clicked.
 */
package app.home.fragment;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.webgame.ui.popupwindow.BaseTipPopupWindow;

import app.router.DeepLinkRouter;

public final class TipDismissCallback implements BaseTipPopupWindow.TipClickListener {
    public static final TipDismissCallback INSTANCE = new TipDismissCallback();

    @Override
    public final void onTipClick() {
        AppMethodBeat.i(49711);
        DeepLinkRouter.openDiscover(null);
        AppMethodBeat.o(49711);
    }
}
