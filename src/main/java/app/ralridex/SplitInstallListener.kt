/*
 * Follows a split install session and turns its end states into the installer's outcome. The
 * installed state reports success with the total byte count, and the failed state reports failure
 * with the error "download||install". All other states are ignored. In both end states, the
 * listener unregisters itself after reporting, so later updates no longer reach it.
 */
package app.ralridex

import com.alnevia.video.sosplit.RalriDexDialog
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import miui.common.log.LogRecorder

class SplitInstallListener(
    private val owner: SoInstaller,
    private val dialog: RalriDexDialog?,
    private val callback: InstallCallback,
    private val splitInstallManager: SplitInstallManager
) : SplitInstallStateUpdatedListener {
    override fun onStateUpdate(state: SplitInstallSessionState) {
        when (state.status()) {
            // installed
            5 -> {
                val byteCount = state.totalBytesToDownload()
                LogRecorder.d(
                    4,
                    SoInstaller.TAG,
                    "install success totalCount:$byteCount"
                )
                owner.reportInstallSuccess(dialog, callback, byteCount)
                splitInstallManager.unregisterListener(this)
            }
            // failed
            6 -> {
                LogRecorder.d(4, SoInstaller.TAG, "install fail")
                owner.reportInstallFailure(dialog, callback, "download||install")
                splitInstallManager.unregisterListener(this)
            }
        }
    }
}
