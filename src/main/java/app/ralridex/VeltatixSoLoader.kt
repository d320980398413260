/*
 * Tries to load the native library directly and creates a SoInstaller to download its module only
 * when that load fails. Once a load succeeds, later calls answer true at once.
 */
package app.ralridex

import androidx.fragment.app.FragmentActivity

object VeltatixSoLoader {

    private val helper = lazy { SoInstaller() }

    @Volatile
    private var loaded = false

    @JvmStatic
    fun load(activity: FragmentActivity, subscriber: InstallCallback) {
        if (loaded) {
            subscriber.onResult(true)
            return
        }

        loaded = loadSo()

        if (loaded) {
            subscriber.onResult(true)
        } else {
            helper.value.load(activity, subscriber)
        }
    }

    private fun loadSo(): Boolean {
        return try {
            System.loadLibrary("NvStreamingSdkCore")
            true
        } catch (e: UnsatisfiedLinkError) {
            false
        }
    }
}
