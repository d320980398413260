/*
 * Runnable that passes the tracker's event manager to SessionManager.flush, so a flush can be
 * queued as a task like the other tracker operations here.
 */
package com.ot.pubsub.track;

import com.ot.pubsub.track2.SessionManager;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class FlushTask implements Runnable {
    public final PubSubTrackImpl tracker;

    public FlushTask(PubSubTrackImpl tracker) {
        this.tracker = tracker;
        AppMethodBeat.i(16001);
        AppMethodBeat.o(16001);
    }

    @Override
    public void run() {
        AppMethodBeat.i(16004);
        SessionManager.flush(PubSubTrackImpl.getEventManager(this.tracker));
        AppMethodBeat.o(16004);
    }
}
