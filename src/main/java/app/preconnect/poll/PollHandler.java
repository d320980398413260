/*
 * Handler on a supplied Looper that drives the AsyncConnect poller by message code: 1 starts it, 2
 * sets stopped and clears pending 1 messages on the poller's handler, and 3 starts it again under
 * a foreground and network check. Each case skips a null poller.
 */
package app.preconnect.poll;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import app.preconnect.PreConnectHolder;
import miui.common.network.NetworkManager;
import miui.common.network.preconnect.asyncpoll.AsyncConnect;

public final class PollHandler extends Handler {
   public final AsyncConnect host;

   public PollHandler(AsyncConnect host, Looper looper) {
      super(looper);
      this.host = host;
   }

   public void handleMessage(Message msg) {
      AppMethodBeat.i(50188);
      Intrinsics.checkNotNullParameter(msg, "msg");
      switch(msg.what) {
      case 1:
         // The poller is read from the host on each message, since startCheck replaces it.
         AsyncPoller poller = this.host.poller;
         if (poller != null) {
            poller.start();
         }
         break;
      case 2:
         AsyncPoller stoppingPoller = this.host.poller;
         if (stoppingPoller != null) {
            AppMethodBeat.i(50219);
            AsyncConnect.Companion.log("poll stop");
            stoppingPoller.stopped = true;
            // Clearing pending 1 messages on the poller's handler keeps an already queued start
            // from undoing this stop.
            stoppingPoller.getHandler().removeMessages(1);
            AppMethodBeat.o(50219);
         }
         break;
      case 3:
         AsyncConnect connect = this.host;
         AsyncConnect.Companion companion = AsyncConnect.Companion;
         AppMethodBeat.i(50255);
         Objects.requireNonNull(connect);
         AppMethodBeat.i(50226);
         // polling only resumes in the foreground with a working network
         boolean workable = false;
         if (connect.inForeground) {
            // getAppContext throws if PreConnectHolder.appContext was never set, so message 3
            // relies on startCheck having run.
            NetworkManager manager = NetworkManager.getInstance(PreConnectHolder.INSTANCE.getAppContext());
            Intrinsics.checkNotNullExpressionValue(manager, "NetworkManager.getInstan\u2026reConnManager.appContext)");
            if (manager.isNetworkAvailable()) {
               workable = true;
            }
         }

         AppMethodBeat.o(50226);
         AppMethodBeat.o(50255);
         // Otherwise message 3 ends here and nothing in this handler reschedules it; a later
         // PollCallback change sends a new one.
         if (workable) {
            AsyncPoller retryPoller = this.host.poller;
            if (retryPoller != null) {
               retryPoller.start();
            }
         }
      }

      AppMethodBeat.o(50188);
   }
}
