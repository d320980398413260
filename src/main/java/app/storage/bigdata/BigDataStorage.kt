package app.storage.bigdata

import app.video.mmkv.KeyValueStore
import app.video.mmkv.MmkvConfig
import app.video.mmkv.store.FileKeyValueStore
import app.video.mmkv.store.SpKeyValueStore
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import platform.core.app.context.AppContextHolder
import platform.core.coroutine.scope.AppCoroutines

object BigDataStorage {
    init {
        AppMethodBeat.i(53113)
        AppMethodBeat.o(53113)
    }

    @JvmStatic
    suspend fun getDataBeanAsync(key: String?): String? {
        AppMethodBeat.i(53107)
        // Suspends the caller until the read on the work context finishes.
        val result = withContext(AppCoroutines.workContext()) {
            AppMethodBeat.i(53136)
            val spFileName = "file_big_data"
            val application = AppContextHolder.getApplication()
            val config = MmkvConfig.getInstance()
            // The config must be initialised before useSp is read, because useSp picks the
            // backend.
            if (!MmkvConfig.initialized) {
                config.init(AppContextHolder.getApplication())
            }
            // the config decides which backend holds the data
            val store: KeyValueStore = if (!config.useSp) {
                FileKeyValueStore(spFileName)
            } else {
                SpKeyValueStore(application, spFileName)
            }
            // The default passed here is the empty string, not null.
            val value = store.getString(key, "")
            // A new store is opened and released on every call, so no handle outlives this read.
            store.release()
            AppMethodBeat.o(53136)
            value
        }
        AppMethodBeat.o(53107)
        return result
    }

    @JvmStatic
    fun saveDataBean(key: String, value: String?) {
        AppMethodBeat.i(53101)
        // Runs without waiting, so a read issued right after this call may not see the new value
        // yet.
        AppCoroutines.workScope().launch {
            AppMethodBeat.i(53128)
            // Must match the file name in getDataBeanAsync, or reads and writes hit different
            // files.
            val spFileName = "file_big_data"
            val application = AppContextHolder.getApplication()
            val config = MmkvConfig.getInstance()
            if (!MmkvConfig.initialized) {
                config.init(AppContextHolder.getApplication())
            }
            // the config decides which backend holds the data
            val store: KeyValueStore = if (!config.useSp) {
                FileKeyValueStore(spFileName)
            } else {
                SpKeyValueStore(application, spFileName)
            }
            store.putString(key, value)
            store.release()
            AppMethodBeat.o(53128)
        }
        AppMethodBeat.o(53101)
    }
}
