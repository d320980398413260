/*
 * Click handler for the templates entry of the normal record fragment. It logs a "templates"
 * click, asks for the collage path with the fragment's topic key, clears the fragment's resumed
 * flag and then passes the view to click tracking.
 */
package app.video.shoot.effect;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class CollageClickListener implements View.OnClickListener {
    public final RecordNormalFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RecordNormalFragment recordNormalFragment = this.fragment;
        int i = RecordNormalFragment.DEFAULT_FLAG;
        AppMethodBeat.i(43818);
        // A null fragment throws NullPointerException here, before anything is logged.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recordNormalFragment, "this$0");
        recordNormalFragment.reportClick("templates");
        String str = recordNormalFragment.topicKey;
        AppMethodBeat.i(35330);
        // Extras are "source" = "shoot" and "topicKey", which is passed as is even when the
        // fragment holds null.
        e.c.a.a.d.a.d().b("/app/video/collage").withString("source", "shoot").withString("topicKey", str).navigation();
        AppMethodBeat.o(35330);
        // The field is a boxed Boolean, so FALSE here is a different state from the field being
        // null.
        recordNormalFragment.hasResumed = Boolean.FALSE;
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(43818);
    }

    public CollageClickListener(RecordNormalFragment recordNormalFragment) {
        this.fragment = recordNormalFragment;
    }
}
