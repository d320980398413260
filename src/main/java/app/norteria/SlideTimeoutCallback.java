/*
 * Stores a NorteRiaController as a VideoTimeoutManager callback; it overrides no methods and only
 * keeps the controller.
 */
package app.norteria;

import com.alnevia.video.norteria.NorteRiaController;

import app.series.netweak.VideoTimeoutManager;

public class SlideTimeoutCallback implements VideoTimeoutManager.Callback {
    public final NorteRiaController controller;

    public SlideTimeoutCallback(NorteRiaController norteRiaController) {
        this.controller = norteRiaController;
    }
}
