/*
 * Reacts to an event-bus payload that is a ZalsaViaItem by querying that video for the logged-in
 * user. The result goes to a VideoQueryCallback bound to the same activity and item.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.CommonNorteRiaActivity;

import app.account.AccountManager2;
import app.util.CoroutineUtils;
import common.core.event.EventBus;

public final class ActivityFlowObserver implements EventBus.Observer {
    public final CommonNorteRiaActivity activity;

    public ActivityFlowObserver(CommonNorteRiaActivity commonNorteRiaActivity) {
        this.activity = commonNorteRiaActivity;
    }

    @Override // v.a.e.EventBus.Observer
    public final void onChanged(Object obj) {
        AppMethodBeat.i(42168);
        // Payloads that are not a ZalsaViaItem are ignored.
        if (obj instanceof ZalsaViaItem) {
            ZalsaViaItem item = (ZalsaViaItem) obj;
            AppMethodBeat.i(42139);
            // The video id and the user id from AccountManager2 are read when the event arrives,
            // not when the observer is built.
            CoroutineUtils.queryVideo(this.activity, item.videoId, AccountManager2.getInstance().getUserId(),
                    new VideoQueryCallback(this.activity, item));
            AppMethodBeat.o(42139);
        }
        AppMethodBeat.o(42168);
    }
}
