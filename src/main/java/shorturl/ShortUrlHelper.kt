package shorturl

import app.coroutine.CoroutineProvider
import kotlinx.coroutines.launch

/**
 * Log tag shared by the short-link functions in this package.
 */
const val ShortUrlHelperTag = "ShortUrlHelper"

object ShortUrlHelper {
    /**
     * Asks the server for a short link to url ([createShortLink]); the result reaches onSuccess or
     * onError on the main thread, where the share flow that waits for it runs.
     */
    fun createShortUrl(url: String?, onSuccess: (String) -> Unit, onError: () -> Unit) {
        CoroutineProvider.instance.mainScope.launch {
            createShortLink(url, onError, onSuccess)
        }
    }
}
