package app.main.video.slide;

import android.view.MotionEvent;

import com.alnevia.video.norteria.NorteRiaController;

import ad.media.AdActionBean;
import common.core.event.EventBus;

/**
 * "ad_status" events from an ad page: a double tap on the ad (status 3) plays the like heart
 * there as on a video; when the ad takes over the screen (status 1) the guides are put away.
 */
public final class AdStatusObserver implements EventBus.ChangeListener {
    public final NorteRiaController controller;

    public AdStatusObserver(NorteRiaController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Object value) {
        if (!(value instanceof AdActionBean)) {
            return;
        }
        AdActionBean bean = (AdActionBean) value;
        if (bean.status == 3) {
            MotionEvent event = bean.motionEvent;
            if (event != null) {
                controller.doubleClickLike(event);
            }
        } else if (bean.status == 1) {
            controller.hideGuides();
        }
    }
}
