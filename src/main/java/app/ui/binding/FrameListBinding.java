/*
 * Wraps a FrameLayout holding a RecyclerView; getRoot returns the frame between paired trace
 * calls.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class FrameListBinding implements ViewBinding {

    public final RecyclerView recyclerView;

    public final FrameLayout rootView;

    /**
     * The LottieAnimationView sits between the root and the list, so a caller passes three views
     * in that order even though the class has two fields.
     */
    public FrameListBinding(FrameLayout frameLayout, LottieAnimationView lottieAnimationView, RecyclerView recyclerView) {
        this.rootView = frameLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        AppMethodBeat.i(27543);
        FrameLayout frameLayout = this.rootView;
        AppMethodBeat.o(27543);
        return frameLayout;
    }
}
