/*
 * Function0 that kotlin.LazyKt.lazy uses to supply an item's insertLink, read when invoke runs; a
 * null link becomes an empty string, so the lazy property never holds null.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InsertLinkLazy extends Lambda implements Function0 {
    public final ZalsaViaItem item;

    public InsertLinkLazy(ZalsaViaItem zalsaViaItem) {
        super(0);
        this.item = zalsaViaItem;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(32009);
        AppMethodBeat.i(32012);
        String insertLink = this.item.insertLink;
        if (insertLink == null) {
            insertLink = "";
        }
        AppMethodBeat.o(32012);
        AppMethodBeat.o(32009);
        return insertLink;
    }
}
