/*
 * Keeps native-ad preferences in the native_ad PrefStore: the current doc id and per-placement
 * closed flags. The first access of the object clears the doc id. If a day or more has passed
 * since the stored date, it also refreshes the date and resets all four closed flags.
 */
package app.ad.nativead

import app.util.DateUtils2
import app.util.PrefStore

object AdSettings {
    @get:JvmName("helperValue")
    private val helper: PrefStore by lazy { PrefStore("native_ad") }

    init {
        setDocId("")
        val longVal = helper.getLong("date", 0L)
        // Clear the doc id and the closed flags once a new day has begun
        if (DateUtils2.getDaysBetween(longVal, System.currentTimeMillis()) >= 1) {
            helper.putLong("date", System.currentTimeMillis())
            setDocId("")
            helper.putBoolean("topic_closed", false)
            helper.putBoolean("comment_closed", false)
            helper.putBoolean("search_closed", false)
            helper.putBoolean("noti_closed", false)
        }
    }

    fun setDocId(docId: String) {
        helper.putString("doc_id", docId)
    }

    fun getDocId(): String {
        return helper.getString("doc_id", "")
    }

    fun getHelper(): PrefStore {
        return helper
    }
}
