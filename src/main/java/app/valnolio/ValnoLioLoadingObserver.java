/*
 * Stops showing the chooser activity's loading indicator on every load-state change. On an error
 * state it also builds the tabs from an empty list, so setupTabs still runs when no list arrives.
 */
package app.valnolio;

import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.valnolio.VideoValnoLioChoseActivity;

import app.cache.store.BaseListViewModel;

import java.util.ArrayList;
import java.util.Objects;

public final class ValnoLioLoadingObserver<T> implements Observer {
    public final VideoValnoLioChoseActivity activity;

    public ValnoLioLoadingObserver(VideoValnoLioChoseActivity videoValnoLioChoseActivity) {
        this.activity = videoValnoLioChoseActivity;
    }

    @Override
    public void onChanged(Object obj) {
        AppMethodBeat.i(37717);
        BaseListViewModel.LoadState loadState = (BaseListViewModel.LoadState) obj;
        AppMethodBeat.i(37721);
        VideoValnoLioChoseActivity videoValnoLioChoseActivity = this.activity;
        int i = VideoValnoLioChoseActivity.DEFAULT_TAB;
        AppMethodBeat.i(37831);
        Objects.requireNonNull(videoValnoLioChoseActivity);
        AppMethodBeat.i(37765);
        LottieAnimationView lottieAnimationView = videoValnoLioChoseActivity.loadingView;
        // The indicator view may be null, and both steps check for that, so with no view nothing
        // is done to the indicator.
        if (lottieAnimationView != null) {
            lottieAnimationView.c();
        }
        ImageView imageView = videoValnoLioChoseActivity.loadingView;
        if (imageView != null) {
            // 8 is View.GONE, so the view is removed from the layout, not just made invisible.
            imageView.setVisibility(8);
        }
        AppMethodBeat.o(37765);
        AppMethodBeat.o(37831);
        // A state that is not an error only hides the indicator; in that case the tabs come from
        // ValnoLioListObserver.
        if (loadState.isError) {
            VideoValnoLioChoseActivity.setupTabs(this.activity, new ArrayList<>());
        }
        AppMethodBeat.o(37721);
        AppMethodBeat.o(37717);
    }
}
