/*
 * Reacts to visibility changes of the controller's slide-up panel, then forwards them to the
 * controller's own listeners. Visibility 8 (View.GONE) removes the content fillet, and any other
 * value reports a "popular_to_list" detail-page event. Every SlideListener in the controller's
 * listeners then receives the same visibility value. Those that are also SeriesListener receive
 * onSlideCollapse on hide while a follow is pending, or onSeriesUpdated with the controller's data
 * list on any other value.
 */
package app.norteria.listener;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.slideleft.SlideListController;

import app.series.list.SeriesListPresenter;
import slideup.SlideListeners;
import app.series.list.SlideReporter;
import app.widget.flow.BaseZalsaViaFragment;

import java.util.ArrayList;

public final class SlideStateListener implements SlideListeners.SlideListener {
    public final SlideListController controller;

    public SlideStateListener(SlideListController slideListController) {
        this.controller = slideListController;
    }

    @Override
    public final void onVisibilityChanged(int i) {
        AppMethodBeat.i(41848);
        SlideListController slideListController = this.controller;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(slideListController, "this$0");
        // Only 8 counts as hidden; every other value, such as VISIBLE or INVISIBLE, takes the
        // shown path.
        if (8 == i) {
            slideListController.getSlideUpContent().setHasFillet(false);
            if (slideListController.isFollowPending) {
                // While a follow is pending on hide, seriesListFragment must already be set, or
                // UninitializedPropertyAccessException is thrown before any listener is notified.
                BaseZalsaViaFragment seriesFragment = slideListController.seriesListFragment;
                if (seriesFragment != null) {
                    AppMethodBeat.i(42093);
                    SeriesListPresenter presenter = (SeriesListPresenter) seriesFragment.presenter;
                    AppMethodBeat.o(42093);
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mSlideSeriesListFragment");
                    throw null;
                }
            }
        } else {
            SlideReporter.reportDetailPage("popular_to_list");
        }
        Iterable<?> listeners = slideListController.listeners;
        // The listeners are copied first, so each callback runs after the pass over the
        // controller's list is finished.
        ArrayList<SlideListeners.SlideListener> stateListeners = new ArrayList<>();
        for (Object listener : listeners) {
            if (listener instanceof SlideListeners.SlideListener) {
                stateListeners.add((SlideListeners.SlideListener) listener);
            }
        }
        for (SlideListeners.SlideListener stateListener : stateListeners) {
            stateListener.onVisibilityChanged(i);
            // For each listener, onVisibilityChanged runs before its series callback. On hide with
            // no pending follow, a SeriesListener gets only onVisibilityChanged.
            if (stateListener instanceof SlideListController.SeriesListener) {
                if (8 == i) {
                    if (slideListController.isFollowPending) {
                        ((SlideListController.SeriesListener) stateListener).onSlideCollapse();
                    }
                } else {
                    ((SlideListController.SeriesListener) stateListener).onSeriesUpdated(slideListController.getDataList());
                }
            }
        }
        AppMethodBeat.o(41848);
    }
}
