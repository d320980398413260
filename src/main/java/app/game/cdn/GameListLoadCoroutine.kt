package app.game.cdn

import app.cache.model.GameEntity
import app.game.GameRandomRequest

/**
 * Coroutine that loads the remote game list for display.
 *
 * It delegates to [GameRandomRequest] and sets the resulting [GameEntity]
 * list on [CdnViewModel.gameListLive]. If the fetch yields no data
 * the value is not set.
 *
 * @property viewModel The parent [CdnViewModel] whose
 *           [CdnViewModel.gameListLive] receives the loaded game list.
 */
class GameListLoadCoroutine(
    private val viewModel: CdnViewModel
) {

    /**
     * Fetches the game list and sets the result on [CdnViewModel.gameListLive].
     * Uses [GameRandomRequest.fetch] with fresh=true to obtain the latest game data.
     */
    suspend fun run() {
        // The cast throws ClassCastException if the lazy holds any other repository type.
        val request = viewModel.randomRequest.value as GameRandomRequest
        val result = request.loadRemote(true)
        val games = result.data
        // A null result keeps the previous value, so a failed fetch does not replace the list
        // already set.
        if (games != null) {
            @Suppress("UNCHECKED_CAST")
            viewModel.gameListLive.value = games as List<GameEntity>
        }
    }
}
