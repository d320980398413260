/*
 * Immutable set of request settings: a required base URL and four feature flags.
 */
package app.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class HttpRequestConfig {
    public final String baseUrl;
    public final boolean cacheEnabled;
    public final boolean debugEnabled;
    public final boolean retryEnabled;
    public final boolean verboseEnabled;

    /**
     * The parameters come in the order debugEnabled then cacheEnabled, which differs from the
     * field order. A null baseUrl is rejected before any field is set.
     */
    public HttpRequestConfig(String baseUrl, boolean debugEnabled, boolean cacheEnabled, boolean retryEnabled, boolean verboseEnabled) {
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        AppMethodBeat.i(49960);
        this.baseUrl = baseUrl;
        this.debugEnabled = debugEnabled;
        this.cacheEnabled = cacheEnabled;
        this.retryEnabled = retryEnabled;
        this.verboseEnabled = verboseEnabled;
        AppMethodBeat.o(49960);
    }
}
