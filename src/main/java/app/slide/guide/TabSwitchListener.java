/*
 * Visibility listener for the slide list panel. It first updates the list controller and then
 * relays the same value to each visibility listener in the controller's listeners. On GONE (8) it
 * turns the content layout's fillet off and, once data has loaded, reads the series list
 * presenter; any other value records a "popular_to_list" slide detail event. Relayed listeners
 * that are also PanelCallback get one more call, chosen by the same value.
 */
package app.slide.guide;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.slideleft.SlideListController;
import com.alnevia.video.norteria.slideleft.SlideListController.PanelCallback;
import com.alnevia.video.norteria.slideleft.SlideListController.PanelInitializer;

import app.feed.flow.BaseFeedFragment;
import app.slide.series.SeriesTracker;
import app.slide.series.SlideSeriesListPresenter;
import app.widget.panel.SlidePanel;

import java.util.ArrayList;

public final class TabSwitchListener implements SlidePanel.Callback.VisibilityListener {
    public final PanelInitializer owner;

    public TabSwitchListener(PanelInitializer panelInitializer) {
        this.owner = panelInitializer;
    }

    @Override
    public final void onVisibilityChanged(int i) {
        AppMethodBeat.i(32833);
        if (i == 8) {
            SlideListController.getContentLayoutOf(this.owner.listController).setHasFillet(false);
            SlideListController slideListController = this.owner.listController;
            if (slideListController.hasLoadedData) {
                BaseFeedFragment seriesListFragment = SlideListController.getSeriesListFragmentOf(slideListController);
                AppMethodBeat.i(33721);
                // Only the cast is done here; the presenter itself is not used
                SlideSeriesListPresenter presenter = (SlideSeriesListPresenter) seriesListFragment.presenter;
                AppMethodBeat.o(33721);
            }
        } else {
            SeriesTracker.trackSlideDetailPage("popular_to_list");
        }
        Iterable listeners = this.owner.listController.listeners;
        // Matching listeners are collected before any callback runs, so a callback that changes
        // listeners does not alter this pass.
        ArrayList matching = new ArrayList<>();
        for (Object next : listeners) {
            if (next instanceof SlidePanel.Callback.VisibilityListener) {
                matching.add(next);
            }
        }
        for (SlidePanel.Callback.VisibilityListener listener : (ArrayList<SlidePanel.Callback.VisibilityListener>) matching) {
            listener.onVisibilityChanged(i);
            if (listener instanceof PanelCallback) {
                // Example: on 8 with data loaded, a PanelCallback gets onVisibilityChanged and
                // then onPanelOpen; on 8 without data it gets only onVisibilityChanged; on 0 it
                // gets onVisibilityChanged and then onDataLoaded with the current flowItems.
                if (i == 8) {
                    if (this.owner.listController.hasLoadedData) {
                        ((PanelCallback) listener).onPanelOpen();
                    }
                    continue;
                }
                ((PanelCallback) listener).onDataLoaded(this.owner.listController.flowItems);
            }
        }
        AppMethodBeat.o(32833);
    }
}
