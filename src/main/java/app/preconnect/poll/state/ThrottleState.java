/*
 * Start time of PollCallback's throttle window, plus the sent flag that ends it.
 */
package app.preconnect.poll.state;

import android.os.SystemClock;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ThrottleState {
   public boolean sent;
   public final long startTime;

   static {
      AppMethodBeat.i(50209);
      AppMethodBeat.o(50209);
   }

   // bit 0 of defaults: use the current time instead of startTime
   public ThrottleState(long startTime, int defaults) {
      // So new ThrottleState(0, 1) starts now, while new ThrottleState(t, 0) starts at t; other
      // bits are ignored.
      long start = (defaults & 1) != 0 ? SystemClock.elapsedRealtime() : startTime;
      this.startTime = start;
      AppMethodBeat.i(50203);
      AppMethodBeat.o(50203);
   }
}
