/*
 * Links slide-list panel events to the video fragment's static hooks. Closing the panel calls
 * onSlideShow, and a list selection calls onSlideHide only when the reported value is 8; every
 * other value is ignored.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.NorteRiaFragment;
import com.alnevia.video.norteria.slideleft.SlideListController;

public final class SlideListListener implements SlideListController.PanelStateListener {
    public final NorteRiaFragment fragment;

    public SlideListListener(NorteRiaFragment norteRiaFragment) {
        this.fragment = norteRiaFragment;
    }

    @Override
    public void onPanelClose() {
        AppMethodBeat.i(33231);
        NorteRiaFragment.onSlideShow(this.fragment);
        AppMethodBeat.o(33231);
    }

    @Override
    public void onListItemSelected(int i) {
        AppMethodBeat.i(33234);
        if (i == 8) {
            NorteRiaFragment.onSlideHide(this.fragment);
        }
        AppMethodBeat.o(33234);
    }
}
