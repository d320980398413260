/*
 * Supplies the item's title, read at invoke time, mapping null to the empty string so the caller
 * always receives a non-null String.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TitleSupplier extends Lambda implements Function0 {

    public final ZalsaViaItem item;

    public TitleSupplier(ZalsaViaItem item) {
        super(0);
        this.item = item;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(31918);
        String title = this.item.title;
        String invoke = title == null ? "" : title;
        AppMethodBeat.o(31918);
        return invoke;
    }
}
