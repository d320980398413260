/*
 * No-argument function that returns the captured item's getLowQualityMessage() result unchanged,
 * null included. Unlike LowQualityCheck, it applies no profile list condition and no emptiness
 * test.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

public final class LowQualityMessageGetter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final ZalsaViaItem $item;

    public LowQualityMessageGetter(ZalsaViaItem item) {
        super(0);
        this.$item = item;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(31977);
        AppMethodBeat.i(31978);
        String lowQualityMessage = this.$item.getLowQualityMessage();
        AppMethodBeat.o(31978);
        AppMethodBeat.o(31977);
        return lowQualityMessage;
    }
}
