package app.common

import app.lifecycle.ActivityTracker

/**
 * App state that reports attach to their events: whether the app is in front of the user.
 */
class AppInfo private constructor() {

    /** True while one of the app's activities is in the foreground. */
    fun isFront(): Boolean = ActivityTracker.inForeground

    companion object {
        @get:JvmName("instanceValue")
        private val instance by lazy { AppInfo() }

        @JvmStatic
        fun getInstance(): AppInfo = instance
    }
}
