/*
 * Copies a SlideProfileCloseEntity event's state into the CommonNorteRiaActivity's
 * profileCloseState when the type is 2. Null payloads are skipped.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.CommonNorteRiaActivity;

import slide.profile.close.SlideProfileCloseEntity;
import common.core.event.EventBus;

public final class NorteRiaStateObserver implements EventBus.Observer {
    public final CommonNorteRiaActivity activity;

    public NorteRiaStateObserver(CommonNorteRiaActivity commonNorteRiaActivity) {
        this.activity = commonNorteRiaActivity;
    }

    @Override // v.a.e.EventBus.Observer
    public final void onChanged(Object obj) {
        // Null passes this cast and is skipped below, but any other payload type makes the cast
        // throw.
        SlideProfileCloseEntity entity = (SlideProfileCloseEntity) obj;
        AppMethodBeat.i(42171);
        if (entity != null && 2 == entity.type) {
            this.activity.profileCloseState = entity.state;
        }
        AppMethodBeat.o(42171);
    }
}
