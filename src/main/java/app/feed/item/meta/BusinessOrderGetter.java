/*
 * Wraps a ZalsaViaItem as a no-argument function that returns its businessOrder CommercialData.
 * The field is read at each invoke rather than at construction and is passed back unchanged, even
 * when null.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.commercial.CommercialData;
import com.alnevia.data.beans.ZalsaViaItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BusinessOrderGetter extends Lambda<CommercialData> implements Function0<CommercialData> {
    public final ZalsaViaItem item;

    public BusinessOrderGetter(ZalsaViaItem zalsaViaItem) {
        super(0);
        // Only the reference is kept and invoke dereferences it, so a null item passed here fails
        // only when invoke runs.
        this.item = zalsaViaItem;
    }

    @Override
    public final CommercialData invoke() {
        AppMethodBeat.i(31827);
        CommercialData commercialData = this.item.businessOrder;
        AppMethodBeat.o(31827);
        return commercialData;
    }
}
