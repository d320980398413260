package app.main.video.slide;

import com.alnevia.video.norteria.NorteRiaController;

/**
 * Ties the points dialog to the slide page that opened it.
 */
public final class ZpointsDialogListener {
    public final NorteRiaController controller;

    public ZpointsDialogListener(NorteRiaController controller) {
        this.controller = controller;
    }
}
