/*
 * Reports recommended-user impressions each time the recommend list stops scrolling. Other scroll
 * states are ignored and onScrolled is not overridden, so a fling reports once, when it comes to
 * rest.
 */
package app.discover;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.DiscoverHeaderControl;

public final class RecommendScrollListener extends RecyclerView.OnScrollListener {
    public final DiscoverHeaderControl control;

    public RecommendScrollListener(DiscoverHeaderControl discoverHeaderControl) {
        this.control = discoverHeaderControl;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        AppMethodBeat.i(30257);
        // report once the list has come to rest
        if (i == RecyclerView.SCROLL_STATE_IDLE) {
            this.control.reportRecommendImpressions();
        }
        AppMethodBeat.o(30257);
    }
}
