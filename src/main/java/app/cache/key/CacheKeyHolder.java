package app.cache.key;

import com.tencent.matrix.trace.core.AppMethodBeat;

import l1.a.j2.b;
import l1.a.j2.f_2;

/**
 * Pairs a cache key with its own lock, created once per holder.
 */
public final class CacheKeyHolder {
   public final String cacheKey;
   public final b lock;

   public CacheKeyHolder(String cacheKey) {
      AppMethodBeat.i(49863);
      this.cacheKey = cacheKey;
      this.lock = f_2.a(false, 1);
      AppMethodBeat.o(49863);
   }
}
