/*
 * Hides the activity's overlay view when the attached view is clicked, then reports the click to
 * the analytics helper. The binding is read at click time, so the activity's mBinding must already
 * be assigned.
 */
package app.garviro.edit;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoEditActivity;

import app.databinding.EditBinding;

import kotlin.jvm.internal.Intrinsics;

public final class EditActivityClickListener implements View.OnClickListener {
    public final VideoGarviRoEditActivity activity;

    public EditActivityClickListener(VideoGarviRoEditActivity videoGarviRoEditActivity) {
        this.activity = videoGarviRoEditActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppMethodBeat.i(45950);
        VideoGarviRoEditActivity videoGarviRoEditActivity = this.activity;
        Intrinsics.checkNotNullParameter(videoGarviRoEditActivity, "this$0");
        EditBinding binding = videoGarviRoEditActivity.mBinding;
        // An unassigned binding throws UninitializedPropertyAccessException instead of returning
        // silently.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // 8 is View.GONE, so the overlay also stops taking up layout space.
        binding.overlayView.setVisibility(8);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(45950);
    }
}
