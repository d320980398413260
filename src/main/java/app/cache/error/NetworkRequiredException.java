package app.cache.error;

/**
 * Extends Exception directly (Callables must be able to throw it), so catching CacheException will not catch it.
 */
public final class NetworkRequiredException extends Exception {
   public NetworkRequiredException() {
      super("Need fetch network");
   }
}
