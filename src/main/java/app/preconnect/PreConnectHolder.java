/*
 * Keeps the process-wide pre-connect state: the application Context, a listener slot and one
 * lazily built AsyncConnect. startCheck stores the application context, gives the shared
 * AsyncConnect the config and a poller over the requests, turns polling on and posts the lifecycle
 * registration to the main thread. getAppContext goes through appContextLazy, which caches the
 * first value it reads, so a later startCheck with another context does not change what it
 * returns.
 */
package app.preconnect;

import kotlin.LazyKt;

import android.content.Context;


import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Lazy;

import app.preconnect.event.ConnectEventListener;
import app.executor.MainThread;
import app.preconnect.check.EnabledCheck;
import app.preconnect.config.AsyncConnectConfig;
import app.preconnect.config.ConnectRequest;
import app.preconnect.poll.AsyncPoller;
import app.preconnect.poll.LifecycleRegistrar;
import miui.common.network.preconnect.asyncpoll.AsyncConnect;

import java.util.ArrayList;
import java.util.Set;

public final class PreConnectHolder {
   public static Context appContext;
   public static ConnectEventListener listener;
   public static final PreConnectHolder INSTANCE;
   public static final Lazy appContextLazy;
   public static final Lazy connectLazy;

   static {
      AppMethodBeat.i(50289);
      INSTANCE = new PreConnectHolder();
      appContextLazy = LazyKt.lazy(AppContextProvider.INSTANCE);
      connectLazy = LazyKt.lazy(AsyncConnectFactory.INSTANCE);
      AppMethodBeat.o(50289);
   }

   // appContext has to be set before the first call
   public final Context getAppContext() {
      AppMethodBeat.i(50261);
      Context context = (Context)appContextLazy.getValue();
      AppMethodBeat.o(50261);
      return context;
   }

   /**
    * Starts the background pre-connection: the shared AsyncConnect, following the process
    * lifecycle, polls the requests while the app is in the foreground, with the config's timings.
    */
   public final void startCheck(Context context, Set<ConnectRequest> requests, AsyncConnectConfig config) {
      appContext = context.getApplicationContext();
      AsyncConnect connect = (AsyncConnect) connectLazy.getValue();
      connect.config = config;
      // Each ConnectRequest is an EnabledCheck, so the set becomes a list of checks in the set's
      // iteration order.
      connect.poller = new AsyncPoller(new ArrayList<EnabledCheck>(requests), config.pollNextDelay, config.retryCount);
      connect.pollingEnabled = true;
      // Lifecycle observers must be added on the main thread, so the registration is posted
      // instead of done here.
      MainThread.post(new LifecycleRegistrar(connect));
   }
}
