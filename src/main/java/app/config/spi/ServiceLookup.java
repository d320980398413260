/*
 * Looks up a service by string key and expected class; AppComponentHolder.sharedFactory holds one.
 */
package app.config.spi;

public interface ServiceLookup {
    <T> T getService(String key, Class<T> type);
}
