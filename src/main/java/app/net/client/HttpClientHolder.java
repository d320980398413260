/*
 * Holds process-wide lazy clients, a DefaultClient and an AlternateClient, each created from its
 * factory singleton and cached by Kotlin's lazy. getClient returns the default one, cast to
 * BaseHttpClient.
 */
package app.net.client;

import kotlin.LazyKt;


import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Lazy;

public final class HttpClientHolder {
    public static final HttpClientHolder instance;
    public static final Lazy defaultClient;
    public static final Lazy uploadClient;

    static {
        AppMethodBeat.i(50158);
        instance = new HttpClientHolder();
        defaultClient = LazyKt.lazy(DefaultClientFactory.instance);
        uploadClient = LazyKt.lazy(UploadClientFactory.instance);
        AppMethodBeat.o(50158);
    }

    /**
     * The first call constructs the DefaultClient; later calls return the same object.
     */
    public final BaseHttpClient getClient() {
        AppMethodBeat.i(50149);
        BaseHttpClient client = (BaseHttpClient) defaultClient.getValue();
        AppMethodBeat.o(50149);
        return client;
    }
}
