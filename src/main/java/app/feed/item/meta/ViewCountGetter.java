/*
 * Supplies the item's viewCount as the boxed Integer stored on the item. It is read afresh at each
 * invoke with no default, so a null field is returned as null.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewCountGetter extends Lambda<Integer> implements Function0<Integer> {
    public final ZalsaViaItem item;

    public ViewCountGetter(ZalsaViaItem zalsaViaItem) {
        super(0);
        this.item = zalsaViaItem;
    }

    @Override
    public final Integer invoke() {
        AppMethodBeat.i(31830);
        // The Integer is returned as stored, with no formatting.
        Integer num = this.item.viewCount;
        AppMethodBeat.o(31830);
        return num;
    }
}
