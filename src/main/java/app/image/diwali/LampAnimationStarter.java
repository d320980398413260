/*
 * Runnable that starts the lamp animation on the view's ivLamp image when it runs. The animation
 * comes from the view's buildAnimation, which is given the small-lamp view id.
 */
package app.image.diwali;

import android.widget.ImageView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.diwali.DiwaliLikeView;

public final class LampAnimationStarter implements Runnable {
    public final DiwaliLikeView view;

    public LampAnimationStarter(DiwaliLikeView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        DiwaliLikeView diwaliLikeView = this.view;
        int flags = DiwaliLikeView.FLAGS;
        AppMethodBeat.i(43134);
        ImageView imageView = diwaliLikeView.ivLamp;
        // Each run asks buildAnimation for a new Animation and starts it on ivLamp, which replaces
        // any animation already running on that image.
        imageView.startAnimation(diwaliLikeView.buildAnimation(R.id.iv_small_lamp));
        AppMethodBeat.o(43134);
    }
}
