/*
 * Maps the slide-left profile panel's callbacks onto the video fragment: onShow calls the
 * fragment's static onSlideShow hook and onHide calls onSlideHide, each with the stored fragment
 * and wrapped in trace markers.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.NorteRiaFragment;
import com.alnevia.video.norteria.slideleft.SlideProfileController;

public final class SlideProfileListener implements SlideProfileController.SlideLeftListener {
    public final NorteRiaFragment fragment;

    public SlideProfileListener(NorteRiaFragment norteRiaFragment) {
        this.fragment = norteRiaFragment;
    }

    @Override
    public void onShow() {
        AppMethodBeat.i(32818);
        NorteRiaFragment.onSlideShow(this.fragment);
        AppMethodBeat.o(32818);
    }

    @Override
    public void onHide() {
        AppMethodBeat.i(32824);
        NorteRiaFragment.onSlideHide(this.fragment);
        AppMethodBeat.o(32824);
    }
}
