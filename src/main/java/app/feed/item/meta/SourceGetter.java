/*
 * Returns the item's source field at invoke time and never returns null: a missing source becomes
 * an empty string.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SourceGetter extends Lambda<String> implements Function0<String> {
    public final ZalsaViaItem item;

    public SourceGetter(ZalsaViaItem zalsaViaItem) {
        super(0);
        this.item = zalsaViaItem;
    }

    @Override
    public final String invoke() {
        String source;
        AppMethodBeat.i(31997);
        // The inner trace pair sits inside the outer one, and the o calls below close them in
        // reverse order.
        AppMethodBeat.i(32001);
        source = this.item.source;
        if (source == null) {
            source = "";
        }
        AppMethodBeat.o(32001);
        AppMethodBeat.o(31997);
        return source;
    }
}
