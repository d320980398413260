/*
 * Observer of the sticker panel's loading state that switches the fragment between three screens:
 * a playing progress animation, a retry text, or the sticker list. Each view is looked up through
 * findCachedView on every change. A null value, or any number other than 0, 1 or 2, leaves the
 * views as they are.
 */
package bratatro.ui;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R$id;
import com.alnevia.video.upload.effects.bratatro.BrataTroFragment;

import kotlin.jvm.internal.Intrinsics;

public final class BrataTroLoadingObserver implements Observer {
    public final BrataTroFragment fragment;

    public BrataTroLoadingObserver(BrataTroFragment fragment) {
        this.fragment = fragment;
    }

    // 0 shows the progress animation, 1 the retry text, 2 the sticker list
    @Override
    public final void onChanged(Object obj) {
        BrataTroFragment fragment = this.fragment;
        // The cast requires the posted value to be an Integer or null.
        Integer num = (Integer) obj;
        int i = BrataTroFragment.UNSET_TYPE;
        AppMethodBeat.i(44877);
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Null is checked before unboxing, so a cleared value does nothing instead of throwing.
        if (num != null && num.intValue() == 0) {
            AppMethodBeat.i(44836);
            // Each state shows exactly one of the three
            // views.
            int loadingProgress = R$id.loading_progress;
            ((LottieAnimationView) fragment.findCachedView(loadingProgress)).setVisibility(View.VISIBLE);
            ((LottieAnimationView) fragment.findCachedView(loadingProgress)).playAnimation();
            ((TextView) fragment.findCachedView(R$id.tv_load_retry)).setVisibility(View.GONE);
            ((RecyclerView) fragment.findCachedView(R$id.recyclerView)).setVisibility(View.GONE);
            AppMethodBeat.o(44836);
        } else if (num != null && num.intValue() == 1) {
            // In the retry state, the animation is cancelled as well as hidden, so it does not
            // keep running while invisible.
            AppMethodBeat.i(44839);
            int loadingProgress = R$id.loading_progress;
            ((LottieAnimationView) fragment.findCachedView(loadingProgress)).setVisibility(View.GONE);
            ((LottieAnimationView) fragment.findCachedView(loadingProgress)).cancelAnimation();
            ((TextView) fragment.findCachedView(R$id.tv_load_retry)).setVisibility(View.VISIBLE);
            ((RecyclerView) fragment.findCachedView(R$id.recyclerView)).setVisibility(View.GONE);
            AppMethodBeat.o(44839);
        } else if (num != null && num.intValue() == 2) {
            // State 2 hides both loading views, cancels the animation as state 1 does, and shows
            // the list.
            AppMethodBeat.i(44845);
            int loadingProgress = R$id.loading_progress;
            ((LottieAnimationView) fragment.findCachedView(loadingProgress)).setVisibility(View.GONE);
            ((LottieAnimationView) fragment.findCachedView(loadingProgress)).cancelAnimation();
            ((TextView) fragment.findCachedView(R$id.tv_load_retry)).setVisibility(View.GONE);
            ((RecyclerView) fragment.findCachedView(R$id.recyclerView)).setVisibility(View.VISIBLE);
            AppMethodBeat.o(44845);
        }
        AppMethodBeat.o(44877);
    }
}
