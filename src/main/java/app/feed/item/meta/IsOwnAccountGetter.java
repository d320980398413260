/*
 * Decides at invoke time whether the item belongs to the current account. It compares the item's
 * userId with the AccountManager2 singleton's user id, so a change of account between calls
 * changes the answer.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.account.AccountManager2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IsOwnAccountGetter extends Lambda<Boolean> implements Function0<Boolean> {
    public final ZalsaViaItem item;

    public IsOwnAccountGetter(ZalsaViaItem zalsaViaItem) {
        super(0);
        this.item = zalsaViaItem;
    }

    @Override
    public final Boolean invoke() {
        AppMethodBeat.i(31911);
        AppMethodBeat.i(31915);
        String userId = this.item.userId;
        AccountManager2 accountManager = AccountManager2.Holder.INSTANCE;
        // Intrinsics.areEqual handles null: two null ids give true, one null gives false, and
        // otherwise String.equals decides, so "a" against "a" is true.
        boolean isOwnAccount = Intrinsics.areEqual(userId, accountManager.getUserId());
        AppMethodBeat.o(31915);
        Boolean bool = isOwnAccount;
        AppMethodBeat.o(31911);
        return bool;
    }
}
