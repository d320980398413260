/*
 * Reads and writes strings in a key-value store named "file_big_data". It uses an MMKV-backed
 * store, or a SharedPreferences-backed one when the manager reports MMKV as disabled. The manager
 * is initialised on first use, before that flag is checked. Reads suspend on the IO dispatcher and
 * return the value. Writes are launched on the IO scope and return at once, so a read issued right
 * after a save may not see it.
 */
@file:JvmName("BigDataStorageKt")

package app.storage

import app.config2.AppContext
import app.coroutine.CoroutineProvider
import app.storage2.KeyValueStore
import app.storage2.MmkvManager
import app.prefs.store.MmkvPreferences
import app.prefs.store.SharedPrefsStore
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A missing key yields an empty string; the key itself may be null.
 */
suspend fun getDataBeanAsync(key: String?): String {
    return withContext(CoroutineProvider.instance.ioDispatcher) {
        val app = AppContext.getApplication()
        val manager = MmkvManager.MmkvManagerHolder.manager
        // Initialisation must come before reading mmkvDisabled, because that flag drives which
        // store is chosen.
        if (!MmkvManager.initialized) {
            manager.init(AppContext.getApplication())
        }
        val storageManager: KeyValueStore = if (manager.mmkvDisabled) {
            SharedPrefsStore(app, "file_big_data")
        } else {
            MmkvPreferences("file_big_data")
        }
        val string = storageManager.getString(key, "")
        // The store's in-memory copy is dropped after reading; the stored values stay.
        storageManager.clearMemoryCache()
        return@withContext string
    }
}

/**
 * Fire-and-forget: the caller gets no completion signal and no error.
 */
fun saveDataBean(key: String, value: String?) {
    CoroutineProvider.instance.ioScope.launch {
        val app = AppContext.getApplication()
        val manager = MmkvManager.MmkvManagerHolder.manager
        if (!MmkvManager.initialized) {
            manager.init(AppContext.getApplication())
        }
        val storageManager: KeyValueStore = if (manager.mmkvDisabled) {
            SharedPrefsStore(app, "file_big_data")
        } else {
            MmkvPreferences("file_big_data")
        }
        // A null value is passed through to the store as is.
        storageManager.putString(key, value)
        storageManager.clearMemoryCache()
    }
}
