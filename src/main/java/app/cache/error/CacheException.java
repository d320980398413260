/*
 * Base throwable for cache failures. It extends Throwable directly, so catch (Exception) blocks do
 * not catch it.
 */
package app.cache.error;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class CacheException extends Throwable {
   public CacheException(String message) {
      super(message);
      AppMethodBeat.i(49857);
      AppMethodBeat.o(49857);
   }
}
