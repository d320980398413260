/*
 * When the item's like animation ends, hides the like animation and then refreshes the like state
 * on the held item view.
 */
package app.norteria;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.VideoPagerItemView;

/**
 * 点赞动画结束监听
 *
 */
public class ItemAnimEndListener extends AnimatorListenerAdapter {
    public final VideoPagerItemView itemView;

    public ItemAnimEndListener(VideoPagerItemView itemView) {
        super();
        this.itemView = itemView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        AppMethodBeat.i(22761);
        // The base adapter's onAnimationEnd runs first, then the item view's two updates follow in
        // a fixed order: hide, then refresh.
        super.onAnimationEnd(animation);
        VideoPagerItemView itemView = this.itemView;
        int defaultValue = VideoPagerItemView.DEFAULT_VALUE;

        AppMethodBeat.i(27908);
        itemView.hideLikeAnimation();
        AppMethodBeat.o(27908);
        AppMethodBeat.i(27913);
        itemView.refreshLikeState();
        AppMethodBeat.o(27913);
        AppMethodBeat.o(22761);
    }
}
