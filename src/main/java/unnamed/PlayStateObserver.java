/*
 * Handles Boolean LiveData values for a PopularVideoFragment by acting on its pageContainer. That
 * container is a PlayPageController that may be null, in which case nothing happens. Mode 0 sets
 * the player volume from AdButtonKt.triggerPercent and dispatches a reload ItemLoadState carrying
 * the current AdButtonKt.autoPlay. It then sets autoPlay to true and, for a true value, starts the
 * slide play view. Mode 1 pauses video for true and resumes it for false.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.SlidePlayView;

import app.ad.anim.AdButtonKt;
import app.home.feed.PopularVideoFragment;
import app.feed.slide.presenter.PlayPageController;
import app.norteria.player.NorteRiaPresenter;
import app.feed.stream.SolviRexViewModel;
import app.ui.state.item.ItemLoadState;

import com.google.android.exoplayer2.SimpleExoPlayer;

public final class PlayStateObserver<T> implements Observer {
    // Selects which of the merged observers this instance runs.
    public final int mode;
    /**
     * Must be a PopularVideoFragment in both modes.
     */
    public final Object target;

    public PlayStateObserver(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.mode;
        if (i == 0) {
            AppMethodBeat.i(31457);
            // Unboxing throws a NullPointerException if the LiveData emits null.
            boolean booleanValue = ((Boolean) obj).booleanValue();
            AppMethodBeat.i(31460);
            PlayPageController playPageController = ((PopularVideoFragment) this.target).pageContainer;
            if (playPageController != null) {
                AppMethodBeat.i(31082);
                NorteRiaPresenter norteRiaPresenter = playPageController.playPageDelegate;
                if (norteRiaPresenter != null) {
                    AppMethodBeat.i(30979);
                    SimpleExoPlayer playerHolder = norteRiaPresenter.getMPlayer().player;
                    // With no player yet, the volume step is skipped and the reload event is still
                    // sent.
                    if (playerHolder != null) {
                        playerHolder.setVolume(AdButtonKt.triggerPercent);
                    }
                    AppMethodBeat.o(30979);
                }
                SolviRexViewModel solviRexViewModel = playPageController.viewModel;
                ItemLoadState itemLoadState = new ItemLoadState();
                itemLoadState.needReload = true;
                // autoPlay is copied into the event before it is set to true, so the event carries
                // the earlier value. If it was false, this event sends false, and the next mode-0
                // change sends true unless autoPlay is changed elsewhere.
                itemLoadState.autoPlayState = AdButtonKt.autoPlay;
                solviRexViewModel.dispatchEvent(itemLoadState, null);
                AdButtonKt.autoPlay = true;
                // The slide play view is started only after the reload event has been dispatched,
                // and only when the value is true and both the delegate and the view exist.
                if (booleanValue) {
                    NorteRiaPresenter norteRiaPresenter2 = playPageController.playPageDelegate;
                    if (norteRiaPresenter2 != null) {
                        AppMethodBeat.i(30985);
                        SlidePlayView slidePlayView = norteRiaPresenter2.slidePlayView;
                        if (slidePlayView != null) {
                            slidePlayView.start();
                        }
                        AppMethodBeat.o(30985);
                    }
                }
                AppMethodBeat.o(31082);
            }
            AppMethodBeat.o(31460);
            AppMethodBeat.o(31457);
        } else if (i == 1) {
            AppMethodBeat.i(31430);
            // As in mode 0, a null value throws on unboxing.
            boolean booleanValue2 = ((Boolean) obj).booleanValue();
            AppMethodBeat.i(31436);
            if (booleanValue2) {
                PlayPageController playPageController2 = ((PopularVideoFragment) this.target).pageContainer;
                if (playPageController2 != null) {
                    playPageController2.pauseVideo();
                }
            } else {
                PlayPageController playPageController3 = ((PopularVideoFragment) this.target).pageContainer;
                if (playPageController3 != null) {
                    playPageController3.resumeVideo();
                }
            }
            AppMethodBeat.o(31436);
            AppMethodBeat.o(31430);
        } else {
            throw null;
        }
    }
}
