/*
 * Counts tag uses per upload, keeping the in-memory UploadLimitManager.uploadTopicList and the
 * uploadTopicDao table in step: each distinct tag either bumps its existing entry's count and time
 * or adds a new entry with count 1.
 */
package app.upload.limit

import app.message.model.UploadTopicEntity
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import com.alnevia.data.VideoDatabase

suspend fun updateTopicLimit(userTagList: List<String>) {
    AppMethodBeat.i(38163)
    val allReadyList = mutableSetOf<String>()
    for (item in userTagList) {
        // Duplicates within one call count once, so [a, a, b] adds 1 to a and 1 to b.
        if (!allReadyList.contains(item)) { //去重
            val map = UploadLimitManager.uploadTopicList.firstOrNull { it.topicKey == item  }
            val dao = VideoDatabase.getDatabase(NewsApplication.getContext()).uploadTopicDao()
            if (map != null) {
                map.count = map.count + 1
                map.time = System.currentTimeMillis()
                VideoDatabase.getDatabase(NewsApplication.getContext()).uploadTopicDao().insertItem(map)
                dao.insertItem(map)
            } else {
                // A first-seen tag starts at count 1, stamped now.
                val temp = UploadTopicEntity(item, 1, System.currentTimeMillis())
                UploadLimitManager.uploadTopicList.add(temp)
                dao.insertItem(temp)
            }
            allReadyList.add(item)
        }
    }
    AppMethodBeat.o(38163)
}
