/*
 * Holds the optional Lottie view and its container layout for an overlay inside a required parent
 * frame. hide cancels the Lottie animation and collapses the container through setFadeVisibility.
 * That method either fades a view in or removes it at once.
 */
package app.slideup.anim;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class OverlayHolder {
    /**
     * Both view fields start null and are set elsewhere; every use in hide checks them for null
     * first.
     */
    public ConstraintLayout layout;
    public LottieAnimationView lottieView;
    public final FrameLayout parent;

    public OverlayHolder(FrameLayout frameLayout) {
        Intrinsics.checkNotNullParameter(frameLayout, "mSlideUpParent");
        AppMethodBeat.i(31353);
        this.parent = frameLayout;
        AppMethodBeat.o(31353);
    }

    /**
     * Does nothing unless the Lottie view exists and is VISIBLE. The Lottie view's own
     * visibility is left as it is; only layout is set GONE.
     */
    public final void hide() {
        AppMethodBeat.i(31348);
        ImageView imageView = this.lottieView;
        if (imageView != null && imageView.getVisibility() == View.VISIBLE) {
            LottieAnimationView lottieAnimationView = this.lottieView;
            if (lottieAnimationView != null) {
                lottieAnimationView.cancelAnimation();
            }
            ConstraintLayout constraintLayout = this.layout;
            if (constraintLayout != null) {
                // 8 is View.GONE, so this takes the immediate-removal branch without any fade.
                setFadeVisibility(constraintLayout, 8);
            }
        }
        AppMethodBeat.o(31348);
    }

    public final void setFadeVisibility(View view, int i) {
        AppMethodBeat.i(31344);
        // Only View.VISIBLE (0) fades in. Every other value, including INVISIBLE, sets the view
        // GONE at once.
        if (i == 0) {
            view.setAlpha(0.0f);
            view.setVisibility(View.VISIBLE);
            // The fade lasts 500 ms. Clearing the listener stops a listener left on the view's
            // reused animator from firing at the end of this fade.
            view.animate().alpha(1.0f).setDuration(500).setListener(null);
        } else {
            view.setVisibility(View.GONE);
        }
        AppMethodBeat.o(31344);
    }
}
