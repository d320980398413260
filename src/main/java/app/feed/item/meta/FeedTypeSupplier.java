/*
 * Supplies the item's feedType, read at invoke time, with null replaced by the empty string. The
 * result is a String typed as Object because Function0.invoke returns Object.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FeedTypeSupplier extends Lambda implements Function0 {

    public final ZalsaViaItem item;

    public FeedTypeSupplier(ZalsaViaItem item) {
        super(0);
        this.item = item;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(31837);
        String feedType = this.item.feedType;
        String invoke = feedType == null ? "" : feedType;
        AppMethodBeat.o(31837);
        return invoke;
    }
}
