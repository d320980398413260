/*
 * Runs a follow-guide task when a dialog fragment is destroyed; the dialog passed in is not used.
 */
package app.download.coroutines;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.dialog.BaseDialogFragment;
import app.follow.FollowGuideTask;

public final class DismissCallback implements BaseDialogFragment.DismissListener {
    public final FollowGuideTask callback;

    public DismissCallback(FollowGuideTask callback) {
        this.callback = callback;
    }

    @Override // app.dialog.BaseDialogFragment.DismissListener
    public final void onFragmentDestroyed(androidx.fragment.app.DialogFragment dialog) {
        AppMethodBeat.i(39457);
        // A null task is accepted and turns the destruction callback into a no-op.
        if (callback != null) {
            callback.execute();
        }
        AppMethodBeat.o(39457);
    }
}
