/*
 * Couples download-ad display with the controller's slide player. Showing an ad pauses the player.
 * Hiding an ad stops playback and sets isSkipNextFocus on the controller. Neither touches the
 * player when slidePlayView is null.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.SlidePlayView;
import com.alnevia.video.norteria.NorteRiaController;

import app.ad.slide.DownloadAdManager;

public class SlidePlayCallback implements DownloadAdManager.DownloadAdListener {
    public final NorteRiaController controller;

    public SlidePlayCallback(NorteRiaController controller2) {
        this.controller = controller2;
    }

    @Override
    public void showAd() {
        AppMethodBeat.i(22805);
        SlidePlayView slidePlayView = this.controller.slidePlayView;
        if (slidePlayView != null) {
            slidePlayView.pause();
        }
        AppMethodBeat.o(22805);
    }

    @Override
    public void hideAd() {
        AppMethodBeat.i(22809);
        NorteRiaController norteRiaController = this.controller;
        // The flag is set before the null check, so every hideAd call raises it even when there is
        // no slide view.
        norteRiaController.isSkipNextFocus = true;
        SlidePlayView slidePlayView = norteRiaController.slidePlayView;
        if (slidePlayView != null) {
            slidePlayView.stopPlayback();
        }
        AppMethodBeat.o(22809);
    }
}
