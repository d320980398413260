/*
 * Records in a PrefStore whether the storage, camera-audio-storage and camera-storage permission
 * prompts have been shown, with one boolean key for each. The store is created lazily on the first
 * getPrefs call. Each mark method reads its key first and writes true only while it is still
 * false, so repeated calls leave the flag set without further writes.
 */
package app.permission

import app.common.CollectionUtils
import app.trace.util.TracedHelpers
import app.util.PrefStore
import com.tencent.matrix.trace.core.AppMethodBeat

object PermissionPrefs {
    /**
     * Kotlin's Lazy defers building the sp_permission_prompt holder until getPrefs first reads
     * value.
     */
    private val prefs: Lazy<PrefStore> = CollectionUtils.createLazy {
        TracedHelpers.newTracedHolder(
            39569,
            39564,
            "sp_permission_prompt",
            39564,
            39569
        ) as PrefStore
    }

    fun getPrefs(): PrefStore {
        AppMethodBeat.i(39555)
        val value = prefs.value
        AppMethodBeat.o(39555)
        return value
    }

    @JvmStatic
    fun isStoragePrompted(): Boolean {
        AppMethodBeat.i(39565)
        // A key that was never written reads as false, so a fresh store reports that the prompt
        // has not been shown.
        val value = getPrefs().getBoolean("perm_storage", false)
        AppMethodBeat.o(39565)
        return value
    }

    @JvmStatic
    fun markStoragePrompted() {
        AppMethodBeat.i(39567)
        if (!isStoragePrompted()) {
            getPrefs().putBoolean("perm_storage", true)
        }
        AppMethodBeat.o(39567)
    }

    @JvmStatic
    fun markCameraAudioStoragePrompted() {
        AppMethodBeat.i(39561)
        AppMethodBeat.i(39558)
        // The key is read directly rather than through a getter. Because the default is false, an
        // absent key counts as not yet prompted.
        val prompted = getPrefs().getBoolean("perm_camera_audio_storage", false)
        AppMethodBeat.o(39558)
        if (!prompted) {
            getPrefs().putBoolean("perm_camera_audio_storage", true)
        }
        AppMethodBeat.o(39561)
    }

    @JvmStatic
    fun markCameraStoragePrompted() {
        AppMethodBeat.i(39579)
        AppMethodBeat.i(39576)
        val prompted = getPrefs().getBoolean("perm_camera_storage", false)
        AppMethodBeat.o(39576)
        if (!prompted) {
            getPrefs().putBoolean("perm_camera_storage", true)
        }
        AppMethodBeat.o(39579)
    }
}
