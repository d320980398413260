package app.ralridex

import com.alnevia.video.sosplit.RalriDexDialog
import e.n.b.g.a.j.b
import e.n.b.g.a.j.d
import e.n.b.g.a.j.e_2
import miui.common.log.LogRecorder

/**
 * Only states 5 and 6 are acted on; other states are ignored. Removing itself afterwards keeps
 * each result from being reported twice.
 */
class SplitInstallListener(
    private val owner: SoInstaller,
    private val dialog: RalriDexDialog?,
    private val callback: InstallCallback,
    private val splitInstallManager: b
) : e_2 {
    override fun a(state: d) {
        when (state.l()) {
            // installed
            5 -> {
                val byteCount = state.m()
                LogRecorder.d(
                    4,
                    SoInstaller.TAG,
                    "install success totalCount:$byteCount"
                )
                owner.reportInstallSuccess(dialog, callback, byteCount)
                splitInstallManager.e(this)
            }
            // failed
            6 -> {
                LogRecorder.d(4, SoInstaller.TAG, "install fail")
                owner.reportInstallFailure(dialog, callback, "download||install")
                splitInstallManager.e(this)
            }
        }
    }
}
