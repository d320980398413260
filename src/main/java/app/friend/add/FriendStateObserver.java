/*
 * Reloads the add-friend presenter on every change of the observed value by calling refresh(true).
 * The value is cast to AccountInfo but is not passed on, so any account change causes the same
 * reload.
 */
package app.friend.add;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.account.AccountInfo;

public final class FriendStateObserver<T> implements androidx.lifecycle.Observer {
    public final AddFriendPresenter friend;

    public FriendStateObserver(AddFriendPresenter addFriendPresenter) {
        this.friend = addFriendPresenter;
    }

    @Override 
    public void onChanged(Object o) {
        AppMethodBeat.i(42780);
        AccountInfo accountInfo = (AccountInfo) o;
        AppMethodBeat.i(42784);
        this.friend.refresh(true);
        AppMethodBeat.o(42784);
        AppMethodBeat.o(42780);
    }
}
