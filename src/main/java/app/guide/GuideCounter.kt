package app.guide

import app.util.PrefStore

/**
 * How often the second-tab guide has been shown, kept in the "tab_guide_pref" preferences: the
 * record "<first shown time>,<show count>" of the current period, the total over all periods, and
 * the tab the counts belong to (a different tab starts them over).
 */
object GuideCounter {
    @JvmStatic
    val preferences: PrefStore by lazy { PrefStore("tab_guide_pref") }

    /** "<first shown time>,<show count>", "" when the guide has not been shown. */
    @JvmStatic
    var guideRecord: String
        get() = preferences.getString("guide_record", "") ?: ""
        set(value) {
            preferences.putString("guide_record", value)
        }

    @JvmStatic
    fun readCounter(): String = guideRecord

    @JvmStatic
    fun writeCounter(record: String) {
        guideRecord = record
    }

    @JvmStatic
    var guideTotalCount: Int
        get() = preferences.getInt("guide_total_count", 0)
        set(value) {
            preferences.putInt("guide_total_count", value)
        }

    /** The tab the counts are kept for. */
    @JvmStatic
    var secondTabName: String
        get() = preferences.getString("guide_second_tab_name", "") ?: ""
        set(value) {
            preferences.putString("guide_second_tab_name", value)
        }
}
