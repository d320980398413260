/*
 * Stores a NorteRiaController as a DrameVelManager host; beyond that field it declares nothing.
 */
package app.norteria;

import com.alnevia.video.norteria.NorteRiaController;

import app.dramevel.DrameVelManager;

public class SlideDrameVelHost implements DrameVelManager.DrameVelHost {
    public final NorteRiaController controller;

    public SlideDrameVelHost(NorteRiaController norteRiaController) {
        this.controller = norteRiaController;
    }
}
