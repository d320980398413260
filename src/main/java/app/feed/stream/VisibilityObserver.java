/*
 * Applies a privacy change to the item on screen. The new visible status is copied only when the
 * bean names the current item's document and its user id is the current account; the item is then
 * re-dispatched.
 */
package app.feed.stream;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.playvideo.viewmodel.PlayVideoEventHandler;

import app.util.UserUtils;
import f.a.m1.privacysetting.ui.VideoPrivateBean;

import common.core.event.EventBus;
import kotlin.jvm.internal.Intrinsics;

public final class VisibilityObserver implements EventBus.ChangeListener {
    public final PlayVideoEventHandler handler;

    public VisibilityObserver(PlayVideoEventHandler handler) {
        this.handler = handler;
    }

    @Override // base.common.event.EventBus.ChangeListener
    public void onChanged(Object value) {
        AppMethodBeat.i(31484);
        VideoPrivateBean privacyChange = (VideoPrivateBean) value;
        AppMethodBeat.i(31480);
        if (privacyChange != null) {
            ZalsaViaItem item = this.handler.viewModel.getCurrentItem();
            // All three checks must pass, so a change for an item not on screen or for another
            // account leaves the item as it was.
            if (item != null && Intrinsics.areEqual(privacyChange.docId, item.docId) && UserUtils.isCurrentAccount(privacyChange.userId)) {
                item.visibleStatus = privacyChange.visibleStatus;
                this.handler.viewModel.dispatchItemEvent(item, null);
            }
            AppMethodBeat.o(31480);
        } else {
            AppMethodBeat.o(31480);
        }
        AppMethodBeat.o(31484);
    }
}
