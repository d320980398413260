package app.homepage.icon;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Lazy;

/**
 * Process-wide holder for one instance and loaderLazy, whose IconLoader is produced by
 * IconRepositoryInitializer.INSTANCE.
 */
public final class IconRepository {

    public static final IconRepository instance;

    // Lazily creates the shared IconLoader.
    public static final Lazy loaderLazy;

    static {
        AppMethodBeat.i(41073);
        instance = new IconRepository();
        loaderLazy = AppCompatDelegateImpl.h.j0(IconRepositoryInitializer.INSTANCE);
        AppMethodBeat.o(41073);
    }

}
