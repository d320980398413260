/*
 * Contract for a cached data source, written as Kotlin suspend functions that each take a
 * Continuation and return Object. It can clear the source, fetch with a refresh flag, or read the
 * cache.
 */
package app.cache.source;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.cache.result.CacheResult;

public interface CacheDataSource<T> {
   Object clear(Continuation<? super Unit> continuation);

   Object fetch(boolean refresh, Continuation<? super CacheResult<T>> continuation);

   Object getCached(Continuation<? super CacheResult<T>> continuation);
}
