/*
 * Copies the state of a SlideProfileCloseEntity event into the NorteRiaActivity's
 * profileCloseState, but only when the event type is 3.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.NorteRiaActivity;

import slide.profile.close.SlideProfileCloseEntity;
import common.core.event.EventBus;

public class NorteRiaStateListener implements EventBus.Observer {
    public final NorteRiaActivity activity;

    public NorteRiaStateListener(NorteRiaActivity norteRiaActivity) {
        this.activity = norteRiaActivity;
    }

    @Override // v.a.e.EventBus.Observer
    public void onChanged(Object obj) {
        AppMethodBeat.i(32619);
        // The payload must be a non-null SlideProfileCloseEntity. Any other object fails this
        // cast, and null fails when type is read.
        SlideProfileCloseEntity entity = (SlideProfileCloseEntity) obj;
        AppMethodBeat.i(32614);
        if (3 == entity.type) {
            this.activity.profileCloseState = entity.state;
        }
        AppMethodBeat.o(32614);
        AppMethodBeat.o(32619);
    }
}
