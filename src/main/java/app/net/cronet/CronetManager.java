/*
 * Builds one process-wide Cronet engine and publishes it through static fields that
 * CronetInterceptor reads. initCronet runs its body at most once, guarded by a compare-and-set on
 * initStarted, and configures Brotli, HTTP/2, QUIC, a disk HTTP cache under the app cache
 * directory, a QUIC hint for the configured server, and host-resolver rules from
 * buildHostResolverRules. engine is written before isReady and both are volatile, so a thread that
 * sees isReady true also sees the engine; if building fails, isReady stays false.
 */
package app.net.cronet;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

import org.chromium.net.CronetEngine;
import org.chromium.net.ExperimentalCronetEngine;
import org.json.JSONException;
import org.json.JSONObject;

import app.solnolor.SolnoLorRegistry;
import app.trace.util.TraceHelper;

import dns.callback.Logger2;

public final class CronetManager
{
    public static final CronetManager INSTANCE;
    /**
     * Set once and never reset, so after a failed first attempt later initCronet calls do nothing.
     */
    public static final AtomicBoolean initStarted;
    /**
     * Shared by request callbacks and upload providers.
     */
    public static final CronetExecutor executor;
    public static volatile CronetEngine engine;
    public static volatile boolean isReady;

    static {
        AppMethodBeat.i(48584);
        INSTANCE = new CronetManager();
        initStarted = new AtomicBoolean(false);
        executor = new CronetExecutor(SolnoLorRegistry.INSTANCE.getMonitor());
        AppMethodBeat.o(48584);
    }

    // maps the host to every non-empty address for Cronet's host resolver
    public final JSONObject buildHostResolverRules(final String s, final List<String> list) throws JSONException {
        final StringBuilder traced = TraceHelper.newStringBuilderTraced(48572);
        for (int size = list.size(), i = 0; i < size; ++i) {
            final String s2 = list.get(i);
            if (s2.length() > 0) {
                TraceHelper.appendFourStrings(traced, "MAP ", s, " ", s2);
                traced.append(",");
            }
        }
        final JSONObject put = new JSONObject().put("host_resolver_rules", traced);
        Intrinsics.checkExpressionValueIsNotNull(put, "JSONObject().put(\"host_r\u2026lver_rules\", hostRuleStr)");
        AppMethodBeat.o(48572);
        return put;
    }

    public final void initCronet(final Context context, final DnsServerConfig quicHintInfo) {
        AppMethodBeat.i(48556);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(quicHintInfo, "quicHintInfo");
        // Only the first caller wins; concurrent or later calls skip straight to the end.
        if (CronetManager.initStarted.compareAndSet(false, true)) {
            final SolnoLorRegistry instance = SolnoLorRegistry.INSTANCE;
            Objects.requireNonNull(instance);
            final Logger2 logger = SolnoLorRegistry.logger;
            if (logger != null) {
                final StringBuilder traced = TraceHelper.newStringBuilder("cronet init  strategy:");
                traced.append(instance.getStatus());
                logger.info("CronetManager", traced.toString());
            }
            AppMethodBeat.i(48568);
            CronetEngine result;
            try {
                final File file = new File(context.getCacheDir(), "doh-cronet-cache");
                file.mkdirs();
                final CronetManager instance2 = CronetManager.INSTANCE;
                final String serverHost = quicHintInfo.serverHost;
                final List<String> dnsList = quicHintInfo.dnsList;
                // The options nest as {"HostResolverRules": {"host_resolver_rules": "..."}},
                // passed below as a JSON string.
                final JSONObject put = new JSONObject().put("HostResolverRules", instance2.buildHostResolverRules(serverHost, dnsList));
                Intrinsics.checkExpressionValueIsNotNull(put, "JSONObject().put(\"HostRe\u2026ules\", hostResolverRules)");
                Objects.requireNonNull(instance);
                final Logger2 logger2 = SolnoLorRegistry.logger;
                if (logger2 != null) {
                    logger2.info("CronetManager", "CronetEngine options:" + put);
                }
                // Cache mode 3 is Cronet's disk cache, which needs the storage path set just
                // before it; 10485760 bytes is 10 MiB.
                result = new ExperimentalCronetEngine.Builder(context).setExperimentalOptions(put.toString()).enableBrotli(true).enableHttp2(true).enableQuic(true).setStoragePath(file.getAbsolutePath()).enableHttpCache(3, 10485760L).addQuicHint(quicHintInfo.serverHost, quicHintInfo.port, quicHintInfo.tlsPort).build();
            }
            catch (Throwable t) {
                // Any failure while building is caught here, so setup problems never propagate out
                // of initCronet; the engine stays null.
                result = null;
                Objects.requireNonNull(instance);
                final Logger2 logger3 = SolnoLorRegistry.logger;
                if (logger3 != null) {
                    logger3.error("CronetManager", "initCronetEngine", t);
                }
            }
            // engine is assigned before isReady so readers never see isReady true with a null
            // engine.
            CronetManager.engine = result;
            AppMethodBeat.o(48568);
            CronetManager.isReady = (CronetManager.engine != null);
        }
        AppMethodBeat.o(48556);
    }
}
