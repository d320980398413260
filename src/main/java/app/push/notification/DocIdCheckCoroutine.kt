/*
 * Checks whether a doc id has already been stored in the push database. It returns true only when
 * no stored row matches. The query runs under BaseNotificationHelper.mutex, so it cannot overlap
 * other work that holds the same lock.
 */
package app.push.notification

import android.util.Log
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.push.db.PushDatabase
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.withLock
import miui.common.log.LogRecorder

/**
 * The id is held in a Ref.ObjectRef and read through element when invoke runs, so it reflects
 * whatever value the ref holds at that moment.
 */
internal class DocIdCheckCoroutine(private val docId: Ref.ObjectRef<String>) {

    internal suspend operator fun invoke(): Boolean {
        AppMethodBeat.i(47874)
        PushDatabase.getInstance().pushDao()
            .run {
                return BaseNotificationHelper.mutex.withLock {
                    // Any count above zero counts as a repeat: it is logged and gives false. Every
                    // return path calls AppMethodBeat.o with the same id as the entry call.
                    if (queryDocSize(docId.element) > 0) {
                        LogRecorder.d(
                            Log.INFO,
                            "BaseNotificationHelper",
                            "docId repeat push：${docId.element}"
                        )
                        AppMethodBeat.o(47874)
                        false
                    } else {
                        AppMethodBeat.o(47874)
                        true
                    }

                }
            }
    }
}
