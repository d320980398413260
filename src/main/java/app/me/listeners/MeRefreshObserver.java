/*
 * LiveData observer that reloads the Me page's works list whenever a String is posted. The string
 * is cast, but its value plays no part in the refresh.
 */
package app.me.listeners;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.MeFragment;

import androidx.lifecycle.Observer;

public final class MeRefreshObserver implements Observer {
    public final MeFragment this$0;

    public MeRefreshObserver(MeFragment meFragment) {
        this.this$0 = meFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        AppMethodBeat.i(54401);
        MeFragment meFragment = this.this$0;
        String str = (String) obj;
        int baseIndex = MeFragment.BASE_INDEX;
        meFragment.refreshWorks();
        AppMethodBeat.o(54401);
    }
}
