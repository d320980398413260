/*
 * Turns taps on the slide video page into player and page actions on top of DoubleTapDetector. A
 * double tap hides the player's loading view and passes a "double_click" condition to the current
 * page model, unless the slide list is showing or the current item is an ad without an active mock
 * interaction. A confirmed single tap either resets an open slide list or toggles playback and
 * reports the action through the page's PlaybackCallback. Double taps read the current item from
 * the view model, single taps from NewsFeedState. Both handlers end by returning the base
 * detector's result.
 */
package app.feed.slide.presenter;

import app.main.feed.play.ui.model.BaseEpoxyModel;
import android.view.MotionEvent;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.SlidePlayView;

import app.feed.state.NewsFeedState;
import app.feed.stream.SolviRexViewModel;
import app.feed.follow.FeedItemModel;
import app.norteria.player.NorteRiaPresenter;
import app.video.playback.PlaybackCallback;
import app.norteria.DoubleTapDetector;
import app.ad.slide.AdStrategy;
import app.slide.guide.SlideGuideManager;
import app.slide.guide.SlideLeftController;

import kotlin.jvm.internal.Intrinsics;

public final class SlideGestureListener extends DoubleTapDetector {
    /**
     * Supplies the current page model that receives the double-tap condition.
     */
    public final VideoPageChangeListener pageStateHandler;
    public final SlideLeftController playState;
    public final NorteRiaPresenter playerController;
    /**
     * Source of the single-tap item, of the isRefreshing flag that gates toggling, and of the
     * pageState used for reports.
     */
    public final NewsFeedState videoContext;
    /**
     * Source of the double-tap item that decides between the ad path and the default path.
     */
    public final SolviRexViewModel viewModel;

    static {
        AppMethodBeat.i(31246);
        AppMethodBeat.o(31246);
    }

    public SlideGestureListener(NewsFeedState newsFeedState, SlideLeftController slideLeftController, SolviRexViewModel solviRexViewModel, NorteRiaPresenter norteRiaPresenter, VideoPageChangeListener pageChangeListener) {
        // slideLeftController and norteRiaPresenter are not checked, so they may be null, and
        // every use below tests them first.
        Intrinsics.checkNotNullParameter(newsFeedState, "mVideoContext");
        Intrinsics.checkNotNullParameter(solviRexViewModel, "mViewModel");
        Intrinsics.checkNotNullParameter(pageChangeListener, "mPageStateChangeHandler");
        AppMethodBeat.i(31244);
        this.videoContext = newsFeedState;
        this.playState = slideLeftController;
        this.viewModel = solviRexViewModel;
        this.playerController = norteRiaPresenter;
        this.pageStateHandler = pageChangeListener;
        AppMethodBeat.o(31244);
    }

