package app.homepage.webgame.history

import app.cache.model.GameEntity
import app.util.Prefs
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken

/**
 * The games the user played last, newest first, kept as JSON in the "game_history" preferences.
 */
object GameHistoryRepository {
    private const val KEY = "history"
    private val prefs: Prefs by lazy { Prefs("game_history") }
    private val gson = Gson()

    /** The saved history, or null when none is saved or it cannot be read. */
    fun loadHistory(): List<GameEntity>? {
        val json = prefs.getString(KEY, "")
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson<List<GameEntity>>(json, object : TypeToken<List<GameEntity>>() {}.type)
        } catch (e: JsonParseException) {
            null
        }
    }

    fun saveHistory(list: List<GameEntity>) {
        prefs.putString(KEY, gson.toJson(list))
    }
}
