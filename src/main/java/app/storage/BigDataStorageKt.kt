package app.storage

import app.config2.AppContext
import app.coroutine.CoroutineProvider
import app.storage2.KeyValueStore
import app.storage2.MmkvManager
import app.prefs.store.MmkvPreferences
import app.prefs.store.SharedPrefsStore
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun getDataBeanAsync(key: String?): String {
    return withContext(CoroutineProvider.instance.ioDispatcher) {
        val app = AppContext.application
        val manager = MmkvManager.instance
        // Initialize before reading useMmkv, which picks the backing store.
        if (!MmkvManager.initialized) {
            manager.init(AppContext.application)
        }
        val storageManager: KeyValueStore = if (!manager.useMmkv) {
            SharedPrefsStore("file_big_data")
        } else {
            MmkvPreferences(app, "file_big_data")
        }
        val string = storageManager.getString(key, "")
        // The whole store is cleared after reading, so a value can be read only once and every
        // other saved key is dropped too.
        storageManager.clear()
        return@withContext string
    }
}

/**
 * Returns at once; the write runs later on the IO scope.
 */
fun saveDataBean(key: String, value: String?) {
    CoroutineProvider.instance.ioScope.launch {
        val app = AppContext.application
        val manager = MmkvManager.instance
        if (!MmkvManager.initialized) {
            manager.init(AppContext.application)
        }
        val storageManager: KeyValueStore = if (!manager.useMmkv) {
            SharedPrefsStore("file_big_data")
        } else {
            MmkvPreferences(app, "file_big_data")
        }
        storageManager.putString(key, value)
        storageManager.clear()
    }
}
