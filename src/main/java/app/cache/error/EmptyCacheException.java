/*
 * Cache failure that reports no cached value, always with the same fixed message.
 */
package app.cache.error;

public final class EmptyCacheException extends CacheException {
   public EmptyCacheException() {
      super("Cache is empty");
   }
}
