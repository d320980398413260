/*
 * Receives the docId of a video that started playing and pauses this page's player when that video
 * is not the one it shows.
 */
package app.main.video.slide;

import android.text.TextUtils;

import com.alnevia.data.beans.ZalsaViaItem;

import com.alnevia.video.norteria.NorteRiaController;

import common.core.event.EventBus;

/**
 * Another page started a video: this one pauses unless the video is its own.
 */
public final class VideoPlayObserver implements EventBus.ChangeListener {
    public final NorteRiaController controller;

    public VideoPlayObserver(NorteRiaController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Object value) {
        if (!(value instanceof String)) {
            return;
        }
        ZalsaViaItem item = controller.getCurrentItem();
        if (item != null && TextUtils.equals((String) value, item.docId)) {
            return;
        }
        // The player is paused only while it is resumed and the activity is not visible; a visible
        // page keeps playing.
        if (controller.isResumed && !controller.isActivityVisible()) {
            controller.pause();
        }
    }
}
