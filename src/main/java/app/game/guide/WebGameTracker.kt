/*
 * Sends analytics events for game clicks and impressions. Each event is built as a string map of
 * position, card name and game name, then sent as a non-silent ReportRequest.
 */
package app.game.guide

import app.guide.GuideCounter
import app.report.ReportRequest
import app.report.SensorsDataWrapper

object WebGameTracker {
    fun reportClickGame(type: Int, idx: Int, name: String?) {
        val map = HashMap<String, String>()
        map["position"] = idx.toString()
        map["card"] = iconTypeName(type)
        // A null name is sent as an empty string.
        map["game_name"] = name.orEmpty()
        // The flag defaults to true, so a missing key reports first_click as "1".
        val first = if (GuideCounter.getPrefs().getBoolean("first_click_game", true)) "1" else "0"
        map["first_click"] = first
        ReportRequest("click_game_page", map, null, null, null, null, null, null, false, false, true, SensorsDataWrapper.getInstance().reportEnabled, false, false).apply {
            silent = false
        }.send()
    }

    fun reportImpGame(type: Int, idx: Int, name: String?) {
        val map = HashMap<String, String>()
        map["position"] = idx.toString()
        map["card"] = iconTypeName(type)
        map["game_name"] = name.orEmpty()
        ReportRequest("imp_game_page", map, null, null, null, null, null, null, false, false, true, SensorsDataWrapper.getInstance().reportEnabled, false, false).apply {
            silent = false
        }.send()
    }

    /**
     * Type 2, negative numbers and any other unlisted value map to an empty card name.
     */
    fun iconTypeName(type: Int): String {
        return when (type) {
            0 -> "recent_play"
            1 -> "normal"
            3 -> "mini"
            else -> ""
        }
    }
}
