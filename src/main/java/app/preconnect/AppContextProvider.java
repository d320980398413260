package app.preconnect;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

import k1.w.c.k;
import k1.w.c.l;

/**
 * Supplies the existing PreConnectHolder.appContext to appContextLazy and never creates a context
 * itself.
 */
public final class AppContextProvider extends l implements k1.w.b.a {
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
      // PreConnectHolder.appContext must already be assigned when this runs.
      k.c(context);
      AppMethodBeat.o(50177);
      AppMethodBeat.o(50173);
      return context;
   }
}
