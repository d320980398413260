/*
 * Checks, at invoke time and through AtSpanHelper.checkTitleAt, the item's title against its
 * atList, and boxes the boolean. Both fields are read on each call, so edits to either are picked
 * up.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.at.span.AtSpanHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TitleAtCheckGetter extends Lambda<Boolean> implements Function0<Boolean> {
    public final ZalsaViaItem item;

    public TitleAtCheckGetter(ZalsaViaItem zalsaViaItem) {
        super(0);
        this.item = zalsaViaItem;
    }

    @Override
    public final Boolean invoke() {
        AppMethodBeat.i(31801);
        AppMethodBeat.i(31807);
        // The title and atList are passed as read, null included, and their handling is left to
        // checkTitleAt.
        boolean checkTitleAt = AtSpanHelper.INSTANCE.checkTitleAt(this.item.title, this.item.atList);
        AppMethodBeat.o(31807);
        Boolean bool = checkTitleAt;
        AppMethodBeat.o(31801);
        return bool;
    }
}
