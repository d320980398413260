/*
 * Lifecycle observer that ignores the emitted value and calls notifyEffectChanged on every
 * emission. Any post, including null or a repeated value, triggers it.
 */
package app.norteria;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.NorteRiaController;

import java.util.Objects;

public final class ReloadObserver implements Observer {
    public final NorteRiaController controller;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        NorteRiaController norteRiaController = this.controller;
        Objects.requireNonNull(norteRiaController);
        AppMethodBeat.i(33079);
        norteRiaController.notifyEffectChanged();
        AppMethodBeat.o(33079);
    }

    public ReloadObserver(NorteRiaController norteRiaController) {
        this.controller = norteRiaController;
    }
}
