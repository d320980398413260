/*
 * Computes the urlHost lazy by parsing CacheConfig's process name as a URL and returning its host,
 * or an empty string if parsing fails. Any Throwable is caught and wrapped in a Kotlin Result
 * failure, logged through LogRecorder under the tag HttpClients, and then replaced by the empty
 * fallback. The lazy caches whichever value comes out, so this runs once per process.
 */
package app.model;


import app.metrics.cache.CacheConfig;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.net.URL;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import miui.common.log.LogRecorder;

public final class UrlHostProvider extends Lambda<String> implements Function0<String> {
    public static final UrlHostProvider INSTANCE;

    static {
        AppMethodBeat.i(50002);
        INSTANCE = new UrlHostProvider();
        AppMethodBeat.o(50002);
    }

    public UrlHostProvider() {
        super(0);
    }

    public final String invoke() {
        AppMethodBeat.i(49990);
        AppMethodBeat.i(49996);
        Object host;
        try {
            // A process name with no protocol prefix makes new URL throw MalformedURLException,
            // which takes the failure path and yields an empty string.
            host = new URL(CacheConfig.INSTANCE.getProcessName()).getHost();
        } catch (Throwable th) {
            host = kotlin.ResultKt.createFailure(th);
        }
        Throwable error = host instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) host).exception : null;
        if (error != null) {
            LogRecorder.e(6, "HttpClients", "getUrlHost", error);
        }
        String hostName = (String) (host instanceof kotlin.Result.Failure ? null : host);
        String result = hostName == null ? "" : hostName;
        AppMethodBeat.o(49996);
        AppMethodBeat.o(49990);
        return result;
    }
}
