/*
 * Runnable that starts one of three small icon animations on a DiwaliLikeView, chosen by the type
 * given at construction: 0 animates the fireworks image, 1 the mine image and 2 the lamp image.
 * Each path reads the matching ImageView field from the view, throwing an uninitialized-property
 * exception if the field is still null. It then starts the AnimationSet that
 * DiwaliLikeView.accessAnimationSet returns for the matching view id. Any other type throws a
 * NullPointerException.
 */
package unnamed;

import android.widget.ImageView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.diwali.DiwaliLikeView;

import kotlin.jvm.internal.Intrinsics;

public final class DiwaliLikeAnimRunnable implements Runnable {
    public final int type;
    public final Object target;

    public DiwaliLikeAnimRunnable(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.type;
        if (i != 0) {
            if (i == 1) {
                AppMethodBeat.i(34014);
                DiwaliLikeView mineView = (DiwaliLikeView) this.target;
                int mineDelay = DiwaliLikeView.DEFAULT_ZERO;
                AppMethodBeat.i(34088);
                ImageView ivMine = mineView.ivMine;
                // The image fields are set after the view is built, so running before that throws
                // UninitializedPropertyAccessException naming the field, for example "ivMine".
                if (ivMine == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivMine");
                    throw null;
                }
                AppMethodBeat.o(34088);
                // The id passed must match the image being animated: iv_small_mine here, with
                // iv_small_lamp and iv_small_fireworks in the other branches.
                ivMine.startAnimation(DiwaliLikeView.accessAnimationSet((DiwaliLikeView) this.target, R.id.iv_small_mine));
                AppMethodBeat.o(34014);
            } else if (i == 2) {
                AppMethodBeat.i(34018);
                DiwaliLikeView lampView = (DiwaliLikeView) this.target;
                int lampDelay = DiwaliLikeView.DEFAULT_ZERO;
                AppMethodBeat.i(34095);
                ImageView ivLamp = lampView.ivLamp;
                if (ivLamp == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivLamp");
                    throw null;
                }
                AppMethodBeat.o(34095);
                ivLamp.startAnimation(DiwaliLikeView.accessAnimationSet((DiwaliLikeView) this.target, R.id.iv_small_lamp));
                AppMethodBeat.o(34018);
            } else {
                throw null;
            }
        } else {
            AppMethodBeat.i(34029);
            DiwaliLikeView fireWorksView = (DiwaliLikeView) this.target;
            int fireWorksDelay = DiwaliLikeView.DEFAULT_ZERO;
            AppMethodBeat.i(34078);
            ImageView ivFireWorks = fireWorksView.ivFireWorks;
            if (ivFireWorks == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivFireWorks");
                throw null;
            }
            AppMethodBeat.o(34078);
            ivFireWorks.startAnimation(DiwaliLikeView.accessAnimationSet((DiwaliLikeView) this.target, R.id.iv_small_fireworks));
            AppMethodBeat.o(34029);
        }
    }
}
