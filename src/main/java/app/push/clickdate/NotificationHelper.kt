package app.push.clickdate

import app.coroutine.CoroutineProvider
import kotlinx.coroutines.launch

object NotificationHelper {
    /**
     * Checks the notification switch a few seconds after start-up, reports it and hands whether
     * it is on to the callback.
     */
    fun pushWindowStatus(callback: (Boolean) -> Unit) {
        CoroutineProvider.instance.ioScope.launch { PushSwitchStatusJob(callback).execute() }
    }
}
