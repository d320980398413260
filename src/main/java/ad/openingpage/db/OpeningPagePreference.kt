/*
 * Keeps the per-day opening count in the "opening_pref" PrefStore. The count reads as 0 when
 * absent and is incremented by a plain read-then-write.
 */
package ad.openingpage.db

import app.util.PrefStore

object OpeningPagePreference {

    var preferences: PrefStore = PrefStore("opening_pref")

    @JvmStatic
    fun isFirstOpening() : Boolean{
        return getOpeningTimes() == 1
    }

    @JvmStatic
    fun incrementOpeningTimes() {
        val currentTimes = getOpeningTimes()
        preferences.putInt("pref_opening_times", currentTimes + 1)
    }

    fun getOpeningTimes() : Int {
        return preferences.getInt("pref_opening_times", 0)
    }
}
