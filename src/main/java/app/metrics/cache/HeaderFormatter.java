/*
 * Turns one map entry into a "key=value" string and, as a side effect, removes that key from the
 * captured headers map.
 */
package app.metrics.cache;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HeaderFormatter extends Lambda implements Function1 {
    public final Map $headers;

    public HeaderFormatter(Map map) {
        super(1);
        this.$headers = map;
    }

    @Override
    public Object invoke(final Object item) {
        AppMethodBeat.i(50378);
        final Map.Entry entry = (Map.Entry)item;
        AppMethodBeat.i(50381);
        Intrinsics.checkNotNullParameter((Object)entry, "it");
        this.$headers.remove(entry.getKey());
        // Key and value must be Strings or the cast fails; entry ("a", "b") returns "a=b" and
        // removes "a".
        final String string = (String) entry.getKey() + "=" + (String) entry.getValue();
        AppMethodBeat.o(50381);
        AppMethodBeat.o(50378);
        return string;
    }
}
