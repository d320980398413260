/*
 * One-shot listener that runs a callback only after two stages. It waits for the Epoxy controller
 * to finish a model build, then for the next global layout of the view pager, and only then runs
 * onLayoutReady. It unregisters itself at each stage, so one registration yields at most one
 * callback.
 */
package app.feed.slide.presenter;

import android.view.ViewTreeObserver;

import com.tencent.matrix.trace.core.AppMethodBeat;

import com.airbnb.epoxy.OnModelBuildFinishedListener;

public final class EpoxyBuildListener implements OnModelBuildFinishedListener {
    public final kotlin.jvm.functions.Function0 onLayoutReady;
    public final PlayPageController presenter;

    public EpoxyBuildListener(PlayPageController playPageController, kotlin.jvm.functions.Function0 onLayoutReady) {
        this.presenter = playPageController;
        this.onLayoutReady = onLayoutReady;
    }

    @Override
    public void onModelBuildFinished(com.airbnb.epoxy.DiffResult result) {
        AppMethodBeat.i(31239);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(result, "result");
        AppMethodBeat.i(32782);
        com.airbnb.epoxy.EpoxyController epoxyController = this.presenter.mEpoxyController;
        // mEpoxyController is a late-initialised property, so reaching this before it is assigned
        // throws instead of continuing with null.
        if (epoxyController == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mEpoxyController");
            throw null;
        }
        AppMethodBeat.o(32782);
        // It is detached before the layout hook is added, so a later model build cannot queue a
        // second callback.
        epoxyController.removeModelBuildListener(this);
        // run the callback once, after the next layout pass
        this.presenter.mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                AppMethodBeat.i(31363);
                // It is unregistered before invoking, so a layout pass caused by the callback
                // itself does not run it again.
                EpoxyBuildListener.this.presenter.mViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                EpoxyBuildListener.this.onLayoutReady.invoke();
                AppMethodBeat.o(31363);
            }
        });
        AppMethodBeat.o(31239);
    }
}