    /**
     * Every return path calls AppMethodBeat.o(31231) to match the entry call, so any new exit must
     * do the same.
     */
    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        ZalsaViaItem currentItem;
        AppMethodBeat.i(31231);
        boolean canHandle = true;
        // While the slide list is showing, the tap goes straight to the base detector with no
        // player or model work.
        if (!(this.playState != null && this.playState.isListShowing())) {
            currentItem = this.viewModel.getCurrentItem();
            // canHandle stays true when there is no item, when the item is not an ad, or when it
            // is an ad with showMockAdInteract and AdStrategy.isRangeValid() true. An ad with mock
            // interaction but an invalid range clears it.
            if (!(currentItem == null || !currentItem.isAd() || (currentItem.showMockAdInteract() && AdStrategy.isRangeValid()))) {
                canHandle = false;
            }
            // Ads without the mock interaction keep the default double-tap behaviour
            if (!canHandle) {
                boolean onDoubleTap = super.onDoubleTap(motionEvent);
                AppMethodBeat.o(31231);
                return onDoubleTap;
            }
            // hideLoading and the double_click condition run only when the base isSingleTapAllowed
            // check passes; the base onDoubleTap runs afterwards either way.
            if (isSingleTapAllowed()) {
                NorteRiaPresenter norteRiaPresenter = this.playerController;
                if (norteRiaPresenter != null) {
                    AppMethodBeat.i(30935);
                    SlidePlayView slidePlayView = norteRiaPresenter.slidePlayView;
                    if (slidePlayView != null) {
                        slidePlayView.hideLoading();
                    }
                    AppMethodBeat.o(30935);
                }
                // A null current model skips only the condition, not the base call.
                BaseEpoxyModel<?> currentModel = this.pageStateHandler.getCurrentModel();
                if (currentModel != null) {
                    currentModel.onCondition("double_click", motionEvent);
                }
            }
            boolean onDoubleTap = super.onDoubleTap(motionEvent);
            AppMethodBeat.o(31231);
            return onDoubleTap;
        }
        boolean onDoubleTap2 = super.onDoubleTap(motionEvent);
        AppMethodBeat.o(31231);
        return onDoubleTap2;
    }

    /**
     * Marker 31237 wraps the play-toggle branch and is closed on each of its four exits, while
     * 31234 wraps the whole method.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        AppMethodBeat.i(31234);
        if (isDoubleTapAllowed()) {
            // An open slide list takes the tap: it is reset, and playback is left alone.
            if (this.playState != null && this.playState.isListShowing()) {
                this.playState.reset();
            } else {
                AppMethodBeat.i(31237);
                ZalsaViaItem zalsaViaItem = this.videoContext.currentItem;
                SlideGuideManager slideGuideManager = SlideGuideManager.INSTANCE;
                // Items rejected by SlideGuideManager.isValidItem end the branch with no toggle
                // and no report.
                if (!slideGuideManager.isValidItem(zalsaViaItem)) {
                    AppMethodBeat.o(31237);
                } else if (this.playerController != null) {
                    // Toggling needs the list to be absent or inactive and
                    // videoContext.isRefreshing to be set; otherwise the tap only reaches the base
                    // detector.
                    if ((this.playState == null || !this.playState.isListActive()) && this.videoContext.isRefreshing) {
                        String action;
                        NorteRiaPresenter norteRiaPresenter;
                        // isPlaying is captured before togglePlay, so the reported action names
                        // the state before the tap. For example, a playing non-ad item reports
                        // "resume" and a paused one reports "pause".
                        boolean isPlaying = this.playerController.getStats().isPlaying;
                        norteRiaPresenter = this.playerController;
                        AppMethodBeat.i(30890);
                        SlidePlayView slidePlayView = norteRiaPresenter.slidePlayView;
                        // Audio focus is requested only if the view was paused before the toggle.
                        if (slidePlayView != null && slidePlayView.isPaused()) {
                            norteRiaPresenter.requestAudioFocus();
                        }
                        // A null slidePlayView skips both the focus request and the toggle, yet
                        // the report below is still sent.
                        slidePlayView = norteRiaPresenter.slidePlayView;
                        if (slidePlayView != null) {
                            slidePlayView.togglePlay();
                        }
                        AppMethodBeat.o(30890);
                        if (zalsaViaItem != null) {
                            // isColumnbusAd items report through reportAdPosition with their
                            // adInfo and "play_continue" or "play_pause". Other items go through
                            // reportClick. A null pageState drops the report silently.
                            if (zalsaViaItem.isColumnbusAd()) {
                                action = isPlaying ? "play_continue" : "play_pause";
                                PlaybackCallback playbackCallback = this.videoContext.pageState;
                                if (playbackCallback != null) {
                                    playbackCallback.reportAdPosition(zalsaViaItem.adInfo, action);
                                }
                            } else {
                                action = isPlaying ? "resume" : "pause";
                                PlaybackCallback playbackCallback2 = this.videoContext.pageState;
                                if (playbackCallback2 != null) {
                                    playbackCallback2.reportClick(action);
                                }
                            }
                        }
                        AppMethodBeat.o(31237);
                    } else {
                        AppMethodBeat.o(31237);
                    }
                } else {
                    AppMethodBeat.o(31237);
                }
            }
        }
        // Every path, including the early exits above, ends with the base detector's single-tap
        // handling.
        boolean onSingleTapConfirmed = super.onSingleTapConfirmed(motionEvent);
        AppMethodBeat.o(31234);
        return onSingleTapConfirmed;
    }
}
