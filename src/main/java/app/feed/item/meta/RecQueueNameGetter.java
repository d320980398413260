/*
 * Gives the item's recQueueName as a non-null String on each invoke, substituting an empty string
 * when the field is null.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RecQueueNameGetter extends Lambda<String> implements Function0<String> {
    public final ZalsaViaItem item;

    public RecQueueNameGetter(ZalsaViaItem zalsaViaItem) {
        super(0);
        this.item = zalsaViaItem;
    }

    @Override
    public final String invoke() {
        AppMethodBeat.i(31871);
        String str = this.item.recQueueName;
        // Only null is replaced, so an empty name stays empty and any other name is returned as
        // read.
        if (str == null) {
            str = "";
        }
        AppMethodBeat.o(31871);
        return str;
    }
}
