/*
 * Holds one Hilt entry point, fetched from the Application on first use, and two lazy values read
 * from it: a ServiceLookup and a PropertyMap. The entry point's initializer calls
 * AppContext.getApplication(), so AppContext.configProvider must be set before any of these lazies
 * is first read. Building the lazies in the static block resolves nothing; work happens on the
 * first getValue.
 */
package app.config2;


import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

import app.config.spi.PropertyMap;
import app.config.spi.ServiceLookup;

import kotlin.Lazy;

public final class AppComponentHolder {
    public static final AppComponentHolder instance;

    public static final Lazy entryPoint;

    public static final Lazy sharedFactory;

    public static final Lazy sharedMap;

    public interface EntryPoint {
        ServiceLookup getFactory();

        PropertyMap getPropertyMap();
    }

    static {
        // Each AppMethodBeat.i is paired with an o carrying the same id, bracketing the traced
        // section.
        AppMethodBeat.i(50334);
        AppComponentHolder appComponentHolder = new AppComponentHolder();
        instance = appComponentHolder;
        entryPoint = kotlin.LazyKt.lazy(EntryPointInitializer.INSTANCE);
        sharedMap = kotlin.LazyKt.lazy(SharedMapInitializer.INSTANCE);
        sharedFactory = kotlin.LazyKt.lazy(SharedFactoryInitializer.INSTANCE);
        AppMethodBeat.o(50334);
    }

    public static final EntryPoint access$getEntryPoint(AppComponentHolder $this) {
        AppMethodBeat.i(50335);
        Objects.requireNonNull($this);
        AppMethodBeat.i(50330);
        EntryPoint value = (EntryPoint) entryPoint.getValue();
        AppMethodBeat.o(50330);
        AppMethodBeat.o(50335);
        return value;
    }
}
