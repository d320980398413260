/*
 * Receives deep-link video data and always stores it as the fragment's pending insert. If the
 * slide holder is showing its list or is ready, the observer only resets the holder's controller,
 * if there is one. Otherwise it applies the pending insert at once.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.NorteRiaFragment;

import app.deeplink.data.DeeplinkVideoData;
import app.slide.guide.SlideLeftController;
import m1.a.e.a;

public final class FragmentStateObserver<T> implements a.c {
    public final NorteRiaFragment fragment;

    public FragmentStateObserver(NorteRiaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object obj) {
        AppMethodBeat.i(33293);
        DeeplinkVideoData deeplinkVideoData = (DeeplinkVideoData) obj;
        AppMethodBeat.i(33297);

        // The data is stored before the check, so the insert is kept even when it is not applied
        // now.
        fragment.pendingInsert = deeplinkVideoData;
        if (fragment.slideHolder.isListShowing() || fragment.slideHolder.isSlideReady()) {
            SlideLeftController controller =
                    fragment.slideHolder.controllerHost;
            if (null != controller) {
                controller.reset();
            }
        } else {
            AppMethodBeat.i(32719);
            fragment.applyPendingInsert();
            AppMethodBeat.o(32719);
        }
        AppMethodBeat.o(33297);
        AppMethodBeat.o(33293);
    }
}
