/*
 * Shared zero-argument function that creates a new IconLoader on each call. IconRepository wraps
 * the single INSTANCE in a Lazy, so through that path it runs at most once.
 */
package app.homepage.icon;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IconRepositoryInitializer extends Lambda implements Function0 {
    /**
     * Singleton instance
     */
    public static final IconRepositoryInitializer INSTANCE;

    static {
        AppMethodBeat.i(41024);
        INSTANCE = new IconRepositoryInitializer();
        AppMethodBeat.o(41024);
    }

    public IconRepositoryInitializer() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(41016);
        AppMethodBeat.i(41018);
        IconLoader iconLoader = new IconLoader();
        AppMethodBeat.o(41018);
        AppMethodBeat.o(41016);
        return iconLoader;
    }
}
