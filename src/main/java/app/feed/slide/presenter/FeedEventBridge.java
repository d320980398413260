/*
 * Routes ad-item actions onto the shared controller. Condition events go to the view model's
 * onLikeEvent, and ad click positions are reported through the page's PlaybackCallback together
 * with the ad info.
 */
package app.feed.slide.presenter;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.slideup.callback.ItemActionListener;
import app.video.playback.PlaybackCallback;
import app.ui.state.item.ConditionItem;

public final class FeedEventBridge implements ItemActionListener {
    public final PlayPageController presenter;

    public FeedEventBridge(PlayPageController playPageController) {
        this.presenter = playPageController;
    }

    @Override
    public void onAction(ConditionItem conditionItem) {
        AppMethodBeat.i(31334);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(conditionItem, "event");
        this.presenter.viewModel.onLikeEvent(conditionItem);
        AppMethodBeat.o(31334);
    }

    @Override
    public void onShare(app.ads.WrappedAdInfo adInfo, String str) {
        AppMethodBeat.i(31331);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "clickPosition");
        PlaybackCallback playbackCallback = this.presenter.mVideoContext.pageState;
        // Nothing is reported when pageState is null. Only the click position is null-checked,
        // while adInfo is passed on as given.
        if (playbackCallback != null) {
            playbackCallback.reportAdPosition(adInfo, str);
        }
        AppMethodBeat.o(31331);
    }
}
