package app.me.listeners;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.MeFragment;

import event.live.bus.LiveDataBus;

public final class MeReloadObserver implements LiveDataBus.Observer {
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
