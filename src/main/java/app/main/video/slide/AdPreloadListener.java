package app.main.video.slide;

import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.NorteRiaController;

/**
 * Told by the slide feed's ad preloader when an ad is ready: if the page is sitting on an ad slot
 * at that moment, that slot starts playing.
 */
public final class AdPreloadListener {
    public final NorteRiaController controller;

    public AdPreloadListener(NorteRiaController controller) {
        this.controller = controller;
    }

    public void onAdReady() {
        ZalsaViaItem item = controller.getCurrentItem();
        if (item != null && item.isAd() && controller.isActivityVisible()) {
            controller.preparePlay(controller.mCurrentPosition, false);
        }
    }
}
