/*
 * Serves as a singleton Function0 that builds an android.resource URI string for the mipmap
 * resource app_icon.
 */
package app.push.notification;

import app.config2.AppContext;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IconUriFactory extends Lambda implements Function0 {
    public static final IconUriFactory instance;

    static {
        AppMethodBeat.i(47887);
        instance = new IconUriFactory();
        AppMethodBeat.o(47887);
    }

    public IconUriFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(47880);
        AppMethodBeat.i(47883);
        StringBuilder sb = new StringBuilder();
        sb.append("android.resource://");
        AppContext appContext = AppContext.instance;
        sb.append((String) AppContext.flavor$delegate.getValue());
        sb.append("/mipmap/app_icon");
        String sb2 = sb.toString();
        AppMethodBeat.o(47883);
        AppMethodBeat.o(47880);
        return sb2;
    }
}
