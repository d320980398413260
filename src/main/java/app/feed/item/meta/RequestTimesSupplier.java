/*
 * Supplies the item's requestTimes count as an Integer at invoke time, returned as stored with no
 * default or range check applied.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RequestTimesSupplier extends Lambda implements Function0 {

    public final ZalsaViaItem item;

    public RequestTimesSupplier(ZalsaViaItem item) {
        super(0);
        this.item = item;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(31921);
        Integer invoke = this.item.requestTimes;
        AppMethodBeat.o(31921);
        return invoke;
    }
}
