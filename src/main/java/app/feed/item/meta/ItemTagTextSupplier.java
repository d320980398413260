/*
 * Supplies the text that EffectTagHelper.getMusicType derives from the item, computed on each
 * invoke and returned unchanged. This class adds no fallback of its own for a null or empty
 * result.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.collage.edit.EffectTagHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ItemTagTextSupplier extends Lambda implements Function0 {

    public final ZalsaViaItem item;

    public ItemTagTextSupplier(ZalsaViaItem item) {
        super(0);
        this.item = item;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(31877);
        AppMethodBeat.i(31881);
        String b = EffectTagHelper.INSTANCE.getMusicType(this.item);
        AppMethodBeat.o(31881);
        AppMethodBeat.o(31877);
        return b;
    }
}
