/*
 * Receives timeout-manager callbacks for one video controller. The remove and replay callbacks
 * each replace the click listener on the controller's error view with a NextVideoClickListener or
 * a NetworkCheckClickListener built for the given item. A timeout resets the player and reports a
 * RuntimeException with the message 2load_net_weak through the play listener.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.NorteRiaController;

import app.video.timeout.NorteRiaTimeoutManager;

public class VideoFeedListener implements NorteRiaTimeoutManager.TimeoutListener {
    public final NorteRiaController controller;

    public VideoFeedListener(NorteRiaController norteRiaController) {
        this.controller = norteRiaController;
    }

    @Override
    public void onRemoveVideo(ZalsaViaItem zalsaViaItem) {
        AppMethodBeat.i(22731);
        this.controller.errorView.setOnClickListener(new NextVideoClickListener(zalsaViaItem));
        AppMethodBeat.o(22731);
    }

    @Override
    public void onReplayVideo(ZalsaViaItem zalsaViaItem, boolean z) {
        AppMethodBeat.i(22736);
        // Besides the item, the replay click listener also receives this listener and the boolean
        // flag.
        this.controller.errorView.setOnClickListener(new NetworkCheckClickListener(this, z, zalsaViaItem));
        AppMethodBeat.o(22736);
    }

    @Override
    public void onTimeout() {
        AppMethodBeat.i(22741);
        // The player is reset before the error is reported.
        this.controller.playerController.reset();
        this.controller.playListener.reportError(new RuntimeException("2load_net_weak"));
        AppMethodBeat.o(22741);
    }
}
