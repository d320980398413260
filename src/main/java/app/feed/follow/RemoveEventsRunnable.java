package app.feed.follow;

import app.ui.state.item.ListItem;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

/**
 * Runnable that later delivers a captured list of events to a FeedItemModel through dispatchEvent,
 * in list order.
 */
public final class RemoveEventsRunnable implements Runnable {
    public final FeedItemModel $host;
    public final List $events;

    public RemoveEventsRunnable(FeedItemModel feedItemModel, List list) {
        this.$host = feedItemModel;
        this.$events = list;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(31110);
        List list = this.$events;
        if (list != null) {
            // A null or empty list does nothing. Elements are cast to ListItem while iterating, so
            // any other element type throws ClassCastException.
            if (true ^ list.isEmpty()) {
                for (ListItem event : (List<ListItem>) list) {
                    this.$host.dispatchEvent(event);
                }
            }
        }
        AppMethodBeat.o(31110);
    }
}
