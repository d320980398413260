/*
 * Keeps the icon URI in a Kotlin Lazy over IconUriFactory, so the string is built on the first
 * getIconUri() call and then reused.
 */
package app.push.notification;

import kotlin.LazyKt;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Lazy;

public final class IconUriHolder {
    public static final Lazy iconUriLazy;

    static {
        AppMethodBeat.i(47875);
        iconUriLazy = LazyKt.lazy(IconUriFactory.instance);
        AppMethodBeat.o(47875);
    }

    public static final String getIconUri() {
        AppMethodBeat.i(47870);
        String str = (String) iconUriLazy.getValue();
        AppMethodBeat.o(47870);
        return str;
    }
}
