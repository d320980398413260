/*
 * Event listener for AdActionBean events that updates the current pager page according to the
 * bean's status. Status 1 hides the ad container, resets the player views and hides the ad
 * animation. Status 2 shows the play hint, updates the bottom actions and shows the overlay when
 * it is enabled. Status 4 reports an ad action for the current item's ad info, with the bean's
 * position and the ad manager's play duration. Any other status, a null bean or no page view at
 * the current index does nothing.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.NorteRiaController;
import com.alnevia.video.norteria.VideoPagerItemView;

import app.ad.AdActionBean;
import app.adsdk.model.AdInfo2;
import app.norteria.overlay.OverlayHelper;
import app.util.CoroutineUtils;

import core.event.EventBus;

public class PlayerActionListener implements EventBus.Listener {
    public final NorteRiaController controller;

    public PlayerActionListener(NorteRiaController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Object o) {
        AppMethodBeat.i(32702);
        AdActionBean bean = (AdActionBean) o;
        AppMethodBeat.i(32698);
        if (bean == null) {
            AppMethodBeat.o(32698);
        } else {
            NorteRiaController controller = this.controller;
            VideoPagerItemView view = controller.viewPager.findPageView(controller.currentIndex);
            // Every status, including 4, needs a page view at the current index, even though the
            // status 4 branch does not use the view.
            if (view != null) {
                int status = bean.status;
                if (status != 1) {
                    if (status != 2) {
                        if (status == 4) {
                            ZalsaViaItem item = this.controller.getCurrentItem();
                            // Status 4 reports only when a current item exists and carries ad
                            // info.
                            if (item != null) {
                                AdInfo2 adInfo = item.adInfo;
                                if (adInfo != null) {
                                    String position = bean.position;
                                    NorteRiaController current = this.controller;
                                    AppMethodBeat.i(32862);
                                    long duration = current.adManager.getPlayDuration(false);
                                    AppMethodBeat.o(32862);
                                    CoroutineUtils.reportAdAction(adInfo, position, duration);
                                }
                            }
                        }
                    } else {
                        view.showPlayHint();
                        view.updateBottomActions(true);
                        AppMethodBeat.i(33939);
                        if (view.overlayEnabled) {
                            OverlayHelper.show(view.viewHolder.root);
                        }
                        AppMethodBeat.o(33939);
                    }
                } else {
                    AppMethodBeat.i(33426);
                    // 8 is View.GONE, so the hidden ad container also frees its layout space.
                    view.viewHolder.adContainer.setVisibility(8);
                    AppMethodBeat.o(33426);
                    view.resetPlayerViews();
                    view.hideAdAnimation(false);
                }
            }
            AppMethodBeat.o(32698);
        }
        AppMethodBeat.o(32702);
    }
}
