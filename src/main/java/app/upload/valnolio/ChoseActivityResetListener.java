/*
 * Clears a VideoValnoLioChoseActivity's reference to its download dialog when that dialog fragment
 * is destroyed.
 */
package app.upload.valnolio;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.valnolio.VideoValnoLioChoseActivity;

import app.dialog.BaseDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ChoseActivityResetListener implements BaseDialogFragment.DismissListener {
    public final VideoValnoLioChoseActivity owner;

    public ChoseActivityResetListener(VideoValnoLioChoseActivity videoValnoLioChoseActivity) {
        this.owner = videoValnoLioChoseActivity;
    }

    @Override // app.dialog.BaseDialogFragment.DismissListener
    public final void onFragmentDestroyed(androidx.fragment.app.DialogFragment fragment) {
        VideoValnoLioChoseActivity videoValnoLioChoseActivity = this.owner;
        int i = VideoValnoLioChoseActivity.NO_VALUE;
        AppMethodBeat.i(46771);
        Intrinsics.checkNotNullParameter(videoValnoLioChoseActivity, "this$0");
        // The fragment argument is ignored. Whatever dialog is destroyed, the activity's
        // downloadFragment field is set to null, so the activity no longer keeps a reference to a
        // destroyed fragment.
        videoValnoLioChoseActivity.downloadFragment = null;
        AppMethodBeat.o(46771);
    }
}
