/*
 * Maps a load-state Integer from MakeupFragment onto its views, looked up through findCachedView.
 * Loading shows the Lottie progress view, calls its i(), and hides the retry text and the list.
 * Failed hides the progress view and the list and shows the retry text. Loaded hides the progress
 * view and the retry text and shows the list. Null or unknown values leave the views unchanged.
 */
package app.beauty.tab.filter;

import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R;

public final class LoadStateObserver implements Observer {
    public final MakeupFragment this$0;

    public LoadStateObserver(MakeupFragment makeupFragment) {
        this.this$0 = makeupFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        MakeupFragment fragment = this.this$0;
        Integer state = (Integer) obj;
        AppMethodBeat.i(43973);
        // 0: loading, 1: failed, 2: loaded
        if (state == null || state.intValue() != 0) {
            if (state == null || state.intValue() != 1) {
                if (state != null && state.intValue() == 2) {
                    AppMethodBeat.i(43903);
                    int loadingProgressId = R.id.loading_progress;
                    ((LottieAnimationView) fragment.findCachedView(loadingProgressId)).setVisibility(8);
                    ((LottieAnimationView) fragment.findCachedView(loadingProgressId)).c();
                    ((TextView) fragment.findCachedView(R.id.tv_load_retry)).setVisibility(8);
                    ((RecyclerView) fragment.findCachedView(R.id.recyclerView)).setVisibility(0);
                    AppMethodBeat.o(43903);
                }
            } else {
                // Both the failed and the loaded branch call c() on the progress view after hiding
                // it, while only the loading branch calls i().
                AppMethodBeat.i(43900);
                int loadingProgressId = R.id.loading_progress;
                ((LottieAnimationView) fragment.findCachedView(loadingProgressId)).setVisibility(8);
                ((LottieAnimationView) fragment.findCachedView(loadingProgressId)).c();
                ((TextView) fragment.findCachedView(R.id.tv_load_retry)).setVisibility(0);
                ((RecyclerView) fragment.findCachedView(R.id.recyclerView)).setVisibility(8);
                AppMethodBeat.o(43900);
            }
        } else {
            AppMethodBeat.i(43895);
            // setVisibility(8) is View.GONE and 0 is View.VISIBLE, so exactly one of the progress
            // view, the retry text and the list is visible in each of the three states.
            int loadingProgressId = R.id.loading_progress;
            ((LottieAnimationView) fragment.findCachedView(loadingProgressId)).setVisibility(0);
            ((LottieAnimationView) fragment.findCachedView(loadingProgressId)).i();
            ((TextView) fragment.findCachedView(R.id.tv_load_retry)).setVisibility(8);
            ((RecyclerView) fragment.findCachedView(R.id.recyclerView)).setVisibility(8);
            AppMethodBeat.o(43895);
        }
        AppMethodBeat.o(43973);
    }
}
