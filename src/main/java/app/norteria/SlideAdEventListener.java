/*
 * Stores a NorteRiaController as a DownloadAdManager ad event listener; it overrides no methods
 * and only keeps the controller.
 */
package app.norteria;

import com.alnevia.video.norteria.NorteRiaController;

import app.ad.tracking.DownloadAdManager;

public class SlideAdEventListener implements DownloadAdManager.AdEventListener {
    public final NorteRiaController controller;

    public SlideAdEventListener(NorteRiaController norteRiaController) {
        this.controller = norteRiaController;
    }
}
