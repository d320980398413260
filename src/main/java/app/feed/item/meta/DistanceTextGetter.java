/*
 * Formats the item's distance into display text at invoke time. It uses NumberFormatter with the
 * application context from NewsApplication.Companion, and the formatting rules and units belong to
 * formatDistance.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.data.beans.ZalsaViaItem;

import app.util.NumberFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DistanceTextGetter extends Lambda<String> implements Function0<String> {
    public final ZalsaViaItem item;

    public DistanceTextGetter(ZalsaViaItem zalsaViaItem) {
        super(0);
        this.item = zalsaViaItem;
    }

    @Override
    public final String invoke() {
        AppMethodBeat.i(31912);
        AppMethodBeat.i(31916);
        // The context is fetched on every call rather than stored, so this object holds no Context
        // reference of its own.
        String formatDistance = NumberFormatter.formatDistance(NewsApplication.Companion.getContext(), this.item.getDistance());
        AppMethodBeat.o(31916);
        AppMethodBeat.o(31912);
        return formatDistance;
    }
}
