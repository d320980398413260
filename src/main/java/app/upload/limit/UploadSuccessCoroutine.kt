/*
 * Records one successful upload per distinct tag on the IO dispatcher, updating the shared
 * UploadLimitManager.uploadTopicList and saving each entry through the upload-topic DAO.
 */
package app.upload.limit

import app.coroutine.AppDispatchers
import app.message.model.UploadTopicEntity as UploadTopic
import app.util.CoroutineUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import com.alnevia.data.VideoDatabase

/**
 * Counts one upload for each distinct tag in [userTagList] and saves the topics.
 */
suspend fun UploadSuccessCoroutine(userTagList: List<String>) {
    AppMethodBeat.i(47062)
    CoroutineUtils.withDispatcher(AppDispatchers.io()) {
        // Holds the tags already handled in this call, so ["a","a"] counts "a" only once.
        val mSetOfUploadTag = mutableSetOf<String>()
        userTagList.forEach { topic ->
            if (!mSetOfUploadTag.contains(topic)) {
                VideoDatabase.getDatabase(NewsApplication.getContext()).uploadTopicDao().let {
                    // A tag already in the shared list gets its count raised by one and its time
                    // set to now.
                    val uploadTopic = (UploadLimitManager.uploadTopicList.find { it.topicKey == topic })?.apply {
                        count++
                        time = System.currentTimeMillis()
                        VideoDatabase.getDatabase(NewsApplication.getContext())
                            .uploadTopicDao().InsertCallable(this).call()
                    } ?: UploadTopic(topic, 1, System.currentTimeMillis()).also {
                        UploadLimitManager.uploadTopicList.add(it)
                    }
                    it.InsertCallable(uploadTopic).call()
                    mSetOfUploadTag.add(topic)
                }
            }
        }
    }

    AppMethodBeat.o(47062)
}
