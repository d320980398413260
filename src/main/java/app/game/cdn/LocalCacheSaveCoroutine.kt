package app.game.cdn

import app.coroutine.CoroutineProvider
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Saves CDN cache data to the local cache on the IO dispatcher.
 *
 * @property viewModel The parent [CdnViewModel].
 */
class LocalCacheSaveCoroutine(
    private val viewModel: CdnViewModel,
) {
    /**
     * Runs a [SaveBlock] on the IO dispatcher.
     */
    suspend fun run() {
        withContext(CoroutineProvider.instance.ioDispatcher) {
            // SaveBlock returns null without writing anything, so this call only switches to the
            // IO dispatcher and back.
            SaveBlock().invoke(null)
        }
    }

    /**
     * Block executed on the IO dispatcher by [run].
     */
    inner class SaveBlock : Function1<Continuation<Unit?>?, Any?> {
        override fun invoke(continuation: Continuation<Unit?>?): Any? {
            return null
        }
    }
}
