/*
 * Turns DNS callbacks into monitoring reports. Lookup, fetch, start and failure callbacks report
 * only when isEnabled is true, which follows the dev-build flag. onResolved ignores that flag and
 * reports cache misses only when this listener's sampling flag is set, deferring to the main
 * thread while ReporterFacade.reporterFactory is still null. Both flags are computed once per
 * listener on first use and do not change afterwards. Each report builds a fresh event or
 * reporter, fills its fields and sends it.
 */
package app.net.telemetry;

import kotlin.LazyKt;


import com.tencent.matrix.trace.core.AppMethodBeat;

import app.executor.MainThread;
import app.report2.Reporter;
import app.report2.ReporterFacade;
import app.report2.ReporterProvider;

import dns.callback.DnsEventCallback;
import dns.config.DnsData;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

import kotlin.Lazy;
import k1.Unit;
import k1.s.f_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DnsEventListener implements DnsEventCallback {
    /**
     * Dev-build switch, read on the first isEnabled call and cached for the listener's lifetime.
     */
    public final Lazy dnsEnabled;
    /**
     * One random draw per listener, made on the first cache-miss onResolved; every later cache
     * miss reuses it, so a listener reports all of them or none.
     */
    public final Lazy sampled;

    public DnsEventListener() {
        AppMethodBeat.i(50003);
        this.dnsEnabled = LazyKt.lazy(DnsEnabledSupplier.instance);
        this.sampled = LazyKt.lazy(SamplingSupplier.instance);
        AppMethodBeat.o(50003);
    }

    /**
     * Gates every callback except onResolved and reportGoogleResponse.
     */
    public final boolean isEnabled() {
        AppMethodBeat.i(49949);
        boolean booleanValue = ((Boolean) this.dnsEnabled.getValue()).booleanValue();
        AppMethodBeat.o(49949);
        return booleanValue;
    }

    @Override
    public void onRequestCompleted(String domain, DnsData dnsData, long costTime) {
        AppMethodBeat.i(49971);
        Intrinsics.checkNotNullParameter(domain, "domain");
        if (isEnabled()) {
            ReporterFacade.MonitorEvent event = new ReporterFacade.MonitorEvent();
            // Each event kind passes its own key to remove before any field is put:
            // dns_lookup_result here, dns_fetch_result and dns_google_response in the other
            // reports.
            event.remove("dns_lookup_result");
            event.put("domain", domain);
            event.put("cost_time", costTime);
            if (dnsData != null) {
                event.put("source", dnsData.source.toString());
                event.put("dns_cache_type", dnsData.type.toString());
                // dnsData.addresses must be non-null whenever dnsData is, or size() throws.
                event.put("dns_ip_size", dnsData.addresses.size());
                String str = dnsData.protocol;
                // A null protocol becomes an empty string, so the protocol field is present
                // whenever dnsData is.
                if (str == null) {
                    str = "";
                }
                event.put("protocol", str);
                String cronet = "";
                // A null isCronet gives an empty string; otherwise the value is "true" or "false",
                // e.g. Boolean.FALSE yields "false".
                Boolean isCronet = dnsData.isCronet;
                if (isCronet != null) {
                    String valueOf = String.valueOf(isCronet.booleanValue());
                    if (valueOf != null) {
                        cronet = valueOf;
                    }
                }
                event.put("cronet", cronet);
            }
            event.send();
        }
        AppMethodBeat.o(49971);
    }

    @Override
    public void onResponseCompleted(String domain, DnsData dnsData, String exceptionMsg, long costTime) {
        AppMethodBeat.i(49991);
        Intrinsics.checkNotNullParameter(domain, "domain");
        if (isEnabled()) {
            ReporterFacade.MonitorEvent event = new ReporterFacade.MonitorEvent();
            event.remove("dns_fetch_result");
            event.put("domain", domain);
            event.put("cost_time", costTime);
            event.put("result", dnsData != null ? "success" : "fail");
            if (dnsData != null) {
                event.put("dns_ip_size", dnsData.addresses.size());
                Iterable<InetAddress> addresses = dnsData.addresses;
                // The list is built from addresses in iteration order, one getHostAddress string
                // per address.
                Collection hostAddresses = new ArrayList(a1.a.a.a.a.a.a.a.I(addresses, 10));
                for (InetAddress address : addresses) {
                    hostAddresses.add(address.getHostAddress());
                }
                // The collected strings and the "|" argument go through f_2.y and f_2.p to form
                // the dns_ips value.
                event.put("dns_ips", f_2.p(f_2.y(hostAddresses), "|", null, null, 0, null, null, 62));
                event.put("net_type", dnsData.netType);
                String str = dnsData.protocol;
                if (str == null) {
                    str = "";
                }
                event.put("protocol", str);
                String cronet = "";
                Boolean isCronet = dnsData.isCronet;
                if (isCronet != null) {
                    String valueOf = String.valueOf(isCronet.booleanValue());
                    if (valueOf != null) {
                        cronet = valueOf;
                    }
                }
                event.put("cronet", cronet);
            }
            // Checked apart from dnsData, so even a successful fetch can carry exception_msg.
            if (exceptionMsg != null) {
                event.put("exception_msg", exceptionMsg);
            }
            event.send();
        }
        AppMethodBeat.o(49991);
    }

    /**
     * Not gated by isEnabled; onResolved decides whether to call it. domain is not null-checked
     * here.
     */
    public final void reportGoogleResponse(int code, String domain) {
        AppMethodBeat.i(49999);
        ReporterFacade.MonitorEvent event = new ReporterFacade.MonitorEvent();
        event.remove("dns_google_response");
        event.put("domain", domain);
        event.put("response_code", code);
        event.send();
        AppMethodBeat.o(49999);
    }

    @Override
    public void onResolved(final int responseCode, final String domain, boolean cacheHit) {
        AppMethodBeat.i(49995);
        Intrinsics.checkNotNullParameter(domain, "domain");
        if (!cacheHit) {
            AppMethodBeat.i(49954);
            boolean isSampled = ((Boolean) this.sampled.getValue()).booleanValue();
            AppMethodBeat.o(49954);
            if (isSampled) {
                // Throws NullPointerException if ReporterFacade.INSTANCE is null, before the
                // static reporterFactory is checked.
                Objects.requireNonNull(ReporterFacade.INSTANCE);
                if (ReporterFacade.reporterFactory != null) {
                    reportGoogleResponse(responseCode, domain);
                } else {
                    // no reporter yet, report later on the main thread
                    MainThread.postIdle(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            AppMethodBeat.i(49989);
                            AppMethodBeat.i(49992);
                            AppMethodBeat.i(50007);
                            // responseCode and domain are captured from the callback, so the
                            // deferred report carries the values seen at resolution time.
                            DnsEventListener.this.reportGoogleResponse(responseCode, domain);
                            AppMethodBeat.o(50007);
                            AppMethodBeat.o(49992);
                            Unit unit = Unit.a;
                            AppMethodBeat.o(49989);
                            return unit;
                        }
                    });
                }
            }
        }
        AppMethodBeat.o(49995);
    }

    @Override
    public void onStart(String domain) {
        AppMethodBeat.i(49961);
        Intrinsics.checkNotNullParameter(domain, "domain");
        if (isEnabled()) {
            AppMethodBeat.i(49498);
            // Kotlin's lazy caches the first result, so the provider runs once per onStart call,
            // not once per step.
            Lazy reporterLazy = LazyKt.lazy(ReporterProvider.INSTANCE);
            AppMethodBeat.o(49498);
            AppMethodBeat.i(49484);
            AppMethodBeat.i(49482);
            Reporter it = (Reporter) reporterLazy.getValue();
            AppMethodBeat.o(49482);
            if (it != null) {
                it.removeTag("dns_lookup_start");
            }
            AppMethodBeat.o(49484);
            AppMethodBeat.i(49486);
            AppMethodBeat.i(49482);
            it = (Reporter) reporterLazy.getValue();
            AppMethodBeat.o(49482);
            if (it != null) {
                it.put("domain", domain);
            }
            AppMethodBeat.o(49486);
            AppMethodBeat.i(49494);
            AppMethodBeat.i(49482);
            it = (Reporter) reporterLazy.getValue();
            AppMethodBeat.o(49482);
            if (it != null) {
                it.send();
            }
            AppMethodBeat.o(49494);
        }
        AppMethodBeat.o(49961);
    }

    @Override
    public void onFailed(String domain) {
        AppMethodBeat.i(49977);
        Intrinsics.checkNotNullParameter(domain, "domain");
        if (isEnabled()) {
            AppMethodBeat.i(49498);
            Lazy reporterLazy = LazyKt.lazy(ReporterProvider.INSTANCE);
            AppMethodBeat.o(49498);
            AppMethodBeat.i(49484);
            AppMethodBeat.i(49482);
            Reporter it = (Reporter) reporterLazy.getValue();
            AppMethodBeat.o(49482);
            if (it != null) {
                it.removeTag("dns_fetch_start");
            }
            AppMethodBeat.o(49484);
            AppMethodBeat.i(49486);
            AppMethodBeat.i(49482);
            it = (Reporter) reporterLazy.getValue();
            AppMethodBeat.o(49482);
            if (it != null) {
                it.put("domain", domain);
            }
            AppMethodBeat.o(49486);
            AppMethodBeat.i(49494);
            AppMethodBeat.i(49482);
            it = (Reporter) reporterLazy.getValue();
            AppMethodBeat.o(49482);
            if (it != null) {
                it.send();
            }
            AppMethodBeat.o(49494);
        }
        AppMethodBeat.o(49977);
    }
}
