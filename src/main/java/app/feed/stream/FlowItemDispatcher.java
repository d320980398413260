/*
 * Forwards item state to the shared view model as one-shot events. The caller's content item is
 * copied, and on the original isSelf, requested and needLogin are reset and followResult is
 * cleared before the copy is sent with the item. A later dispatch of the same object therefore
 * does not repeat old flags. A null content item is dispatched as null.
 */
package app.feed.stream;

import app.ui.state.item.ContentItem;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import kotlin.jvm.internal.Intrinsics;

public final class FlowItemDispatcher {
    public static final int DEFAULT_FLAG = 0;
    public final SolviRexViewModel viewModel;

    static {
        AppMethodBeat.i(31564);
        AppMethodBeat.o(31564);
    }

    public FlowItemDispatcher(SolviRexViewModel viewModel) {
        // A null view model is rejected at construction, so dispatchContent uses the field without
        // a check.
        Intrinsics.checkNotNullParameter(viewModel, "mViewModel");
        AppMethodBeat.i(31560);
        this.viewModel = viewModel;
        AppMethodBeat.o(31560);
    }

    public final void dispatchContent(ZalsaViaItem zalsaViaItem, ContentItem contentItem) {
        AppMethodBeat.i(31550);
        SolviRexViewModel viewModel = this.viewModel;
        ContentItem snapshot = null;
        if (contentItem != null) {
            AppMethodBeat.i(31744);
            // Pass on a copy of the state and reset it on the original
            snapshot = new ContentItem(contentItem.position, contentItem.docId, contentItem.from, contentItem.isAdItem);
            snapshot.isSelf = contentItem.isSelf;
            snapshot.requested = contentItem.requested;
            snapshot.needLogin = contentItem.needLogin;
            snapshot.followResult = contentItem.followResult;
            contentItem.isSelf = false;
            contentItem.requested = false;
            contentItem.needLogin = false;
            contentItem.followResult = null;
            AppMethodBeat.o(31744);
        }
        // Here snapshot is null when contentItem was null, so the view model gets the item with no
        // content state.
        viewModel.dispatchEvent(snapshot, zalsaViaItem);
        AppMethodBeat.o(31550);
    }
}
