package app.feed.follow;

import androidx.appcompat.app.AppCompatActivity;

import app.ad.slide.AdViewCallback;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.share.ShareDialogChooser;
import app.util2.CommonUtils;

/**
 * Share-result callback for one CommentItemModel and activity. It does not open the item directly.
 * It asks the listener's AdViewCallback to check for and show a rewarded ad, and opens the item
 * only when that ad flow completes.
 */
public final class ShareCallback implements ShareDialogChooser.OnShareListener {
    public final CommentItemModel $feed;
    public final AppCompatActivity $activity;

    public ShareCallback(CommentItemModel commentItemModel, AppCompatActivity appCompatActivity) {
        this.$feed = commentItemModel;
        this.$activity = appCompatActivity;
    }

    @Override
    public final void onShareResult(final String str, final String str2, final int i, final String str3) {
        AppMethodBeat.i(31052);
        // The four share-result values are captured as finals so the anonymous callback can use
        // them after this method has returned.
        this.$feed.getListener().getInfo().checkAndShowRewardedAd(1, this.$feed.getItem().item, new AdViewCallback.DownloadAdCallback() {
            @Override
            public void onComplete() {
                AppMethodBeat.i(31211);
                // The model's item and player state are read when onComplete fires, not when the
                // share result arrived.
                CommonUtils.openNewsItemWithLabel(ShareCallback.this.$activity, ShareCallback.this.$feed.getItem().item, str, str2, i, str3, ShareCallback.this.$feed.getListener().getPlayerState());
                AppMethodBeat.o(31211);
            }
        });
        AppMethodBeat.o(31052);
    }
}
