/*
 * Ties the profile controller's visibility callbacks to playback on the feed controller: a shown
 * profile pauses the video and a hidden one resumes it. Each callback makes a single call, so
 * repeated show events just pause again.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.slideleft.SlideProfileController;

public class ProfileCallbackAdapter implements SlideProfileController.ProfileVisibilityListener {
    public final NorteRiaFeedController owner;

    public ProfileCallbackAdapter(NorteRiaFeedController norteRiaFeedController) {
        this.owner = norteRiaFeedController;
    }

    @Override // com.alnevia.video.norteria.slideleft.SlideProfileController.ProfileVisibilityListener
    public void onProfileShown() {
        AppMethodBeat.i(32941);
        this.owner.pauseVideo();
        AppMethodBeat.o(32941);
    }

    @Override // com.alnevia.video.norteria.slideleft.SlideProfileController.ProfileVisibilityListener
    public void onProfileHidden() {
        AppMethodBeat.i(32944);
        this.owner.resumeVideo();
        AppMethodBeat.o(32944);
    }
}
