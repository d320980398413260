/*
 * Holds either a cached value or a cache failure, through the Success and Failure subtypes.
 * Success stores its data through the masked constructor. Failure passes null data and its
 * exception through the direct constructor.
 */
package app.cache.result;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.cache.error.CacheException;

public abstract class CacheResult<T> {
   public final T data;
   public final CacheException exception;

   // bit 0 of mask drops the data; the exception is always left null here
   public CacheResult(Object data, CacheException exception, int mask) {
      // Bit 0 set drops the data. Example: mask 1 or 3 gives null, while mask 2 keeps the value
      // passed in.
      Object value = (mask & 1) != 0 ? null : data;
      this.data = (T) value;
      this.exception = null;
   }

   public CacheResult(Object data, CacheException exception, DefaultConstructorMarker marker) {
      this.data = (T) data;
      this.exception = exception;
   }

   public static final class Failure<T> extends CacheResult<T> {
      public Failure(CacheException exception, Object data, int mask) {
         // data is null here, and the exception passed in is stored as given.
         super(null, exception, (DefaultConstructorMarker) null);
         AppMethodBeat.i(49772);
         AppMethodBeat.o(49772);
         AppMethodBeat.i(49777);
         AppMethodBeat.o(49777);
      }
   }

   public static final class Success<T> extends CacheResult<T> {
      public Success(T data) {
         // Mask 2 leaves bit 0 clear, so data is kept and exception is null.
         super(data, null, 2);
      }
   }
}
