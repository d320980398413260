/*
 * Runs one network ping round when it is allowed. Reporting must be sampled in, no other round may
 * be running, and the remote "ping_config" JSON must list hosts. A config that fails to parse
 * falls back to no hosts with a 300000 ms interval, and that ends the run. When throttled, each
 * key keeps its last start time in NetworkCheckUtil.lastPingTimes. Each host is pinged as its own
 * Single on the io scheduler. The results are zipped and delivered to PingResultCallback on the
 * main thread.
 */
package app.util;

import android.os.SystemClock;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.abtest.RemoteConfigHelper;
import app.report.ReportSampling;
import app.util4.HostPinger;
import app.util4.PingResultZipper;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PingTask implements Runnable {
    public final String key;
    public final boolean throttle;

    @Override
    public final void run() {
        String pingKey = this.key;
        boolean throttled = this.throttle;
        AppMethodBeat.i(37437);

        AppMethodBeat.i(37429);
        if (!ReportSampling.isReportEnabled()) {
            AppMethodBeat.o(37429);

        } else if (NetworkCheckUtil.pinging) {
            // Another round is still running, so this call does nothing.
            AppMethodBeat.o(37429);

        } else {
            RemoteConfigHelper remoteConfigHelper = RemoteConfigHelper.INSTANCE;
            AppMethodBeat.i(40893);
            String remoteString = RemoteConfigHelper.getRemoteString("ping_config");
            RemoteConfigHelper.HostConfig hostConfig = null;
            try {
                JSONObject config = new JSONObject(remoteString);
                JSONArray hostArray = config.optJSONArray("host");
                List hosts = new ArrayList();
                // Without a "host" array, the host list stays empty and the run stops below.
                if (hostArray != null) {
                    Intrinsics.checkNotNullExpressionValue(hostArray, "optJSONArray(\"host\")");
                    hosts = new ArrayList();
                    Iterator it = RangesKt.until(0, hostArray.length()).iterator();
                    while (it.hasNext()) {
                        hosts.add(hostArray.getString(((IntIterator) it).nextInt()));
                    }
                }
                // optLong gives 0 when "pingInterval" is absent. The throttle check below applies
                // a 60000 ms floor in that case.
                hostConfig = new RemoteConfigHelper.HostConfig(hosts, config.optLong("pingInterval"));
                AppMethodBeat.o(40893);
            } catch (Exception e) {
                // Invalid JSON or a non-string host lands here with no hosts.
                hostConfig = new RemoteConfigHelper.HostConfig(new ArrayList(), 300000L);
                AppMethodBeat.o(40893);
            }
            List hostList = hostConfig.hosts;
            // No hosts means no round, and pinging stays false.
            if (hostList.isEmpty()) {
                AppMethodBeat.o(37429);
            } else {
                if (throttled) {
                    Map<String, Long> map = NetworkCheckUtil.lastPingTimes;
                    Long lastTime = map.get(pingKey);
                    if (lastTime == null) {
                        // A key never seen before reads as 0, which the check below treats as
                        // never pinged.
                        lastTime = 0L;
                    }
                    long lastPingTime = lastTime.longValue();
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // Skip when the last ping for this key is more recent than the interval (at least one minute)
                    if (lastPingTime != 0L && elapsedRealtime - lastPingTime < Math.max(hostConfig.pingInterval, 60000L)) {
                        AppMethodBeat.o(37429);
                        AppMethodBeat.o(37437);
                        return;
                    }
                    // With a 300000 ms interval and a last start of 1,000,000, a call at 1,200,000
                    // is skipped (200,000 < 300,000), while one at 1,400,000 proceeds. The time is
                    // stored before the round starts, so a failed round still counts.
                    map.put(pingKey, Long.valueOf(elapsedRealtime));
                }
                // Set before subscribing. Only PingResultCallback clears it.
                NetworkCheckUtil.pinging = true;
                // Wall-clock time for the report. The throttle uses elapsedRealtime instead, which
                // clock changes do not affect.
                long startTime = System.currentTimeMillis();
                PingResultCallback pingResultCallback = new PingResultCallback(pingKey, startTime);
                AppMethodBeat.i(28831);
                List singles = new ArrayList(hostList.size());
                for (String host : (List<String>) hostList) {
                    AppMethodBeat.i(28834);
                    // A null entry in the host list throws here, after pinging has already been
                    // set.
                    Objects.requireNonNull(host, "item is null");
                    // Each host gets its own io-scheduled Single, so the pings run in parallel.
                    Single single = Single.just(host).map(new HostPinger()).subscribeOn(Schedulers.io());
                    AppMethodBeat.o(28834);
                    singles.add(single);
                }
                PingResultZipper zipper = new PingResultZipper();
                // zip waits for every host's Single. If any one errors, the callback gets onError
                // and the other results are not reported.
                Single.zip((List<Single<Object>>) singles, (io.reactivex.functions.Function) zipper).observeOn(AndroidSchedulers.mainThread()).subscribe(pingResultCallback);
                AppMethodBeat.o(28831);
                AppMethodBeat.o(37429);
            }
        }
        AppMethodBeat.o(37437);
    }

    public PingTask(String pingKey, boolean throttled) {
        this.key = pingKey;
        this.throttle = throttled;
    }
}
