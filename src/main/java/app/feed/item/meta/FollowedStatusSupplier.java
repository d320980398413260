/*
 * Supplies the item's followedStatus as an Integer at invoke time. Unlike the String suppliers
 * here, it substitutes no default, so whatever the field holds is passed on unchanged.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FollowedStatusSupplier extends Lambda implements Function0 {

    public final ZalsaViaItem item;

    public FollowedStatusSupplier(ZalsaViaItem item) {
        super(0);
        this.item = item;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(31919);
        Integer invoke = this.item.followedStatus;
        AppMethodBeat.o(31919);
        return invoke;
    }
}
