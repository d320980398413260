/*
 * Listens to the blacklist confirm dialog's button states. onShow posts the stored status value on
 * the "blacklist_action" event channel and reports a block or unblock click. onHide reports a
 * cancel, and onError does nothing.
 */
package app.share;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.blacklist.BlacklistTracker;
import common.core.event.EventBus;
import app.ui.listener.StateListener;

public class BlacklistActionCallback implements StateListener {
    public final int position;
    public final boolean unblock;

    /**
     * originStatus is kept as position, which is the value posted in onShow. unBlacklist picks the
     * reported action, so true reports "unblock" and false reports "block".
     */
    public BlacklistActionCallback(PersonalShareDialog personalShareDialog, int originStatus,
                                   boolean unBlacklist) {
        this.position = originStatus;
        this.unblock = unBlacklist;
    }

    @Override
    public void onShow() {
        AppMethodBeat.i(32332);
        EventBus.getInstance().with("blacklist_action").postValue(position);
        String action = unblock ? "unblock" : "block";
        BlacklistTracker.instance.reportBlacklistButtonClick(action);
        AppMethodBeat.o(32332);
    }

    @Override
    public void onHide() {
        AppMethodBeat.i(32335);
        BlacklistTracker.instance.reportBlacklistButtonClick("cancel");
        AppMethodBeat.o(32335);
    }

    @Override
    public void onError() {
    }
}
