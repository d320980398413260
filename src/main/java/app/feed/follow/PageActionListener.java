/*
 * Share-dialog listener bound to one CommentItemModel. Both onConfirm and onShow remove the
 * model's item from the shared SlideLoaderManager instance, keyed by the subtitle of the item's ad
 * state. onDismiss reports the share, recording the "copylink" channel first.
 */
package app.feed.follow;

import app.share.ShareDialogListener;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.SlideLoaderManager;

public final class PageActionListener implements ShareDialogListener {
    public final CommentItemModel feed;

    public PageActionListener(CommentItemModel commentItemModel) {
        this.feed = commentItemModel;
    }

    @Override
    public void onConfirm() {
        AppMethodBeat.i(31175);
        SlideLoaderManager.InstanceHolder.INSTANCE.removeItem(this.feed.getItem().getAdState().getSubtitle(), this.feed.getItem().item);
        AppMethodBeat.o(31175);
    }

    @Override
    public void onShow() {
        AppMethodBeat.i(31173);
        SlideLoaderManager.InstanceHolder.INSTANCE.removeItem(this.feed.getItem().getAdState().getSubtitle(), this.feed.getItem().item);
        AppMethodBeat.o(31173);
    }

    @Override
    public void onDismiss() {
        AppMethodBeat.i(31170);
        // The channel is recorded before reportShare, in the same order ShareActionHandler uses
        // for its reported channels.
        this.feed.reportSelectedChannel("copylink");
        CommentItemModel.reportShare(this.feed);
        AppMethodBeat.o(31170);
    }
}
