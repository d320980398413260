/*
 * Supplies the string NorteRiaUtils.getTrackDataPacked produces from the item's trackDataMap
 * field, looked up when invoke runs rather than when the supplier is built. The utility's result
 * is returned without a fallback.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.norteria.NorteRiaUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TrackDataPackedSupplier extends Lambda implements Function0 {

    public final ZalsaViaItem item;

    public TrackDataPackedSupplier(ZalsaViaItem item) {
        super(0);
        this.item = item;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(31838);
        AppMethodBeat.i(31843);
        String invoke = NorteRiaUtils.INSTANCE.getTrackDataPacked(this.item.trackDataMap);
        AppMethodBeat.o(31843);
        AppMethodBeat.o(31838);
        return invoke;
    }
}
