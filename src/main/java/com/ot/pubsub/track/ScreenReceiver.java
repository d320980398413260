/*
 * BroadcastReceiver that wraps each received intent's action in a ScreenActionTask and submits it
 * to TaskExecutor. The filtering and the tracker callback then run from the executor rather than
 * inside onReceive.
 */
package com.ot.pubsub.track;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ot.pubsub.util.TaskExecutor;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class ScreenReceiver extends BroadcastReceiver {
    public final PubSubTrackImpl tracker;

    public ScreenReceiver(PubSubTrackImpl tracker) {
        this.tracker = tracker;
        AppMethodBeat.i(16018);
        AppMethodBeat.o(16018);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppMethodBeat.i(16023);
        // Only the action string is captured; the intent itself is not passed on.
        TaskExecutor.execute(new ScreenActionTask(this, intent.getAction()));
        AppMethodBeat.o(16023);
    }
}
