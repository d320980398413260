package app.push.state

import app.main.AppLifecycleCallbacks

/**
 * The app's foreground state as push reports see it: foreground while AppLifecycleCallbacks
 * counts at least one started activity.
 */
class AppStateManager private constructor() {

    fun isForeground(): Boolean = AppLifecycleCallbacks.appInForeground

    companion object {
        private val instance = AppStateManager()

        @JvmStatic
        fun getInstance(): AppStateManager = instance
    }
}
