/*
 * Turns connect outcomes into monitor events: onStart and onProgress only validate their
 * arguments, while onSuccess and onFailure send a pre_connect_result event with result success or
 * fail. APP_START outcomes are posted with MainThread.postIdle as LogSuccessAction or
 * LogFailureAction, which repeat the dev-build check and fields later; other sources are checked
 * and sent at once on the calling thread. The url is checked for null but never put in an event.
 */
package app.preconnect.event;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

import app.config2.AppContext;
import app.executor.MainThread;
import app.preconnect.config.ConnectSource;
import app.report2.ReporterFacade.MonitorEvent;

public final class LoggingEventListener implements ConnectEventListener {
   public void onProgress(String url, String message, ConnectSource source) {
      AppMethodBeat.i(50228);
      Intrinsics.checkNotNullParameter(url, "url");
      Intrinsics.checkNotNullParameter(message, "message");
      Intrinsics.checkNotNullParameter(source, "source");
      AppMethodBeat.o(50228);
   }

   public void onFailure(String url, String message, ConnectSource source) {
      AppMethodBeat.i(50240);
      Intrinsics.checkNotNullParameter(url, "url");
      Intrinsics.checkNotNullParameter(message, "message");
      Intrinsics.checkNotNullParameter(source, "source");
      MonitorHolder holder = MonitorHolder.INSTANCE;
      if (source == ConnectSource.APP_START) {
         // The action carries source and message, so the deferred event matches the direct branch
         // below; only its timing differs, and its dev-build check happens when it runs.
         MainThread.postIdle(new LogFailureAction(source, message));
      } else if (AppContext.instance.isDevBuild()) {
         MonitorEvent event = new MonitorEvent();
         event.remove("pre_connect_result");
         event.put("source", source.toString());
         event.put("result", "fail");
         event.put("exception_msg", message);
         event.send();
      }

      AppMethodBeat.o(50240);
   }

   public void onSuccess(String url, ConnectSource source) {
      AppMethodBeat.i(50235);
      Intrinsics.checkNotNullParameter(url, "url");
      Intrinsics.checkNotNullParameter(source, "source");
      MonitorHolder holder = MonitorHolder.INSTANCE;
      // Same split as onFailure: APP_START goes through LogSuccessAction, other sources send here.
      if (source == ConnectSource.APP_START) {
         MainThread.postIdle(new LogSuccessAction(source));
      } else if (AppContext.instance.isDevBuild()) {
         MonitorEvent event = new MonitorEvent();
         event.remove("pre_connect_result");
         event.put("source", source.toString());
         event.put("result", "success");
         event.send();
      }

      AppMethodBeat.o(50235);
   }

   public void onStart(String url, ConnectSource source) {
      AppMethodBeat.i(50225);
      Intrinsics.checkNotNullParameter(url, "url");
      Intrinsics.checkNotNullParameter(source, "source");
      AppMethodBeat.o(50225);
   }
}
