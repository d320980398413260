/*
 * No-argument function that returns the captured item's url, read on each call, with null replaced
 * by the empty string so callers never receive null.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

public final class ItemUrlOrEmpty extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final ZalsaViaItem $item;

    public ItemUrlOrEmpty(ZalsaViaItem item) {
        super(0);
        this.$item = item;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(31831);
        String str = this.$item.url;
        if (str == null) {
            str = "";
        }
        AppMethodBeat.o(31831);
        return str;
    }
}
