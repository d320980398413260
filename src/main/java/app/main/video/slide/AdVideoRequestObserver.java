package app.main.video.slide;

import com.alnevia.video.norteria.NorteRiaController;

import app.advideo.data.AdVideoManager;
import common.core.event.EventBus;

/**
 * "ad_video_request": new ad videos arrived; they are merged into the home feed after the item on
 * screen.
 */
public final class AdVideoRequestObserver implements EventBus.ChangeListener {
    public final NorteRiaController controller;

    public AdVideoRequestObserver(NorteRiaController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Object value) {
        AdVideoManager.mergeAdVideo(controller.items, controller.mCurrentPosition);
    }
}
