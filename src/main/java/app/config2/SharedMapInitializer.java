/*
 * Initializer for AppComponentHolder.sharedMap: forces the entryPoint lazy through
 * access$getEntryPoint and returns its PropertyMap. The first read therefore also resolves the
 * Hilt entry point, which needs the Application from AppContext.
 */
package app.config2;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.config.spi.PropertyMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SharedMapInitializer extends Lambda<PropertyMap> implements Function0<PropertyMap> {
    public static final SharedMapInitializer INSTANCE;

    static {
        AppMethodBeat.i(50331);
        INSTANCE = new SharedMapInitializer();
        AppMethodBeat.o(50331);
    }

    public SharedMapInitializer() {
        super(0);
    }

    @Override
    public final PropertyMap invoke() {
        AppMethodBeat.i(50324);
        // Nested i/o pairs with matching ids bracket the work for Matrix method tracing.
        AppMethodBeat.i(50328);
        PropertyMap propertyMap = AppComponentHolder.access$getEntryPoint(AppComponentHolder.instance).getPropertyMap();
        AppMethodBeat.o(50328);
        AppMethodBeat.o(50324);
        return propertyMap;
    }
}
