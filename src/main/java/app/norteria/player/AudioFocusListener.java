/*
 * Pauses, resumes or releases the presenter's slide player as Android audio focus changes. The
 * codes handled are the platform's: -3 is a transient loss where ducking is allowed, -2 a
 * transient loss, -1 a permanent loss and 1 a gain. All state lives on the owning presenter:
 * firstPlayDone, the slide view, the audio manager and its stored focus listener. AppMethodBeat
 * calls are Matrix method tracing and do not change behaviour.
 */
package app.norteria.player;

import android.media.AudioManager;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.SlidePlayView;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final NorteRiaPresenter owner;

    public AudioFocusListener(NorteRiaPresenter norteRiaPresenter) {
        this.owner = norteRiaPresenter;
    }

    @Override
    public final void onAudioFocusChange(int i) {
        AppMethodBeat.i(30852);
        // While the presenter reports a valid ad item, every focus change is ignored and the
        // player is left as it is.
        if (NorteRiaPresenter.isAdItemValid(this.owner)) {
            AppMethodBeat.o(30852);
        } else if (i == -3) {
            // The pause is skipped only while firstPlayDone is true. The flag is cleared either
            // way, so a second transient loss does pause the player.
            if (!this.owner.firstPlayDone) {
                this.owner.pauseSlideView();
                SlidePlayView slidePlayView = this.owner.slidePlayView;
                if (slidePlayView != null) {
                    slidePlayView.showPlayButton();
                }
            }
            this.owner.firstPlayDone = false;
            AppMethodBeat.o(30852);
        } else if (i == -2) {
            if (!this.owner.firstPlayDone) {
                this.owner.pauseSlideView();
                SlidePlayView slidePlayView2 = this.owner.slidePlayView;
                if (slidePlayView2 != null) {
                    slidePlayView2.showPlayButton();
                }
            }
            this.owner.firstPlayDone = false;
            AppMethodBeat.o(30852);
        } else if (i == -1) {
            this.owner.pauseSlideView();
            SlidePlayView slidePlayView3 = this.owner.slidePlayView;
            if (slidePlayView3 != null) {
                slidePlayView3.showPlayButton();
            }
            this.owner.setAudioFocusHeld(false);
            AudioManager audioManager = this.owner.audioManager;
            if (audioManager != null) {
                audioManager.abandonAudioFocus(this.owner.focusListener);
            }
            AppMethodBeat.o(30852);
        } else if (i == 1) {
            AppMethodBeat.i(31027);
            AppMethodBeat.i(30930);
            SlidePlayView currentView = this.owner.slidePlayView;
            // A missing view counts as not paused by a trigger.
            boolean triggerPaused = currentView != null ? currentView.triggerPause : false;
            AppMethodBeat.o(30930);
            AppMethodBeat.o(31027);
            // On a gain, playback resumes only if the view was not paused by its own trigger and
            // the feed state is refreshing.
            if (!triggerPaused && this.owner.getMVideoContext().isRefreshing) {
                SlidePlayView slidePlayView4 = this.owner.slidePlayView;
                if (slidePlayView4 != null) {
                    slidePlayView4.start();
                }
                SlidePlayView slidePlayView5 = this.owner.slidePlayView;
                if (slidePlayView5 != null) {
                    slidePlayView5.hidePlayButton();
                }
            }
            AppMethodBeat.o(30852);
        } else {
            AppMethodBeat.o(30852);
        }
    }
}
