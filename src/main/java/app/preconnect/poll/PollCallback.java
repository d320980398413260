/*
 * Network-state listener for AsyncConnect: while in the foreground, a change past ThrottleState's
 * start window sends message 2 and a delayed message 3 on the AsyncConnect handler, which
 * PollHandler treats as stop and conditional resume.
 */
package app.preconnect.poll;

import android.os.SystemClock;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

import net.syrovel.NetworkMonitor.StateListener;
import app.preconnect.poll.state.ThrottleState;
import miui.common.network.preconnect.asyncpoll.AsyncConnect;

public final class PollCallback implements StateListener {
   public final AsyncConnect connect;
   public final ThrottleState state;

   public PollCallback(AsyncConnect connect, ThrottleState state) {
      this.connect = connect;
      this.state = state;
   }

   public final void onStateChanged(int status) {
      AppMethodBeat.i(50206);
      if (this.connect.inForeground) {
         ThrottleState throttle = this.state;
         Objects.requireNonNull(throttle);
         AppMethodBeat.i(50198);
         boolean sent = throttle.sent;
         boolean pastStart = true;
         if (sent) {
            AppMethodBeat.o(50198);
         } else {
            // state changes within the first 5 s after start are ignored
            if (SystemClock.elapsedRealtime() - throttle.startTime <= 5000L) {
               pastStart = false;
            }

            // The flag latches true at the first change past the window and never resets; with
            // startTime T, a change at T+3000 is dropped, while one at T+6000 passes, as does
            // every later one.
            throttle.sent = pastStart;
            AppMethodBeat.o(50198);
         }

         if (pastStart) {
            AsyncConnect.handlerOf(this.connect).sendEmptyMessage(2);
            // Removing a pending 3 first means a burst of changes schedules one resume, 3000 ms
            // after the last change.
            AsyncConnect.handlerOf(this.connect).removeMessages(3);
            AsyncConnect.handlerOf(this.connect).sendEmptyMessageDelayed(3, 3000L);
         }
      }

      AppMethodBeat.o(50206);
   }
}
