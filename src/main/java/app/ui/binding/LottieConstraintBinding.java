/*
 * Holds an outer ConstraintLayout root, an inner ConstraintLayout and a Lottie animation view, all
 * set once by the constructor. getRoot returns the outer root between paired trace calls.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class LottieConstraintBinding implements ViewBinding {
    public final ConstraintLayout contentLayout;
    public final LottieAnimationView lottieView;

    public final ConstraintLayout rootView;

    /**
     * The two ConstraintLayout parameters share a type, so swapping them compiles and makes
     * contentLayout the root.
     */
    public LottieConstraintBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, LottieAnimationView lottieAnimationView) {
        this.rootView = constraintLayout;
        this.contentLayout = constraintLayout2;
        this.lottieView = lottieAnimationView;
    }

    @Override
    public View getRoot() {
        AppMethodBeat.i(28223);
        ConstraintLayout constraintLayout = this.rootView;
        AppMethodBeat.o(28223);
        return constraintLayout;
    }
}
