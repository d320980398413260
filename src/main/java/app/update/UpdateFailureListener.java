/*
 * Handles a failed update query started by checkUpdate: it logs the exception and, if the activity
 * is still alive, falls back to the app's own upgrade dialog with the original from value and the
 * owner's callback.
 */
package app.update;

import android.app.Activity;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util2.CommonUtils;

import java.lang.ref.WeakReference;

import miui.common.log.LogRecorder;

public final class UpdateFailureListener implements f.o.b.g.a.k.b
{
    public final GpUpgradeManager owner;
    public final WeakReference activityRef;
    public final String from;

    public UpdateFailureListener(GpUpgradeManager manager, WeakReference activityRef, String from)
    {
        super();
        this.owner = manager;
        this.activityRef = activityRef;
        this.from = from;
    }

    @Override
    public final void onFailure(Exception it)
    {
        AppMethodBeat.i(30410);
        LogRecorder.e(6, "GpUpgradeManagerWrapper", "upgradeByGp fail", it);
        // When the activity has been collected, nothing is shown and the owner's callback is not
        // told.
        Activity activity = (Activity) this.activityRef.get();
        if (activity != null)
        {
            CommonUtils.showUpgradeDialog(activity, this.from, this.owner.callback);
        }

        AppMethodBeat.o(30410);
    }
}
