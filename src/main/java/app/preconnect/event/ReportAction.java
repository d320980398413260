/*
 * Deferred timing report: TimingEventListener.reportResult posts it via MainThread.postIdle for
 * APP_START calls, and invoke sends pre_connect_measure on dev builds only.
 */
package app.preconnect.event;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import app.config2.AppContext;
import app.report2.ReporterFacade.MonitorEvent;

final class ReportAction extends Lambda implements kotlin.jvm.functions.Function0 {
   final TimingEventListener listener;
   final String result;
   final long endTime;
   final Exception exception;

   ReportAction(TimingEventListener listener, String result, long endTime, Exception exception) {
      super(0);
      this.listener = listener;
      this.result = result;
      this.endTime = endTime;
      this.exception = exception;
   }

   public Object invoke() {
      AppMethodBeat.i(50246);
      AppMethodBeat.i(50252);
      if (AppContext.instance.isDevBuild()) {
         // Timestamps are read from the listener when this runs, not when it was posted, so
         // callbacks that fire in between are reflected.
         long start = this.listener.dnsStartTime;
         // With dnsStartTime 1000 and endTime 1250 this gives 250; a zero dnsStartTime, meaning
         // dnsStart never fired, gives 0.
         long requestTime = start > 0L ? this.endTime - start : 0L;
         MonitorEvent event = new MonitorEvent();
         event.remove("pre_connect_measure");
         event.put("source", this.listener.source.toString());
         event.put("call_id", this.listener.callId);
         event.put("result", this.result);
         event.put("request_time", requestTime);
         event.put("dns", this.listener.dnsEndTime - this.listener.dnsStartTime);
         // For a plain-http url neither secure callback fires, so secConn is 0 - 0 = 0.
         event.put("secConn", this.listener.secureEndTime - this.listener.secureStartTime);
         event.put("conn", this.endTime - this.listener.connectStartTime);
         Exception error = this.exception;
         String message;
         // No exception, as on success, or a null message both send the text null.
         if (error == null || (message = error.getMessage()) == null) {
            message = "null";
         }

         event.put("exception_msg", message);
         event.send();
      }

      AppMethodBeat.o(50252);
      Unit unit = Unit.INSTANCE;
      AppMethodBeat.o(50246);
      return unit;
   }
}
