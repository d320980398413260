/*
 * Pairs a cache key with its own coroutine Mutex, created unlocked, so callers can serialize
 * suspend work on that one key.
 */
package app.cache.key;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public final class CacheKeyHolder {
   public final String cacheKey;
   public final Mutex lock;

   public CacheKeyHolder(String cacheKey) {
      AppMethodBeat.i(49863);
      this.cacheKey = cacheKey;
      this.lock = MutexKt.Mutex(false);
      AppMethodBeat.o(49863);
   }
}
