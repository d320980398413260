/*
 * Gives the item's userId as a non-null String at invoke time, with null mapped to an empty
 * string.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UserIdGetter extends Lambda<String> implements Function0<String> {
    public final ZalsaViaItem item;

    public UserIdGetter(ZalsaViaItem zalsaViaItem) {
        super(0);
        this.item = zalsaViaItem;
    }

    @Override
    public final String invoke() {
        AppMethodBeat.i(32003);
        String userId = this.item.userId;
        // IsOwnAccountGetter compares the raw field rather than this mapped value, so a null id
        // behaves differently there.
        if (userId == null) {
            userId = "";
        }
        AppMethodBeat.o(32003);
        return userId;
    }
}
