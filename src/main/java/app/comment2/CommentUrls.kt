/*
 * Builds the full comment endpoint URLs by prefixing fixed paths with AppConfig.baseUrl.
 */
package app.comment2

import app.lifecycle.AppConfig

object CommentUrls {
    private const val URL_ADD = "/v1/comment/add"
    private const val URL_DELETE = "/v1/comment/delete"
    private const val URL_REPORT = "/v1/comment/report"
    private const val URL_LIKE = "/v1/comment/like"
    private const val URL_LIST = "/v1/comment/list"
    private const val URL_REPLY_LIST = "/v1/comment/reply/list"

    /**
     * These values are computed once, when CommentUrls is first initialized, so they keep the base
     * URL from that moment.
     */
    val ADD_URL: String = AppConfig.baseUrl + URL_ADD
    val DELETE_URL: String = AppConfig.baseUrl + URL_DELETE
    val REPORT_URL: String = AppConfig.baseUrl + URL_REPORT
    val LIKE_URL: String = AppConfig.baseUrl + URL_LIKE
    val LIST_URL: String = AppConfig.baseUrl + URL_LIST
    val REPLY_LIST_URL: String = AppConfig.baseUrl + URL_REPLY_LIST
}
