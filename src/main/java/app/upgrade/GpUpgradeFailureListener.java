/*
 * Handles a failed Play update-info request by logging the error and falling back to the app's own
 * upgrade check, if the activity is still alive. It carries the caller's weak activity reference,
 * the origin string and the wrapper whose callback receives the fallback result.
 */
package app.upgrade;

import android.app.Activity;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util3.AppUtils;

import java.lang.ref.WeakReference;

import miui.common.log.LogRecorder;

import kotlin.jvm.internal.Intrinsics;

public final class GpUpgradeFailureListener implements com.google.android.play.core.tasks.OnFailureListener {
    public final WeakReference weakRef;
    public final String from;
    public final GpUpgradeManagerWrapper host;

    public GpUpgradeFailureListener(WeakReference weakReference, String str, GpUpgradeManagerWrapper gpUpgradeManagerWrapper) {
        this.weakRef = weakReference;
        this.from = str;
        this.host = gpUpgradeManagerWrapper;
    }

    @Override
    public final void onFailure(Exception e) {
        WeakReference weakReference = this.weakRef;
        String str = this.from;
        GpUpgradeManagerWrapper gpUpgradeManagerWrapper = this.host;
        AppMethodBeat.i(40536);
        Intrinsics.checkNotNullParameter(weakReference, "$weakRef");
        Intrinsics.checkNotNullParameter(str, "$from");
        Intrinsics.checkNotNullParameter(gpUpgradeManagerWrapper, "this$0");
        LogRecorder.e(6, "GpUpgradeManagerWrapper", "upgradeByGp fail", e);
        // The weak reference keeps a pending task from holding the activity alive; if it was
        // collected, the fallback is skipped and the callback gets no result from this path.
        Activity activity = (Activity) weakReference.get();
        if (activity != null) {
            AppUtils.checkUpgrade(activity, str, gpUpgradeManagerWrapper.callback);
        }
        AppMethodBeat.o(40536);
    }
}
