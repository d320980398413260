package app.norteria;

import androidx.fragment.app.FragmentActivity;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.VideoPagerItemView;

import app.ad.tracking.DownloadAdManager;
import app.ban.BanHelper;
import app.news.UserActionHelper;
import app.share.ShareStyleHelper;
import app.util2.CommonUtils;

import java.util.Objects;

/**
 * On the download ad callback, opens the item's download dialog with follow tag "download_detail".
 * Then it reports the download action and updates the interaction date.
 */
public final class DownloadDetailCallback implements DownloadAdManager.DownloadAdCallback {
    public final VideoPagerItemView view;

    @Override // app.ad.tracking.DownloadAdManager.DownloadAdCallback
    public final void onResult() {
        VideoPagerItemView videoPagerItemView = this.view;
        Objects.requireNonNull(videoPagerItemView);
        AppMethodBeat.i(33976);
        videoPagerItemView.followTag = "download_detail";
        // The shared share link is cleared before the dialog opens.
        ShareStyleHelper.shareLink = null;
        AppMethodBeat.i(39303);
        // activity must be a FragmentActivity, or the cast throws.
        CommonUtils.openNewsItem((FragmentActivity) videoPagerItemView.activity, videoPagerItemView.zalsaViaItem, null, null, 1, null, null, null);
        AppMethodBeat.o(39303);
        UserActionHelper.reportDownloadActionToBrivaTor(videoPagerItemView.zalsaViaItem);
        BanHelper.updateInteractionDate();
        AppMethodBeat.o(33976);
    }

    public DownloadDetailCallback(VideoPagerItemView videoPagerItemView) {
        this.view = videoPagerItemView;
    }
}
