/*
 * Reads the item's visibleStatus at invoke time and returns the Integer as stored, null included.
 * Interpreting the status value is left to the caller.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VisibleStatusGetter extends Lambda<Integer> implements Function0<Integer> {
    public final ZalsaViaItem item;

    public VisibleStatusGetter(ZalsaViaItem zalsaViaItem) {
        super(0);
        this.item = zalsaViaItem;
    }

    @Override
    public final Integer invoke() {
        AppMethodBeat.i(31987);
        // No default or mapping is applied here.
        Integer num = this.item.visibleStatus;
        AppMethodBeat.o(31987);
        return num;
    }
}
