package app.game.cdn

import app.coroutine.CoroutineProvider
import kotlinx.coroutines.withContext

/**
 * Coroutine that loads the local CDN cache data.
 *
 * It runs the cache query on the IO dispatcher; the query adds the cached
 * entries to [CdnViewModel.backupNodes] and then posts `true` to
 * [CdnViewModel.loadingState].
 *
 * @property viewModel The parent [CdnViewModel] providing access to the
 *                     backup nodes and the loading state.
 */
class GameConfigInitCoroutine(
    private val viewModel: CdnViewModel
) {

    /**
     * Runs [CdnCacheQueryCoroutine] on [CoroutineProvider.ioDispatcher].
     */
    suspend fun run() {
        // The cache query runs off the caller's thread; run returns only after the entries are
        // added and loadingState is posted.
        withContext(CoroutineProvider.instance.ioDispatcher) {
            CdnCacheQueryCoroutine(viewModel).run()
        }
    }
}
