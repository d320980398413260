package app.game.util

import app.util.Prefs

/**
 * What the game center remembers between runs, in the "game" preferences: first open and first
 * click, when the last game finished loading, the guide's show count, the second tab's name and
 * the guide's "start time,count" record.
 */
object GamePrefs {
    private val prefs: Prefs by lazy { Prefs("game") }

    fun isFirstOpenGame(): Boolean = prefs.getBoolean("first_open_game", true)

    fun setFirstOpenGame(first: Boolean) {
        prefs.putBoolean("first_open_game", first)
    }

    fun isFirstClickGame(): Boolean = prefs.getBoolean("first_click_game", true)

    fun setFirstClickGame(first: Boolean) {
        prefs.putBoolean("first_click_game", first)
    }

    fun getGameLoadFinishedTime(): Long = prefs.getLong("game_load_finished_time", 0L)

    fun setGameLoadFinishedTime(time: Long) {
        prefs.putLong("game_load_finished_time", time)
    }

    fun getGuideTotalCount(): Int = prefs.getInt("guide_total_count", 0)

    fun setGuideTotalCount(count: Int) {
        prefs.putInt("guide_total_count", count)
    }

    fun getSecondTabName(): String = prefs.getString("second_tab_name", "") ?: ""

    fun setSecondTabName(name: String?) {
        prefs.putString("second_tab_name", name ?: "")
    }

    fun getLocations(): String = prefs.getString("guide_locations", "") ?: ""

    fun setLocations(value: String) {
        prefs.putString("guide_locations", value)
    }
}
