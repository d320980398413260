/*
 * Wraps a Google Play in-app update manager for one activity. The manager is created lazily and
 * registered with installListener, and release unregisters it, so init and release calls must
 * pair. On the first onResume, if the "has_check_upgrade" pref is set, it fetches update info and
 * hands it to GpUpgradeResultListener on the main thread; checkUpdate goes through UpgradeChecker
 * instead. onUpdateResult handles the update flow's result code, and an updateState of 2 makes
 * each resume show the upgrade tip.
 */
package app.upgrade

import android.app.Activity
import android.util.Log
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.report.LocalTrace
import app.status.HomeCardHolder
import com.alnevia.status.UpgradeChecker
import app.util.CoroutineUtils
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.tasks.TaskExecutors
import java.lang.ref.WeakReference
import miui.common.log.LogRecorder

class GpUpgradeManagerWrapper(
    @JvmField val mContext: Activity,
    @JvmField val callback: UpgradeCallback
) {

    companion object {
        private const val TAG = "GpUpgradeManagerWrapper"
    }

    @JvmField var upgradeManager: AppUpdateManager? = null
    @JvmField var updateState: Int = 0
    /**
     * This is cleared after the first resume, so the Play check in onResume runs once per wrapper
     * instance.
     */
    var needCheckUpgrade: Boolean = true

    val installListener = InstallStateListener(this)

    fun initUpdateManager() {
        AppMethodBeat.i(40485)
        // The null guard keeps one manager and one listener registration; repeat calls do nothing
        // until releaseUpdateManager clears the manager.
        if (upgradeManager == null) {
            val appContext = mContext.applicationContext
            val manager = AppUpdateManagerFactory.create(appContext.applicationContext ?: appContext)
            manager.registerListener(installListener)
            upgradeManager = manager
        }
        AppMethodBeat.o(40485)
    }

    fun releaseUpdateManager() {
        AppMethodBeat.i(40491)
        upgradeManager?.unregisterListener(installListener)
        upgradeManager = null
        AppMethodBeat.o(40491)
    }

    fun checkUpdate(from: String) {
        AppMethodBeat.i(40500)
        // Only a weak reference to the activity goes into the callback, so a pending check does
        // not keep the activity alive.
        val wcontext = WeakReference(mContext)
        val checkCallback = UpgradeCheckCallback(wcontext, this, from)
        AppMethodBeat.i(50613)
        UpgradeChecker.checkUpgrade(true, checkCallback)
        AppMethodBeat.o(50613)
        AppMethodBeat.o(40500)
    }

    fun onUpdateResult(resultCode: Int) {
        AppMethodBeat.i(40494)
        val isAgreeUpdate = resultCode == Activity.RESULT_OK
        LocalTrace.sendClickUpgrade(isAgreeUpdate)
        when {
            resultCode == Activity.RESULT_OK -> {
                showUpgradeTips()
            }

            else -> {
                // Result code 1 rebuilds the manager: it unregisters and drops the old one, then
                // creates and registers a fresh one.
                if (resultCode == 1) {
                    releaseUpdateManager()
                    initUpdateManager()
                }
                LogRecorder.d(Log.DEBUG, TAG, "onActivityResult upgrade resultCode= $resultCode")
            }
        }
        AppMethodBeat.o(40494)
    }

    fun onResume() {
        AppMethodBeat.i(40487)
        if (needCheckUpgrade) {
            checkResumeForUpdate()
            needCheckUpgrade = false
        }
        if (updateState == 2) {
            showUpgradeTips()
        }
        AppMethodBeat.o(40487)
    }

    fun showUpgradeTips() {
        AppMethodBeat.i(40520)
        CoroutineUtils.showToastRes(R.string.gp_upgrade_tips)
        AppMethodBeat.o(40520)
    }

    private fun checkResumeForUpdate() {
        AppMethodBeat.i(40515)
        AppMethodBeat.i(50662)
        val hasCheckUpgrade = HomeCardHolder.prefs.getBoolean("has_check_upgrade", false)
        AppMethodBeat.o(50662)
        // Without the stored flag nothing is fetched, and the early return still closes its trace
        // pair.
        if (!hasCheckUpgrade) {
            AppMethodBeat.o(40515)
            return
        }
        initUpdateManager()
        val wcontext = WeakReference(mContext)
        // This is null only if initUpdateManager left no manager; the success listener runs on
        // TaskExecutors.MAIN_THREAD.
        val appUpdateInfoTask = upgradeManager?.appUpdateInfo
        if (appUpdateInfoTask != null) {
            val listener = GpUpgradeResultListener(wcontext, this)
            appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener)
        }
        AppMethodBeat.o(40515)
    }
}
