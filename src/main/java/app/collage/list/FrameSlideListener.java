/*
 * Reacts to the slide gesture on the template list activity in order to load more content. When
 * the slide starts, it shows the loading panel if the view model reports more pages. Otherwise it
 * toasts that nothing is left and hides the panel. When the slide ends, it requests the next page
 * if one exists, then hides the panel in every case.
 */
package app.collage.list;

import android.view.View;
import android.widget.LinearLayout;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.playvideo.view.FrameSlideParent;
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoEditActivity;

import app.ui.binding.PlayVideoBinding;
import app.util.AppUtilsKt;

import java.util.Objects;

public final class FrameSlideListener implements FrameSlideParent.SlideListener {

    public final VideoGarviRoEditActivity activity;

    public FrameSlideListener(VideoGarviRoEditActivity activity) {
        this.activity = activity;
    }

    @Override // com.alnevia.video.playvideo.view.FrameSlideParent.SlideListener
    public void onSlideEnd() {
        AppMethodBeat.i(36553);
        // This call passes false as the second argument, whereas the page-change listener passes
        // true.
        if (VideoGarviRoEditActivity.access$getViewModel$p(this.activity).hasMore) {
            VideoGarviRoEditActivity.access$getViewModel$p(this.activity).loadPage(false, false);
        }
        VideoGarviRoEditActivity.access$hideLoadMore(this.activity);
        AppMethodBeat.o(36553);
    }

    @Override // com.alnevia.video.playvideo.view.FrameSlideParent.SlideListener
    public void onStart() {
        AppMethodBeat.i(36550);
        // hasMore is read fresh on each gesture, so the choice follows the view model's current
        // paging state.
        if (!VideoGarviRoEditActivity.access$getViewModel$p(this.activity).hasMore) {
            AppUtilsKt.showToast(R.string.no_more_contents);
            VideoGarviRoEditActivity.access$hideLoadMore(this.activity);
        } else {
            VideoGarviRoEditActivity activity = this.activity;
            AppMethodBeat.i(36931);
            Objects.requireNonNull(activity);
            AppMethodBeat.i(36827);
            PlayVideoBinding binding = activity.binding;
            // If binding is not set yet, this throws instead of returning.
            if (binding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            LinearLayout loadMoreLoadingView = binding.loadingBinding.contentPanel;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loadMoreLoadingView, "binding.loadingBinding.contentPanel");
            // The panel stays visible until onSlideEnd hides it.
            loadMoreLoadingView.setVisibility(View.VISIBLE);
            AppMethodBeat.o(36827);
            AppMethodBeat.o(36931);
        }
        AppMethodBeat.o(36550);
    }
}
