/*
 * Deferred start report: the TimingEventListener constructor posts this through
 * MainThread.postIdle for APP_START calls, and invoke sends a pre_connect_start event with source
 * and call id on dev builds only.
 */
package app.preconnect.event;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import app.config2.AppContext;
import app.report2.ReporterFacade.MonitorEvent;

public final class StartReportAction extends Lambda implements kotlin.jvm.functions.Function0 {
   public final TimingEventListener listener;

   public StartReportAction(TimingEventListener listener) {
      super(0);
      this.listener = listener;
   }

   public Object invoke() {
      AppMethodBeat.i(50251);
      AppMethodBeat.i(50256);
      if (AppContext.instance.isDevBuild()) {
         MonitorEvent event = new MonitorEvent();
         event.remove("pre_connect_start");
         event.put("source", this.listener.source.toString());
         // source and callId are final and set before posting, so they match the call that created
         // the listener.
         event.put("call_id", this.listener.callId);
         event.send();
      }

      AppMethodBeat.o(50256);
      Unit unit = Unit.INSTANCE;
      AppMethodBeat.o(50251);
      return unit;
   }
}
