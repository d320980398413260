/*
 * LiveData observer that passes each emitted value to the fragment's updateText. The value is cast
 * to String without a check, so the observed data must hold Strings or null.
 */
package app.me.listeners;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class HomeStringObserver implements Observer {
    public final MePageFragment homeFragment;

    public HomeStringObserver(MePageFragment mePageFragment) {
        this.homeFragment = mePageFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        String value = (String) obj;
        int i = MePageFragment.defaultTab;
        AppMethodBeat.i(55000);
        this.homeFragment.updateText(value);
        AppMethodBeat.o(55000);
    }
}
