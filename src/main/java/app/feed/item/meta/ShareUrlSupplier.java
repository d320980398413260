/*
 * Supplies the item's shareUrl, read when invoke runs, with null turned into the empty string so
 * callers can use the result without a null check.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShareUrlSupplier extends Lambda implements Function0 {

    public final ZalsaViaItem item;

    public ShareUrlSupplier(ZalsaViaItem item) {
        super(0);
        this.item = item;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(31878);
        String shareUrl = this.item.shareUrl;
        String invoke = shareUrl == null ? "" : shareUrl;
        AppMethodBeat.o(31878);
        return invoke;
    }
}
