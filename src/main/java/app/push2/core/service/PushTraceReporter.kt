package app.push2.core.service

/** Receives the push events that feed back into recommendations: shown, closed and clicked. */
interface PushTraceReporter {
    fun reportPushShow(docId: String, personalTrace: String, pushId: String)

    fun reportPushClose(docId: String, personalTrace: String, pushId: String)

    fun reportPushClick(docId: String, personalTrace: String, pushId: String)
}
