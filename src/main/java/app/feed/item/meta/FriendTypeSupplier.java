/*
 * Supplies the item's friendType as an Integer, read each time invoke runs; the value is handed
 * back unchanged, with no default applied.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FriendTypeSupplier extends Lambda implements Function0 {

    public final ZalsaViaItem item;

    public FriendTypeSupplier(ZalsaViaItem item) {
        super(0);
        this.item = item;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(31841);
        Integer invoke = this.item.friendType;
        AppMethodBeat.o(31841);
        return invoke;
    }
}
