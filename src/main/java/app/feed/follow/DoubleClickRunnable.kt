/*
 * Runnable that, when run, calls handleTouch("double_click") on the given SlideAdModel with the
 * motion event from the stored TouchEventItem.
 */
package app.feed.follow

import app.ui.state.item.TouchEventItem

class DoubleClickRunnable(
   private val event: TouchEventItem,
   private val host: SlideAdModel
) : Runnable {
   override fun run() {
      host.handleTouch("double_click", event.motionEvent)
   }
}
