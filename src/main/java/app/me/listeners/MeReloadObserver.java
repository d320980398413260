/*
 * LiveData observer that reloads the Me page's works list on every emission without looking at the
 * value. It acts like MeRefreshObserver but skips the String cast.
 */
package app.me.listeners;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.MeFragment;

import androidx.lifecycle.Observer;

public final class MeReloadObserver implements Observer {
    public final MeFragment this$0;

    public MeReloadObserver(MeFragment meFragment) {
        this.this$0 = meFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        AppMethodBeat.i(54418);
        MeFragment meFragment = this.this$0;
        int baseIndex = MeFragment.BASE_INDEX;
        meFragment.refreshWorks();
        AppMethodBeat.o(54418);
    }
}
