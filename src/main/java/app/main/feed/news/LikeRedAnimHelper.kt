package app.main.feed.news

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * The little pop of a like icon turning red, shared by all video and ad pages of one feed so
 * that only one plays at a time.
 */
class LikeRedAnimHelper {
    private var running: AnimatorSet? = null

    fun play(likeView: View?) {
        val view = likeView ?: return
        running?.cancel()
        val scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.3f, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.3f, 1f)
        val set = AnimatorSet()
        set.playTogether(scaleX, scaleY)
        set.duration = DURATION_MS
        set.start()
        running = set
    }

    fun cancel() {
        running?.cancel()
        running = null
    }

    companion object {
        const val DURATION_MS = 300L
    }
}
