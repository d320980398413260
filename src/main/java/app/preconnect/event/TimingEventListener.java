/*
 * An OkHttp EventListener that times one pre-connect call and reports it as monitor events.
 * FACTORY creates a new listener per call with an id from a shared counter, and
 * ConnectRequest.isEnabled installs it on a derived client. Construction reports
 * pre_connect_start; the dns, secure-connect and connectStart callbacks store
 * SystemClock.elapsedRealtime in fields; connectEnd or connectFailed pass the end time to
 * reportResult, which sends pre_connect_measure. APP_START reports are deferred through
 * MainThread.postIdle as StartReportAction and ReportAction, other sources send at once on the
 * thread OkHttp calls from, and all sending happens on dev builds only.
 */
package app.preconnect.event;

import android.os.SystemClock;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.config2.AppContext;
import app.executor.MainThread;
import app.preconnect.config.ConnectSource;
import app.preconnect.factory.CallFactory;
import app.report2.ReporterFacade.MonitorEvent;
import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;

public final class TimingEventListener extends EventListener {
   public static final Companion COMPANION;
   public static final CallFactory FACTORY;
   /**
    * Elapsed-realtime readings in milliseconds; each stays 0 until its callback runs, and
    * reportResult treats a 0 dnsStartTime as no DNS phase.
    */
   public long dnsStartTime;
   public long dnsEndTime;
   public long connectStartTime;
   public long secureStartTime;
   public long secureEndTime;
   public final long callId;
   public final ConnectSource source;

   static {
      AppMethodBeat.i(50284);
      COMPANION = new Companion((DefaultConstructorMarker)null);
      FACTORY = (CallFactory)(new CallFactory() {
         // One counter for all calls, starting at 1; AtomicLong keeps ids distinct when calls
         // start on several threads.
         public final AtomicLong callIds;

         {
            AppMethodBeat.i(50220);
            callIds = new AtomicLong(1L);
            AppMethodBeat.o(50220);
         }

         public EventListener newCall(String url, ConnectSource source) {
            AppMethodBeat.i(50213);
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(source, "source");
            // getAndIncrement returns the value before incrementing: the first call gets 1, the
            // next 2.
            long callId = this.callIds.getAndIncrement();
            EventListener listener = (EventListener)(new TimingEventListener(callId, url, source));
            AppMethodBeat.o(50213);
            return listener;
         }
      });
      AppMethodBeat.o(50284);
   }

   /**
    * Creating a listener itself sends or posts the start event; url is checked for null but not
    * stored.
    */
   public TimingEventListener(long callId, String url, ConnectSource source) {
      super();
      Intrinsics.checkNotNullParameter(url, "url");
      Intrinsics.checkNotNullParameter(source, "source");
      AppMethodBeat.i(50281);
      this.callId = callId;
      this.source = source;
      AppMethodBeat.i(50262);
      MonitorHolder holder = MonitorHolder.INSTANCE;
      if (source == ConnectSource.APP_START) {
         // source and callId are assigned above, before this is handed to StartReportAction, which
         // reads them later.
         MainThread.postIdle(new StartReportAction(this));
      } else if (AppContext.instance.isDevBuild()) {
         MonitorEvent event = new MonitorEvent();
         event.remove("pre_connect_start");
         event.put("source", source.toString());
         event.put("call_id", callId);
         event.send();
      }

      AppMethodBeat.o(50262);
      AppMethodBeat.o(50281);
   }

   public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
      AppMethodBeat.i(50254);
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(inetSocketAddress, "inetSocketAddress");
      Intrinsics.checkNotNullParameter(proxy, "proxy");
      // OkHttp calls connectEnd after any TLS handshake, so success means a connection was made,
      // before any HTTP response, and secureEndTime is already set.
      this.reportResult("success", SystemClock.elapsedRealtime(), (Exception)null);
      AppMethodBeat.o(50254);
   }

   public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
      AppMethodBeat.i(50258);
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(inetSocketAddress, "inetSocketAddress");
      Intrinsics.checkNotNullParameter(proxy, "proxy");
      Intrinsics.checkNotNullParameter(ioe, "ioe");
      // OkHttp reports connectFailed for each failed route, so one call can send several fail
      // events before a success on another route.
      this.reportResult("fail", SystemClock.elapsedRealtime(), ioe);
      AppMethodBeat.o(50258);
   }

   public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
      AppMethodBeat.i(50243);
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(inetSocketAddress, "inetSocketAddress");
      Intrinsics.checkNotNullParameter(proxy, "proxy");
      // Overwritten on each route attempt, so conn measures only the latest attempt.
      this.connectStartTime = SystemClock.elapsedRealtime();
      AppMethodBeat.o(50243);
   }

   public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
      AppMethodBeat.i(50238);
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(domainName, "domainName");
      Intrinsics.checkNotNullParameter(inetAddressList, "inetAddressList");
      this.dnsEndTime = SystemClock.elapsedRealtime();
      AppMethodBeat.o(50238);
   }

   public void dnsStart(Call call, String domainName) {
      AppMethodBeat.i(50231);
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(domainName, "domainName");
      this.dnsStartTime = SystemClock.elapsedRealtime();
      AppMethodBeat.o(50231);
   }

   public void secureConnectEnd(Call call, Handshake handshake) {
      AppMethodBeat.i(50249);
      Intrinsics.checkNotNullParameter(call, "call");
      this.secureEndTime = SystemClock.elapsedRealtime();
      AppMethodBeat.o(50249);
   }

   public void secureConnectStart(Call call) {
      AppMethodBeat.i(50247);
      Intrinsics.checkNotNullParameter(call, "call");
      this.secureStartTime = SystemClock.elapsedRealtime();
      AppMethodBeat.o(50247);
   }

   /**
    * Worked example: dnsStart 1000, dnsEnd 1040, connectStart 1045, secure 1080 to 1180, endTime
    * 1185 give request_time 185, dns 40, secConn 100, conn 140.
    */
   public final void reportResult(String result, long endTime, Exception exception) {
      AppMethodBeat.i(50271);
      MonitorHolder holder = MonitorHolder.INSTANCE;
      if (this.source == ConnectSource.APP_START) {
         // Result, end time and exception are captured now, but the timestamps are read when
         // ReportAction runs.
         MainThread.postIdle(new ReportAction(this, result, endTime, exception));
      } else if (AppContext.instance.isDevBuild()) {
         long start = this.dnsStartTime;
         // Without a dnsStart the time would be endTime minus 0, the whole uptime, so 0 is sent
         // instead.
         long requestTime = start > 0L ? endTime - start : 0L;
         MonitorEvent event = new MonitorEvent();
         event.remove("pre_connect_measure");
         event.put("source", this.source.toString());
         event.put("call_id", this.callId);
         event.put("result", result);
         event.put("request_time", requestTime);
         event.put("dns", this.dnsEndTime - this.dnsStartTime);
         event.put("secConn", this.secureEndTime - this.secureStartTime);
         event.put("conn", endTime - this.connectStartTime);
         String message;
         if (exception == null || (message = exception.getMessage()) == null) {
            message = "null";
         }

         event.put("exception_msg", message);
         event.send();
      }

      AppMethodBeat.o(50271);
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
      }
   }
}
