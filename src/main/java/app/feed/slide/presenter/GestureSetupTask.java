/*
 * Runnable that wires swipe gestures onto the feed's inner RecyclerView. It builds a
 * SlideGestureListener from the controller's current state objects, wraps it in a GestureDetector
 * on the root view's context, and installs a touch listener that feeds each touch to that
 * detector.
 */
package app.feed.slide.presenter;

import android.view.GestureDetector;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.AppUtilsKt;

public final class GestureSetupTask implements Runnable {
    public final PlayPageController presenter;

    public GestureSetupTask(PlayPageController playPageController) {
        this.presenter = playPageController;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(31258);
        PlayPageController playPageController = this.presenter;
        // The controller's fields are read when run executes, so the listener keeps the objects
        // held at that moment; a null at that time is passed as null.
        SlideGestureListener gestureListener = new SlideGestureListener(playPageController.mVideoContext, playPageController.slideLeftController, playPageController.viewModel, playPageController.playPageDelegate, playPageController.mPageStateChangeHandler);
        GestureDetector gestureDetector = new GestureDetector(this.presenter.mRootView.getContext(), gestureListener);
        app.util.FeedFunctionsKt.getRecyclerView(this.presenter.mViewPager).setOnTouchListener(new GestureTouchListener(gestureDetector));
        AppMethodBeat.o(31258);
    }
}
