/*
 * Stateless singleton; INSTANCE is its only member and holds no data.
 */
package app.preconnect.event;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class MonitorHolder {
   public static final MonitorHolder INSTANCE;

   static {
      AppMethodBeat.i(50242);
      INSTANCE = new MonitorHolder();
      AppMethodBeat.o(50242);
   }
}
