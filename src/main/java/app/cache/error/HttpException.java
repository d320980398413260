/*
 * Cache failure that carries an HTTP status code next to its message, read back through
 * getHttpCode.
 */
package app.cache.error;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class HttpException extends CacheException {
   /**
    * Stored as given with no range check, so any int is accepted.
    */
   private final int httpCode;

   public HttpException(int httpCode, String message) {
      super(message);
      AppMethodBeat.i(49866);
      this.httpCode = httpCode;
      AppMethodBeat.o(49866);
   }

   public final int getHttpCode() {
      return this.httpCode;
   }
}
