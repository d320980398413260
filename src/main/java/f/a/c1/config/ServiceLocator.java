/*
 * Looks up typed values by key in the remote configuration store.
 */
package f.a.c1.config;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.abtest2.RemoteConfig;

import kotlin.jvm.internal.Intrinsics;

import app.config.spi.ServiceLookup;

import java.util.Objects;

public final class ServiceLocator implements ServiceLookup {
    @Override
    public <T> T getService(String key, Class<T> clazz) {
        AppMethodBeat.i(45041);
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        AppMethodBeat.i(30848);
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        // Key and class must both be non-null; the store performs the typed lookup.
        Object value = RemoteConfig.configStore.get(key, clazz);
        AppMethodBeat.o(30848);
        AppMethodBeat.o(45041);
        // Erasure leaves the cast to T unchecked, so a value of the wrong type fails only where
        // the caller uses it.
        return (T) value;
    }
}
