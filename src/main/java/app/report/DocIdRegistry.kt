package app.report

import app.util.CoroutineUtils

object DocIdRegistry {
    /**
     * 一次启动的标识
     */
    private var sessionId: String? = null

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
        sessionId = CoroutineUtils.newSessionId()
        docIds.clear()
    }
}
