/*
 * Deferred success report: LoggingEventListener.onSuccess posts this through MainThread.postIdle
 * for APP_START sources, and invoke sends a pre_connect_result event with result success on dev
 * builds only, returning Unit.
 */
package app.preconnect.event;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import app.config2.AppContext;
import app.preconnect.config.ConnectSource;
import app.report2.ReporterFacade.MonitorEvent;

public final class LogSuccessAction extends Lambda implements kotlin.jvm.functions.Function0 {
   public final ConnectSource source;

   public LogSuccessAction(ConnectSource source) {
      super(0);
      this.source = source;
   }

   public Object invoke() {
      AppMethodBeat.i(50237);
      AppMethodBeat.i(50241);
      if (AppContext.instance.isDevBuild()) {
         MonitorEvent event = new MonitorEvent();
         event.remove("pre_connect_result");
         // The source is the one captured at posting time; the url is not part of the event.
         event.put("source", this.source.toString());
         event.put("result", "success");
         event.send();
      }

      AppMethodBeat.o(50241);
      Unit unit = Unit.INSTANCE;
      AppMethodBeat.o(50237);
      return unit;
   }
}
