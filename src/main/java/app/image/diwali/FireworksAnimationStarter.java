/*
 * Runnable that starts the fireworks animation on the view's ivFireWorks image when it runs. The
 * animation comes from the view's buildAnimation, which is given the small-fireworks view id.
 */
package app.image.diwali;

import android.widget.ImageView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.diwali.DiwaliLikeView;

public final class FireworksAnimationStarter implements Runnable {
    public final DiwaliLikeView view;

    public FireworksAnimationStarter(DiwaliLikeView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        DiwaliLikeView diwaliLikeView = this.view;
        int flags = DiwaliLikeView.FLAGS;
        AppMethodBeat.i(43123);
        ImageView imageView = diwaliLikeView.ivFireWorks;
        // Each run asks buildAnimation for a new Animation and starts it on ivFireWorks, which
        // replaces any animation already running on that image.
        imageView.startAnimation(diwaliLikeView.buildAnimation(R.id.iv_small_fireworks));
        AppMethodBeat.o(43123);
    }
}
