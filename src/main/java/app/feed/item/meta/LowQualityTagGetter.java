/*
 * Supplies the item's low quality tag from getLowQualityTag at invoke time and passes it through
 * unchanged. Unlike the getters here that map null to an empty string, this one returns whatever
 * the call gives.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LowQualityTagGetter extends Lambda<String> implements Function0<String> {
    public final ZalsaViaItem item;

    public LowQualityTagGetter(ZalsaViaItem zalsaViaItem) {
        super(0);
        this.item = zalsaViaItem;
    }

    @Override
    public final String invoke() {
        AppMethodBeat.i(31814);
        // The inner trace id is closed first, then the outer one.
        AppMethodBeat.i(31818);
        String str = this.item.getLowQualityTag();
        AppMethodBeat.o(31818);
        AppMethodBeat.o(31814);
        return str;
    }
}
