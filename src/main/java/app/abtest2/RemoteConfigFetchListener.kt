/*
 * Handles the completion of a remote config fetch by moving the follow-up work onto the IO
 * coroutine scope. On success, if the task reports new values, the local config is reset, defaults
 * are applied, the remote config is saved with force set, and "welcome_config_updated" is sent. On
 * any success, several managers then refresh their strategies from the config. Whether the fetch
 * succeeded or failed, AdVideoManager gets the start time and the task last.
 */
package app.abtest2

import android.util.Log
import app.advideo.data.AdVideoManager
import app.cloudconfig.LanguagePrefs
import app.coroutine.CoroutineProvider
import common.core.event.EventBus
import app.firsttab.server.FirstTabServerManager
import app.language.LanguageManager
import app.report.refresh.BrivaTorReportManager
import app.util.launchSafely
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.tencent.matrix.trace.core.AppMethodBeat
import miui.common.log.LogRecorder

/**
 * startTime is passed unchanged to AdVideoManager.onConfigFetched at the end of each completion.
 */
class RemoteConfigFetchListener<TResult>(settings: FirebaseRemoteConfigSettings, val startTime: Long) : OnCompleteListener<Boolean>
{
    override fun onComplete(task: Task<Boolean>)
    {
        AppMethodBeat.i(30745)
        launchSafely(CoroutineProvider.instance.ioScope, null, null) {
            AppMethodBeat.i(30648)
            if (task.isSuccessful)
            {
                // A null result fails the comparison with true, so it counts as not updated.
                val updated = task.result
                if (updated == true)
                {
                    FirebaseRemoteConfigHelper.resetLocalConfig()
                    FirebaseRemoteConfigHelper.applyDefaults()
                    FirebaseRemoteConfigHelper.ConfigCenter.configStore.saveConfig(FirebaseRemoteConfigHelper.remoteConfig, true)
                    EventBus.getInstance().observable<Any>("welcome_config_updated").send()
                }

                // These refreshes run on every successful fetch, even when updated is false, so
                // they read whatever values are currently active.
                BrivaTorReportManager.instance.loadConfig()
                LanguageManager.getInstance().refreshCount = LanguagePrefs.getInstance().maxRefreshCount
                app.abtest2.AbTests.updatePreConn(FirebaseRemoteConfigHelper.preConnStrategy())
                app.abtest2.AbTests.updateDoh(FirebaseRemoteConfigHelper.dohStrategy())
                FirstTabServerManager.updateStrategyIfNeeded()

                LogRecorder.d(Log.INFO, "FirebaseRemoteConHelper", "Config params updated: $updated")
            }
            else
            {
                LogRecorder.d(Log.ERROR, "FirebaseRemoteConHelper", "Fetch failed")
            }

            AdVideoManager.onConfigFetched(startTime, task)
            AppMethodBeat.o(30648)
        }
        AppMethodBeat.o(30745)
    }
}
