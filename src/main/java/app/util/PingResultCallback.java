/*
 * Receives the outcome of a zipped ping round and reports it as a "network_check" event. Both
 * outcomes first clear NetworkCheckUtil.pinging so a new round can start. Both then build the same
 * base parameters: the key as type, start and end times as "MM-dd HH:mm:ss", and the duration in
 * ms. On success, per-host average and packet-loss values are added. On error, the exception
 * message goes into the event params. The report switch is read when the request is built.
 */
package app.util;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.report.ReportRequest;
import app.report.SensorsDataWrapper;
import app.util4.PingResult;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PingResultCallback implements SingleObserver<Object> {
    public final String type;
    public final long startTime;

    public PingResultCallback(String type, long startTime) {
        this.type = type;
        this.startTime = startTime;
    }

    @Override
    public void onError(Throwable throwable) {
        AppMethodBeat.i(37434);
        // The flag is cleared before anything that could throw, so a failure while building the
        // report cannot keep new pings blocked.
        NetworkCheckUtil.pinging = false;
        DateFormat format = NetworkCheckUtil.createDateFormat();
        long currentTimeMillis = System.currentTimeMillis();
        HashMap params = new HashMap();
        params.put("type", this.type);
        params.put("start_time", format.format(new Date(this.startTime)));
        params.put("end_time", format.format(new Date(currentTimeMillis)));
        // Duration is end minus start wall-clock time: start 1000 and now 1450 give 450 ms.
        params.put("duration", Long.valueOf(currentTimeMillis - this.startTime));
        AppMethodBeat.i(35036);
        HashMap eventParams = new HashMap();
        AppMethodBeat.o(35036);
        String message = throwable.getMessage();
        AppMethodBeat.i(35042);
        // getMessage may return null, and HashMap stores that null as it is.
        eventParams.put("error", message);
        AppMethodBeat.o(35042);
        AppMethodBeat.i(35051);
        boolean isReportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(35051);
        AppMethodBeat.i(35071);
        HashMap extraParams = null;
        // params always holds the four base entries at this point, so extraParams is always a copy
        // of them.
        if (!params.isEmpty()) {
            extraParams = new HashMap();
            extraParams.putAll(params);
        }
        AppMethodBeat.o(35071);
        AppMethodBeat.i(35087);
        // Only the error is in the event params. The timing fields go in as the extra map.
        ReportRequest reportRequest = new ReportRequest("network_check", eventParams, null, null, null, extraParams, null, null, false, false, true, isReportEnabled, false, false);
        reportRequest.silent = false;
        AppMethodBeat.o(35087);
        reportRequest.reportIfEnabled();
        AppMethodBeat.o(37434);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onSuccess(Object obj) {
        AppMethodBeat.i(37438);
        List list = (List) obj;
        AppMethodBeat.i(37427);
        NetworkCheckUtil.pinging = false;
        DateFormat format = NetworkCheckUtil.createDateFormat();
        long currentTimeMillis = System.currentTimeMillis();
        HashMap params = new HashMap();
        params.put("type", this.type);
        params.put("start_time", format.format(new Date(this.startTime)));
        params.put("end_time", format.format(new Date(currentTimeMillis)));
        params.put("duration", Long.valueOf(currentTimeMillis - this.startTime));
        String replace;
        // A null or empty list reports only the base timing fields.
        if (list != null && list.size() > 0) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                PingResult pingResult = (PingResult) it.next();
                replace = pingResult.host.replace('.', '_');
                // Keys starting with a digit (raw IPs) get a prefix
                if (Character.isDigit(replace.charAt(0))) {
                    replace = "ip_".concat(replace);
                }
                // Duplicate hosts map to the same keys, so the last result wins.
                params.put(replace + "_avg", pingResult.avg);
                params.put(replace + "_packet_loss", pingResult.packetLoss);
            }
        }
        AppMethodBeat.i(35036);
        HashMap eventParams = new HashMap();
        AppMethodBeat.o(35036);
        AppMethodBeat.i(35051);
        boolean isReportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(35051);
        AppMethodBeat.i(35071);
        // Never null here, because the four base entries are always present.
        HashMap extraParams = params.isEmpty() ? null : new HashMap(params);
        AppMethodBeat.o(35071);
        AppMethodBeat.i(35087);
        ReportRequest reportRequest = new ReportRequest("network_check", eventParams, null, null, null, extraParams, null, null, false, false, true, isReportEnabled, false, false);
        reportRequest.silent = false;
        AppMethodBeat.o(35087);
        reportRequest.reportIfEnabled();
        AppMethodBeat.o(37427);
        AppMethodBeat.o(37438);
    }
}
