/*
 * Returns the item's music icon string when invoked, replacing a null from getMusicIcon with an
 * empty string so the caller always gets a non-null String.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MusicIconGetter extends Lambda<String> implements Function0<String> {
    public final ZalsaViaItem item;

    public MusicIconGetter(ZalsaViaItem zalsaViaItem) {
        super(0);
        this.item = zalsaViaItem;
    }

    @Override
    public final String invoke() {
        AppMethodBeat.i(31879);
        AppMethodBeat.i(31882);
        String str = this.item.getMusicIcon();
        // Only null is replaced. An empty or blank icon string passes through as is.
        if (str == null) {
            str = "";
        }
        AppMethodBeat.o(31882);
        AppMethodBeat.o(31879);
        return str;
    }
}
