/*
 * Tracks Play install progress for the wrapper: each update is stored in its updateState, a
 * downloaded update is installed at once, and a failed install rebuilds the update manager.
 */
package app.upgrade;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.tencent.matrix.trace.core.AppMethodBeat;

import miui.common.log.LogRecorder;

import kotlin.jvm.internal.Intrinsics;

public final class InstallStateListener implements InstallStateUpdatedListener {
    public final GpUpgradeManagerWrapper host;

    public InstallStateListener(GpUpgradeManagerWrapper gpUpgradeManagerWrapper) {
        this.host = gpUpgradeManagerWrapper;
    }

    @Override
    public final void onStateUpdate(InstallState value) {
        GpUpgradeManagerWrapper gpUpgradeManagerWrapper = this.host;
        InstallState state = value;
        AppMethodBeat.i(40523);
        Intrinsics.checkNotNullParameter(gpUpgradeManagerWrapper, "this$0");
        Intrinsics.checkNotNullParameter(state, "state");
        gpUpgradeManagerWrapper.updateState = state.installStatus();
        // Status 2 (DOWNLOADING) is left out of the log; every other status is logged.
        if (gpUpgradeManagerWrapper.updateState != 2) {
            LogRecorder.d(3, "GpUpgradeManagerWrapper", "onStateUpdate state=" + gpUpgradeManagerWrapper.updateState);
        }
        // Status 11 (DOWNLOADED) completes the install immediately when a manager is held.
        if (state.installStatus() == 11) {
            com.google.android.play.core.appupdate.AppUpdateManager manager = gpUpgradeManagerWrapper.upgradeManager;
            if (manager != null) {
                manager.completeUpdate();
            }
        } else if (state.installStatus() == 5) {
            // For status 5 (FAILED) the release comes first, so the wrapper ends up holding a
            // freshly initialized manager.
            gpUpgradeManagerWrapper.releaseUpdateManager();
            gpUpgradeManagerWrapper.initUpdateManager();
        }
        AppMethodBeat.o(40523);
    }
}
