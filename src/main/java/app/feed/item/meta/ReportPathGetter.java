/*
 * Supplies the item's reportPath when invoked, mapping null to an empty string. The field is read
 * afresh each time, so later changes to the item are seen.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReportPathGetter extends Lambda<String> implements Function0<String> {
    public final ZalsaViaItem item;

    public ReportPathGetter(ZalsaViaItem zalsaViaItem) {
        super(0);
        this.item = zalsaViaItem;
    }

    @Override
    public final String invoke() {
        AppMethodBeat.i(31787);
        String str = this.item.reportPath;
        // For example, a null reportPath gives "", and a set path is returned unchanged.
        if (str == null) {
            str = "";
        }
        AppMethodBeat.o(31787);
        return str;
    }
}
