/*
 * Merges newly fetched feed items into the slide feed presenter's list and reports whether
 * anything changed. A null list or a paused video leaves the feed untouched. An empty feed takes
 * the whole incoming list, while a non-empty feed appends only the first incoming item. The
 * returned Boolean is true only when the adapter was notified.
 */
package app.norteria;

import app.util.UrlUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.BaseFlowItem;

import java.util.List;

public final class FeedListUpdater implements kotlin.jvm.functions.Function1 {
    public final SlideFeedPresenter presenter;

    public FeedListUpdater(SlideFeedPresenter slideFeedPresenter) {
        this.presenter = slideFeedPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        SlideFeedPresenter slideFeedPresenter = this.presenter;
        List list = (List) obj;
        AppMethodBeat.i(22319);
        boolean z = false;
        // The null check comes first, so a paused video with a null list also returns false.
        if (list == null || slideFeedPresenter.videoController.isVideoPaused) {
            AppMethodBeat.o(22319);
        } else if (slideFeedPresenter.feedList.isEmpty()) {
            slideFeedPresenter.feedList.replaceItems(list);
            slideFeedPresenter.adapter.notifyDataSetChanged();
            AppMethodBeat.o(22319);
            z = true;
        } else if (UrlUtils.isNullOrEmpty(list)) {
            AppMethodBeat.o(22319);
        } else {
            slideFeedPresenter.feedList.addItem((BaseFlowItem) list.get(0));
            slideFeedPresenter.adapter.notifyDataSetChanged();
            AppMethodBeat.o(22319);
            z = true;
        }
        return Boolean.valueOf(z);
    }
}
