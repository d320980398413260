/*
 * LiveData observer that passes each emitted value to the fragment's updateCount. The value is
 * cast to Integer without a check, so the observed data must hold Integers or null.
 */
package app.me.listeners;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class HomeIntegerObserver implements Observer {
    public final MePageFragment homeFragment;

    public HomeIntegerObserver(MePageFragment mePageFragment) {
        this.homeFragment = mePageFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Integer value = (Integer) obj;
        int i = MePageFragment.defaultTab;
        AppMethodBeat.i(54994);
        this.homeFragment.updateCount(value);
        AppMethodBeat.o(54994);
    }
}
