/*
 * Stateless singleton; INSTANCE is its only member and holds no factory.
 */
package app.preconnect.factory;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class FactoryHolder {
   public static final FactoryHolder INSTANCE;

   static {
      AppMethodBeat.i(50263);
      INSTANCE = new FactoryHolder();
      AppMethodBeat.o(50263);
   }
}
