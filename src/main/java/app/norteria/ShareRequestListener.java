/*
 * Defers a share request behind a rewarded-ad check. The channel, package name, type and source
 * are packed into a ShareRequestTask, which is passed together with the item to the page
 * recorder's checkAndShowRewardedAd.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.share.ShareDialogChooser;
import com.alnevia.video.norteria.VideoPagerItemView;

public final class ShareRequestListener implements ShareDialogChooser.ShareCallback {
    public final VideoPagerItemView itemView;

    public ShareRequestListener(VideoPagerItemView videoPagerItemView) {
        this.itemView = videoPagerItemView;
    }

    public final void onShareRequested(String channel, String packageName, int type, String source) {
        VideoPagerItemView videoPagerItemView = this.itemView;
        AppMethodBeat.i(33971);
        videoPagerItemView.slideController.pageRecorder.checkAndShowRewardedAd(0, videoPagerItemView.zalsaViaItem, new ShareRequestTask(videoPagerItemView, channel, packageName, type, source));
        AppMethodBeat.o(33971);
    }
}
