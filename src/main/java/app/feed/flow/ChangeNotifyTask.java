/*
 * Runnable that scrolls a flow view to the position carried in a key/count event. It is queued by
 * FlowChangeListener once that listener has matched the event.
 */
package app.feed.flow;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.cache.model2.KeyCount;

public class ChangeNotifyTask implements Runnable {

    public final FlowChangeListener owner;
    public final KeyCount event;

    public ChangeNotifyTask(final FlowChangeListener owner, final KeyCount event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public void run() {
        AppMethodBeat.i(26268);
        // The event's count is used directly as the adapter position to scroll to.
        this.owner.flowView.scrollToPosition(this.event.count);
        AppMethodBeat.o(26268);
    }

}
