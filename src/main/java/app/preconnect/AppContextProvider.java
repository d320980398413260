/*
 * Supplies the application Context to PreConnectHolder.appContextLazy, whose initializer is the
 * shared INSTANCE; invoke reads the static PreConnectHolder.appContext field on first access.
 */
package app.preconnect;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AppContextProvider extends Lambda implements kotlin.jvm.functions.Function0 {
   public static final AppContextProvider INSTANCE;

   static {
      AppMethodBeat.i(50183);
      INSTANCE = new AppContextProvider();
      AppMethodBeat.o(50183);
   }

   public AppContextProvider() {
      super(0);
   }

   public Object invoke() {
      AppMethodBeat.i(50173);
      AppMethodBeat.i(50177);
      PreConnectHolder holder = PreConnectHolder.INSTANCE;
      Context context = PreConnectHolder.appContext;
      // Throws NullPointerException when appContext has not been set yet, rather than letting the
      // Lazy cache null.
      Intrinsics.checkNotNull(context);
      AppMethodBeat.o(50177);
      AppMethodBeat.o(50173);
      return context;
   }
}
