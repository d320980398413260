package app.feed.follow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.util.NumberFormatter;
import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class HolderUpdateListener extends AnimatorListenerAdapter {
    public final SlideAdModel host;

    public HolderUpdateListener(SlideAdModel slideAdModel) {
        this.host = slideAdModel;
    }

    /**
     * Stops the like animation first. It then redraws the count and the selected state from item2,
     * so the view shows the current data.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        AppMethodBeat.i(31119);
        Intrinsics.checkNotNullParameter(animator, "animation");
        this.host.stopLikeAnimation();
        this.host.mHolder.getLikeCountTextView().setText(NumberFormatter.formatCount(this.host.item2.likeCount, false));
        this.host.mHolder.getLikeView2().setSelected(this.host.item2.isLiked);
        AppMethodBeat.o(31119);
    }
}
