/*
 * Function0 whose invoke calls replayVideo on the bound controller and returns Unit. The retry
 * path passes an instance of it to the view model as the rePlay callback.
 */
package app.feed.slide.presenter;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ReplayFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
    public ReplayFunction(PlayPageController playPageController) {
        // The name and signature strings are reflection metadata; invoke calls replayVideo
        // directly, whatever they say.
        super(0, playPageController, PlayPageController.class, "rePlay", "rePlay()V", 0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(31388);
        AppMethodBeat.i(31391);
        ((PlayPageController) this.receiver).replayVideo();
        AppMethodBeat.o(31391);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        AppMethodBeat.o(31388);
        return unit;
    }
}
