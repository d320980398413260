/*
 * When an event-bus payload is a ZalsaViaItem, shows a UserVideoDeleteDialogFragment on the detail
 * activity. It gives the dialog a VideoDeleteListener holding the activity's source and channel.
 * The listener also carries a VideoDeleteCallback bound to the activity and that item. A new
 * dialog fragment is created for every qualifying event.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.UserVideoDeleteDialogFragment;
import com.alnevia.video.norteria.VerticalVideoDetailActivity;

import common.core.event.EventBus;

public final class VideoDeleteObserver implements EventBus.Observer {
    public final VerticalVideoDetailActivity activity;

    public VideoDeleteObserver(VerticalVideoDetailActivity verticalVideoDetailActivity) {
        this.activity = verticalVideoDetailActivity;
    }

    @Override // v.a.e.EventBus.Observer
    public final void onChanged(Object obj) {
        AppMethodBeat.i(42359);
        // Payloads that are not a ZalsaViaItem are ignored and no dialog is shown.
        if (obj instanceof ZalsaViaItem) {
            ZalsaViaItem item = (ZalsaViaItem) obj;
            AppMethodBeat.i(42329);
            // Source and channel are read when the event arrives, so changes made to the activity
            // after the observer was created are reflected.
            String source = this.activity.source;
            String channel = this.activity.channel;
            VideoDeleteCallback callback = new VideoDeleteCallback(this.activity, item);
            AppMethodBeat.i(32955);
            UserVideoDeleteDialogFragment fragment = new UserVideoDeleteDialogFragment();
            fragment.showDialog(this.activity.getSupportFragmentManager(), "BaseDialogFragment");
            // The listener is assigned only after showDialog returns, so any code reading it
            // during showDialog itself would find it unset.
            fragment.deleteListener = new VideoDeleteListener(source, channel, callback);
            AppMethodBeat.o(32955);
            AppMethodBeat.o(42329);
        }
        AppMethodBeat.o(42359);
    }
}
