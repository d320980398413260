package app.assistant

import lib.common.http.HttpResponse

/**
 * Passed to the login notice PostRequest; the response is not used here.
 */
object LoginNoticeCallback : (HttpResponse) -> Unit {
    override fun invoke(response: HttpResponse) {

    }
}
