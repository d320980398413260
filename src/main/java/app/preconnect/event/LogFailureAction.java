/*
 * Deferred failure report: LoggingEventListener.onFailure wraps an APP_START source and message in
 * this action and posts it through MainThread.postIdle. invoke then sends a pre_connect_result
 * event with result fail and the message, only on dev builds, and returns Unit as Function0
 * requires.
 */
package app.preconnect.event;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import app.config2.AppContext;
import app.preconnect.config.ConnectSource;
import app.report2.ReporterFacade.MonitorEvent;

public final class LogFailureAction extends Lambda implements kotlin.jvm.functions.Function0 {
   public final ConnectSource source;
   public final String message;

   public LogFailureAction(ConnectSource source, String message) {
      super(0);
      this.source = source;
      this.message = message;
   }

   public Object invoke() {
      AppMethodBeat.i(50230);
      AppMethodBeat.i(50236);
      if (AppContext.instance.isDevBuild()) {
         MonitorEvent event = new MonitorEvent();
         event.remove("pre_connect_result");
         event.put("source", this.source.toString());
         event.put("result", "fail");
         // When built by onFailure the message is non-null, since that method checked it first.
         event.put("exception_msg", this.message);
         event.send();
      }

      AppMethodBeat.o(50236);
      Unit unit = Unit.INSTANCE;
      AppMethodBeat.o(50230);
      return unit;
   }
}
