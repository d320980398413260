/*
 * Reacts to a bus event by copying the manager's current account into the bind fragment and
 * redrawing its bind rows. The event payload is ignored.
 */
package app.account;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.MyAccountBindFragment;

import lib.core.bus.LiveDataBus;

public final class BindInfoObserver implements LiveDataBus.BusObserver {
    public final MyAccountBindFragment fragment;

    public BindInfoObserver(MyAccountBindFragment myAccountBindFragment) {
        this.fragment = myAccountBindFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        MyAccountBindFragment fragment = this.fragment;
        AppMethodBeat.i(51322);
        // The account is read from the singleton at delivery time, so the rows reflect the latest
        // state whatever the event carried.
        fragment.accountInfo = AccountManager2.getInstance().account;
        fragment.refreshBindViews();
        AppMethodBeat.o(51322);
    }
}
