package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EffectIconSupplier extends Lambda implements Function0 {

    public final ZalsaViaItem item;

    public EffectIconSupplier(ZalsaViaItem item) {
        super(0);
        this.item = item;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(31885);
        String effectIcon = this.item.effectIcon;
        // A null effectIcon becomes the empty string, so callers never receive null; empty values
        // pass through unchanged.
        String invoke = effectIcon == null ? "" : effectIcon;
        AppMethodBeat.o(31885);
        return invoke;
    }
}
