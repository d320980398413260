/*
 * Uses Play update info to resume or finish an update already under way. It records whether a new
 * version is available in the home-card preferences. When Play reports a developer-triggered
 * update in progress, it restarts the update flow in the activity if still alive, then installs an
 * already downloaded update or shows the wrapper's tips while downloading; otherwise it clears the
 * checked flag.
 */
package app.upgrade;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.status.HomeCardHolder;
import app.util.PrefStore;

import java.lang.ref.WeakReference;

import miui.common.log.LogRecorder;

import kotlin.jvm.internal.Intrinsics;

public final class GpUpgradeResultListener implements com.google.android.play.core.tasks.OnSuccessListener {
    public final WeakReference weakRef;
    public final GpUpgradeManagerWrapper host;

    public GpUpgradeResultListener(WeakReference weakReference, GpUpgradeManagerWrapper gpUpgradeManagerWrapper) {
        this.weakRef = weakReference;
        this.host = gpUpgradeManagerWrapper;
    }

    @Override
    public final void onSuccess(Object result) {
        WeakReference weakReference = this.weakRef;
        GpUpgradeManagerWrapper gpUpgradeManagerWrapper = this.host;
        AppUpdateInfo info = (AppUpdateInfo) result;
        AppMethodBeat.i(40543);
        Intrinsics.checkNotNullParameter(weakReference, "$weakRef");
        Intrinsics.checkNotNullParameter(gpUpgradeManagerWrapper, "this$0");
        LogRecorder.d(3, "GpUpgradeManagerWrapper", "proceedUpgrade updateAvailability=" + info.updateAvailability() + ", installStatus=" + info.installStatus());
        boolean z = true;
        // Only availability 2 (UPDATE_AVAILABLE in Play Core) counts as a new version; for example
        // 1 or 3 store false.
        if (info.updateAvailability() != 2) {
            z = false;
        }
        HomeCardHolder homeCardHolder = HomeCardHolder.INSTANCE;
        AppMethodBeat.i(50640);
        PrefStore prefStore = HomeCardHolder.prefStore;
        prefStore.putBoolean("pref_has_new_version_by_gp", z);
        AppMethodBeat.o(50640);
        // Any availability other than 3 (DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) resets
        // has_check_upgrade to false and skips all flow handling.
        if (info.updateAvailability() != 3) {
            AppMethodBeat.i(50660);
            prefStore.putBoolean("has_check_upgrade", false);
            AppMethodBeat.o(50660);
        } else {
            Activity activity = (Activity) weakReference.get();
            if (activity != null) {
                try {
                    AppUpdateManager manager = gpUpgradeManagerWrapper.upgradeManager;
                    if (manager != null) {
                        // Update type 0 is the flexible flow; request code 101 is delivered back
                        // to this activity's result handler.
                        manager.startUpdateFlowForResult(info, 0, activity, 101);
                    }
                } catch (IntentSender.SendIntentException e) {
                    LogRecorder.e(6, "GpUpgradeManagerWrapper", "proceedUpgrade", e);
                }
            }
            // Install status is checked even when the activity is gone: 11 (DOWNLOADED) installs
            // now, 2 (DOWNLOADING) only shows the tips, others do nothing.
            if (info.installStatus() == 11) {
                AppUpdateManager manager2 = gpUpgradeManagerWrapper.upgradeManager;
                if (manager2 != null) {
                    manager2.completeUpdate();
                }
            } else if (info.installStatus() == 2) {
                gpUpgradeManagerWrapper.showUpgradeTips();
            }
        }
        AppMethodBeat.o(40543);
    }
}
