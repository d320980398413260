/*
 * Fetches queryAll(0) from the DAO, keeps at most ten entries and writes each entry's list index
 * into its position field; a null query result stays null throughout.
 */
package app.data.provider

import androidx.annotation.WorkerThread
import app.cache.model.GameEntity

class HistoryDataLoader {

    companion object {
        private const val MAX_HISTORY_SIZE = 10
    }

    @WorkerThread
    suspend fun getData(): List<GameEntity>? {
        // 查询 channel 为 0 的历史记录，按插入时间倒序
        return VideoDaoProvider.getDao()
            .queryAll(0)
            ?.take(MAX_HISTORY_SIZE)
            .autoFillPositionToHistory()
    }

    private fun List<GameEntity>?.autoFillPositionToHistory(): List<GameEntity>? {
        this ?: return null
        for ((index, gameEntity) in this.withIndex()) {
            // Mutates the returned entities in place.
            gameEntity.position = index
        }
        return this
    }
}
