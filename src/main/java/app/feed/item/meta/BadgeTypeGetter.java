/*
 * Supplies the item's badgeType lazily. Each invoke reads the field afresh, so the Integer
 * returned may be null and reflects changes made after construction.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BadgeTypeGetter extends Lambda<Integer> implements Function0<Integer> {
    public final ZalsaViaItem item;

    public BadgeTypeGetter(ZalsaViaItem zalsaViaItem) {
        // An arity of 0 tells Kotlin's Lambda base that this is a no-argument function.
        super(0);
        this.item = zalsaViaItem;
    }

    @Override
    public final Integer invoke() {
        AppMethodBeat.i(31906);
        Integer num = this.item.badgeType;
        AppMethodBeat.o(31906);
        return num;
    }
}
