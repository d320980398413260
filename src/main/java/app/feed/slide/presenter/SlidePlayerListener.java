/*
 * Reacts to download-ad show and hide callbacks by acting on the host's playPageDelegate player.
 * When that delegate is null, both callbacks do nothing.
 */
package app.feed.slide.presenter;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.SlidePlayView;

import app.norteria.player.NorteRiaPresenter;
import app.ad.slide.DownloadAdListener;

public final class SlidePlayerListener implements DownloadAdListener {
    public final PlayPageController host;

    public SlidePlayerListener(PlayPageController playPageController) {
        this.host = playPageController;
    }

    @Override
    public void showAd() {
        AppMethodBeat.i(31250);
        NorteRiaPresenter norteRiaPresenter = this.host.playPageDelegate;
        if (norteRiaPresenter != null) {
            // Showing an ad releases the delegate rather than pausing it.
            norteRiaPresenter.release();
        }
        AppMethodBeat.o(31250);
    }

    @Override
    public void hideAd() {
        AppMethodBeat.i(31254);
        NorteRiaPresenter norteRiaPresenter = this.host.playPageDelegate;
        if (norteRiaPresenter != null) {
            // Both steps act on the delegate read once above. A null slidePlayView skips only the
            // stop; firstPlayDone is still set.
            norteRiaPresenter.firstPlayDone = true;
        }
        if (norteRiaPresenter != null) {
            AppMethodBeat.i(30880);
            SlidePlayView slidePlayView = norteRiaPresenter.slidePlayView;
            if (slidePlayView != null) {
                slidePlayView.stopPlayback();
            }
            AppMethodBeat.o(30880);
        }
        AppMethodBeat.o(31254);
    }
}
