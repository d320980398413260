/*
 * When a share target is chosen, asks the page's loader for page 0 of the page's item. It passes
 * along a ProfileJumpAction built from the page view and all four share arguments.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.share.ShareDialogChooser;
import com.alnevia.video.norteria.VideoPagerItemView;

public final class ShareTargetListener implements ShareDialogChooser.ShareCallback {
    public final VideoPagerItemView itemView;

    public ShareTargetListener(VideoPagerItemView videoPagerItemView) {
        this.itemView = videoPagerItemView;
    }

    @Override
    public final void onShareResult(String channel, String packageName, int position, String source) {
        VideoPagerItemView videoPagerItemView = this.itemView;
        AppMethodBeat.i(27883);
        // Channel, package name, position and source are handed to ProfileJumpAction unchanged, in
        // that order.
        videoPagerItemView.videoController.pageLoader.requestPage(0, videoPagerItemView.flowItem, new ProfileJumpAction(videoPagerItemView, channel, packageName, position, source));
        AppMethodBeat.o(27883);
    }
}
