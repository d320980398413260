/*
 * Stamps insertTime with the current millis, inserts through the DAO, then calls deleteThan with
 * the same ten-entry cap that HistoryDataLoader reads back.
 */
package app.data.provider

import androidx.annotation.WorkerThread
import app.cache.model.GameEntity

class HistoryInsertTask {

    companion object {
        private const val MAX_HISTORY_SIZE = 10
    }

    @WorkerThread
    suspend fun insert(entity: GameEntity) {
        entity.apply { insertTime = System.currentTimeMillis() }

        VideoDaoProvider.getDao().insert(entity)
        VideoDaoProvider.getDao().deleteThan(MAX_HISTORY_SIZE)
    }
}
