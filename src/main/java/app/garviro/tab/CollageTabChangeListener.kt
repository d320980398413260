/*
 * Reports an impression each time a collage channel page is selected, and stores the selected
 * tag's id on the owning fragment. The fragment uses that id to pick the page again after it
 * rebuilds its tabs. The scroll, unselect and scroll-state callbacks do nothing.
 */
package app.garviro.tab

import app.report.ReportEvent
import app.report.SensorsDataWrapper as ReportSettings
import com.alnevia.view.channel.BaseNewsChannelLayout

class CollageTabChangeListener(
    private val owner: CollageTabFragment,
) : BaseNewsChannelLayout.PageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // getOrNull ignores a position outside tagList, so no event is sent and tagId keeps its
        // previous value.
        owner.tagList.getOrNull(position)?.also {
            owner.tagId = it.id
            val params = HashMap<String, String?>()
            params["source"] = owner.source
            params["channel"] = it.name
            val event = ReportEvent(
                "imp_collage_channel", params, null, null, null, null, null, null,
                false, false, true, ReportSettings.getInstance().enabled, false, false
            )
            // The event is sent with immediate left false.
            event.immediate = false
            event.send()
        }
    }

    override fun onPageUnselected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
