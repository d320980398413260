/*
 * LiveData observer for a visibility Boolean that readies the current page's opening button. It
 * adds the shared ad player listener to the player and updates the opening button. It then takes
 * one of three paths: it stops when the item should show no ad button; it shows the button at once
 * when the button exists, the item allows skipping and the animation has already played; otherwise
 * it animates seven views and marks the animation played. AdButtonKt.animationPlayed is shared
 * static state, so once any page has animated, later skippable pages show the button without
 * animating.
 */
package app.norteria;

import android.view.View;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.SlidePlayView;
import com.alnevia.video.norteria.NorteRiaController;
import com.alnevia.video.norteria.VideoPagerItemView;

import app.ad.anim.AdButtonKt;

public final class PlayVisibilityObserver
implements Observer {
    public final NorteRiaController controller;

    public PlayVisibilityObserver(NorteRiaController norteRiaController) {
        this.controller = norteRiaController;
    }

    @Override
    public final void onChanged(Object object) {
        NorteRiaController controller = this.controller;
        Boolean visible = (Boolean) object;
        AppMethodBeat.i(25832);
        controller.playerController.player.addPlayerListener(AdButtonKt.playerListener);
        VideoPagerItemView videoPagerItemView = controller.viewPager.getCurPageView();
        if (videoPagerItemView != null) {
            SlidePlayView playView = videoPagerItemView.getPlayView();
            AppMethodBeat.i(27727);
            videoPagerItemView.updateOpeningButton();
            if (!AdButtonKt.shouldShowAdButton(videoPagerItemView.currentItem)) {
                AppMethodBeat.o(27727);
            } else if (videoPagerItemView.holder.openingButton != null && AdButtonKt.canSkipAnimation(videoPagerItemView.currentItem) && AdButtonKt.animationPlayed) {
                AdButtonKt.showButton(videoPagerItemView.holder.openingButton);
                AppMethodBeat.o(27727);
            } else {
                AdButtonKt.animationPlayed = true;
                // views animated together with the opening button
                View[] views = new View[7];
                VideoPagerItemView.PagerItemViews holder = videoPagerItemView.holder;
                views[0] = holder.authorView;
                views[1] = holder.openingButtonPanel;
                views[2] = holder.descView;
                views[3] = holder.sideBar;
                views[4] = holder.likeView;
                views[5] = holder.commentView;
                views[6] = holder.shareView;
                videoPagerItemView.buttonAnimator = AdButtonKt.animateButton(views, new OpeningButtonAnimListener(videoPagerItemView));
                AppMethodBeat.o(27727);
            }
            // This runs after every one of the three branches, including the no-button case, and
            // only when a current page view exists.
            if (visible && playView != null) {
                playView.refreshPlayState();
            }
        }
        AppMethodBeat.o(25832);
    }
}
