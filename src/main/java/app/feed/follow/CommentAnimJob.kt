/*
 * Fades in the given TextView with the supplied animation, waits 4000 via delayCoroutine inside
 * the caller's coroutine, then tells the model to hide its tip view.
 */
package app.feed.follow

import android.view.animation.AlphaAnimation
import android.widget.TextView
import app.util.delayCoroutine
import com.tencent.matrix.trace.core.AppMethodBeat

class CommentAnimJob(
    private val view: TextView,
    private val model: CommentItemModel,
    private val alphaAnimation: AlphaAnimation
) {
    suspend fun invokeSuspend() {
        AppMethodBeat.i(31136);
        view.run {
            startAnimation(alphaAnimation)
            delayCoroutine(4000)
            model.hideTipView()
        }
        AppMethodBeat.o(31136);
    }
}
