/*
 * One-shot global-layout hook, identical in effect to RecommendLayoutListener. It reports
 * recommended-user impressions on the first layout pass and then removes itself from the recommend
 * list's observer.
 */
package app.discover;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.DiscoverHeaderControl;

public final class TopicLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DiscoverHeaderControl control;

    public TopicLayoutListener(DiscoverHeaderControl discoverHeaderControl) {
        this.control = discoverHeaderControl;
    }

    @Override
    public void onGlobalLayout() {
        AppMethodBeat.i(29984);
        this.control.reportRecommendImpressions();
        AppMethodBeat.i(30376);
        // The recommend list view must be set by the first layout, or the removal below throws a
        // NullPointerException.
        ViewGroup recommendRecycleView = this.control.recommendRecycleView;
        AppMethodBeat.o(30376);
        // only the first layout pass is needed
        recommendRecycleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        AppMethodBeat.o(29984);
    }
}
