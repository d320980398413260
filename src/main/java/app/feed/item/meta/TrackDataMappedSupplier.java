/*
 * Supplies the string NorteRiaUtils.getTrackDataMapped derives from the item's trackDataMap, read
 * afresh at each invoke. It is one of three suppliers that pass the same map to a different
 * NorteRiaUtils method, and it returns the result unchanged.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.norteria.NorteRiaUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TrackDataMappedSupplier extends Lambda implements Function0 {

    public final ZalsaViaItem item;

    public TrackDataMappedSupplier(ZalsaViaItem item) {
        super(0);
        this.item = item;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(31839);
        AppMethodBeat.i(31844);
        String invoke = NorteRiaUtils.INSTANCE.getTrackDataMapped(this.item.trackDataMap);
        AppMethodBeat.o(31844);
        AppMethodBeat.o(31839);
        return invoke;
    }
}
