/*
 * Holds a single static INSTANCE, created when the class loads, and declares nothing else.
 */
package app.push.notification.style;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class StyleHolder {
    public static final StyleHolder INSTANCE;

    static {
        AppMethodBeat.i(47772);
        INSTANCE = new StyleHolder();
        AppMethodBeat.o(47772);
    }
}
