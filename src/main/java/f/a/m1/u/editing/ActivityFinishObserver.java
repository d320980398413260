/*
 * Rx observer that keeps its subscription on the activity and finishes the activity when an
 * EventMessage keyed rx_video_edit_finish arrives.
 */
package f.a.m1.u.editing;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.base.BaseVideoEditingActivity;

import app.cache3.BaseObserver;
import app.cache3.EventMessage;

import io.reactivex.disposables.Disposable;

public final class ActivityFinishObserver extends BaseObserver {
    public final BaseVideoEditingActivity activity;

    public ActivityFinishObserver(BaseVideoEditingActivity baseVideoEditingActivity) {
        this.activity = baseVideoEditingActivity;
    }

    @Override
    public void handleSubscribe(Disposable disposable) {
        AppMethodBeat.i(37611);
        // The Disposable is handed to the activity so it holds a handle to this subscription. A
        // later subscription overwrites the earlier handle.
        this.activity.disposable = disposable;
        AppMethodBeat.o(37611);
    }

    @Override
    public void handleNext(Object obj) {
        AppMethodBeat.i(37609);
        EventMessage eventMessage = (EventMessage) obj;
        AppMethodBeat.i(37605);
        // TextUtils.equals treats a null message or null key as not matching, so such events are
        // ignored, as is every other key.
        if (TextUtils.equals(eventMessage != null ? eventMessage.key : null, "rx_video_edit_finish")) {
            this.activity.finish();
        }
        AppMethodBeat.o(37605);
        AppMethodBeat.o(37609);
    }
}
