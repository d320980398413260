/*
 * Supplies a new DefaultClient each time invoke runs; the single static instance is handed to
 * LazyKt.lazy in HttpClientHolder, so one DefaultClient is created there, on the first getClient.
 */
package app.net.client;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.net.client.impl.DefaultClient;

public final class DefaultClientFactory extends Lambda<DefaultClient> implements Function0<DefaultClient> {
    public static final DefaultClientFactory instance;

    public DefaultClientFactory() {
        // Arity zero for the Kotlin Lambda base, matching Function0's no-argument invoke.
        super(0);
    }

    @Override
    public DefaultClient invoke() {
        AppMethodBeat.i(50146);
        AppMethodBeat.i(50147);
        DefaultClient client = new DefaultClient();
        AppMethodBeat.o(50147);
        AppMethodBeat.o(50146);
        return client;
    }

    static {
        AppMethodBeat.i(50154);
        instance = new DefaultClientFactory();
        AppMethodBeat.o(50154);
    }
}
