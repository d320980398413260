package app.main.video.slide;

import com.alnevia.video.alteno.AltenoDialog;
import com.alnevia.video.norteria.NorteRiaController;

/**
 * The points dialog opened from a slide page; the page's controller stays reachable from it.
 */
public final class ZpointsDialogListener implements AltenoDialog.AltenoListener {
    public final NorteRiaController controller;

    public ZpointsDialogListener(NorteRiaController controller) {
        this.controller = controller;
    }
}
