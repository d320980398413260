/*
 * Suspend data-access contract that stores and lists upload topic entities and counts entries from
 * a given timestamp.
 */
package app.room.dao

import app.message.model.UploadTopicEntity as UploadTopic

interface WebCacheDao {
    suspend fun insertItem(item: UploadTopic?)

    suspend fun getItems(): List<UploadTopic?>?

    suspend fun countSince(timestamp: Long): Int
}
