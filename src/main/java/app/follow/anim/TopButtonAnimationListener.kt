/*
 * Reacts to a FollowTopButton animation. At the start it shows the follow icon or the success
 * drawable, and at the end it posts the button's follow event.
 */
package app.follow.anim

import android.view.View
import android.view.animation.Animation
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.FollowTopButton
import app.util.EventBus

class TopButtonAnimationListener(private val topButton: FollowTopButton) :
    Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
        AppMethodBeat.i(52386);
        val icon = topButton.followIcon
        // Falls back to the followed drawable when the icon is switched off or the icon view is
        // missing.
        if (topButton.useFollowIcon && icon != null) {
            icon.visibility = View.VISIBLE
        } else {
            topButton.setFollowedDrawable(topButton.mFollowSuccess)
        }
        AppMethodBeat.o(52386);
    }

    override fun onAnimationEnd(animation: Animation) {
        AppMethodBeat.i(52390);
        // The event is posted only when the animation ends, using the event and data the button
        // holds at that moment.
        EventBus.post(topButton.followEvent, topButton.followEventData)
        AppMethodBeat.o(52390);
    }

    override fun onAnimationRepeat(animation: Animation) {
        AppMethodBeat.i(52396);
        AppMethodBeat.o(52396);
    }
}
