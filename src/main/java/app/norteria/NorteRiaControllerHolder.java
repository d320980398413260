package app.norteria;

import com.alnevia.video.norteria.NorteRiaController;

import app.alteno.dialog.BaseAltenoDialog;

/**
 * Exposes the slide video controller to the alteno dialog as its pager host. It adds no behavior
 * of its own.
 */
public final class NorteRiaControllerHolder implements BaseAltenoDialog.PagerHost {
    public final NorteRiaController controller;

    public NorteRiaControllerHolder(NorteRiaController norteRiaController) {
        this.controller = norteRiaController;
    }
}
