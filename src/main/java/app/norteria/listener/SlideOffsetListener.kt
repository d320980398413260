/*
 * Turns each slide-offset change, scaled against 100, into updates of the controller's slide-up
 * panel. While isShowPending is false, a change first builds the panel once (series fragment,
 * header and footer layouts, touch and click handlers) and then sets the flag. Calls that pass the
 * early returns forward the offset to slide listeners, store it, and move and resize the content,
 * header and footer.
 */
package app.norteria.listener

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.commit
import app.series.list.SlideSeriesFragment
import app.util.MainHandler
import com.funnypuri.client.R
import com.alnevia.video.norteria.slideleft.SlideListController
import slideup.SlideListeners

class SlideOffsetListener(
    private val controller: SlideListController
) : SlideListeners.SlideListener  {
    override fun onOffsetChanged(offset: Float) {
        if (!controller.isShowPending) {
            // A repeated 100 before the build exits the whole call, so nothing is stored or laid
            // out.
            if (controller.slideOffset == 100f && offset == 100f) return
            // The panel's context is cast to Activity; a finishing or destroyed one aborts the
            // whole update before any fragment is committed.
            val activity = controller.slideUpView.context as Activity
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
            // Builds the slide-up panel the first time it is dragged out
            val showLoadingAction = showLoadingAction@{
                if (controller.isShowPending) {
                    return@showLoadingAction
                }
                // The fragment is stored on the controller before the commit, which schedules the
                // replace into slide_up_view rather than running it at once.
                val fragment = SlideSeriesFragment()
                controller.seriesListFragment = fragment
                controller.fragmentManager.commit {
                    replace(
                        R.id.slide_up_view,
                        fragment
                    )
                }
                fragment.externalListener = controller
                fragment.seriesListener = controller
                LayoutInflater.from(controller.slideUpParent.context).inflate(
                    R.layout.slide_video_slide_up_top_layout,
                    controller.slideUpParent, true
                )

                LayoutInflater.from(controller.slideUpParent.context).inflate(
                    R.layout.slide_video_slide_up_bottom_layout,
                    controller.slideUpParent, true
                )

                // Header and footer take touch listeners from shared instances; title, episode
                // count, avatar, follow icon and follow button send their clicks to the
                // controller.
                controller.handleView = controller.slideUpParent.findViewById<View>(R.id.slide_up_top_view).apply {
                    setOnTouchListener(SlideTouchConsumerAlt.INSTANCE)
                }
                controller.currentEpisodeView = controller.slideUpParent.findViewById(R.id.slide_up_current_episode)
                controller.shadowView = controller.slideUpParent.findViewById<View>(R.id.slide_up_bottom_view).apply {
                    setOnTouchListener(SlideTouchConsumer.INSTANCE)
                }
                controller.titleView = controller.slideUpParent.findViewById<TextView>(R.id.slide_up_title).apply {
                    setOnClickListener(controller)
                }
                controller.totalEpisodeView = controller.slideUpParent.findViewById<TextView>(R.id.slide_up_total_episode).apply {
                    setOnClickListener(controller)
                }

                controller.userAvatarView = controller.slideUpParent.findViewById<ImageView>(R.id.user_avatar).apply {
                    setOnClickListener(controller)
                }
                controller.followButton.icon?.setOnClickListener(controller)
                controller.followButton.button?.setOnClickListener(controller)

                controller.slideUpParent.findViewById<View>(R.id.slide_up_back).setOnClickListener(SlideListBackClickListener(controller))
                MainHandler.post2(
                    RefreshDetailRunnable(
                        controller
                    )
                )
                controller.isShowPending = true
            }

            showLoadingAction()
        }
        // Compares against the previous stored offset, so it must run before slideOffset is
        // overwritten below; only a move away from exactly 100 queues the task.
        if (controller.slideOffset == 100f && offset < 100f) {
            MainHandler.post2(SeriesUpdateTask(controller))
        }
        // Listeners run before slideOffset is updated, so they still see the previous value on the
        // controller.
        controller.listeners.filterIsInstance<SlideListeners.SlideListener>().forEach {
            it.onOffsetChanged(offset)
        }
        controller.slideOffset = offset

        // Offset 100 gives no shift, offset 0 the full sidePaddingPx, and offset 50 half of it.
        controller.slideUpContent.translationX =
            SlideListController.sidePaddingPx * (100 - offset) / 100
        // Shrink the content by the share of the panel it no longer covers
        val params = (controller.slideUpContent.layoutParams as ViewGroup.MarginLayoutParams)
        val positionBar = controller.slideUpPanel
        val target = controller.slideUpView.width.toFloat()
        val current = target * (100 - offset) / 100f + positionBar.width.toFloat()
        val actual = current - controller.slideUpContent.translationX
        // Example: panel 200x400, slideUpView width 1000, padding 40, offset 50 gives shift 20,
        // current 700, actual 680 and scale 2.4, so the right margin is 480 and top and bottom are
        // 480 each; at offset 100 every margin is 0.
        val scale = actual / positionBar.width.toFloat() - 1
        params.rightMargin = (positionBar.width * scale).toInt()
        params.topMargin = (positionBar.height * scale).toInt() / 2
        params.bottomMargin = (positionBar.height * scale).toInt() / 2
        controller.slideUpContent.layoutParams = params

        // Views without a measured height yet are moved once laid out
        if (controller.handleView!!.height > 0) {
            // A 120 px header at offset 50 moves to -60.
            controller.handleView!!.translationY = -(controller.handleView!!.height * offset / 100f)
        } else {
            controller.handleView!!.post(
                SlideUpTopAnimator(
                    controller,
                    offset
                )
            )
        }
        if (controller.shadowView!!.height > 0) {
            controller.shadowView!!.translationY = (controller.shadowView!!.height * offset / 100f)
        } else {
            controller.shadowView!!.post(
                SlideUpBottomAnimator(
                    controller,
                    offset
                )
            )
        }
    }

}
