/*
 * Supplies a new AlternateClient each time invoke runs; its static instance backs
 * HttpClientHolder.uploadClient through LazyKt.lazy, which caches the first result.
 */
package app.net.client;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.net.client.impl.AlternateClient;

public final class UploadClientFactory extends Lambda<AlternateClient> implements Function0<AlternateClient> {
    public static final UploadClientFactory instance;

    public UploadClientFactory() {
        // Arity zero for the Kotlin Lambda base, as invoke takes no arguments.
        super(0);
    }

    @Override
    public AlternateClient invoke() {
        AppMethodBeat.i(50170);
        AppMethodBeat.i(50171);
        AlternateClient client = new AlternateClient();
        AppMethodBeat.o(50171);
        AppMethodBeat.o(50170);
        return client;
    }

    static {
        AppMethodBeat.i(50180);
        instance = new UploadClientFactory();
        AppMethodBeat.o(50180);
    }
}
