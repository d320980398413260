/*
 * Turns share-dialog selections into click reports on the pager item view, keyed by the numeric
 * selection type.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.share.ShareDialogChooser;
import com.alnevia.video.norteria.VideoPagerItemView;

import app.share.ShareHelper;

public final class ShareChooserListener implements ShareDialogChooser.ShareSelectListener {
    public final VideoPagerItemView pagerItemView;

    public ShareChooserListener(VideoPagerItemView videoPagerItemView) {
        this.pagerItemView = videoPagerItemView;
    }

    @Override
    public final void onShareSelected(int type, String channel) {
        VideoPagerItemView itemView = this.pagerItemView;
        AppMethodBeat.i(27872);
        // Types 0 and 1 report a click and close out the share, 9 reports the topping label
        // without closing, and 14 only records "download_share" as the view's share action; any
        // other type does nothing.
        if (type == 0) {
            itemView.reportShareClick("share_" + ShareHelper.getChannelName(channel));
            itemView.onShareFinished();
        } else if (type == 1) {
            itemView.reportShareClick("more");
            itemView.onShareFinished();
        } else if (type == 9) {
            // The label reflects the state before the toggle: an item already topped reports
            // "unTopping", an untopped one "topping".
            itemView.reportShareClick(itemView.newsItem.topping ? "unTopping" : "topping");
        } else if (type == 14) {
            itemView.shareAction = "download_share";
        }
        AppMethodBeat.o(27872);
    }
}
