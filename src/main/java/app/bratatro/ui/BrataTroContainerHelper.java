/*
 * Shows or hides the child fragment container inside the effects activity. Callers reach it
 * through the single Companion instance created in the static block.
 */
package app.bratatro.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.BaseSwipeBackToolbarActivity;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BrataTroContainerHelper {
    /**
     * Built once when the class is initialised; every call to setContainerVisible goes through
     * this instance.
     */
    public static final Companion Companion;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Shows or hides the face-sticker child container. It does nothing when the context is not
         * a VideoEffectTeltaLioActivity or the view is absent.
         */
        public final void setContainerVisible(Context context, boolean visible) {
            AppMethodBeat.i(35945);
            // Any other context is swapped for null, so the cast below cannot throw
            // ClassCastException and the null check skips the lookup.
            if (!(context instanceof VideoEffectTeltaLioActivity)) {
                context = null;
            }
            BaseSwipeBackToolbarActivity baseSwipeBackToolbarActivity = (VideoEffectTeltaLioActivity) context;
            if (baseSwipeBackToolbarActivity != null) {
                // findViewById returns null when the activity's current layout has no view with
                // this id, hence the check before casting to use it.
                FrameLayout frameLayout = (FrameLayout) baseSwipeBackToolbarActivity.findViewById(R.id.brataTroChildFragmentContainer);
                if (frameLayout != null) {
                    // A hidden container also takes no
                    // layout space.
                    frameLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            }
            AppMethodBeat.o(35945);
        }
    }

    static {
        AppMethodBeat.i(35857);
        Companion = new Companion(null);
        AppMethodBeat.o(35857);
    }
}
