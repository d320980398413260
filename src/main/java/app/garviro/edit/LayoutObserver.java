/*
 * Reacts to a VideoSelectUiState by scheduling a selection for after the collage container is laid
 * out. If the view model's item count exceeds state.position, it wraps the activity and state in a
 * SelectItemAction and registers a LayoutReadyListener for it on the container's view tree
 * observer. Positions out of range are dropped without any action.
 */
package app.garviro.edit;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoEditActivity;

import app.databinding.EditBinding;
import playvideo.state.VideoSelectUiState;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutObserver implements Observer {
    public final VideoGarviRoEditActivity activity;

    public LayoutObserver(VideoGarviRoEditActivity videoGarviRoEditActivity) {
        this.activity = videoGarviRoEditActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        AppMethodBeat.i(45937);
        VideoGarviRoEditActivity videoGarviRoEditActivity = this.activity;
        VideoSelectUiState state = (VideoSelectUiState) obj;
        Intrinsics.checkNotNullParameter(videoGarviRoEditActivity, "this$0");
        // Example: with 3 items, positions 0 to 2 go ahead and position 3 is ignored.
        if (videoGarviRoEditActivity.getViewModel().getItemCount() > state.position) {
            SelectItemAction action = new SelectItemAction(videoGarviRoEditActivity, state);
            AppMethodBeat.i(45822);
            EditBinding binding = videoGarviRoEditActivity.mBinding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            binding.collageContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(videoGarviRoEditActivity, action));
            AppMethodBeat.o(45822);
        }
        AppMethodBeat.o(45937);
    }
}
