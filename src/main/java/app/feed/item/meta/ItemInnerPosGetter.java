/*
 * No-argument function that returns the captured item's innerPos field as it is at call time,
 * boxed and possibly null, since no default is applied.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

public final class ItemInnerPosGetter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final ZalsaViaItem $item;

    public ItemInnerPosGetter(ZalsaViaItem item) {
        super(0);
        this.$item = item;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(31983);
        Integer num = this.$item.innerPos;
        AppMethodBeat.o(31983);
        return num;
    }
}
