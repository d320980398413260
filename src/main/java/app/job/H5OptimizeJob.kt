package app.job

import app.abtest.RemoteConfigCache

/**
 * The H5 optimisation of the web pages, switched by the remote config "h5_optimize2": when on,
 * web pages load from the host the cloud config names ("h5_host_url").
 */
object H5OptimizeJob {
    fun getSettings(): Settings = RemoteConfigCache.getOrCreate("h5_optimize2", Settings::class.java)

    class Settings {
        @JvmField
        var enabled: Boolean = false

        fun isEnabled(): Boolean = enabled
    }
}
