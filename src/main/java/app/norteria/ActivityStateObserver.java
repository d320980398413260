/*
 * Bridges an event-bus profile-close event to the activity: when the event's fromPage is 3, its
 * isClose flag becomes the activity's play-on-resume setting.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.NorteRiaActivity;

import app.slide.guide.profile.SlideProfileCloseEntity;
import common.core.event.EventBus;

public class ActivityStateObserver implements EventBus.ChangeListener {
    public final NorteRiaActivity activity;

    public ActivityStateObserver(NorteRiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        // The cast assumes every posted object is a SlideProfileCloseEntity, and any other type
        // throws ClassCastException.
        SlideProfileCloseEntity entity = (SlideProfileCloseEntity) obj;
        NorteRiaActivity activity = this.activity;
        AppMethodBeat.i(22463);
        AppMethodBeat.i(22456);

        if (3 == entity.fromPage) {
            activity.setPlayOnResume(entity.isClose);
        }
        AppMethodBeat.o(22456);
        AppMethodBeat.o(22463);
    }
}
