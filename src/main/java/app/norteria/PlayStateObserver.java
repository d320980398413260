/*
 * Lifecycle observer that drives playback from a Boolean: true pauses the controller and false
 * resumes it. A null value throws when unboxed, so the observed source must post only non-null
 * Booleans.
 */
package app.norteria;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.NorteRiaController;

import java.util.Objects;

public final class PlayStateObserver implements Observer {
    public final NorteRiaController controller;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        NorteRiaController norteRiaController = this.controller;
        Boolean bool = (Boolean) obj;
        Objects.requireNonNull(norteRiaController);
        AppMethodBeat.i(33073);
        if (bool.booleanValue()) {
            norteRiaController.pause();
        } else {
            norteRiaController.resume();
        }
        AppMethodBeat.o(33073);
    }

    public PlayStateObserver(NorteRiaController norteRiaController) {
        this.controller = norteRiaController;
    }
}
