/*
 * Holds a ConstraintLayout root with a Lottie animation view, a RecyclerView and a
 * SwipeRefreshLayout, all set once by the constructor. getRoot returns the root between paired
 * trace calls.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class RefreshListBinding implements ViewBinding {

    public final LottieAnimationView lottieView;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    public final ConstraintLayout rootView;

    /**
     * No parameter type is assignable to another, so a misordered call fails to compile instead of
     * swapping fields. The order is root, animation, list, refresh layout.
     */
    public RefreshListBinding(ConstraintLayout constraintLayout, LottieAnimationView lottieAnimationView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = constraintLayout;
        this.lottieView = lottieAnimationView;
        this.recyclerView = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
    }

    @Override
    public View getRoot() {
        AppMethodBeat.i(28747);
        ConstraintLayout constraintLayout = this.rootView;
        AppMethodBeat.o(28747);
        return constraintLayout;
    }
}
