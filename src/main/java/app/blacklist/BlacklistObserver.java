/*
 * Calls refresh(true) on the presenter it was given each time a new value arrives; the value is
 * cast to AccountInfo, but its contents are not read.
 */
package app.blacklist;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.account.AccountInfo;

import androidx.lifecycle.Observer;

public final class BlacklistObserver<T> implements Observer {
    public final BlacklistPresenter presenter;

    @Override
    public void onChanged(Object obj) {
        AppMethodBeat.i(42029);
        AccountInfo accountInfo = (AccountInfo) obj;
        AppMethodBeat.i(42033);
        this.presenter.refresh(true);
        AppMethodBeat.o(42033);
        AppMethodBeat.o(42029);
    }

    public BlacklistObserver(BlacklistPresenter blacklistPresenter) {
        this.presenter = blacklistPresenter;
    }
}
