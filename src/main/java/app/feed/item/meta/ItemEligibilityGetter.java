/*
 * Defers AdButtonKt.isItemEligible on the held item until invoke and returns its boolean boxed.
 * The eligibility rules live entirely in that helper, so repeated calls can differ as the item
 * changes.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.ad.anim.AdButtonKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ItemEligibilityGetter extends Lambda<Boolean> implements Function0<Boolean> {
    public final ZalsaViaItem item;

    public ItemEligibilityGetter(ZalsaViaItem zalsaViaItem) {
        super(0);
        this.item = zalsaViaItem;
    }

    @Override
    public final Boolean invoke() {
        AppMethodBeat.i(31883);
        AppMethodBeat.i(31888);
        // Only the item is passed, with no extra flags or context.
        boolean isItemEligible = AdButtonKt.isItemEligible(this.item);
        AppMethodBeat.o(31888);
        Boolean bool = isItemEligible;
        AppMethodBeat.o(31883);
        return bool;
    }
}
