/*
 * Event bus observer that refreshes its OfficialMsgFragment's red dots on every change
 * notification; the event payload is ignored.
 */
package app.message.notice;

import com.tencent.matrix.trace.core.AppMethodBeat;

import common.core.event.EventBus;
import kotlin.jvm.internal.Intrinsics;

public final class DataChangeObserver implements EventBus.Observer {
    public final OfficialMsgFragment owner;

    public DataChangeObserver(OfficialMsgFragment officialMsgFragment) {
        this.owner = officialMsgFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        AppMethodBeat.i(53903);
        OfficialMsgFragment officialMsgFragment = this.owner;
        Intrinsics.checkNotNullParameter(officialMsgFragment, "this$0");
        officialMsgFragment.updateRedDots();
        AppMethodBeat.o(53903);
    }
}
