/*
 * Function0 that kotlin.LazyKt.lazy uses to supply an item's addTime; the field is read only when
 * invoke runs, not when this object is built, and is returned as a Long.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AddTimeLazy extends Lambda implements Function0 {
    public final ZalsaViaItem item;

    public AddTimeLazy(ZalsaViaItem zalsaViaItem) {
        super(0);
        this.item = zalsaViaItem;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(31884);
        Long l = this.item.addTime;
        AppMethodBeat.o(31884);
        return l;
    }
}
