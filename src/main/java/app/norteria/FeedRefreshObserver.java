/*
 * LiveData observer that ignores the emitted value and, on each change, has AdVideoManager merge
 * ad videos into the controller's item list, given the controller's current position.
 */
package app.norteria;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.NorteRiaController;

import app.advideo.data.AdVideoManager;

public final class FeedRefreshObserver implements Observer {
    public final NorteRiaController controller;

    public FeedRefreshObserver(NorteRiaController controller) {
        this.controller = controller;
    }

    @Override
    public final void onChanged(Object o) {
        NorteRiaController controller = this.controller;
        AppMethodBeat.i(33076);
        AdVideoManager.mergeAdVideo(controller.items, controller.mCurrentPosition);
        AppMethodBeat.o(33076);
    }
}
