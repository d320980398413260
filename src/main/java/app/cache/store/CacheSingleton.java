/*
 * Holds one eagerly created shared instance in INSTANCE. The class declares no other state or
 * behavior.
 */
package app.cache.store;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class CacheSingleton {
   public static final CacheSingleton INSTANCE;

   static {
      AppMethodBeat.i(49830);
      INSTANCE = new CacheSingleton();
      AppMethodBeat.o(49830);
   }
}
