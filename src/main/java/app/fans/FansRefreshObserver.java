/*
 * Calls refresh(true) on the held presenter whenever it is notified, ignoring the value passed in.
 */
package app.fans;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class FansRefreshObserver<T> implements m1.a.e.a.c {
    public final FollowListPresenter presenter;

    public FansRefreshObserver(FollowListPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onChanged(Object o) {
        AppMethodBeat.i(41924);
        AppMethodBeat.i(41928);
        this.presenter.refresh(true);
        AppMethodBeat.o(41928);
        AppMethodBeat.o(41924);
    }
}
