/*
 * Supplies the item's recTime formatted by DateUtils2.formatDateTime, recomputed on every invoke
 * so it follows the current recTime value. The string is returned exactly as the formatter
 * produces it, with no null fallback here.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.util.DateUtils2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FormattedRecTimeSupplier extends Lambda implements Function0 {

    public final ZalsaViaItem item;

    public FormattedRecTimeSupplier(ZalsaViaItem item) {
        super(0);
        this.item = item;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(31892);
        AppMethodBeat.i(31896);
        String invoke = DateUtils2.formatDateTime(this.item.recTime);
        AppMethodBeat.o(31896);
        AppMethodBeat.o(31892);
        return invoke;
    }
}
