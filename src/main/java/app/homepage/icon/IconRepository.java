/*
 * Application-wide holder whose loaderLazy wraps IconRepositoryInitializer. The class's static
 * initializer sets up both fields when the class loads, but the IconLoader itself is created only
 * on the first getValue.
 */
package app.homepage.icon;

import kotlin.LazyKt;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Lazy;

public final class IconRepository {

    public static final IconRepository instance;

    // Lazily creates the shared IconLoader.
    public static final Lazy loaderLazy;

    static {
        AppMethodBeat.i(41073);
        instance = new IconRepository();
        loaderLazy = LazyKt.lazy(IconRepositoryInitializer.INSTANCE);
        AppMethodBeat.o(41073);
    }

}
