/*
 * Runs a one-second countdown on a Handler: restartCountdown cancels any pending tick, reports the
 * start value at once and posts a message whose arg1 carries the count. Each delivered tick
 * decrements that count, reports it and posts the next one while it is above zero, so
 * restartCountdown(3) reports 3 at once, then 2, 1 and 0 a second apart.
 */
package app.collage.edit;

import android.os.Handler;
import android.os.Message;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class CountdownTimer {
    public OnTickListener listener;
    public final Handler handler;

    static {
        AppMethodBeat.i(34859);
        AppMethodBeat.o(34859);
    }

    public CountdownTimer() {
        AppMethodBeat.i(34855);
        // Built without an explicit Looper, so the Handler uses the constructing thread's Looper
        // and ticks run on that thread; with a null listener the ticks still run but go
        // unreported.
        this.handler = new Handler(new Handler.Callback() {
            @Override
            public final boolean handleMessage(Message message) {
                AppMethodBeat.i(37208);
                Intrinsics.checkNotNullParameter(message, "it");
                // Message 1 is one tick; arg1 holds the seconds left
                if (message.what == 1) {
                    int secondsLeft = --message.arg1;
                    OnTickListener tickListener = CountdownTimer.this.listener;
                    if (tickListener != null) {
                        tickListener.onTick(secondsLeft);
                    }
                    int remaining = message.arg1;
                    if (remaining > 0) {
                        CountdownTimer countdownTimer = CountdownTimer.this;
                        AppMethodBeat.i(34870);
                        countdownTimer.scheduleNextTick(remaining);
                        AppMethodBeat.o(34870);
                    }
                }
                AppMethodBeat.o(37208);
                return true;
            }
        });
        AppMethodBeat.o(34855);
    }

    public final void scheduleNextTick(int i) {
        AppMethodBeat.i(34358);
        Handler tickHandler = this.handler;
        tickHandler.sendMessageDelayed(Message.obtain(tickHandler, 1, i, 0), 1000L);
        AppMethodBeat.o(34358);
    }

    public final void restartCountdown(int i) {
        AppMethodBeat.i(34354);
        // Cancelling first keeps a restart from running two countdowns at once; a start of 0 or
        // less still gets one tick reporting one less, because the first message is posted
        // unconditionally.
        this.handler.removeMessages(1);
        OnTickListener tickListener = this.listener;
        if (tickListener != null) {
            tickListener.onTick(i);
        }
        scheduleNextTick(i);
        AppMethodBeat.o(34354);
    }

    public interface OnTickListener {
        void onTick(int remaining);
    }
}
