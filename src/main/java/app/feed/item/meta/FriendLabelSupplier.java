/*
 * Supplies the item's friendLabel at invoke time exactly as stored. Unlike the title or share URL
 * suppliers, it has no empty-string fallback, so a null label reaches the caller as null.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FriendLabelSupplier extends Lambda implements Function0 {

    public final ZalsaViaItem item;

    public FriendLabelSupplier(ZalsaViaItem item) {
        super(0);
        this.item = item;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(31988);
        String invoke = this.item.friendLabel;
        AppMethodBeat.o(31988);
        return invoke;
    }
}
