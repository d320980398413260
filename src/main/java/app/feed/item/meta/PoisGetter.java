/*
 * Calls getPois on the held item at each invoke and returns the String untouched. There is no null
 * fallback, so any null from getPois reaches the caller.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PoisGetter extends Lambda<String> implements Function0<String> {
    public final ZalsaViaItem item;

    public PoisGetter(ZalsaViaItem zalsaViaItem) {
        super(0);
        this.item = zalsaViaItem;
    }

    @Override
    public final String invoke() {
        AppMethodBeat.i(31860);
        // The inner trace id is closed before the outer one.
        AppMethodBeat.i(31864);
        String pois = this.item.getPois();
        AppMethodBeat.o(31864);
        AppMethodBeat.o(31860);
        return pois;
    }
}
