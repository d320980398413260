/*
 * Process-wide in-memory map from string keys to values, shared through static fields. put stores
 * or overwrites an entry. get hands an entry out once and removes it, so a second get for the same
 * key returns null.
 */
package app.cache.store;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;

public final class MemoryCache {
   public static final MemoryCache INSTANCE;
   public static final HashMap<String, Object> store;

   static {
      AppMethodBeat.i(49813);
      INSTANCE = new MemoryCache();
      store = new HashMap<>();
      AppMethodBeat.o(49813);
   }

   // an entry is handed out once and then removed
   public final <T> T get(String key) {
      AppMethodBeat.i(49806);
      HashMap<String, Object> map = store;
      Object value = map.get(key);
      // instanceof Object is false only for null. A missing key or a stored null therefore returns
      // null and removes nothing.
      boolean matches = value instanceof Object;
      Object result = null;
      if (!matches) {
         value = null;
      }

      if (value != null) {
         map.remove(key);
         result = value;
      }

      AppMethodBeat.o(49806);
      return (T) result;
   }

   public final <T> void put(String key, T data) {
      AppMethodBeat.i(49801);
      // Storing null leaves a key in place whose get returns null without removing it.
      store.put(key, data);
      AppMethodBeat.o(49801);
   }
}
