/*
 * Drives a countdown on behalf of DelayedHandler. Each message whose what is 1 has its arg1
 * lowered by one, and the new value goes to the owner's listener. While the value stays above
 * zero, the owner is asked to schedule the next tick. Other messages are consumed without effect,
 * because handleMessage always returns true.
 */
package app.video.effects.ui;

import android.os.Handler;
import android.os.Message;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class CountdownHandler implements Handler.Callback {
    public final DelayedHandler owner;

    public CountdownHandler(DelayedHandler delayedHandler) {
        this.owner = delayedHandler;
    }

    // Counts arg1 down by one per tick and reschedules while it stays positive.
    @Override
    public final boolean handleMessage(Message message) {
        DelayedHandler delayedHandler = this.owner;
        AppMethodBeat.i(43396);
        Intrinsics.checkNotNullParameter(delayedHandler, "this$0");
        Intrinsics.checkNotNullParameter(message, "it");
        if (message.what == 1) {
            // Example: arg1 3 reports 2 and schedules again with 2; arg1 1 reports 0 and schedules
            // nothing, which ends the countdown.
            int count = message.arg1 - 1;
            message.arg1 = count;
            DelayedHandler.Listener listener = delayedHandler.callback;
            if (listener != null) {
                listener.onTick(count);
            }
            int remaining = message.arg1;
            if (remaining > 0) {
                delayedHandler.scheduleDelayed(remaining);
            }
        }
        AppMethodBeat.o(43396);
        return true;
    }
}
