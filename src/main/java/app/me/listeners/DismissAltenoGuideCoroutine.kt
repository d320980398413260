package app.me.listeners

import android.view.animation.AlphaAnimation
import android.widget.ImageView
import app.util.CoroutineUtils
import com.funnypuri.client.R
import com.alnevia.mepage.MeFragment

// Fades the alteno share guide out after it has been shown for a while.
private suspend fun MeFragment.dismissAltenoGuide() {
    // The guide stays fully visible for 2600 ms, about three seconds including the fade.
    CoroutineUtils.delay(2600)

    val animation: AlphaAnimation = AlphaAnimation(1f, 0f)
    animation.duration = 400
    (findCachedViewById(R.id.iv_alteno_guide) as ImageView).startAnimation(animation)
    // Waits out the full 400 ms fade before hiding the view.
    CoroutineUtils.delay(400)
    this.hideAltenoGuide()
}
