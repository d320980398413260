/*
 * Styles the ad button of a video page and starts its slide-in animation. The animator is kept on
 * the page view as pendingAnimator. invoke always returns null.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.VideoPagerItemView;

import app.ad.anim.AdButtonKt;

public final class PageCacheInitAction implements k1.w.b.a {
    public final VideoPagerItemView itemView;

    public PageCacheInitAction(VideoPagerItemView videoPagerItemView) {
        this.itemView = videoPagerItemView;
    }

    @Override
    public final Object invoke() {
        VideoPagerItemView videoPagerItemView = this.itemView;
        AppMethodBeat.i(27863);
        AdButtonKt.styleAdButton(videoPagerItemView.holder.adButton);
        // Each call stores a new animator in pendingAnimator, replacing whatever the field held
        // before.
        videoPagerItemView.pendingAnimator = AdButtonKt.slideInAdButton(videoPagerItemView.holder.adButton);
        AppMethodBeat.o(27863);
        return null;
    }
}
