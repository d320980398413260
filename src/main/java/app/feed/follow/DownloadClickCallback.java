/*
 * Runs after a download ad flow completes: it tags the owner's view data with the detail source
 * "download_detail", clears ShareStyleHelper.shareLink, then opens the owner's news item in the
 * holder's activity. The open call receives an Action that calls notifyItemClick on the owner,
 * plus the listener's referrer. Reporting the download and saving the interaction date happen only
 * when the item was actually opened.
 */
package app.feed.follow;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.ad.slide.DownloadAdManager;
import app.ban.BanHelper;
import app.follow.Action;
import app.news.UserActionHelper;
import app.share.ShareStyleHelper;
import app.util2.CommonUtils;

public final class DownloadClickCallback implements DownloadAdManager.DownloadAdCallback {
    public final CommentItemModel owner;

    public DownloadClickCallback(CommentItemModel videoItemEpoxyModel) {
        this.owner = videoItemEpoxyModel;
    }

    @Override // app.ad.slide.DownloadAdManager.DownloadAdCallback
    public void onComplete() {
        AppMethodBeat.i(31182);
        CommentItemModel.getViewData(this.owner).detailSource = "download_detail";
        ShareStyleHelper.shareLink = null;
        Activity activity = CommentItemModel.getHolder(this.owner).getActivity();
        // Anything that is not a FragmentActivity, null included, becomes null, so the cast below
        // cannot throw and the method just returns.
        if (!(activity instanceof FragmentActivity)) {
            activity = null;
        }
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        if (fragmentActivity != null) {
            CommonUtils.openNewsItemSimple(fragmentActivity, this.owner.getUiState().item, null, 1, new Action() {
                @Override // app.follow.Action
                public void execute() {
                    AppMethodBeat.i(31069);
                    DownloadClickCallback.this.owner.notifyItemClick();
                    AppMethodBeat.o(31069);
                }
            }, this.owner.getListener().getReferrer());
            UserActionHelper.reportDownloadActionToBrivaTor(this.owner.getUiState().item);
            BanHelper.saveInteractionDate();
            AppMethodBeat.o(31182);
            return;
        }
        AppMethodBeat.o(31182);
    }
}
