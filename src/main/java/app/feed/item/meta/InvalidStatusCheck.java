/*
 * Reports, as a Boolean, whether the item's docId, status and deleteStatus mark it invalid.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InvalidStatusCheck extends Lambda implements Function0 {

    public final ZalsaViaItem item;

    public InvalidStatusCheck(ZalsaViaItem item) {
        super(0);
        this.item = item;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(31949);
        AppMethodBeat.i(31953);
        String docId = this.item.docId;
        boolean invalid = false;
        boolean hasDocId = docId != null && docId.length() != 0;
        int status;
        // True when deleteStatus is 1, or when docId is non-empty and status is neither 3 nor 1.
        // For example, docId "a" with status 2 gives true, while an empty docId with status 2 and
        // deleteStatus 0 gives false.
        if ((hasDocId && (status = this.item.status) != 3 && status != 1) || this.item.deleteStatus == 1) {
            invalid = true;
        }
        AppMethodBeat.o(31953);
        Boolean valueOf = Boolean.valueOf(invalid);
        AppMethodBeat.o(31949);
        return valueOf;
    }
}
