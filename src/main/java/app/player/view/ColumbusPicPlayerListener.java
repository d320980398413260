package app.player.view;

import android.transition.Fade;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.View;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.minezo.android.R;
import com.minezo.player.playerimpl.ColumbusPicPlayerView;

import ads.mint.MintWrapper;
import app.util2.CommonUtils;
import f.o.b.c.c2;
import f.o.b.c.d1_2;
import f.o.b.c.e1_2;
import f.o.b.c.m1_2;
import f.o.b.c.o1_2;
import f.o.b.c.p1_2;
import f.o.b.c.r0;
import f.o.b.c.t2.k;
import app.content.DensityUtils;

import java.util.List;

/**
 * Player event listener for a ColumbusPicPlayerView. Only W0 and B0 have their own handling; every
 * other callback is passed on to p1_2.
 */
public class ColumbusPicPlayerListener implements o1_2.c {

    public final ColumbusPicPlayerView view;

    public ColumbusPicPlayerListener(ColumbusPicPlayerView view) {
        this.view = view;
    }

    /**
     * Only states 3, 2 and 4 are handled; any other state does nothing.
     */
    @Override
    public void W0(boolean playWhenReady, int playbackState) {
        AppMethodBeat.i(59503);
        switch (playbackState) {
            case 3: // ready
                // ended is set true and MintWrapper.enabled false when the end card is shown, so
                // ready events after that are ignored. MintWrapper.enabled is static and shared
                // with the Admob listener.
                if (view.ended && !MintWrapper.enabled)
                    break;

                // Setting this back to true lets the next ended event without readyFlag take the
                // restart branch.
                MintWrapper.enabled = true;

                if (playWhenReady) {
                    if(null != view.mediaController) {
                        view.mediaController.onVideoStart();
                    }
                    view.resumeAd();
                    view.post(view.progressTicker);
                } else {
                    view.pauseAd();
                }

                break;
            case 2: // buffering
                if (playWhenReady) {
                    if (null != view.container)
                        view.container.resume();
                }
                break;
            case 4: // ended
                // readyFlag is cleared at the end of this case, so the end card is built at most
                // once for each time readyFlag is set.
                if (view.readyFlag.get()) {

                    if (view.mediaController != null) {
                        view.mediaController.onVideoEnd();
                    }


                    view.notifyAdStarted();


                    MintWrapper.enabled = false;
                    // The layout is set GONE before beginDelayedTransition captures its start
                    // state. Setting it VISIBLE afterwards makes the end card fade in over 800 ms.
                    // All changes up to the constraint apply fall inside that transition, so this
                    // order must stay.
                    view.surfaceLayout.setVisibility(View.GONE);
                    TransitionManager.beginDelayedTransition(view.surfaceLayout, new Fade(Fade.IN).setDuration(800));
                    view.surfaceLayout.setBackgroundColor(0xFF000000);
                    view.endCardViews.descText.setTextColor(view.getResources().getColor(R.color.ad_desc_color));
                    CommonUtils.applyBackgroundStyle(view.adButtonParent, view.buttonText, R.drawable.ad_btn_end, DensityUtils.dpToPxDefault(44.0F));
                    view.endCardViews.descText.setGravity(Gravity.CENTER);
                    view.surfaceLayout.setVisibility(View.VISIBLE);
                    view.setCardVisibleAnimated(false);
                    // Applying the constraints after the transition has started lets the layout
                    // change animate along with the fade.
                    view.endedConstraints.applyTo(view.surfaceLayout);
                    // Together with MintWrapper.enabled = false, this blocks the ready branch.
                    view.ended = true;
                    view.endCardViews.descText.setText(view.adData.getDesc());
                    view.removeCallbacks(view.progressTicker);
                } else {
                    // Restart path: the controller gets onVideoEnd and then onVideoReplay, even
                    // when no player exists.
                    if (MintWrapper.enabled) {
                        if (null != view.player) {
                            view.player.c();
                            view.player.t(true);
                        }

                        if (view.mediaController != null) {
                            view.mediaController.onVideoEnd();
                            view.mediaController.onVideoReplay();
                        }
                    }
                }

                if (view.readyFlag.get())
                    view.readyFlag.set(false);

                break;
        }
        AppMethodBeat.o(59503);
    }


    @Override
    public void B0(r0 error) {
        AppMethodBeat.i(59507);
        // Errors are dropped when no container is set.
        if (view.container != null) {
            view.container.onError(error);
        }
        AppMethodBeat.o(59507);
    }

    @Override
    public void x1(boolean isLoading) {
        p1_2.d(this, isLoading);
    }

    @Override
    public void R0(o1_2 player, o1_2.d events) {
        p1_2.b(this, player, events);
    }

    @Override
    public void o(List metadata) {
        p1_2.s(this, metadata);
    }

    @Override
    public void B(int state) {
        p1_2.j(this, state);
    }

    @Override
    public void C0(boolean isLoading) {
        p1_2.c(this, isLoading);
    }

    @Override
    public void l1(boolean playWhenReady, int playbackState) {
        p1_2.h(this, playWhenReady, playbackState);
    }

    @Override
    public void u0(int repeatMode) {
        p1_2.n(this, repeatMode);
    }

    @Override
    public void F(boolean shuffleModeEnabled) {
        p1_2.r(this, shuffleModeEnabled);
    }

    @Override
    public void m(boolean playbackSuppressed) {
        p1_2.e(this, playbackSuppressed);
    }

    @Override
    public void E(e1_2 error) {
        p1_2.g(this, error);
    }

    @Override
    public void k(o1_2.f_2 oldPosition, o1_2.f_2 newPosition, int reason) {
        p1_2.o(this, oldPosition, newPosition, reason);
    }

    @Override
    public void c1(int playbackParametersState) {
        p1_2.p(this, playbackParametersState);
    }

    @Override
    public void m0(m1_2 playbackParameters) {
        p1_2.i(this, playbackParameters);
    }

    @Override
    public void l(int state) {
        p1_2.k(this, state);
    }

    @Override
    public void d() {
        p1_2.q(this);
    }

    @Override
    public void s(o1_2.b metadata) {
        p1_2.a(this, metadata);
    }

    @Override
    public void h1(d1_2 source, int reason) {
        p1_2.f(this, source, reason);
    }

    @Override
    public void d0(TrackGroupArray trackGroups, k trackSelections) {
        p1_2.v(this, trackGroups, trackSelections);
    }

    @Override
    public void w(c2 timeline, int reason) {
        p1_2.t(this, timeline, reason);
    }

    @Override
    public void a1(c2 timeline, Object manifest, int reason) {
        p1_2.u(this, timeline, manifest, reason);
    }
}
