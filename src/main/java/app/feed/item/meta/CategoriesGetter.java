/*
 * Calls getCategories on the item each time it is invoked and returns the result without a null
 * fallback, unlike the getters here that substitute an empty string.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CategoriesGetter extends Lambda<String> implements Function0<String> {
    public final ZalsaViaItem item;

    public CategoriesGetter(ZalsaViaItem zalsaViaItem) {
        super(0);
        this.item = zalsaViaItem;
    }

    @Override
    public final String invoke() {
        AppMethodBeat.i(31926);
        // Two nested trace sections wrap the single call, and both close before the return.
        AppMethodBeat.i(31929);
        String str = this.item.getCategories();
        AppMethodBeat.o(31929);
        AppMethodBeat.o(31926);
        return str;
    }
}
