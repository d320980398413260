/*
 * Ties the slide-in profile panel to the feed presenter: showing the profile pauses the presenter
 * and hiding it resumes it, so the feed is paused only while the profile is visible.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.slideleft.SlideProfileController;

public class SlideProfileCallback implements SlideProfileController.ProfileVisibilityListener {
    public final SlideFeedPresenter controller;

    public SlideProfileCallback(SlideFeedPresenter slideFeedPresenter) {
        this.controller = slideFeedPresenter;
    }

    @Override
    public void onProfileShown() {
        AppMethodBeat.i(22884);
        this.controller.onPause();
        AppMethodBeat.o(22884);
    }

    @Override
    public void onProfileHidden() {
        AppMethodBeat.i(22889);
        this.controller.onResume();
        AppMethodBeat.o(22889);
    }
}
