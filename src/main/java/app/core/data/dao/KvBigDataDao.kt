package app.core.data.dao

/** Room DAO over the key-value table that holds per-user flags too large for preferences. */
interface KvBigDataDao {
    /** Marks the follow-guide card of [userId] as shown on the page [pageKey]. */
    suspend fun setUpdateCardStatus(userId: String, pageKey: String)
}
