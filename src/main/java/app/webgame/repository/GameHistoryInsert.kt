package app.webgame.repository

import app.game.model.GameItem

/**
 * Stores a play history entry with the current time and trims the stored history to 10 rows.
 */
object GameHistoryInsert {

    suspend fun insert(entity: GameItem) {
        entity.insertTime = System.currentTimeMillis()
        GameDatabaseHolder.provideDao().insert(entity)
        // Trims after the insert, so the new entry is counted among the kept rows.
        GameDatabaseHolder.provideDao().trimToLatest(10)
    }
}
