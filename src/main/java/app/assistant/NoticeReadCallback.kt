package app.assistant

import sdk.base.http.HttpResponse

/**
 * Passed to the notice-read PostRequest; nothing is done with the response.
 */
object NoticeReadCallback : (HttpResponse) -> Unit {
    override fun invoke(response: HttpResponse) {

    }
}
