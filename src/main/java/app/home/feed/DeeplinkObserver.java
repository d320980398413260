/*
 * Handles a deeplink video item posted on the event bus. The item is stored as the data source of
 * the page controller's current slide holder, and then the controller is asked to insert its
 * pending item. When there is no slide holder, the item is dropped but insertPendingItem is still
 * called. When there is no page controller, nothing happens.
 */
package app.home.feed;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.deeplink.data.DeeplinkVideoData;
import app.feed.slide.presenter.FeedItemState;
import app.feed.slide.presenter.PlayPageController;

import common.core.event.EventBus;

public final class DeeplinkObserver<T> implements EventBus.ChangeListener {
    public final PopularVideoFragment fragment;

    @Override
    public void onChanged(final Object o) {
        AppMethodBeat.i(31446);
        final DeeplinkVideoData deeplinkItem = (DeeplinkVideoData) o;
        AppMethodBeat.i(31449);
        if (this.fragment.pageContainer != null) {
            final PlayPageController pageContainer = this.fragment.pageContainer;
            if (pageContainer != null) {
                AppMethodBeat.i(31078);
                final FeedItemState slideHolder = pageContainer.getSlideHolder();
                if (slideHolder != null) {
                    slideHolder.dataSource = deeplinkItem;
                }
                pageContainer.insertPendingItem();
                AppMethodBeat.o(31078);
            }
        }
        AppMethodBeat.o(31449);
        AppMethodBeat.o(31446);
    }

    public DeeplinkObserver(final PopularVideoFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
