/*
 * Reloads AddFriendPresenter's data whenever the observed value changes, by calling
 * requestData(true). The delivered value is cast to AccountInfo but not otherwise used.
 */
package app.fans.follow;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.account.AccountInfo;
import kotlin.jvm.internal.Intrinsics;

public final class FollowListObserver implements v.a.e.a.c {
    public final AddFriendPresenter owner;

    public FollowListObserver(AddFriendPresenter addFriendPresenter) {
        this.owner = addFriendPresenter;
    }

    @Override
    public final void onChanged(Object obj) {
        AddFriendPresenter addFriendPresenter = this.owner;
        // A value of another type would make this cast throw before the reload runs.
        AccountInfo accountInfo = (AccountInfo) obj;
        AppMethodBeat.i(51839);
        Intrinsics.checkNotNullParameter(addFriendPresenter, "this$0");
        addFriendPresenter.requestData(true);
        AppMethodBeat.o(51839);
    }
}
