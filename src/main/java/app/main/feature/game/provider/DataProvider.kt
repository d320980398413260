package app.main.feature.game.provider

import app.cache.model.GameEntity
import app.game.util.GameListUtils
import app.homepage.webgame.history.GameHistoryRepository

/**
 * The game center's stored data as the list adapters update it.
 */
object DataProvider {
    /** Records the game as the most recently played one in the saved history. */
    fun updateHistoryEntity(game: GameEntity) {
        val history = GameHistoryRepository.loadHistory()?.toMutableList() ?: ArrayList()
        GameListUtils.processAndLimitHistoryList(history, game)
    }
}
