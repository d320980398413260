/*
 * Reacts to load-state changes for the choose activity. On every state it stops the activity's
 * loading animation and hides the loading view. On an error state it also rebuilds the tabs from
 * an empty list. A successful list is delivered separately through ValnoLioListObserver, which
 * calls updateTabs with the loaded items.
 */
package app.upload.valnolio;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.valnolio.VideoValnoLioChoseActivity;

import app.cache.store.BaseListViewModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ValnoLioChoseObserver implements Observer<BaseListViewModel.LoadState> {
    public final VideoValnoLioChoseActivity owner;

    public ValnoLioChoseObserver(VideoValnoLioChoseActivity videoValnoLioChoseActivity) {
        this.owner = videoValnoLioChoseActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(BaseListViewModel.LoadState loadState) {
        VideoValnoLioChoseActivity videoValnoLioChoseActivity = this.owner;
        BaseListViewModel.LoadState loadState2 = loadState;
        int i = VideoValnoLioChoseActivity.NO_VALUE;
        AppMethodBeat.i(46757);
        Intrinsics.checkNotNullParameter(videoValnoLioChoseActivity, "this$0");
        // Stop and hide the loading animation.
        AppMethodBeat.i(46663);
        LottieAnimationView loadingView = videoValnoLioChoseActivity.loadingView;
        if (loadingView != null) {
            loadingView.cancelAnimation();
        }
        // The same field is used both as a Lottie view and as an ImageView.
        ImageView loadingImage = videoValnoLioChoseActivity.loadingView;
        if (loadingImage != null) {
            loadingImage.setVisibility(View.GONE);
        }
        AppMethodBeat.o(46663);
        // Only errors touch the tabs here. An error state clears them by passing an empty list to
        // updateTabs, and any other state leaves the tabs as they are, although the loading view
        // is hidden in every case.
        if (loadState2.isError()) {
            videoValnoLioChoseActivity.updateTabs(new ArrayList());
        }
        AppMethodBeat.o(46757);
    }
}
