/*
 * Abstract, type-parameterized base for cache entries. It declares no members.
 */
package app.cache.store;

public abstract class CacheEntry<T> {
}
