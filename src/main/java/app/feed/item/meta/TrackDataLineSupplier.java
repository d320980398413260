/*
 * Supplies the string NorteRiaUtils.getTrackDataLine builds from the item's trackDataMap. It is
 * rebuilt on every invoke, so changes to the map between calls show up in the next result, and no
 * null fallback is added here.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.norteria.NorteRiaUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TrackDataLineSupplier extends Lambda implements Function0 {

    public final ZalsaViaItem item;

    public TrackDataLineSupplier(ZalsaViaItem item) {
        super(0);
        this.item = item;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(31805);
        AppMethodBeat.i(31810);
        String invoke = NorteRiaUtils.INSTANCE.getTrackDataLine(this.item.trackDataMap);
        AppMethodBeat.o(31810);
        AppMethodBeat.o(31805);
        return invoke;
    }
}
