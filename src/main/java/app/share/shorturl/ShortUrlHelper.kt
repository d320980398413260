package app.share.shorturl

import app.coroutine.CoroutineProvider
import kotlinx.coroutines.launch

/** Short links for the share flow, for callers that are not coroutines. */
object ShortUrlHelper {
    /**
     * Asks the server for a short link to url ([ShortLinkCreator.createShortLink]); the result reaches onSuccess or
     * onError on the main thread, where the share flow that waits for it runs.
     */
    fun createShortUrl(url: String?, onSuccess: (String) -> Unit, onError: () -> Unit) {
        CoroutineProvider.instance.mainScope.launch {
            ShortLinkCreator.createShortLink(url, onError, onSuccess)
        }
    }
}
