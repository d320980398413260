package app.main.video.slide;

import com.alnevia.video.norteria.NorteRiaController;

import ad.media.AdActionBean;
import common.core.event.EventBus;

/**
 * Keeps the feed player in step with an ad: a click that leaves for the ad's page (status 4)
 * pauses it, the ad playing again (status 2) lets it resume.
 */
public final class AdStatusPlayObserver implements EventBus.ChangeListener {
    public final NorteRiaController controller;

    public AdStatusPlayObserver(NorteRiaController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Object value) {
        if (!(value instanceof AdActionBean)) {
            return;
        }
        int status = ((AdActionBean) value).status;
        if (status == 4) {
            controller.pause();
        } else if (status == 2) {
            controller.tryResumePlayback();
        }
    }
}
