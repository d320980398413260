/*
 * LiveData observer that ignores its value and has the controller report the effect tab on every
 * change.
 */
package app.norteria;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.NorteRiaController;

public final class RefreshObserver implements Observer {
    public final NorteRiaController controller;

    public RefreshObserver(NorteRiaController norteRiaController) {
        this.controller = norteRiaController;
    }

    @Override
    public final void onChanged(Object object) {
        NorteRiaController controller = this.controller;
        AppMethodBeat.i(25817);
        controller.reportEffectTab();
        AppMethodBeat.o(25817);
    }
}
