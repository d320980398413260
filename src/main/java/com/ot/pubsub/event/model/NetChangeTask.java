/*
 * Tells UploaderEngine that the network changed, and logs any Exception it throws so the failure
 * stays inside this task instead of escaping the running thread.
 */
package com.ot.pubsub.event.model;

import com.ot.pubsub.core.UploaderEngine;
import com.ot.pubsub.util.Logger2;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class NetChangeTask implements Runnable {

    public final EventDispatcher engine;

    public NetChangeTask(EventDispatcher engine) {
        this.engine = engine;
        AppMethodBeat.i(15516);
        AppMethodBeat.o(15516);
    }

    @Override
    public void run() {
        AppMethodBeat.i(15520);
        try {
            UploaderEngine.onNetChanged();
        } catch (Exception e) {
            Logger2.log("UploaderEngine", "handleNetChange: " + e);
        }
        AppMethodBeat.o(15520);
    }
}
