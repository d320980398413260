/*
 * Receives broadcasts and hands each intent's action name, with this receiver and so its
 * dispatcher, to a new ScreenStateTask run through TaskExecutor.
 */
package com.ot.pubsub.event.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ot.pubsub.util.TaskExecutor;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class ActionReceiver extends BroadcastReceiver {

    public final EventDispatcher dispatcher;



    public ActionReceiver(EventDispatcher dispatcher) {
        AppMethodBeat.i(15515);
        this.dispatcher = dispatcher;
        AppMethodBeat.o(15515);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppMethodBeat.i(15518);
        // getAction may return null; the value is passed on unchecked.
        String actionName = intent.getAction();
        TaskExecutor.execute(new ScreenStateTask(this, actionName));
        AppMethodBeat.o(15518);
    }
}
