/*
 * Holds the document id, request count and trace id for one nearby request; traceId starts empty
 * and readNearby replaces it.
 */
package nearby.load

import com.tencent.matrix.trace.core.AppMethodBeat

class NearbyLoadState(requestDocId: String, requestTimes: Int) {
    var requestTimes = defaultRequestTimes

    var docId: String = ""

    lateinit var traceId: String

    init {
        AppMethodBeat.i(42264)

        this.docId = requestDocId
        this.requestTimes = requestTimes
        traceId = ""
        AppMethodBeat.o(42264)
    }

    companion object {
            const val defaultRequestTimes: Int = 0
    }
}
