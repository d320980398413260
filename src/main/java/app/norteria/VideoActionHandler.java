/*
 * Listener for ad action beans that changes the current page's ad UI according to the bean's
 * status. Status 1 hides the opening button panel, resets the music panel and hides the ad guide.
 * Status 2 updates player visibility, shows the bottom panels and shows the guide when the page
 * has it enabled. Status 4 reports an ad click. A null bean, a missing current page view or any
 * other status does nothing.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.NorteRiaController;
import com.alnevia.video.norteria.VideoPagerItemView;

import app.ad.slide.AdGuideHelper;
import app.ads.WrappedAdInfo;
import app.util.AppUtilsKt;
import ad.media.AdActionBean;
import common.core.event.EventBus;

public class VideoActionHandler implements EventBus.ChangeListener {
    public final NorteRiaController controller;

    public VideoActionHandler(NorteRiaController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Object o) {
        AppMethodBeat.i(22852);
        AdActionBean actionBean = (AdActionBean) o;
        AppMethodBeat.i(22848);
        if (actionBean == null) {
            AppMethodBeat.o(22848);
        } else {
            NorteRiaController controller = this.controller;
            // Status 4 also needs this view to exist, even though it reads only the current item.
            VideoPagerItemView videoPagerItemView = controller.viewPager.getPageView(controller.currentPosition);
            if (videoPagerItemView != null) {
                int status = actionBean.status;
                if (status != 1) {
                    if (status != 2) {
                        if (status == 4) {
                            ZalsaViaItem zalsaViaItem = this.controller.getCurrentItem();
                            if (zalsaViaItem != null) {
                                WrappedAdInfo adInfo = zalsaViaItem.adInfo;
                                if (adInfo != null) {
                                    String string2 = actionBean.position;
                                    NorteRiaController norteRiaController = this.controller;
                                    AppMethodBeat.i(22764);
                                    // Example: status 4 on an item with adInfo reports adInfo, the
                                    // bean's position and the watch timer's elapsed time read with
                                    // the flag false. Items without adInfo report nothing.
                                    long l2 = norteRiaController.watchTimer.elapsedTime(false);
                                    AppMethodBeat.o(22764);
                                    AppUtilsKt.reportClickAd(adInfo, string2, l2);
                                }
                            }
                        }
                    } else {
                        videoPagerItemView.updatePlayerVisibility();
                        videoPagerItemView.updateBottomPanels(true);
                        AppMethodBeat.i(27843);
                        if (videoPagerItemView.guideEnabled) {
                            AdGuideHelper.showGuide(videoPagerItemView.holder.rootLayout);
                        }
                        AppMethodBeat.o(27843);
                    }
                } else {
                    AppMethodBeat.i(23927);
                    // 8 is View.GONE, so the panel also gives up its layout space.
                    videoPagerItemView.holder.openingButtonPanel.setVisibility(8);
                    AppMethodBeat.o(23927);
                    videoPagerItemView.resetMusicPanel();
                    AppMethodBeat.i(27846);
                    AdGuideHelper.hideGuide(videoPagerItemView.holder.rootLayout);
                    AppMethodBeat.o(27846);
                }
            }
            AppMethodBeat.o(22848);
        }
        AppMethodBeat.o(22852);
    }
}
