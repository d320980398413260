package app.report

import java.util.UUID

object DocIdRegistry {
    /**
     * 一次启动的标识
     */
    var sessionId: String? = null
        private set

    /**
     * 上次缓存的docId列表
     */
    private var docIds: MutableList<String> = mutableListOf()

    @JvmStatic
    fun addDocId(docId: String?) {
        // Null and empty ids are ignored. A repeated id keeps its first position, so its index
        // stays stable.
        if (docId.isNullOrEmpty()) return
        if (!docIds.contains(docId)) {
            docIds.add(docId)
        }
    }

    @JvmStatic
    fun indexOfDocId(docId: String?): Int {
        if (docId.isNullOrEmpty()) return -1
        // Gives the insertion position, or -1 when the id is empty or absent.
        return docIds.indexOf(docId)
    }

    @JvmStatic
    fun resetSession() {
        // A new session clears the list, so indices restart from 0.
        sessionId = newSessionId()
        docIds.clear()
    }

    /** Starts the session id on first use; the docId list is kept. */
    @JvmStatic
    fun initSessionId() {
        sessionId = newSessionId()
    }

    // A random id, unique to this start of the app.
    private fun newSessionId(): String = UUID.randomUUID().toString().replace("-", "")
}
