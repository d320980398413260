/*
 * Handles the Play update-info result of a fresh upgrade check. It stores whether an update is
 * available and marks the check as done in the home-card preferences. When an update is available
 * and the weak reference is still live, it reports the event and starts the flexible update flow,
 * then passes the availability to the wrapper's callback if one is set.
 */
package app.upgrade;

import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.homepage.EventReporter;
import app.status.HomeCardHolder;
import app.util.PrefStore;

import java.lang.ref.WeakReference;

import miui.common.log.LogRecorder;

import kotlin.jvm.internal.Intrinsics;

public final class GpUpgradeSuccessListener implements com.google.android.play.core.tasks.OnSuccessListener {
    public final WeakReference weakRef;
    public final GpUpgradeManagerWrapper host;

    public GpUpgradeSuccessListener(WeakReference weakReference, GpUpgradeManagerWrapper gpUpgradeManagerWrapper) {
        this.weakRef = weakReference;
        this.host = gpUpgradeManagerWrapper;
    }

    @Override
    public final void onSuccess(Object result) {
        WeakReference weakReference = this.weakRef;
        GpUpgradeManagerWrapper gpUpgradeManagerWrapper = this.host;
        AppUpdateInfo info = (AppUpdateInfo) result;
        AppMethodBeat.i(40531);
        Intrinsics.checkNotNullParameter(weakReference, "$weakRef");
        Intrinsics.checkNotNullParameter(gpUpgradeManagerWrapper, "this$0");
        LogRecorder.d(3, "GpUpgradeManagerWrapper", "availability=" + info.updateAvailability() + ", immediate=" + info.isUpdateTypeAllowed(1) + ", flexible= " + info.isUpdateTypeAllowed(0));
        // Only availability 2 (UPDATE_AVAILABLE) yields true; the log also shows whether immediate
        // (1) and flexible (0) update types are allowed.
        boolean changed = info.updateAvailability() == 2;
        HomeCardHolder homeCardHolder = HomeCardHolder.INSTANCE;
        AppMethodBeat.i(50640);
        PrefStore prefStore = HomeCardHolder.prefStore;
        prefStore.putBoolean("pref_has_new_version_by_gp", changed);
        AppMethodBeat.o(50640);
        AppMethodBeat.i(50660);
        // This flag is set true whatever the availability, unlike the resume path, which clears
        // it.
        prefStore.putBoolean("has_check_upgrade", true);
        AppMethodBeat.o(50660);
        if (changed) {
            try {
                if (weakReference.get() != null) {
                    EventReporter.INSTANCE.reportGpAppUpdate();
                    AppUpdateManager manager = gpUpgradeManagerWrapper.upgradeManager;
                    if (manager != null) {
                        // The flow is launched with the wrapper's mContext rather than the
                        // referenced object; the weak reference only gates whether to launch.
                        manager.startUpdateFlowForResult(info, 0, gpUpgradeManagerWrapper.mContext, 101);
                    }
                }
            } catch (IntentSender.SendIntentException e) {
                // A failed launch is only printed; the callback below still receives the
                // availability.
                e.printStackTrace();
            }
        }
        UpgradeCallback upgradeCallback = gpUpgradeManagerWrapper.callback;
        if (upgradeCallback != null) {
            upgradeCallback.onResult(changed);
        }
        AppMethodBeat.o(40531);
    }
}
