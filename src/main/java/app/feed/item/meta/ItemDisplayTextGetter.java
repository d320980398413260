/*
 * Holds the item and asks NorteRiaUtils for the label only when invoked, so the text reflects the
 * item's state at that moment rather than at construction.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.norteria.NorteRiaUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the follow label text computed by NorteRiaUtils for the item.
 */
public final class ItemDisplayTextGetter extends Lambda<String> implements Function0<String> {
    public final ZalsaViaItem item;

    public ItemDisplayTextGetter(ZalsaViaItem zalsaViaItem) {
        super(0);
        this.item = zalsaViaItem;
    }

    @Override
    public final String invoke() {
        AppMethodBeat.i(31928);
        AppMethodBeat.i(31933);
        // The whole item is passed, so getFollowLabel decides which fields shape the label. The
        // returned String is not null-checked here.
        String followLabel = NorteRiaUtils.INSTANCE.getFollowLabel(this.item);
        AppMethodBeat.o(31933);
        AppMethodBeat.o(31928);
        return followLabel;
    }
}
