/*
 * A lifecycle observer that ignores its payload. On every change it hands the controller's item
 * list and current position to AdVideoManager.mergeAdVideo.
 */
package app.norteria;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.NorteRiaController;

import app.advideo.data.AdVideoManager;

public final class ExposureObserver implements Observer {
    public final NorteRiaController controller;

    public ExposureObserver(NorteRiaController controller2) {
        this.controller = controller2;
    }

    @Override
    public final void onChanged(Object obj) {
        NorteRiaController controller2 = this.controller;
        AppMethodBeat.i(24601);
        // The list and position are read from the controller at the time of each change, not when
        // the observer was created.
        AdVideoManager.mergeAdVideo(controller2.items, controller2.mCurrentPosition);
        AppMethodBeat.o(24601);
    }
}
