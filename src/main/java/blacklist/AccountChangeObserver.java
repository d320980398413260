/*
 * Forwards every change notification it receives to its BlacklistOwner by calling refresh(true);
 * the notified object itself is never read.
 */
package blacklist;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class AccountChangeObserver implements v.a.e.a.c {
    public final BlacklistOwner owner;

    public AccountChangeObserver(BlacklistOwner blacklistOwner) {
        this.owner = blacklistOwner;
    }

    @Override
    public final void onChanged(Object obj) {
        BlacklistOwner blacklistOwner = this.owner;
        AppMethodBeat.i(51049);
        blacklistOwner.refresh(true);
        AppMethodBeat.o(51049);
    }
}
