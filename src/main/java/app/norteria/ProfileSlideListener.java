/*
 * Toggles the activity's chrome as the slide-in profile panel shows or hides, with the two
 * callbacks setting the same three things to opposite values.
 */
package app.norteria;

import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.BaseNorteRiaActivity;
import com.alnevia.video.norteria.slideleft.SlideProfileController;

public class ProfileSlideListener implements SlideProfileController.ProfileVisibilityListener {
    public final BaseNorteRiaActivity activity;

    public ProfileSlideListener(BaseNorteRiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProfileShown() {
        AppMethodBeat.i(32975);
        // While the profile is shown, the toolbar is INVISIBLE, so it keeps its layout space;
        // swipe gestures are also off and the status bar is in dark mode.
        activity.toolbar.setVisibility(View.INVISIBLE);
        activity.setGestureEnabled(false);
        activity.setStatusBarDarkMode(true);
        AppMethodBeat.o(32975);
    }

    @Override
    public void onProfileHidden() {
        AppMethodBeat.i(32971);
        activity.toolbar.setVisibility(View.VISIBLE);
        activity.setGestureEnabled(true);
        activity.setStatusBarDarkMode(false);
        AppMethodBeat.o(32971);
    }
}
