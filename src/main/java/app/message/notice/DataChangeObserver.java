package app.message.notice;

import com.tencent.matrix.trace.core.AppMethodBeat;

import lib.common.event.EventBus;
import t.w.c.k_2;

/**
 * Ignores the event payload. Any change notification simply triggers updateRedDots() on the owning
 * fragment.
 */
public final class DataChangeObserver implements EventBus.Observer {
    public final OfficialMsgFragment owner;

    public DataChangeObserver(OfficialMsgFragment officialMsgFragment) {
        this.owner = officialMsgFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        AppMethodBeat.i(53903);
        OfficialMsgFragment officialMsgFragment = this.owner;
        k_2.e(officialMsgFragment, "this$0");
        officialMsgFragment.updateRedDots();
        AppMethodBeat.o(53903);
    }
}
