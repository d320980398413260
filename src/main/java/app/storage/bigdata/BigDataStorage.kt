/*
 * Reads and writes string values in one key-value file, "file_big_data", on the IO dispatcher. On
 * each call it chooses MmkvPreferences or SharedPrefsStore from the MMKV manager's disabled flag,
 * first initialising that manager if needed. getDataBeanAsync suspends until the read finishes.
 * saveDataBean returns at once and writes in a launched coroutine, so a read issued right after a
 * save is not guaranteed to see that write.
 */
package app.storage.bigdata

import app.storage2.KeyValueStore
import app.storage2.MmkvManager
import app.prefs.store.MmkvPreferences
import app.prefs.store.SharedPrefsStore
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.config2.AppContext
import app.coroutine.CoroutineProvider

object BigDataStorage {
    init {
        AppMethodBeat.i(53113)
        AppMethodBeat.o(53113)
    }

    @JvmStatic
    suspend fun getDataBeanAsync(key: String?): String? {
        AppMethodBeat.i(53107)
        val result = withContext(CoroutineProvider.instance.ioDispatcher) {
            AppMethodBeat.i(53136)
            val spFileName = "file_big_data"
            val application = AppContext.getApplication()
            val config = MmkvManager.MmkvManagerHolder.manager
            // Checked on every call, so whichever call comes first, read or write, sets up the
            // manager before mmkvDisabled is read.
            if (!MmkvManager.initialized) {
                config.init(AppContext.getApplication())
            }
            // the config decides which backend holds the data
            val store: KeyValueStore = if (!config.mmkvDisabled) {
                MmkvPreferences(spFileName)
            } else {
                SharedPrefsStore(application, spFileName)
            }
            // Asks for an empty-string default, so a missing key is not reported as null by this
            // call.
            val value = store.getString(key, "")
            // The store's memory cache is cleared after every access; saveDataBean does the same
            // after writing.
            store.clearMemoryCache()
            AppMethodBeat.o(53136)
            value
        }
        AppMethodBeat.o(53107)
        return result
    }

    @JvmStatic
    fun saveDataBean(key: String, value: String?) {
        AppMethodBeat.i(53101)
        // Fire-and-forget: the caller gets no signal that the write completed or failed.
        CoroutineProvider.instance.ioScope.launch {
            AppMethodBeat.i(53128)
            val spFileName = "file_big_data"
            val application = AppContext.getApplication()
            val config = MmkvManager.MmkvManagerHolder.manager
            if (!MmkvManager.initialized) {
                config.init(AppContext.getApplication())
            }
            // the config decides which backend holds the data
            val store: KeyValueStore = if (!config.mmkvDisabled) {
                MmkvPreferences(spFileName)
            } else {
                SharedPrefsStore(application, spFileName)
            }
            // A null value is handed to putString as is.
            store.putString(key, value)
            store.clearMemoryCache()
            AppMethodBeat.o(53128)
        }
        AppMethodBeat.o(53101)
    }
}
