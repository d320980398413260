/*
 * Immutable value of pre-connect timing settings: three long delays and a retry count, with
 * defaults of 180, 65 and 180 for pollNextDelay, pollDelayStart and pollDelayStop and 3 retries
 * from the no-argument constructor. equals, hashCode and toString all cover the four fields, so
 * configs with equal numbers are interchangeable.
 */
package app.preconnect.config;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class AsyncConnectConfig {
   public final long pollDelayStart;
   public final long pollDelayStop;
   public final long pollNextDelay;
   public final int retryCount;

   public AsyncConnectConfig() {
      this.pollNextDelay = 180L;
      this.pollDelayStart = 65L;
      this.pollDelayStop = 180L;
      this.retryCount = 3;
      AppMethodBeat.i(50267);
      AppMethodBeat.o(50267);
   }

   /**
    * Argument order is pollNextDelay, pollDelayStart, pollDelayStop, retryCount, which differs
    * from the field declaration order, so positional callers must follow this list.
    */
   public AsyncConnectConfig(long pollNextDelay, long pollDelayStart, long pollDelayStop, int retryCount) {
      super();
      this.pollNextDelay = pollNextDelay;
      this.pollDelayStart = pollDelayStart;
      this.pollDelayStop = pollDelayStop;
      this.retryCount = retryCount;
   }

   public boolean equals(Object other) {
      boolean same = true;
      boolean result = same;
      if (this != other) {
         if (!(other instanceof AsyncConnectConfig)) {
            result = false;
         } else {
            AsyncConnectConfig that = (AsyncConnectConfig)other;
            long nextDelay = this.pollNextDelay;
            long otherNextDelay = that.pollNextDelay;
            if (nextDelay != otherNextDelay) {
               result = false;
            } else if (this.pollDelayStart != that.pollDelayStart) {
               result = false;
            } else if (this.pollDelayStop != that.pollDelayStop) {
               result = false;
            } else if (this.retryCount != that.retryCount) {
               result = false;
            }
         }
      }

      return result;
   }

   public int hashCode() {
      AppMethodBeat.i(50299);
      // Folds the fields with multiplier 31; for the defaults each Long.hashCode is the value
      // itself, so ((180*31+65)*31+180) is 175175, and 175175*31+3 gives 5430428.
      int partial = (Long.hashCode(this.pollNextDelay) * 31 + Long.hashCode(this.pollDelayStart)) * 31 + Long.hashCode(this.pollDelayStop);
      int hash = partial * 31 + this.retryCount;
      AppMethodBeat.o(50299);
      return hash;
   }

   /**
    * For the defaults this yields AsyncConnectConfig(pollNextDelay=180, pollDelayStart=65,
    * pollDelayStop=180, retryCount=3).
    */
   public String toString() {
      AppMethodBeat.i(50295);
      StringBuilder builder = new StringBuilder();
      builder.append("AsyncConnectConfig(pollNextDelay=");
      builder.append(this.pollNextDelay);
      builder.append(", pollDelayStart=");
      builder.append(this.pollDelayStart);
      builder.append(", pollDelayStop=");
      builder.append(this.pollDelayStop);
      builder.append(", retryCount=");
      builder.append(this.retryCount);
      builder.append(")");
      String text = builder.toString();
      AppMethodBeat.o(50295);
      return text;
   }
}
