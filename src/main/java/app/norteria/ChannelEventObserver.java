/*
 * Relays event-bus change notifications to one video controller: every onChanged call, whatever
 * its payload, makes the controller run onChannelChanged, wrapped in method-trace begin and end
 * markers with the same id.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.NorteRiaController;

import common.core.event.EventBus;

public final class ChannelEventObserver implements EventBus.ChangeListener {
    public final NorteRiaController controller;

    public ChannelEventObserver(NorteRiaController norteRiaController) {
        this.controller = norteRiaController;
    }

    @Override
    public final void onChanged(Object obj) {
        NorteRiaController norteRiaController = this.controller;
        AppMethodBeat.i(24599);
        norteRiaController.onChannelChanged();
        AppMethodBeat.o(24599);
    }
}
