/*
 * Event listener that, when handed a feed item, opens the user video delete dialog on the detail
 * activity and wires its callback. The callback is a DocDeleteAction built from the activity's
 * news id and user id. It wraps a VideoDeleteCallback for the same activity and item, so a
 * successful delete reports the click and closes the activity.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.UserVideoDeleteDialogFragment;
import com.alnevia.video.norteria.VerticalVideoDetailActivity;

import common.core.event.EventBus;

public final class DeleteRequestObserver<T>
implements EventBus.ChangeListener {
    public final VerticalVideoDetailActivity activity;

    public DeleteRequestObserver(VerticalVideoDetailActivity verticalVideoDetailActivity) {
        this.activity = verticalVideoDetailActivity;
    }

    @Override
    public final void onChanged(Object object) {
        AppMethodBeat.i(33066);
        // Payloads that are not a ZalsaViaItem are ignored.
        if (object instanceof ZalsaViaItem) {
            VerticalVideoDetailActivity activity = this.activity;
            ZalsaViaItem zalsaViaItem = (ZalsaViaItem) object;
            AppMethodBeat.i(33305);
            // Both ids are read when the event arrives, not when the dialog is confirmed.
            String string2 = activity.newsId;
            String string3 = activity.userId;
            VideoDeleteCallback callback = new VideoDeleteCallback(activity, zalsaViaItem);
            AppMethodBeat.i(22902);
            UserVideoDeleteDialogFragment fragment = new UserVideoDeleteDialogFragment();
            fragment.showAsync(activity.getSupportFragmentManager(), "BaseDialogFragment");
            fragment.callback = new DocDeleteAction(string2, string3, callback);
            AppMethodBeat.o(22902);
            AppMethodBeat.o(33305);
        }
        AppMethodBeat.o(33066);
    }
}
