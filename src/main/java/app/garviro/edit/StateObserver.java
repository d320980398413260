/*
 * Applies each ViewState to the edit activity. A failed state shows its message through
 * AppUtils.showMessage, and any state that is not loading hides the loading indicator. The two
 * checks are independent, so a finished failure both shows the message and hides loading.
 */
package app.garviro.edit;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoEditActivity;

import app.garviro.edit.state.ViewState;
import app.util3.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class StateObserver implements Observer {
    public final VideoGarviRoEditActivity activity;

    public StateObserver(VideoGarviRoEditActivity videoGarviRoEditActivity) {
        this.activity = videoGarviRoEditActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        AppMethodBeat.i(45943);
        VideoGarviRoEditActivity videoGarviRoEditActivity = this.activity;
        ViewState viewState = (ViewState) obj;
        Intrinsics.checkNotNullParameter(videoGarviRoEditActivity, "this$0");
        // When success is true, the message is skipped even if one is set.
        if (!viewState.success) {
            AppUtils.showMessage(videoGarviRoEditActivity, viewState.message);
        }
        if (!viewState.loading) {
            videoGarviRoEditActivity.hideLoading();
        }
        AppMethodBeat.o(45943);
    }
}
