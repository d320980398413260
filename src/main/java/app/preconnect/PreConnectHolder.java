package app.preconnect;

import kotlin.LazyKt;

import android.content.Context;


import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Lazy;

import app.preconnect.event.ConnectEventListener;

/**
 * Process-wide holder; appContext and listener are mutable static fields with no locking around
 * them.
 */
public final class PreConnectHolder {
   public static Context appContext;
   public static ConnectEventListener listener;
   public static final PreConnectHolder INSTANCE;
   public static final Lazy appContextLazy;
   public static final Lazy connectLazy;

   static {
      AppMethodBeat.i(50289);
      INSTANCE = new PreConnectHolder();
      // Neither factory runs here; each is handed over for the first getValue call.
      appContextLazy = LazyKt.lazy(AppContextProvider.INSTANCE);
      connectLazy = LazyKt.lazy(AsyncConnectFactory.INSTANCE);
      AppMethodBeat.o(50289);
   }

   // appContext has to be set before the first call
   public final Context getAppContext() {
      AppMethodBeat.i(50261);
      // Resolved through AppContextProvider, which reads the static appContext field.
      Context context = (Context)appContextLazy.getValue();
      AppMethodBeat.o(50261);
      return context;
   }
}
