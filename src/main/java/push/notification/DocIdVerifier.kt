/*
 * Checks the push database for rows with a given docId so one document is not pushed twice,
 * returning false when at least one row matches.
 */
package push.notification

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.push.db.PushDatabase
import kotlinx.coroutines.sync.withLock
import miui.common.log.LogRecorder

/**
 * @Description docId验证
 */
internal class DocIdVerifier {

    // 验证docId，不重复发送
    internal suspend fun verifyByDocId(docId: String): Boolean {
        AppMethodBeat.i(60566)
        val pushDao = PushDatabase.instanceLazy.value.pushDao()
        var result = true
        // The count query runs under BaseNotificationHelper's shared mutex, so it is serialized
        // with any other code locking that same mutex.
        BaseNotificationHelper.mutex.withLock {
            val size: Long = pushDao.queryDocSize(docId)
            if (size > 0) {
                LogRecorder.d(4, "BaseNotificationHelper",
                    "docId repeat push\uff1a$docId")
                result = false
            }
        }
        AppMethodBeat.o(60566)
        return result
    }
}
