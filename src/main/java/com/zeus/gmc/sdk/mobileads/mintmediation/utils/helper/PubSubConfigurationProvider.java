/*
 * Supplies the Pub/Sub tracker's Configuration as a no-argument Kotlin function, so PubSubHelper
 * can wrap it in a lazy delegate and build it only when it is first needed. invoke forwards to
 * createConfiguration, which builds a new Configuration on every call. The lazy wrapper is what
 * keeps it to one per process.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.utils.helper;

import android.util.Base64;

import com.ot.pubsub.Configuration;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.nio.charset.Charset;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PubSubConfigurationProvider extends Lambda implements Function0 {
    /**
     * The shared instance handed to kotlin.LazyKt.lazy in PubSubHelper.
     */
    public static final PubSubConfigurationProvider INSTANCE;

    static {
        AppMethodBeat.i(65228);
        INSTANCE = new PubSubConfigurationProvider();
        AppMethodBeat.o(65228);
    }

    public PubSubConfigurationProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(65232);
        Configuration configuration = createConfiguration();
        AppMethodBeat.o(65232);
        return configuration;
    }

    public final Configuration createConfiguration() {
        AppMethodBeat.i(65231);
        // Turns on international mode and gzip plus encryption. The private key id is the UTF-8
        // text of the Base64 literal, decoded with NO_WRAP.
        Configuration build = new Configuration.Builder()
                .setInternational(true)
                .setProjectId("example-project")
                .setNeedGzipAndEncrypt(true)
                .setPrivateKeyId(new String(Base64.decode("YjIrJuBnUupnG9TaMqT4Pob6BYSuJRy3TsS1CgN1SjA9RUMuGYC6YN==", Base64.NO_WRAP), Charset.forName("UTF-8")))
                .build();
        AppMethodBeat.o(65231);
        return build;
    }
}
