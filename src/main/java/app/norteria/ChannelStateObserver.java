/*
 * Listens for slide-profile close events on the event bus. For events whose fromPage is 2, it
 * passes the event's isClose flag to the activity's setPlayOnResume.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.CommonNorteRiaActivity;

import app.slide.guide.profile.SlideProfileCloseEntity;
import common.core.event.EventBus;

public final class ChannelStateObserver<T> implements EventBus.ChangeListener {
    public final CommonNorteRiaActivity activity;

    public ChannelStateObserver(CommonNorteRiaActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onChanged(Object obj) {
        AppMethodBeat.i(33238);
        // A non-null payload of any other type throws ClassCastException at this cast. A null
        // payload passes the cast and is then skipped by the null check below.
        SlideProfileCloseEntity slideProfileCloseEntity2 = (SlideProfileCloseEntity) obj;
        AppMethodBeat.i(33243);
        if (slideProfileCloseEntity2 != null && 2 == slideProfileCloseEntity2.fromPage) {
            this.activity.setPlayOnResume(slideProfileCloseEntity2.isClose);
        }
        AppMethodBeat.o(33243);
        AppMethodBeat.o(33238);
    }
}
