/*
 * No-argument function that returns the captured item's level field as it is at call time, boxed
 * and possibly null, since no default is applied.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

public final class ItemLevelGetter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final ZalsaViaItem $item;

    public ItemLevelGetter(ZalsaViaItem item) {
        super(0);
        this.$item = item;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(31876);
        Integer num = this.$item.level;
        AppMethodBeat.o(31876);
        return num;
    }
}
