/*
 * Suspends the caller for delayTime using delayCoroutine, then calls cancelCountdown on the model;
 * nothing happens until invokeSuspend is called.
 */
package app.feed.follow

import app.util.delayCoroutine
import com.tencent.matrix.trace.core.AppMethodBeat

class HideFollowGuideJob(private val model: CommentItemModel, private val delayTime: Long) {
    suspend fun invokeSuspend() {
        AppMethodBeat.i(31205);
        delayCoroutine(delayTime)
        model.cancelCountdown()
        AppMethodBeat.o(31205);
    }
}
