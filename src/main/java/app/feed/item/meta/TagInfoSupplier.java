/*
 * Supplies the TagInfo that getTagInfo returns for the item on each invoke, with no null fallback.
 * The resolvers in this package read the same getTagInfo result to derive effect keys, names and
 * icons.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.data.beans.TagInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TagInfoSupplier extends Lambda implements Function0 {

    public final ZalsaViaItem item;

    public TagInfoSupplier(ZalsaViaItem item) {
        super(0);
        this.item = item;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(31800);
        AppMethodBeat.i(31806);
        TagInfo invoke = this.item.getTagInfo();
        AppMethodBeat.o(31806);
        AppMethodBeat.o(31800);
        return invoke;
    }
}
