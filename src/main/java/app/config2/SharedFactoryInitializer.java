/*
 * Initializer for AppComponentHolder.sharedFactory: forces the entryPoint lazy through
 * access$getEntryPoint and returns its ServiceLookup. The first read therefore also resolves the
 * Hilt entry point, which needs the Application from AppContext.
 */
package app.config2;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.config.spi.ServiceLookup;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SharedFactoryInitializer extends Lambda<ServiceLookup> implements Function0<ServiceLookup> {
    public static final SharedFactoryInitializer INSTANCE;

    static {
        AppMethodBeat.i(50327);
        INSTANCE = new SharedFactoryInitializer();
        AppMethodBeat.o(50327);
    }

    public SharedFactoryInitializer() {
        super(0);
    }

    @Override
    public final ServiceLookup invoke() {
        AppMethodBeat.i(50319);
        // Nested i/o pairs with matching ids bracket the work for Matrix method tracing.
        AppMethodBeat.i(50321);
        ServiceLookup factory = AppComponentHolder.access$getEntryPoint(AppComponentHolder.instance).getFactory();
        AppMethodBeat.o(50321);
        AppMethodBeat.o(50319);
        return factory;
    }
}
