/*
 * Supplies the item's sourceIcon string lazily and never as null. It returns an empty string when
 * the field is null, so callers need no null check of their own.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SourceIconGetter extends Lambda<String> implements Function0<String> {
    public final ZalsaViaItem item;

    public SourceIconGetter(ZalsaViaItem zalsaViaItem) {
        super(0);
        this.item = zalsaViaItem;
    }

    @Override
    public final String invoke() {
        String sourceIcon;
        AppMethodBeat.i(31942);
        AppMethodBeat.i(31946);
        sourceIcon = this.item.sourceIcon;
        // Only a null field triggers the fallback. Any other value, even an empty one, is returned
        // as read.
        if (sourceIcon == null) {
            sourceIcon = "";
        }
        AppMethodBeat.o(31946);
        AppMethodBeat.o(31942);
        return sourceIcon;
    }
}
