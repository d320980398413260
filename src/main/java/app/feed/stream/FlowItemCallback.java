/*
 * Receives the follow-guide result for one item and forwards its header state. It always marks the
 * header pinned, and on success may set highlighted or expanded depending on the item's channel.
 * It then copies the flags into a new header, clears them on the original and dispatches the copy
 * with the item through the dispatcher's view model. A dangerous-tagged item on success stops
 * before any dispatch.
 */
package app.feed.stream;

import app.follow.FollowGuideManager;
import app.ui.state.item.HeaderItem;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import java.util.Objects;

public final class FlowItemCallback implements FollowGuideManager.GuideListener {
    public final FlowItemDispatcher dispatcher;
    public final HeaderItem headerItem;
    public final ZalsaViaItem item;

    public FlowItemCallback(FlowItemDispatcher dispatcher, HeaderItem headerItem, ZalsaViaItem item) {
        this.dispatcher = dispatcher;
        this.headerItem = headerItem;
        this.item = item;
    }

    @Override // app.follow.FollowGuideManager.GuideListener
    public void onResult(boolean success) {
        AppMethodBeat.i(31515);
        // Pinned is set before the result is checked, so it also applies on failure; on the early
        // return below it stays set on the original, because the clearing step is skipped.
        this.headerItem.pinned = true;
        if (success) {
            // A dangerous item returns here without dispatching, after closing its trace marker.
            if (this.item.getTagInfo().isDangerous()) {
                AppMethodBeat.o(31515);
                return;
            }
            String str = this.item.channelId;
            if (str != null) {
                // A switch on the channel string's hash in which each branch confirms with equals:
                // "ssss_popular" sets highlighted, "personal_page_list" sets expanded, and any
                // other channel sets neither.
                int hashCode = str.hashCode();
                if (hashCode != -1517577969) {
                    if (hashCode == 609869402 && str.equals("ssss_popular")) {
                        this.headerItem.highlighted = true;
                    }
                } else if (str.equals("personal_page_list")) {
                    this.headerItem.expanded = true;
                }
            }
        }
        FlowItemDispatcher dispatcher = this.dispatcher;
        ZalsaViaItem zalsaViaItem = this.item;
        HeaderItem headerItem = this.headerItem;
        // The steps below do for a header what dispatchContent does for a content item: copy the
        // flags, reset them on the original, then send the copy.
        AppMethodBeat.i(31569);
        Objects.requireNonNull(dispatcher);
        AppMethodBeat.i(31553);
        SolviRexViewModel viewModel = dispatcher.viewModel;
        HeaderItem snapshot;
        if (headerItem != null) {
            AppMethodBeat.i(31738);
            // Pass on a copy of the flags and clear them on the original
            snapshot = new HeaderItem(headerItem.position, headerItem.docId, headerItem.visible, false, 8);
            snapshot.pinned = headerItem.pinned;
            snapshot.highlighted = headerItem.highlighted;
            snapshot.expanded = headerItem.expanded;
            headerItem.pinned = false;
            headerItem.highlighted = false;
            headerItem.expanded = false;
            AppMethodBeat.o(31738);
        } else {
            snapshot = null;
        }
        // When headerItem is null, the item is dispatched with a null header.
        viewModel.dispatchEvent(snapshot, zalsaViaItem);
        AppMethodBeat.o(31553);
        AppMethodBeat.o(31569);
        AppMethodBeat.o(31515);
    }
}
