/*
 * Lazy initializer behind CrashHandler's filter list: when invoked it builds a mutable list
 * holding one DatabaseExceptionFilter made with the owning handler's context. The Lazy keeps the
 * result, so later crashes reuse the same list.
 */
package app.trace.crash;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HandlerListProvider extends Lambda implements Function0 {
   public final CrashHandler crashHandler;

   @Override
   public Object invoke() {
      AppMethodBeat.i(41821);
      AppMethodBeat.i(41825);
      List filters = CollectionsKt.mutableListOf(new DatabaseExceptionFilter[]{new DatabaseExceptionFilter(this.crashHandler.context)});
      AppMethodBeat.o(41825);
      AppMethodBeat.o(41821);
      return filters;
   }

   public HandlerListProvider(CrashHandler crashHandler) {
      super(0);
      this.crashHandler = crashHandler;
   }
}
