/*
 * BroadcastReceiver that passes each network broadcast to a NetCheckTask on BackgroundExecutor.
 * The exception is one broadcast received while the dispatcher's first-broadcast flag is set,
 * which is ignored.
 */
package com.ot.pubsub.event.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ot.pubsub.thread.BackgroundExecutor;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class NetworkReceiver extends BroadcastReceiver {

    public final EventDispatcher engine;

    public NetworkReceiver(EventDispatcher engine) {
        this.engine = engine;
        AppMethodBeat.i(15533);
        AppMethodBeat.o(15533);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppMethodBeat.i(15534);
        if (!EventDispatcher.isFirstNetworkBroadcast(engine)) {
            BackgroundExecutor.execute(new NetCheckTask(this));
        }
        // The flag is cleared after the check. Only that one delivery is skipped, and every later
        // one queues a check.
        EventDispatcher.setFirstNetworkBroadcast(engine, false);
        AppMethodBeat.o(15534);
    }
}
