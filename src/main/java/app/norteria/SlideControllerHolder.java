/*
 * Wraps an optional SlideLeftController host and answers pager questions about its side panels.
 * Every accessor returns null or false while no host is attached. The host is assigned from
 * outside, so results can change between calls as it is set or cleared.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.slideleft.SlideListController;
import com.alnevia.video.norteria.slideleft.SlideProfileController;

import app.slide.guide.SlideLeftController;

public final class SlideControllerHolder {
    /**
     * May stay null; each accessor below checks it before use.
     */
    public SlideLeftController controllerHost;

    public final SlideProfileController getProfileController() {
        AppMethodBeat.i(33452);
        SlideLeftController slideLeftController = this.controllerHost;
        // With no host, both controller getters return null, so callers must null-check the
        // result.
        SlideProfileController profileController = slideLeftController != null ? slideLeftController.profileController : null;
        AppMethodBeat.o(33452);
        return profileController;
    }

    public final SlideListController getListController() {
        AppMethodBeat.i(33456);
        SlideLeftController slideLeftController = this.controllerHost;
        SlideListController listController = slideLeftController != null ? slideLeftController.listController : null;
        AppMethodBeat.o(33456);
        return listController;
    }

    /**
     * Answers from the host's isListShowing(), so this is true while the host reports its list
     * showing; false with no host.
     */
    public final boolean isProfileShowing() {
        AppMethodBeat.i(33463);
        SlideLeftController slideLeftController = this.controllerHost;
        boolean isListShowing = slideLeftController != null ? slideLeftController.isListShowing() : false;
        AppMethodBeat.o(33463);
        return isListShowing;
    }

    /**
     * Answers from the host's isListActive(); false with no host.
     */
    public final boolean isListShowing() {
        AppMethodBeat.i(33459);
        SlideLeftController slideLeftController = this.controllerHost;
        boolean isListActive = slideLeftController != null ? slideLeftController.isListActive() : false;
        AppMethodBeat.o(33459);
        return isListActive;
    }

    /**
     * Paging further is held back while the video list or a profile covers the pager; false before
     * a host is attached.
     */
    public final boolean isLoadMoreBlocked() {
        SlideLeftController host = this.controllerHost;
        return host != null && (host.isListShowing() || host.isProfileShowing());
    }

    /**
     * Answers from the host's isProfileShowing(); false with no host.
     */
    public final boolean isSlideReady() {
        AppMethodBeat.i(33466);
        SlideLeftController slideLeftController = this.controllerHost;
        boolean isProfileShowing = slideLeftController != null ? slideLeftController.isProfileShowing() : false;
        AppMethodBeat.o(33466);
        return isProfileShowing;
    }
}
