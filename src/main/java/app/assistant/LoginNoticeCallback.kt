/*
 * Callback for the login notice request; it ignores the response.
 */
package app.assistant

import app.model.ApiResponse as HttpResponse

object LoginNoticeCallback : (HttpResponse) -> Unit {
    override fun invoke(response: HttpResponse) {

    }
}
