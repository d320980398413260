package app.video.nearbysource

/**
 * Request state of the nearby feed (read() in NearbyReadCoroutine.kt fetches a page): the docId
 * to page from, the page index sent as request_times, and the trace id of the last read.
 */
class NearbyDataSource(var docId: String, var index: Int) {
    /** Trace id of the current read; read() sets a fresh one each time. */
    var cursor: String = ""
}
