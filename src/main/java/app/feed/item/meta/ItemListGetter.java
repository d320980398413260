/*
 * Extracts the user icon list from the item's friend label on each invoke via
 * FriendHelper.parseFriendLabel. It always returns a list: a missing label and a missing icon list
 * both give Kotlin's shared empty list.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.friend.FriendHelper;
import app.friend.model.FriendLabel;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ItemListGetter extends Lambda<List<?>> implements Function0<List<?>> {
    public final ZalsaViaItem item;

    public ItemListGetter(ZalsaViaItem zalsaViaItem) {
        super(0);
        this.item = zalsaViaItem;
    }

    @Override
    public final List<?> invoke() {
        AppMethodBeat.i(31886);
        AppMethodBeat.i(31889);
        FriendLabel parseFriendLabel = FriendHelper.parseFriendLabel(this.item);
        // A null label short-circuits to null here instead of being dereferenced.
        List<?> userIconList = parseFriendLabel != null ? parseFriendLabel.getUserIconList() : null;
        // EmptyList.INSTANCE is read-only, so a caller must not add to the result in this case.
        if (userIconList == null) {
            userIconList = EmptyList.INSTANCE;
        }
        AppMethodBeat.o(31889);
        AppMethodBeat.o(31886);
        return userIconList;
    }
}
