/*
 * Reacts to page changes in the sticker pager, and only onPageSelected does any work. It finds the
 * category view tagged with the selected position and posts a runnable to that view, which makes
 * it save its scroll position.
 */
package app.sticker.list

import com.tencent.matrix.trace.core.AppMethodBeat
import com.funnypuri.client.R
import com.alnevia.video.upload.effects.animatesticker.AnimateStickerCategoryItemView
import com.alnevia.view.SafeViewPager
import com.alnevia.view.channel.BaseNewsChannelLayout
import kotlin.jvm.internal.Ref

class StickerPageListener(val host: StickerListFragment) : BaseNewsChannelLayout.TabChangeListener {

    override fun onTabSelected(tabIndex: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageSelected(position: Int) {
        AppMethodBeat.i(35989)

        // The pager is looked up through the host's cached view lookup on each selection.
        val pager = host.`_$_findCachedViewById`(R.id.sticker_view_pager) as SafeViewPager

        val categoryItemView = pager.findViewWithTag<AnimateStickerCategoryItemView>(position)

        // The view is wrapped in a Ref holder for the runnable. If no view carries the tag,
        // nothing is posted.
        val r = PageSelectRunnable(Ref.ObjectRef<Any?>().apply { this.element = categoryItemView })
        if (categoryItemView != null) {
            categoryItemView.post(r)
        }

        AppMethodBeat.o(35989)
    }

    class PageSelectRunnable(val ref: Ref.ObjectRef<Any?>) : Runnable {

        /**
         * Runs later from the view's message queue. The cast holds because only a non-null view is
         * ever posted.
         */
        override fun run() {
            AppMethodBeat.i(36023)

            (ref.element as AnimateStickerCategoryItemView).saveScrollPosition()

            AppMethodBeat.o(36023)
        }
    }
}
