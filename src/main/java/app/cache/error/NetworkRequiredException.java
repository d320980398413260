package app.cache.error;

/**
 * Extends Throwable directly, so catching CacheException will not catch it.
 */
public final class NetworkRequiredException extends Throwable {
   public NetworkRequiredException() {
      super("Need fetch network");
   }
}
