/*
 * Prepares the item view's ad button through PlayProgressTracker, then animates it into place.
 * Over 500 ms it fades from alpha 0 to 1 while sliding from one screen width to the left back to
 * its resting position. The started AnimatorSet is kept on the item view. The invoke result is
 * always null.
 */
package app.norteria;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.widget.Button;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.video.norteria.VideoPagerItemView;

import ad.openingpage.ui.PlayProgressTracker;
import app.util.CoroutineUtils;

import t.w.b.a;

public final class AdButtonAnimator implements a {
    public final VideoPagerItemView itemView;

    public AdButtonAnimator(VideoPagerItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final Object invoke() {
        VideoPagerItemView itemView = this.itemView;
        AppMethodBeat.i(33955);
        PlayProgressTracker.setupAdButton(itemView.viewHolder.adButton);
        Button button = itemView.viewHolder.adButton;
        AppMethodBeat.i(49731);
        PlayProgressTracker.setupAdButton(button);
        // The start offset is the negated screen width, so the button begins fully off screen: a
        // width of 1080 gives translationX moving from -1080 to 0.
        int screenWidth = CoroutineUtils.getScreenWidth(NewsApplication.Companion.getContext());
        // Fades the button in while sliding it in from the left
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(button, "alpha", new float[]{0.0F, 1.0F}),
                ObjectAnimator.ofFloat(button, "translationX", new float[]{-(float) screenWidth, 0.0F}));
        set.setDuration(500L);
        set.start();
        AppMethodBeat.o(49731);
        // Storing the set on the item view lets the view reach the running animation after invoke
        // returns.
        itemView.adButtonAnimator = set;
        AppMethodBeat.o(33955);
        return null;
    }
}
