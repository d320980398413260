/*
 * Callback for the notice-read request; it ignores the response.
 */
package app.assistant

import app.model.ApiResponse

object NoticeReadCallback : (ApiResponse) -> Unit {
    override fun invoke(response: ApiResponse) {

    }
}
