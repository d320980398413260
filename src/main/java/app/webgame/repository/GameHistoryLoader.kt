package app.webgame.repository

import app.game.model.GameItem

/**
 * Loads the saved game history, keeps the first 10 entries and numbers their positions.
 */
object GameHistoryLoader {

    suspend fun load(): List<GameItem>? {
        val historyList = GameDatabaseHolder.provideDao().getGameHistoryList(0)
        // Positions are renumbered from 0 on every load; a null list gives null, not empty.
        return historyList?.take(10)?.also { games ->
            games.forEachIndexed { index, game -> game.position = index }
        }
    }
}
