/*
 * Runnable that starts the mine animation on the view's ivMine image when it runs. The animation
 * comes from the view's buildAnimation, which is given the small-mine view id.
 */
package app.image.diwali;

import android.widget.ImageView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.diwali.DiwaliLikeView;

public final class MineAnimationStarter implements Runnable {
    public final DiwaliLikeView view;

    public MineAnimationStarter(DiwaliLikeView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        DiwaliLikeView diwaliLikeView = this.view;
        int flags = DiwaliLikeView.FLAGS;
        AppMethodBeat.i(43128);
        ImageView imageView = diwaliLikeView.ivMine;
        // Each run asks buildAnimation for a new Animation and starts it on ivMine, which replaces
        // any animation already running on that image.
        imageView.startAnimation(diwaliLikeView.buildAnimation(R.id.iv_small_mine));
        AppMethodBeat.o(43128);
    }
}
