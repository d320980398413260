/*
 * Keeps a lazily created preference store and writes the free count into it.
 */
package app.ad.tracking

import app.util.PrefStore

object AdDownloadConfig {
    val store: PrefStore by lazy { PrefStore("ad_download") }

    fun updateFreeCount(count: Int) {
        store.putInt("free_count", count)
    }
}
