/*
 * Reloads the profile page's data whenever its event channel delivers a change.
 */
package app.account.profile;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.MeFragment;

import common.core.event.EventBus;

public final class ProfileNameObserver<T> implements EventBus.ChangeListener {
    public final MeFragment fragment;

    public ProfileNameObserver(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    @Override
    public void onChanged(Object obj) {
        AppMethodBeat.i(45620);
        // The payload is cast to String but never read; a non-String payload still throws
        // ClassCastException.
        String value = (String) obj;
        AppMethodBeat.i(45625);
        this.fragment.reloadData();
        AppMethodBeat.o(45625);
        AppMethodBeat.o(45620);
    }
}
