/*
 * Supplies the app icon's mipmap resource id as a boxed Integer, through one shared singleton
 * lambda used as a lazy initializer.
 */
package f.a.c1.config;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Lambda;

public final class AppIconProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final AppIconProvider INSTANCE;

    static {
        AppMethodBeat.i(45048);
        INSTANCE = new AppIconProvider();
        AppMethodBeat.o(45048);
    }

    public AppIconProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(45040);
        // This is the generated resource id, not a loaded image; AppInfo reads it back through
        // Number.intValue().
        Integer valueOf = Integer.valueOf(com.funnypuri.client.R.mipmap.app_icon);
        AppMethodBeat.o(45040);
        return valueOf;
    }
}
