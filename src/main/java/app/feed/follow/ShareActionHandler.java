package app.feed.follow;

import app.feed.item.meta.FeedItemState;
import app.share.ShareHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.share.ShareDialogChooser;

/**
 * Maps the channel code chosen in the share chooser to a report on the CommentItemModel. Codes 0
 * and 1 record a channel and then call reportShare. Code 9 records only a channel, and code 14
 * only sets the view data's sticky field. Any other code does nothing.
 */
public final class ShareActionHandler implements ShareDialogChooser.ShareSelectListener {
    public final CommentItemModel $feed;

    public ShareActionHandler(CommentItemModel commentItemModel) {
        this.$feed = commentItemModel;
    }

    @Override
    public final void onShareSelected(int i, String str) {
        AppMethodBeat.i(31228);
        if (i != 0) {
            if (i != 1) {
                if (i == 9) {
                    CommentItemModel feed = this.$feed;
                    FeedItemState adState = feed.getItem().getAdState();
                    AppMethodBeat.i(32131);
                    // The state value is cast and unboxed, so it must hold a non-null Boolean. A
                    // sticky item reports "unTopping", and any other item reports "topping".
                    boolean isSticky = (Boolean) adState.stickyState.getValue();
                    AppMethodBeat.o(32131);
                    feed.reportSelectedChannel(isSticky ? "unTopping" : "topping");
                } else if (i == 14) {
                    // No channel is reported for this code; only the view data's sticky field
                    // changes.
                    CommentItemModel.getViewData(this.$feed).sticky = "download_share";
                }
            } else {
                this.$feed.reportSelectedChannel("more");
                CommentItemModel.reportShare(this.$feed);
            }
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("share_");
            // The channel name is "share_" followed by whatever ShareHelper returns for the source
            // string.
            stringBuilder.append(ShareHelper.getSourceName(str));
            this.$feed.reportSelectedChannel(stringBuilder.toString());
            CommentItemModel.reportShare(this.$feed);
        }
        AppMethodBeat.o(31228);
    }
}
