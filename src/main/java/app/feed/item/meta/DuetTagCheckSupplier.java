/*
 * Supplies, on each invoke, whether NorteRiaUtils.checkDuetTag accepts the item's duet tag info,
 * boxed as a Boolean for the Function0 contract. Nothing is cached, so the item's current tag info
 * is read every time.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.norteria.NorteRiaUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DuetTagCheckSupplier extends Lambda implements Function0 {

    public final ZalsaViaItem item;

    public DuetTagCheckSupplier(ZalsaViaItem item) {
        super(0);
        this.item = item;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(31893);
        AppMethodBeat.i(31897);
        boolean checked = NorteRiaUtils.INSTANCE.checkDuetTag(this.item.getTagInfo().getDuetTagInfo(), this.item);
        AppMethodBeat.o(31897);
        Boolean invoke = checked;
        AppMethodBeat.o(31893);
        return invoke;
    }
}
